/*
 * Asks the user to leave a review in the app market, in a popup that fades in and out through
 * AnimatorBuilder presets and that back press and outside taps do not close. When its views are
 * built it plays a looping Lottie animation and loads the launcher icon. Showing the popup,
 * tapping review and tapping later each report an analytics event whose name includes pageName,
 * and any button tap dismisses the popup first.
 */
package com.fentedex.baselib.pop;

import android.animation.Animator;
import android.app.Application;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import anim.AnimatorBuilder;
import anim.AnimatorPreset;

import app.locale.ImageLoader;

import com.airbnb.lottie.LottieAnimationView;
import com.fentedex.baselib.R;
import com.fentedex.baselib.utils.AppCommentManager;
import com.fentedex.baselib.utils.AppUtils;
import com.fentedex.baselib.utils.SpUtils;

import com.fentedex.baselib.utils.AppConfig;

import java.lang.ref.WeakReference;

import razerdp.basepopup.BasePopupWindow;

public class PopOppoCommentReminder extends BasePopupWindow implements View.OnClickListener {

    /**
     * Inserted between the event prefix and _comment: with the default empty string the show event
     * is show_comment, and with "Home" it would be showHome_comment. Set it before showPopupWindow
     * for it to appear in the show event.
     */
    public String pageName;

    public ImageView logoImage;
    public TextView goCommentButton, contentText, afterMomentButton;
    public LottieAnimationView lottieView;

    public final AppCommentManager helper;


    public PopOppoCommentReminder(Application application) {
        super(application);
        WeakReference<Application> applicationWeakReference = new WeakReference<>(application);
        Application context = applicationWeakReference.get();
        helper = AppCommentManager.getInstance();
        SpUtils.getInstance();
        setBackPressEnable(false);
        setOutSideDismiss(false);
        pageName = "";
    }

    /**
     * Reports the same cancel event as the later button, then hands off to the base class.
     */
    @Override
    public final boolean onBackPressed() {
        AppConfig.reportEvent(getContext(), "cancel" + pageName + "_comment");
        return super.onBackPressed();
    }

    @Override
    public final Animator onCreateDismissAnimator() {
        AnimatorBuilder alphaConfig = new AnimatorBuilder();
        alphaConfig.addConfig(AnimatorPreset.OUT);
        return alphaConfig.buildOutAnimator();
    }

    @Override
    public final Animator onCreateShowAnimator() {
        AnimatorBuilder alphaConfig = new AnimatorBuilder();
        alphaConfig.addConfig(AnimatorPreset.IN);
        return alphaConfig.buildInAnimator();
    }

    @Override
    public final View onCreateContentView() {
        return createPopupById(R.layout.pop_oppo_comment_reminder);
    }

    @Override
    public final void onViewCreated(View contentView) {
        logoImage = contentView.findViewById(R.id.img_logo);
        goCommentButton = contentView.findViewById(R.id.tv_go_comment);
        contentText = contentView.findViewById(R.id.tv_content);
        lottieView = contentView.findViewById(R.id.lottie_comment);
        afterMomentButton = contentView.findViewById(R.id.tv_after_moment);
        goCommentButton.setOnClickListener(this);
        afterMomentButton.setOnClickListener(this);
        LottieAnimationView lottieAnimationView = this.lottieView;
        Context context = getContext();
        // The animation file name comes from formatting the resource string with comment; it is
        // null when there is no context.
        String animationName = context != null ? context.getString(R.string.format_lottie_name_anim_json, "comment") : null;
        if (lottieAnimationView != null) {
            lottieAnimationView.setAnimation(animationName);
        }
        if (lottieAnimationView != null) {
            // -1 is Lottie's infinite repeat count, so the animation loops for as long as the
            // popup shows.
            lottieAnimationView.setRepeatCount(-1);
        }
        // A missing view gets past the two checks above without effect; this check fails with an
        // explicit message before playAnimation is reached.
        if (lottieAnimationView == null) {
            throw new NullPointerException("请调用 lottie(LottieAnimationView) 以配置您的 LottieAnimationView");
        }
        lottieAnimationView.playAnimation();
        ImageLoader.loadImage(getContext(), logoImage, R.mipmap.ic_ai_kb_launcher);
    }

    @Override
    public final void onClick(View v) {
        // Dismisses on every tap before branching, so an offline tap on review still closes the
        // popup and only shows a toast.
        dismiss();
        if (v == goCommentButton) {
            if (AppUtils.isNetworkConnected(getContext())) {
                AppCommentManager.openMarketComment();
                AppConfig.reportEvent(getContext(), "go" + pageName + "_comment");
            } else {
                Toast.makeText(getContext(), "无法连接到网络", Toast.LENGTH_SHORT).show();
            }
        } else if (v == afterMomentButton) {
            AppConfig.reportEvent(getContext(), "cancel" + pageName + "_comment");
        }
    }

    @Override
    public final void showPopupWindow() {
        super.showPopupWindow();
        // Reported after the base show call, using the value of pageName at that moment.
        AppConfig.reportEvent(getContext(), "show" + pageName + "_comment");
    }
}
