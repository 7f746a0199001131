/*
 * Draws rounded rectangles over the image for chat-box locations, revealing one more box on each
 * frame. Colors, stroke width and corner radius come from styleable attributes, with resource
 * colors and dp sizes as defaults, and the paints are built once in the constructor. onDraw draws
 * the first visibleCount entries scaled by scale, colored by the self or other flag, then raises
 * visibleCount and schedules another invalidate 30 ms later until every entry is shown. The owning
 * view writes locations, visibleCount, scanMode and scale directly.
 */
package com.valmetia.imemodule.view.widget.scanshowback;

import androidx.appcompat.app.ErrorReporter;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.fentedex.baselib.entities.AiKbChatLocationEntity;
import com.fentedex.baselib.utils.ScreenUtils;
import com.valmetia.imemodule.R;

import app.core.Preconditions;

import java.util.ArrayList;
import java.util.List;

import sf.SignListener;

/**
 * 需要展示的截屏布局
 */
public class AiKbShowBackImageView extends AppCompatImageView {

    /**
     * One outline paint and one fill paint for each side of the chat.
     */
    public Paint selfStrokePaint, otherStrokePaint;
    public Paint selfFillPaint, otherFillPaint;
    /**
     * Coordinates are in bitmap pixels and are multiplied by scale at draw time.
     */
    public List<AiKbChatLocationEntity> locations;
    // 矩形框对应的边框宽度
    public int strokeWidth;
    // 边框圆弧矩形的尺寸大小
    public int radius;
    // 人员自己的边框颜色
    public int selfStrokeColor;
    // 其他人的边框颜色
    public int otherStrokeColor;
    // 人员自己的背景颜色
    public int selfBgColor;
    // 其他人的背景颜色
    public int otherBgColor;
    // 按顺序添加的会话框需要可视化处理
    public int visibleCount;

    // 流式渲染的会话框 侧边线框的描边
    public RectF selfRect, otherRect;
    // 图片缩放的比例
    public float scale = 1;
    // 图片的扫描方式（0：从第一个开始逐个绘制；1：前置扫描，从最后一个位置开始）
    public int scanMode = 0;

