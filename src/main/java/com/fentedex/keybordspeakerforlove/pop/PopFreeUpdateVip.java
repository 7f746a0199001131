/*
 * Offers a refund-seeking user an upgrade to permanent VIP with a primary button, a reason button
 * and a close icon, and reports a display event on each show. Both action buttons act only when
 * the listener, a FreeUpdateVipCallback, is set, and each reports an event keyed on whether
 * validWeeks exceeds one. Every registered click dismisses the popup. The primary button shows the
 * fragment's loading state and then either opens the renewal result page and finishes the
 * fragment's activity, or asks the subscribe presenter to apply the renewal. The reason button
 * opens the refund-reason popup wired back to the same fragment.
 */
package com.fentedex.keybordspeakerforlove.pop;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentedex.baselib.presenters.SubscribePresenter;
import com.fentedex.keybordspeakerforlove.R;
import com.fentedex.keybordspeakerforlove.ui.AiKbRenewalUnsubscribeActivity;
import com.fentedex.keybordspeakerforlove.ui.ApplicationReasonCallback;
import com.fentedex.keybordspeakerforlove.ui.FreeUpdateVipCallback;
import com.fentedex.keybordspeakerforlove.ui.RenewalFragment;
import com.fentedex.keybordspeakerforlove.ui.RenewalResultActivity;

import appcore.AppManager;

import java.lang.ref.WeakReference;

import razerdp.basepopup.BasePopupWindow;

/**
 * 升级永久会员的弹窗
 */
public class PopFreeUpdateVip extends BasePopupWindow implements View.OnClickListener {

    public TextView subtitleText;
    public final Activity activity;

    /**
     * Defaults to 0 unless the caller sets it. Values above 1 take the result-page path and the
     * above-one-week events; 1 or less takes the presenter path.
     */
    public int validWeeks; // 周数

    public PopFreeUpdateVip(AiKbRenewalUnsubscribeActivity context) {
        super(context);
        this.activity = new WeakReference<>(context).get();
        setBackgroundColor(context.getColor(2131099985));
    }

    @Override
    public final View onCreateContentView() {
        return createPopupById(2131493178);
    }

    public ImageView closeButton;

    @Override
    public final void onViewCreated(View contentView) {
        closeButton = contentView.findViewById(R.id.btnClose);
        primaryButton = contentView.findViewById(R.id.primaryButton);
        subtitleText = contentView.findViewById(R.id.subtitleText);
        reasonButton = contentView.findViewById(R.id.reasonButton);
        TextView titleText = contentView.findViewById(R.id.titleText);
        TextView descriptionText = contentView.findViewById(2131297420);
        closeButton.setOnClickListener(this);
        this.primaryButton.setOnClickListener(this);
        reasonButton.setOnClickListener(this);
    }

    public TextView primaryButton;
    // 申请原因
    public TextView reasonButton;

    @Override
    public final void showPopupWindow() {
        super.showPopupWindow();
        AppManager.reportEvent(mContext, "显示升级永久会员弹窗", "");
    }

    @Override
    public final void onClick(View v) {
        if (v == primaryButton) {
            if (listener != null) {
                // For example, validWeeks 3 opens the result page with KEY_IS_RENEWAL_ALL false,
                // while validWeeks 1 or 0 calls applyRenewal(false) instead.
                boolean isFreeUpdate = validWeeks > 1;
                RenewalFragment fragment = ((FreeUpdateVipCallback) listener).fragment;
                fragment.showLoading();
                if (isFreeUpdate) {
                    Activity renewalActivity = fragment.activity2;
                    Intent intent = new Intent(renewalActivity, RenewalResultActivity.class);
                    intent.putExtra("KEY_IS_RENEWAL_ALL", false);
                    renewalActivity.startActivity(intent);
                    // Finishing the fragment's activity leaves the result page on top, and this
                    // popup is dismissed after that.
                    fragment.activity2.finish();
                } else {
                    ((SubscribePresenter) fragment.getPresenter()).applyRenewal(false);
                }
                if (validWeeks > 1) {
                    AppManager.reportEvent(mContext, "above_one_week_be_forever_vip", "");
                } else {
                    AppManager.reportEvent(mContext, "one_week_be_forever_vip", "");
                }
            }
            dismiss();
        } else if (v == reasonButton) {
            if (listener != null) {
                // 仍然想原路返回
                if (validWeeks > 1) {
                    AppManager.reportEvent(mContext, "above_one_week_renewal_all", "");
                } else {
                    AppManager.reportEvent(mContext, "one_week_renewal_all", "");
                }
                // 填写原因弹窗
                RenewalFragment fragment = ((FreeUpdateVipCallback) listener).fragment;
                // Shown before this popup's own dismiss below, so the user moves straight from one
                // popup to the other.
                PopApplicationReason reasonPop = new PopApplicationReason(fragment.activity2);
                // The new popup calls back into the same fragment, whose savedText and confirm
                // reminder carry the refund forward.
                reasonPop.listener = new ApplicationReasonCallback(fragment);
                reasonPop.showPopupWindow();
            }
            dismiss();
        } else if (v == closeButton) {
            dismiss();
        }
    }

    public interface OnRenewalActionListener {
    }

    public OnRenewalActionListener listener;
}
