/*
 * Shows a loading screen: a planets view that fades in, six rotating spinner icons each paired
 * with a progress label, and a back handler that swallows the back key. createContentView inflates
 * the layout, checks that each required child exists and builds the binding. initViewsAndAnimation
 * then creates the main-thread handler, starts the animations and copies the spinners into fields.
 * setupLoadingLabels needs both to have run, because it reads the binding, the spinner fields and
 * mainHandler. applyProgress turns a raw count into a capped percentage and swaps a spinner for a
 * done icon.
 */
package com.fentedex.keybordspeakerforlove.ui;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.fentedex.baselib.base.BaseBindActivity;
import com.fentedex.baselib.base.BasePresenter;
import com.fentedex.baselib.utils.FunnelReporter;
import com.fentedex.baselib.utils.BigDecimalUtils;
import com.fentedex.baselib.utils.StatusBarUtils;
import com.fentedex.baselib.widgets.soulView.view.SoulPlanetsView;
import com.fentedex.keybordspeakerforlove.R;
import com.fentedex.keybordspeakerforlove.pop.PopGuideGoTurnOnKeyboard;

import java.math.RoundingMode;

import adapter.LoadingAdapter;
import app.ui.binding.LoadingViewBinding;
import views.ViewFinder;

public class GuideLoadEngineTestBActivity extends BaseBindActivity<BasePresenter> {
    public LoadingViewBinding binding;

    /**
     * Bound to the main looper, so runnables posted to it run on the UI thread; it stays null
     * until initViewsAndAnimation runs.
     */
    public Handler mainHandler;
    /**
     * These are the binding's six spinner icons, copied in initViewsAndAnimation and paired by
     * index with label1 to label6 in setupLoadingLabels.
     */
    public ImageView spinner1, spinner2, spinner3, spinner4, spinner5, spinner6;
    public PopGuideGoTurnOnKeyboard goTurnOnKeyboardPop;

