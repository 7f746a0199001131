/*
 * Shows a festival discount offer that slides in, with a buy button that pulses in scale without
 * end and a close icon. On each show it tries to hide the soft keyboard and reports a funnel
 * event, and any exception there is caught so the popup still appears. Any click, and a back
 * press, first notify the dismiss listener when one is set. A buy tap then reports two funnel
 * events and opens one of two payment pages, chosen by the pay test flag.
 */
package com.fentedex.keybordspeakerforlove.pop;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import anim.AnimatorBuilder;
import animation.SlideConfig;

import com.fentedex.baselib.utils.DateUtils;
import com.fentedex.baselib.utils.FunnelReporter;
import com.fentedex.baselib.utils.ViewAnimator;
import com.fentedex.keybordspeakerforlove.R;
import com.fentedex.keybordspeakerforlove.ui.VipPayTestBActivity;
import com.fentedex.keybordspeakerforlove.ui.VipTwoPayActivity;
import com.valmetia.imemodule.mgr.InputMethodHelper;

import app.init.AppInitializer;
import app.payment.PayPageEnterType;
import com.fentedex.baselib.utils.AppConfig;

import razerdp.basepopup.BasePopupWindow;

/**
 * 会员特惠弹窗
 */
public class PopGoodsDiscount extends BasePopupWindow implements View.OnClickListener {

    public PopGoodsDiscount(Context context) {
        super(context);
    }

    @Override
    public final View onCreateContentView() {
        return createPopupById(2131493180);
    }

    public TextView discountText;
    public ImageView buyButton; // 立即抢购
    public ImageView closeButton;
    /**
     * Set in onViewCreated and used both by the show-time report and by buy clicks.
     */
    public FunnelReporter eventTracker;

    @Override
    public final void onViewCreated(View contentView) {
        eventTracker = FunnelReporter.getInstance();
        discountText = contentView.findViewById(R.id.discountText);
        buyButton = contentView.findViewById(R.id.buyButton);
        closeButton = contentView.findViewById(R.id.btnClose);
        String festivalName = DateUtils.getFestivalName();
        // The label is the festival name followed by 特惠, set once when the view is built.
        discountText.setText(festivalName.concat("特惠"));
        buyButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        ViewAnimator viewAnimator = new ViewAnimator();
        viewAnimator.init(contentView.getContext());
        viewAnimator.view = buyButton;
        viewAnimator.interpolator = new LinearInterpolator();
        viewAnimator.repeatCount = ValueAnimator.INFINITE;
        // Scales the button from full size down to 90% and back, repeating without end at a linear
        // rate.
        viewAnimator.scaleXY(500, 1.0f, 0.9f, 1.0f);
        viewAnimator.startAnimation(0);
    }

    @Override
    public final boolean onBackPressed() {
        // The listener is told before the default back handling runs, and both branches return
        // whatever the base class returns.
        if (listener == null) {
            return super.onBackPressed();
        }
        listener.onDismiss();
        return super.onBackPressed();
    }

    @Override
    public final void onClick(View v) {
        dismiss();
        // Dismiss comes first, so with no listener a buy tap only closes the popup, with no
        // reports and no payment page.
        if (listener == null) {
            return;
        }
        listener.onDismiss();
        if (v == buyButton) {
            eventTracker.reportFunnelEventChained(1, FunnelReporter.funnelId1863);
            eventTracker.reportFunnelEventChained(1, FunnelReporter.funnelId1862);
            // The pay test flag picks VipPayTestBActivity; otherwise VipTwoPayActivity opens, and
            // both get the discount entry type.
            if (AppConfig.isPayTestB()) {
                VipPayTestBActivity.start(PayPageEnterType.KB_DISCOUNT_ENTER);
                return;
            }
            VipTwoPayActivity.launch(PayPageEnterType.KB_DISCOUNT_ENTER);
        }
    }

    @Override
    public final void showPopupWindow() {
        super.showPopupWindow();
        // Wrapped so a failure while hiding the keyboard or reporting can't stop the popup, which
        // is already shown by this point.
        try {
            Context context = AppInitializer.getCurrentActivity();
            InputMethodHelper inputMethodHelper = InputMethodHelper.getInstance(context);
            InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                // Hiding is tried only while the input method is active.
                if(inputMethodManager.isActive() ) {
                    inputMethodManager.hideSoftInputFromWindow(null, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
            eventTracker.reportFunnelEventChained(5, FunnelReporter.funnelId1780);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final Animator onCreateShowAnimator() {
        AnimatorBuilder builder = new AnimatorBuilder();
        builder.addConfig(SlideConfig.SHOW);
        return builder.buildInAnimator();
    }

    @Override
    public final Animator onCreateDismissAnimator() {
        AnimatorBuilder builder = new AnimatorBuilder();
        builder.addConfig(SlideConfig.DISMISS);
        return builder.buildOutAnimator();
    }

    // 弹窗关闭时回调
    public interface OnDiscountDismissListener {
        void onDismiss();
    }

    public OnDiscountDismissListener listener;
}
