/*
 * Shows a screenshot bitmap scaled to this view's size, sweeps a scan overlay container up and
 * down across it in an endless linear loop, and passes chat-box locations to the inner
 * AiKbShowBackImageView, which draws them one by one. Both sizing methods work out a scale factor
 * from view size to bitmap pixels and store it on the image view, so location coordinates given in
 * bitmap pixels land on the displayed image. scanAnimator is shared state: startScan creates it or
 * restarts it, setupScanAnimation always replaces it, and stopScan hides the overlay and cancels
 * it. enableReverseMode only changes the starting count chosen by a later setLocations.
 */
package com.valmetia.imemodule.view.widget.scanshowback;

import androidx.appcompat.app.ErrorReporter;
import android.animation.AnimatorSet;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fentedex.baselib.entities.AiKbChatLocationEntity;
import com.fentedex.baselib.net.DataService;
import com.fentedex.baselib.utils.ViewAnimator;
import com.valmetia.imemodule.R;

import app.core.Preconditions;

import java.util.ArrayList;
import java.util.List;

import views.ViewFinder;

import sf.SignListener;

/**
 * 需要展示的截屏布局
 */
public class AiKbScannerShowBackView extends FrameLayout {

    /**
     * Scan overlay moved by scanAnimator; its height sets how far above and below the image each
     * sweep starts and ends.
     */
    public ConstraintLayout container;
    public AiKbShowBackImageView imageView;
    public AnimatorSet scanAnimator;
    public final Context context;

    public AiKbScannerShowBackView(@NonNull Context context) {
        this(context, null);
    }

    public AiKbScannerShowBackView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AiKbScannerShowBackView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = (Context) Preconditions.checkNotNull(context);
        // The layout is inflated without attaching, and it is added as a child only after all
        // three required children are found.
        View rootView = LayoutInflater.from(this.context).inflate(R.layout.layout_ai_kb_scanner_back_view, this, false);
        // 依次查找必需的子控件，缺失时抛出异常
        int id = R.id.container_scanner;
        ConstraintLayout containerScanner = (ConstraintLayout) ViewFinder.findView(id, rootView);
        if (containerScanner != null) {
            id = R.id.img_screen_shot;
            AiKbShowBackImageView imgScreenShot = (AiKbShowBackImageView) ViewFinder.findView(id, rootView);
            if (imgScreenShot != null) {
                id = R.id.tv_get_shot_load;
                // The loading TextView is only checked for presence and is not kept.
                if ((TextView) ViewFinder.findView(id, rootView) != null) {
                    imageView = imgScreenShot;
                    container = containerScanner;
                    addView((ConstraintLayout) rootView);
                    return;
                }
            }
        }
        // id is reassigned before each lookup, so it holds the ID of the first child that could
        // not be found, and the message names that child.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * 通过新的集合数据集，替换旧的
     *
     * @param locations 会话对话框集合
     */
    public final void setLocations(List<AiKbChatLocationEntity> locations) {
        // 确定重新刷新时，绘制截取扫描的范围
        if (imageView.scanMode == 0) {
            // Forward mode starts with no boxes shown; each onDraw call then reveals one more.
            imageView.visibleCount = 0;
        } else {
            // Reverse mode starts with every box but the last visible, and the next draw adds the
            // last. An empty list gives -1 here and subList then throws on the next draw.
            imageView.visibleCount = locations.size() - 1;
        }
        imageView.locations = locations;
        ErrorReporter.log("位置信息集合的数据量 = " + locations.size());
        ErrorReporter.log("位置信息数据集合 JSON = " + DataService.getGson().toJson(locations));
        imageView.postInvalidate();
    }

    /**
     * 清空所有的位置数据集合
     */
    public final void clearLocations() {
        // visibleCount is left unchanged; onDraw returns early on an empty list, and the next
        // setLocations resets the count anyway.
        imageView.locations = new ArrayList<>();
        imageView.postInvalidate();
    }

    /**
     * 开启前置扫描
     */
    public final void enableReverseMode() {
        // Takes effect only at the next setLocations call, which reads scanMode to choose the
        // starting visibleCount.
        imageView.scanMode = 1;
    }