    @Override
    public final BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public final View createContentView() {
        View root = getLayoutInflater().inflate(2131492914, null, false);
        // Assigned before each lookup, so a break out of the block reports exactly the view that
        // was missing.
        int id;
        missingId:
        {
            id = 2131296817;
            ImageView icon1 = (ImageView) ViewFinder.findChildViewById(id, root);
            if (icon1 == null) break missingId;
            id = 2131296818;
            ImageView icon2 = (ImageView) ViewFinder.findChildViewById(id, root);
            if (icon2 == null) break missingId;
            id = 2131296819;
            ImageView icon3 = (ImageView) ViewFinder.findChildViewById(id, root);
            if (icon3 == null) break missingId;
            id = 2131296820;
            ImageView icon4 = (ImageView) ViewFinder.findChildViewById(id, root);
            if (icon4 == null) break missingId;
            id = 2131296821;
            ImageView icon5 = (ImageView) ViewFinder.findChildViewById(id, root);
            if (icon5 == null) break missingId;
            id = 2131296822;
            ImageView icon6 = (ImageView) ViewFinder.findChildViewById(id, root);
            if (icon6 == null) break missingId;
            id = 2131297001;
            // This view is only checked for presence and is not passed to the binding, but the
            // layout is still rejected without it.
            if ((LottieAnimationView) ViewFinder.findChildViewById(id, root) == null) break missingId;
            id = 2131297308;
            SoulPlanetsView planetsView = (SoulPlanetsView) ViewFinder.findChildViewById(id, root);
            if (planetsView == null) break missingId;
            id = 2131297477;
            if ((TextView) ViewFinder.findChildViewById(id, root) == null) break missingId;
            id = 2131297547;
            TextView label1 = (TextView) ViewFinder.findChildViewById(id, root);
            if (label1 == null) break missingId;
            id = 2131297548;
            TextView label2 = (TextView) ViewFinder.findChildViewById(id, root);
            if (label2 == null) break missingId;
            id = 2131297549;
            TextView label3 = (TextView) ViewFinder.findChildViewById(id, root);
            if (label3 == null) break missingId;
            id = 2131297550;
            TextView label4 = (TextView) ViewFinder.findChildViewById(id, root);
            if (label4 == null) break missingId;
            id = 2131297551;
            TextView label5 = (TextView) ViewFinder.findChildViewById(id, root);
            if (label5 == null) break missingId;
            id = 2131297552;
            TextView label6 = (TextView) ViewFinder.findChildViewById(id, root);
            if (label6 == null) break missingId;
            id = 2131297732;
            if (ViewFinder.findChildViewById(id, root) == null) break missingId;

            // The inflated root must be a ConstraintLayout, or this cast throws
            // ClassCastException.
            ConstraintLayout layout = (ConstraintLayout) root;
            binding = new LoadingViewBinding(layout, icon1, icon2, icon3, icon4, icon5, icon6, planetsView,
                    label1, label2, label3, label4, label5, label6);
            return layout;
        }
        // Reached only through a break, so id holds the first missing view and getResourceName
        // gives its readable name.
        String message = "Missing required view with ID: ".concat(root.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    @Override
    public final void initViewsAndAnimation() {
        mainHandler = new Handler(Looper.getMainLooper());
        StatusBarUtils.setStatusBarStyle(GuideLoadEngineTestBActivity.this, 0, false);
        // Fades from fully transparent to opaque over 500 ms.
        AlphaAnimation in = new AlphaAnimation(0, 1);
        in.setDuration(500);
        binding.planetsView.setVisibility(View.VISIBLE);
        binding.planetsView.startAnimation(in);
        SoulPlanetsView soulPlanetsView = binding.planetsView;
        FunnelReporter.getInstance();
        LoadingAdapter adapter = new LoadingAdapter();
        adapter.color = getColor(R.color.theme);
        soulPlanetsView.setAdapter(adapter);

        spinner1 = binding.spinner1;
        spinner2 = binding.spinner2;
        spinner3 = binding.spinner3;
        spinner4 = binding.spinner4;
        spinner5 = binding.spinner5;
        spinner6 = binding.spinner6;

        // 旋转动画
        RotateAnimation rotate = new RotateAnimation(0, 360,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        // Linear timing keeps the speed constant through each 1000 ms turn about the view's
        // centre, and INFINITE repeat runs it until clearAnimation is called, as applyProgress
        // does.
        rotate.setInterpolator(new LinearInterpolator());
        rotate.setDuration(1000);
        rotate.setRepeatCount(Animation.INFINITE);

        // All six spinners share this one animation object, so they turn in step and a change to
        // it affects every spinner.
        spinner1.startAnimation(rotate);
        spinner2.startAnimation(rotate);
        spinner3.startAnimation(rotate);
        spinner4.startAnimation(rotate);
        spinner5.startAnimation(rotate);
        spinner6.startAnimation(rotate);

        // Registered with this activity as lifecycle owner, so the callback is active while the
        // activity is started and is removed on destroy.
        getOnBackPressedDispatcher().addCallback(this, new BackPressCallback());
    }

    @Override
    public final void onDestroy2() {

    }

    @Override
    public final void setupLoadingLabels() {
        // Each label starts at 0% through the shared format string, with a fixed name as its first
        // argument.
        binding.label1.setText(getString(R.string.model_loading_format, "32B\u6df1\u5ea6\u601d\u8003\u5927\u8bed\u8a00\u6a21\u578b\u52a0\u8f7d\u4e2d", "0%"));
        binding.label2.setText(getString(R.string.model_loading_format, "Character\u89d2\u8272\u626e\u6f14\u6a21\u578b\u52a0\u8f7d\u4e2d", "0%"));
        binding.label3.setText(getString(R.string.model_loading_format, "1000\u4ebf\u53c2\u6570\u5927\u8bed\u8a00\u6a21\u578b\u52a0\u8f7d\u4e2d", "0%"));
        binding.label4.setText(getString(R.string.model_loading_format, "Distill\u84b8\u998f\u52a0\u901f\u5b66\u4e60\u6a21\u578b\u52a0\u8f7d\u4e2d", "0%"));
        binding.label5.setText(getString(R.string.model_loading_format, "RoPE\u4e0a\u4e0b\u6587\u7ed3\u5408\u5904\u7406\u6a21\u578b\u52a0\u8f7d\u4e2d", "0%"));
        binding.label6.setText(getString(R.string.model_loading_format, "Prompt Tuning\u63d0\u793a\u8bcd\u4f18\u5316\u52a0\u8f7d\u4e2d", "0%"));

        // Each spinner goes with the label of the same index, and both are handed to the runnable.
        postLabelUpdate(spinner1, binding.label1);
        postLabelUpdate(spinner2, binding.label2);
        postLabelUpdate(spinner3, binding.label3);
        postLabelUpdate(spinner4, binding.label4);
        postLabelUpdate(spinner5, binding.label5);
        postLabelUpdate(spinner6, binding.label6);

        // Posted after the label updates are queued; mainHandler must already exist, so
        // initViewsAndAnimation has to run first.
        ModelLoadProgressRunnable2 runnable = new ModelLoadProgressRunnable2(this);
        mainHandler.post(runnable);
    }

    /**
     * 计算进度百分比（最大 100），达到 100 时停止旋转并显示完成图标
     */
    public static int applyProgress(GuideLoadEngineTestBActivity activity, int progress, int total, ImageView spinner) {
        // Computes progress * 2 / total truncated toward zero, for example progress 30 and total
        // 50 give 60 / 50 = 1.2, so 1, while progress 60 and total 1 give 120. A total of 0 makes
        // BigDecimal.divide throw ArithmeticException.
        int percent = BigDecimalUtils.toBigDecimal(progress)
                .multiply(BigDecimalUtils.toBigDecimal(Integer.valueOf(2)))
                .divide(BigDecimalUtils.toBigDecimal(Integer.valueOf(total)), 0, RoundingMode.DOWN).intValue();


        // The check runs before the cap, so any value of 100 or more, such as 120, stops the
        // spinner and shows the done icon.
        if (percent>=100){
            spinner.clearAnimation();
            spinner.setImageResource(R.mipmap.ic_done);
        }
        // Applied after the icon swap, so 120 is returned as 100.
        if ( percent > 100) percent = 100;
        return percent;
    }


    /**
     * 在 UI 线程上更新图标和标签
     */
    public final void postLabelUpdate(ImageView spinner, TextView label) {
        // runOnUiThread runs the runnable at once when called on the UI thread and otherwise
        // queues it there.
        runOnUiThread(new FadeInAnimationRunnable(spinner,label));
    }


    /**
     * 拦截返回键，不做处理
     */
    public static final class BackPressCallback extends OnBackPressedCallback {

        public BackPressCallback() {
            super(true); // true = 拦截返回事件
        }

        /**
         * The empty body consumes the event while the callback is enabled, so pressing back does
         * not leave this screen.
         */
        @Override
        public final void handleOnBackPressed() {
        }
    }

}
