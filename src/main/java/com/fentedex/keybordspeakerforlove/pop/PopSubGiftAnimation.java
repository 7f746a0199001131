/*
 * Plays a gift-reveal animation inside a popup that the back key and outside taps do not close.
 * onViewCreated binds the AiKbSubGiftAnimWidget and registers this popup as its animation-end and
 * pay-pop-dismiss listener. Each showPopupWindow call first resets every widget view the previous
 * run changed, then starts three things. The gift icon scales and fades in, a delayed task is
 * posted on the widget handler, and the light ring starts rotating. Closing through dismiss also
 * clears the shared FuncUsePermUtil.permChecked flag.
 */
package com.fentedex.keybordspeakerforlove.pop;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import com.fentedex.baselib.utils.DateUtils;
import com.fentedex.baselib.utils.FuncUsePermUtil;
import com.fentedex.keybordspeakerforlove.R;
import com.fentedex.keybordspeakerforlove.widgets.AiKbSubGiftAnimWidget;

import app.ui.GiftAlphaRepeatListener;
import app.ui.GiftRotateAnimEnd;

import razerdp.basepopup.BasePopupWindow;

public class PopSubGiftAnimation extends BasePopupWindow implements AiKbSubGiftAnimWidget.GiftAnimEndListener,
        AiKbSubGiftAnimWidget.SubPayPopDismissListener {
    public AiKbSubGiftAnimWidget giftAnimWidget;

    public PopSubGiftAnimation(Context context) {
        super(context);
        setBackgroundColor(context.getColor(R.color.half_trans_black));
        // With back press and outside dismissal both disabled, the popup closes only when code
        // calls dismiss.
        setBackPressEnable(false);
        setOutSideDismiss(false);
    }

    /**
     * Calls super.dismiss() first, then clears FuncUsePermUtil.permChecked on every call.
     */
    @Override
    public final void dismiss() {
        super.dismiss();
        FuncUsePermUtil.permChecked = false;
    }

    // 内容布局
    @Override
    public final View onCreateContentView() {
        return createPopupById(R.layout.pop_gift_sub_anim);
    }

    // 绑定视图
    @Override
    public final void onViewCreated(View contentView) {
        giftAnimWidget = contentView.findViewById(R.id.view_gift);
        // The widget reports its animation end and pay-popup dismissal back to this popup through
        // these two registrations.
        giftAnimWidget.setOnGiftAnimEndListener(this);
        giftAnimWidget.setOnSubPayPopDismissListener(this);
    }

    // 显示时重置礼物动画的各视图状态并播放动画
    @Override
    public final void showPopupWindow() {
        // super runs first so the popup is shown before its views are reset and animated.
        super.showPopupWindow();
        AiKbSubGiftAnimWidget widget = this.giftAnimWidget;
        // Restores the icon, background, fly icon and result groups to their starting state, so
        // showing the same popup again replays from the first frame instead of the last.
        widget.binding.giftBg.setVisibility(View.VISIBLE);
        widget.binding.giftIcon.setVisibility(View.VISIBLE);
        widget.binding.giftBg.setAlpha(1.0F);
        widget.binding.giftIcon.setAlpha(1.0F);
        widget.binding.flyIcon.setTranslationX(0.0F);
        widget.binding.flyIcon.setTranslationY(0.0F);
        widget.binding.flyIcon.setVisibility(View.GONE);
        widget.binding.bottomGroup.setVisibility(View.GONE);
        widget.binding.resultGroup.setVisibility(View.GONE);
        widget.binding.lightRing.clearAnimation();
        widget.binding.glowView.clearAnimation();
        // The icon grows from 0 to full size on both axes while fading from transparent to opaque.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(widget.binding.giftIcon, "scaleX", new float[]{0.0F, 1.0F});
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(widget.binding.giftIcon, "scaleY", new float[]{0.0F, 1.0F});
        ObjectAnimator alpha = ObjectAnimator.ofFloat(widget.binding.giftIcon, "alpha", new float[]{0.0F, 1.0F});
        AnimatorSet set = new AnimatorSet();
        // None of these calls adds an ordering between the animators, so all three start together
        // and share the 1200 ms duration set below.
        set.playTogether(scaleX);
        set.playTogether(scaleY);
        set.playTogether(alpha);
        set.setDuration(1200L);
        set.addListener(new GiftAlphaRepeatListener(widget));
        set.start();
        // Fires at 1400 ms, that is 200 ms after the 1200 ms scale-in has ended.
        widget.handler.postDelayed(new androidx.core.widget.c_2(4, widget), 1400L);
        String expireDate = DateUtils.getExpireDate();
        // The expiry date from DateUtils is passed as the format argument of the string resource.
        widget.binding.expireText.setText(widget.context.getString(2131951810, expireDate));
        // Pivots at 0.5 of the ring's own width and height, so it spins about its center. With a
        // linear interpolator it turns at a constant speed.
        Animation rotate = new RotateAnimation(0.0F, 360.0F, Animation.RELATIVE_TO_SELF, 0.5F,
                Animation.RELATIVE_TO_SELF, 0.5F);
        rotate.setInterpolator(new LinearInterpolator());
        rotate.setDuration(2000L);
        // A repeat count of 1 means one extra pass, so the ring turns twice: 2 x 2000 ms = 4000 ms
        // before GiftRotateAnimEnd sees the end.
        rotate.setRepeatCount(1);
        rotate.setAnimationListener(new GiftRotateAnimEnd(widget));
        widget.binding.lightRing.startAnimation(rotate);
    }

    /**
     * Returns false and does nothing else, so this override never dismisses the popup itself.
     */
    @Override
    public final boolean onBackPressed() {
        return false;
    }
}