    /**
     * 加载截屏图片
     *
     * @param imagePath 图片加载路径
     */
    public final void loadScreenshot(String imagePath) {
        Bitmap layoutBitmap = BitmapFactory.decodeFile(imagePath);
        // 获取原始bitmap的尺寸
        int originalBitmapWidth = layoutBitmap.getWidth();
        int originalBitmapHeight = layoutBitmap.getHeight();
        // 根据控件高度和图片大小 计算等比例的控件宽度
        int viewHeight = getLayoutParams().height;
        float viewWidth = ((float) originalBitmapWidth / originalBitmapHeight) * viewHeight;
        getLayoutParams().width = (int) viewWidth;
        // 开始扫描
        startScan(viewHeight);
        ErrorReporter.log("配置到的截屏控件尺寸 width = " + viewWidth);
        ErrorReporter.log("配置到的截屏控件尺寸 height = " + viewHeight);
        // 计算缩放的比例
        float ratio = viewWidth / originalBitmapWidth;
        ErrorReporter.log("配置到的截屏控件尺寸 比例 ratio = " + ratio);
        imageView.scale = ratio;
        ErrorReporter.log("配置到的截屏控件尺寸 比例 ratio = " + ratio);
        imageView.setImageBitmap(layoutBitmap);
    }

    /**
     * @param width     传递出来的扫描图宽度
     * @param imagePath 原始图片路径
     */
    public final void setupScanAnimation(int width, String imagePath) {
        // 加载原始图片
        Bitmap layoutBitmap = BitmapFactory.decodeFile(imagePath);
        // 获取原始bitmap的尺寸
        int originalBitmapWidth = layoutBitmap.getWidth();
        int originalBitmapHeight = layoutBitmap.getHeight();
        // 根据宽度和图片大小 计算等比例的高度
        float ratio = (float) originalBitmapWidth / originalBitmapHeight;
        // Example: width 540 with a 1080x2340 bitmap gives ratio ≈ 0.4615, newHeight 1170 and zoom
        // 0.5.
        float newHeight = width / ratio;
        // A zero width means no width was supplied, so the layout params width is used instead,
        // and the height is derived from it and written back.
        if (width == 0) {
            ViewGroup.LayoutParams viewGroup = getLayoutParams();
            width = viewGroup.width;
            newHeight = width / ratio;
            viewGroup.height = (int) newHeight;
        }
        ErrorReporter.log("配置到的截屏控件尺寸 width = " + width);
        ErrorReporter.log("配置到的截屏控件尺寸 height = " + newHeight);
        // 计算缩放的比例
        float zoom = width / (float) originalBitmapWidth;
        ErrorReporter.log("配置到的截屏控件尺寸 比例 ratio = " + zoom);
        imageView.scale = zoom;
        ErrorReporter.log("配置到的截屏控件尺寸 比例 ratio = " + zoom);
        imageView.setImageBitmap(layoutBitmap);
        // 关闭并重新设置扫描的布局界面
        if (scanAnimator != null) {
            scanAnimator.cancel();
            scanAnimator = null;
        }
        // 通过ViewAnimator执行动画
        ViewAnimator viewAnimation = new ViewAnimator();
        viewAnimation.init(context); // 初始化
        viewAnimation.view = container; // 设置动画的view
        viewAnimation.repeatCount = -1; // 设置重复次数
        viewAnimation.startVisible = true;
        viewAnimation.interpolator = new LinearInterpolator(); // 设置插值器
        // The overlay moves from fully above the image to fully below it. Before layout, getHeight
        // returns 0, so the sweep then runs only from 0 to newHeight.
        viewAnimation.translationY(1500, -container.getHeight(), newHeight + container.getHeight()); // 设置平移动画
        this.scanAnimator = viewAnimation.startAnimatorSet(0); // 启动动画并返回AnimatorSet
    }

    /**
     * 开启扫描动画
     *
     * @param height 图片高度
     */
    public final void startScan(int height) {
        // height is used only when building a new animator; an existing one keeps its original
        // travel distance.
        if (scanAnimator == null) {
            ViewAnimator viewAnimation = new ViewAnimator();
            viewAnimation.init(context); // 初始化
            viewAnimation.view = container; // 设置动画的view
            viewAnimation.repeatCount = -1; // 设置重复次数
            viewAnimation.startVisible = true;
            viewAnimation.interpolator = new LinearInterpolator(); // 设置插值器
            viewAnimation.translationY(1500, -container.getHeight(), container.getHeight() + height); // 设置平移动画
            this.scanAnimator = viewAnimation.startAnimatorSet(0); // 启动动画并返回AnimatorSet
        } else {
            // The animator is restarted only when it is not running, so repeated calls don't reset
            // the sweep. The container is made visible again because stopScan sets it to GONE.
            if (!scanAnimator.isStarted()) {
                container.setVisibility(VISIBLE);
                scanAnimator.start();
            }
        }
    }

    /**
     * 停止扫描动画
     */
    public final void stopScan() {
        // The animator object is kept, so a later startScan restarts it instead of building a new
        // one.
        container.setVisibility(GONE);
        scanAnimator.cancel();
    }

    public void setOnSignListener(EmptySignListener signListener) {
        imageView.setOnSignListener(signListener);
    }

    public static class EmptySignListener implements SignListener {

    }
}
