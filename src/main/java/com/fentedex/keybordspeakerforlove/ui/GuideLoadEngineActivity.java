/*
 * Shows a full-screen loading screen of six rows, each a spinning icon beside a percentage label,
 * and blocks the back key. initViews creates the main handler, fades in the loading view, reports
 * a funnel event, starts one shared rotation on all six icons, and registers BackPressCallback.
 * initData uses the handler and icon fields assigned there, so it depends on initViews having run.
 * initData sets every label to 0%, fades each row in, and posts ModelLoadProgressRunnable.
 * calculateProgress turns elapsed and total counts into a capped value and swaps in a finished
 * icon for a row that reaches 100.
 */
package com.fentedex.keybordspeakerforlove.ui;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.fentedex.baselib.base.BaseBindActivity;
import com.fentedex.baselib.base.BasePresenter;
import com.fentedex.baselib.utils.BigDecimalUtils;
import com.fentedex.baselib.utils.FunnelReporter;
import com.fentedex.baselib.utils.StatusBarUtils;
import com.fentedex.keybordspeakerforlove.R;

import bindings.GuideLoadEngineBinding;
import views.ViewFinder;

import java.math.RoundingMode;

/**
 * 引导页面 - 加载引擎
 */
public class GuideLoadEngineActivity extends BaseBindActivity<BasePresenter> {

    public static final int DEFAULT_FLAG = 0;

    public GuideLoadEngineBinding binding;
    public Handler mainHandler;
    /**
     * Assigned from the binding in initViews and paired with the progress labels in initData.
     */
    public ImageView spinnerIcon1, spinnerIcon2, spinnerIcon3, spinnerIcon4, spinnerIcon5, spinnerIcon6;

    /**
     * 计算进度百分比（最大 100），达到 100 时停止图标旋转并显示完成图标
     */
    public static int calculateProgress(GuideLoadEngineActivity activity, int elapsed, int total, ImageView view) {
        // Computes elapsed * 8 / total, rounded down; elapsed 5 and total 2 give 40 / 2 = 20.
        // total must not be zero, because BigDecimal division by zero throws ArithmeticException.
        int progress = BigDecimalUtils.toBigDecimal(elapsed).multiply(BigDecimalUtils.toBigDecimal(Integer.valueOf(8)))
                .divide(BigDecimalUtils.toBigDecimal(Integer.valueOf(total)), 0, RoundingMode.DOWN).intValue();
        // Once the value reaches 100, that row's icon stops spinning and shows a fixed image.
        if (progress >= 100) {
            view.clearAnimation();
            view.setImageResource(2131689536);
        }
        // Larger values are capped, so a computed 130 is returned as 100.
        return progress > 100 ? 100 : progress;
    }