    /**
     * 使用流式渲染逻辑进行数据渲染
     */
    @SuppressLint("DrawAllocation")
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 数据集为空 说明无需画布绘制
        if (locations == null || locations.isEmpty()) {
            return;
        }
        // Example with 3 entries and visibleCount 0: the draws show 0, 1, 2 and then 3 boxes, and
        // the fourth draw finds the count equal to the size and stops rescheduling.
        List<AiKbChatLocationEntity> currentList = locations.subList(0, visibleCount);
        for (int i = 0; i < currentList.size(); i++) {
            AiKbChatLocationEntity item = currentList.get(i);
            boolean isSelfChat = item.getIsSelfChat();
            boolean isOtherChat = item.getIsOtherChat();
            // x1 and y1 give the top-left corner, x2 the right edge and y3 the bottom edge; the
            // other corner fields are not used.
            float top = item.y1 * scale;
            float left = item.x1 * scale;
            float right = item.x2 * scale;
            float bottom = item.y3 * scale;
            // Self is checked first, so an entry with both flags is drawn as self, and an entry
            // with neither flag is skipped.
            if (isSelfChat) {
                selfRect = new RectF();
                // Each box is padded by 10 px on every side around the scaled bubble.
                selfRect.top = top - 10;
                selfRect.left = left - 10;
                selfRect.right = right + 10;
                selfRect.bottom = bottom + 10;
                // The outline is drawn first and the fill is drawn over it with the same rounded
                // shape.
                canvas.drawRoundRect(selfRect, radius, radius, selfStrokePaint);
                canvas.drawRoundRect(selfRect, radius, radius, selfFillPaint);
                ErrorReporter.log("自己的对话框边界 top = " + top);
                ErrorReporter.log("自己的对话框边界 left = " + left);
                ErrorReporter.log("自己的对话框边界 right = " + right);
                ErrorReporter.log("自己的对话框边界 bottom = " + bottom);
            } else if (isOtherChat) {
                otherRect = new RectF();
                otherRect.top = top - 10;
                otherRect.left = left - 10;
                otherRect.right = right + 10;
                otherRect.bottom = bottom + 10;
                canvas.drawRoundRect(otherRect, radius, radius, otherStrokePaint);
                canvas.drawRoundRect(otherRect, radius, radius, otherFillPaint);
                ErrorReporter.log("对方的对话框边界 top = " + top);
                ErrorReporter.log("对方的对话框边界 left = " + left);
                ErrorReporter.log("对方的对话框边界 right = " + right);
                ErrorReporter.log("对方的对话框边界 bottom = " + bottom);
            }
            canvas.save();
            canvas.restore();
        }
        // The reveal stops once every entry in the list has been drawn.
        if (visibleCount == locations.size()) {
            return;
        }
        // 逐步增加可见的会话框数量，并延时重绘
        visibleCount++;
        // Each draw schedules the next one, so the reveal advances about one box every 30 ms until
        // the count reaches the list size.
        postDelayed(this::invalidate, 30L);
    }

    public AiKbShowBackImageView(@NonNull Context context) {
        this(context, null);
    }

    public AiKbShowBackImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AiKbShowBackImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Context mContext = (Context) Preconditions.checkNotNull(context);
        // Each attribute below first takes a resource or dp default, then uses the XML value when
        // one is set.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AiKbShowBackImageView);
        // 获取样式定义属性
        otherStrokeColor = mContext.getColor(R.color.color_29AE04);
        otherStrokeColor = typedArray.getColor(R.styleable.AiKbShowBackImageView_rectOtherStrokeColor, otherStrokeColor);

        selfStrokeColor = mContext.getColor(R.color.color_5E75F9);
        selfStrokeColor = typedArray.getColor(R.styleable.AiKbShowBackImageView_rectSelfStrokeColor, selfStrokeColor);

        otherBgColor = mContext.getColor(R.color.trans_50_29AE04);
        otherBgColor = typedArray.getColor(R.styleable.AiKbShowBackImageView_rectOtherBgColor, otherBgColor);

        selfBgColor = mContext.getColor(R.color.trans_50_5E75F9);
        selfBgColor = typedArray.getColor(R.styleable.AiKbShowBackImageView_rectSelfBgColor, selfBgColor);

        strokeWidth = ScreenUtils.dpToPx(1);
        strokeWidth = typedArray.getDimensionPixelSize(R.styleable.AiKbShowBackImageView_rectStrokeWidth, strokeWidth);
        radius = ScreenUtils.dpToPx(2);
        radius = typedArray.getDimensionPixelSize(R.styleable.AiKbShowBackImageView_rectRadius, radius);
        // On API 31 and later TypedArray supports close(); older versions need recycle().
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            typedArray.close();
        } else {
            typedArray.recycle();
        }
        // Starts empty so onDraw returns early until the owner assigns a list.
        locations = new ArrayList<>();
        // 创建画笔
        // 对方的边框颜色画笔
        otherStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // 设置画笔为描边模式
        otherStrokePaint.setStyle(Paint.Style.STROKE);
        // The stroke width only affects the two outline paints; the fill paints ignore it.
        otherStrokePaint.setStrokeWidth(strokeWidth);
        otherStrokePaint.setColor(otherStrokeColor);
        // 对方的背景填充
        otherFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        otherFillPaint.setStyle(Paint.Style.FILL);
        otherFillPaint.setColor(otherBgColor);

        // 自己边框颜色画笔
        selfStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        selfStrokePaint.setStyle(Paint.Style.STROKE);
        selfStrokePaint.setStrokeWidth(strokeWidth);
        selfStrokePaint.setColor(selfStrokeColor);
        // 自己的背景填充
        selfFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        selfFillPaint.setStyle(Paint.Style.FILL);
        selfFillPaint.setColor(selfBgColor);
    }

    public void setOnSignListener(SignListener signListener) {

    }
}