    @Override
    public final View createContentView() {
        View view = getLayoutInflater().inflate(2131492913, null, false);
        // id tracks the current lookup, so the exception names the first required view that is
        // missing.
        int id = 2131296817;
        ImageView icon1 = (ImageView) ViewFinder.findChildView(2131296817, view);
        if (icon1 != null) {
            id = 2131296818;
            ImageView icon2 = (ImageView) ViewFinder.findChildView(2131296818, view);
            if (icon2 != null) {
                id = 2131296819;
                ImageView icon3 = (ImageView) ViewFinder.findChildView(2131296819, view);
                if (icon3 != null) {
                    id = 2131296820;
                    ImageView icon4 = (ImageView) ViewFinder.findChildView(2131296820, view);
                    if (icon4 != null) {
                        id = 2131296821;
                        ImageView icon5 = (ImageView) ViewFinder.findChildView(2131296821, view);
                        if (icon5 != null) {
                            id = 2131296822;
                            ImageView icon6 = (ImageView) ViewFinder.findChildView(2131296822, view);
                            if (icon6 != null) {
                                id = 2131296833;
                                // This view and the last one checked are only tested for presence
                                // and are not stored in the binding.
                                if (ViewFinder.findChildView(2131296833, view) != null) {
                                    id = 2131297005;
                                    LottieAnimationView lottieView = (LottieAnimationView) ViewFinder.findChildView(2131297005, view);
                                    if (lottieView != null) {
                                        id = 2131297547;
                                        TextView text1 = (TextView) ViewFinder.findChildView(2131297547, view);
                                        if (text1 != null) {
                                            id = 2131297548;
                                            TextView text2 = (TextView) ViewFinder.findChildView(2131297548, view);
                                            if (text2 != null) {
                                                id = 2131297549;
                                                TextView text3 = (TextView) ViewFinder.findChildView(2131297549, view);
                                                if (text3 != null) {
                                                    id = 2131297550;
                                                    TextView text4 = (TextView) ViewFinder.findChildView(2131297550, view);
                                                    if (text4 != null) {
                                                        id = 2131297551;
                                                        TextView text5 = (TextView) ViewFinder.findChildView(2131297551, view);
                                                        if (text5 != null) {
                                                            id = 2131297552;
                                                            TextView text6 = (TextView) ViewFinder.findChildView(2131297552, view);
                                                            if (text6 != null) {
                                                                id = 2131297634;
                                                                TextView extraTextView = (TextView) ViewFinder.findChildView(2131297634, view);
                                                                if (extraTextView != null) {
                                                                    id = 2131297732;
                                                                    if (ViewFinder.findChildView(2131297732, view) != null) {
                                                                        // The inflated root must be a ConstraintLayout for
                                                                        // this cast to succeed.
                                                                        ConstraintLayout root = (ConstraintLayout) view;
                                                                        binding = new GuideLoadEngineBinding(root, icon1, icon2, icon3,
                                                                                icon4, icon5, icon6, lottieView, text1,
                                                                                text2, text3, text4, text5, text6,
                                                                                extraTextView);
                                                                        return root;
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    @Override
    public final void releaseResources() {
    }

    @Override
    public final BasePresenter createPresenter() {
        // The screen uses a plain BasePresenter bound to this activity.
        return new BasePresenter(this);
    }

    @Override
    public final void initData() {
        // 绑定进度条
        binding.progressText1.setText(getString(R.string.guide_load_engine_progress, "32B深度思考大语言模型加载中", "0%"));
        // Each label uses the same format string, which takes the row title first and the
        // percentage text second.
        binding.progressText2.setText(getString(R.string.guide_load_engine_progress, "Character角色扮演模型加载中", "0%"));
        binding.progressText3.setText(getString(R.string.guide_load_engine_progress, "1000亿参数大语言模型加载中", "0%"));
        binding.progressText4.setText(getString(R.string.guide_load_engine_progress, "Distill蒸馏加速学习模型加载中", "0%"));
        binding.progressText5.setText(getString(R.string.guide_load_engine_progress, "RoPE上下文结合处理模型加载中", "0%"));
        binding.progressText6.setText(getString(R.string.guide_load_engine_progress, "Prompt Tuning提示词优化加载中", "0%"));

        // Icons and labels are paired in the same order, row 1 through row 6.
        bindProgress(spinnerIcon1, binding.progressText1);
        bindProgress(spinnerIcon2, binding.progressText2);
        bindProgress(spinnerIcon3, binding.progressText3);
        bindProgress(spinnerIcon4, binding.progressText4);
        bindProgress(spinnerIcon5, binding.progressText5);
        bindProgress(spinnerIcon6, binding.progressText6);

        // 处理进度条
        ModelLoadProgressRunnable modelLoadProgressRunnable = new ModelLoadProgressRunnable(this);
        // The runnable is posted without delay to the main-looper handler that initViews created.
        mainHandler.post(modelLoadProgressRunnable);
    }

    /**
     * 绑定进度条数据
     */
    public final void bindProgress(ImageView icon, TextView textView) {
        // runOnUiThread runs the fade immediately when already on the UI thread and otherwise
        // posts it there.
        runOnUiThread(new FadeInViewsRunnable(icon, textView));
    }

    @Override
    public final void initViews() {
        // Must be created here, because initData posts its progress task through this handler.
        mainHandler = new Handler(Looper.getMainLooper());
        StatusBarUtils.setStatusBarStyle(this, Color.TRANSPARENT, false);

        // The loading view fades from transparent to opaque over 300 ms, and
        // GuideAnimationListener receives the animation callbacks.
        Animation alphaAnim = new AlphaAnimation(0f, 1f);
        alphaAnim.setAnimationListener(new GuideAnimationListener(this));
        alphaAnim.setDuration(300L);
        binding.loadingView.setVisibility(View.VISIBLE);
        binding.loadingView.startAnimation(alphaAnim);

        // Reports funnel event 12 under FunnelReporter.funnelId1776.
        FunnelReporter.getInstance().reportFunnelEvent(12, FunnelReporter.funnelId1776);

        spinnerIcon1 = binding.spinnerIcon1;
        spinnerIcon2 = binding.spinnerIcon2;
        spinnerIcon3 = binding.spinnerIcon3;
        spinnerIcon4 = binding.spinnerIcon4;
        spinnerIcon5 = binding.spinnerIcon5;
        spinnerIcon6 = binding.spinnerIcon6;

        // Each icon spins around its own center at one full turn per second, at linear speed, with
        // no end.
        RotateAnimation rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setDuration(1000L);
        rotateAnimation.setRepeatCount(Animation.INFINITE);

        // 开始
        spinnerIcon1.startAnimation(rotateAnimation);
        // All six icons share this single Animation instance.
        spinnerIcon2.startAnimation(rotateAnimation);
        spinnerIcon3.startAnimation(rotateAnimation);
        spinnerIcon4.startAnimation(rotateAnimation);
        spinnerIcon5.startAnimation(rotateAnimation);
        spinnerIcon6.startAnimation(rotateAnimation);

        // 设置返回按键的拦截效果
        getOnBackPressedDispatcher().addCallback(this, new BackPressCallback());
    }
}
