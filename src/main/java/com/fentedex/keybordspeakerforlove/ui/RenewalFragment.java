/*
 * Shows the user's subscription and auto-renewal state and drives one action button whose meaning
 * changes with that state: a cancel-auto-renewal dialog, an upgrade popup built from refund and
 * price figures, or customer service. initData shows a loader and sends the subscription request
 * through SubscribePresenter. onSubscribeDataResult stores the returned entity and the
 * isSubscribed and canRefund flags that onClick reads later. The renewal, goods and unsubscribe
 * callbacks then set renewed, the entity's forever price or isSubscribed, and update the button.
 * Views come from createLayout, and binding stays null until it runs.
 */
package com.fentedex.keybordspeakerforlove.ui;

import android.animation.ObjectAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import adapter.BaseMvpFragment;
import binding.RenewalBinding;
import app.init.AppInitializer;
import app.payment.RequestResult;
import app.task.ToastTintTask;
import com.fentedex.baselib.base.BasePresenter;
import com.fentedex.baselib.entities.AiKbSubscribeSetEntity;
import com.fentedex.baselib.entities.GoodsEntity;
import com.fentedex.baselib.net.Contact;
import com.fentedex.baselib.net.DataService;
import com.fentedex.baselib.pop.PopReminder;
import com.fentedex.baselib.presenters.SubscribePresenter;
import com.fentedex.baselib.presenters.SubscribeQueryCallback;
import com.fentedex.baselib.utils.AppConfig;
import com.fentedex.baselib.utils.AttributionUtils;
import com.fentedex.baselib.utils.ViewAnimator;
import com.fentedex.baselib.utils.WeChatHelper;
import com.fentedex.keybordspeakerforlove.pop.PopAlreadyForeverVip;
import com.fentedex.keybordspeakerforlove.pop.PopFreeUpdateVip;
import com.fentedex.keybordspeakerforlove.R;
import views.ViewFinder;

import java.lang.ref.WeakReference;
import java.util.List;

public class RenewalFragment extends BaseMvpFragment implements Contact.SubscribeDataView, Contact.GoodsListDataView {
    public static final int INITIAL_STATE = 0;
    /**
     * Built in createLayout from the inflated views; null until then.
     */
    public RenewalBinding binding;
    /**
     * True only when the subscription data has subscribeState 1; onUnSubscribeResult clears it on
     * a non-zero code, and onClick checks it first.
     */
    public boolean isSubscribed;
    /**
     * True only when the data has canRefund 1; it selects the upgrade popup in onClick and the
     * refund label after unsubscribing.
     */
    public boolean canRefund;
    /**
     * Latest subscription data from onSubscribeDataResult; the refund branch of onClick and
     * onGoodsResult both read it, so that result must have arrived first.
     */
    public AiKbSubscribeSetEntity subscribeEntity;
    /**
     * Set by onRenewalSucceeded; onClick only checks it when neither isSubscribed nor canRefund
     * holds.
     */
    public boolean renewed;
    public String savedText;
    /**
     * The host activity, cast in initViews; both popups are built on it.
     */
    public AiKbRenewalUnsubscribeActivity activity2;

    @Override
    public final void releaseResources() {
    }

    @Override
    public final void onClick(View v) {
        // Only clicks on the action button are handled, and the branches are tried in order. A
        // user who is subscribed and can also be refunded gets the cancel dialog, and a click with
        // all three flags false does nothing.
        if (v == binding.actionButton) {
            if (isSubscribed) {
                PopReminder popReminder = new PopReminder(fragmentActivity);
                popReminder.correctButton.setText("确定取消");
                popReminder.cancelButton.setText("我再想想");
                popReminder.configure("您确定要取消自动续费功能",
                        new UnsubscribeClickListener(this, popReminder),
                        new PopReminderDismissClickListener(this, popReminder));
                popReminder.showPopupWindow();
            } else if (canRefund) {
                PopFreeUpdateVip popFreeUpdateVip = new PopFreeUpdateVip(activity2);
                AiKbSubscribeSetEntity subscribeEntity = this.subscribeEntity;
                int threshold = AppConfig.pageThreshold;
                // VIP type defaults to 0 when unset; type 2 overwrites the subtitle just set with
                // a different string resource that takes the same three values.
                int vipType = AppConfig.getConfigPrefs().getInt("SP_KEY_USER_VIP_TYPE", 0);
                popFreeUpdateVip.validWeeks = subscribeEntity.subscribeWeek;
                float partRefundAmount = subscribeEntity.partRefundAmount;
                float currentSubscribeAmount = subscribeEntity.currentSubscribeAmount;
                // The subtitle is filled with the current amount, the week count and the
                // subscription amount.
                String concat = popFreeUpdateVip.activity.getString(2131951809,
                        String.valueOf(currentSubscribeAmount),
                        popFreeUpdateVip.validWeeks,
                        String.valueOf(subscribeEntity.subscribeAmount));
                popFreeUpdateVip.subtitleText.setText(concat);
                if (vipType == 2) {
                    popFreeUpdateVip.subtitleText.setText(popFreeUpdateVip.activity.getString(2131951808,
                            String.valueOf(currentSubscribeAmount), popFreeUpdateVip.validWeeks, String.valueOf(subscribeEntity.subscribeAmount)));
                }
                // Example: validWeeks 3 puts the partial refund amount on the primary button and
                // reports the above-one-week event. validWeeks 1 or 0 shows the full subscription
                // amount plus a second line and reports the one-week event.
                if (popFreeUpdateVip.validWeeks > 1) {
                    popFreeUpdateVip.primaryButton.setText(popFreeUpdateVip.getContext().getString(2131951800, String.valueOf(partRefundAmount)));
                    AppConfig.reportEvent(popFreeUpdateVip.activity, "pay_above_one_week_show", "");
                } else {
                    String oneWeekText = popFreeUpdateVip.activity.getString(2131951794,
                            String.valueOf(subscribeEntity.subscribeAmount))
                            + "\n"
                            + popFreeUpdateVip.activity.getString(2131952222);
                    popFreeUpdateVip.primaryButton.setText(oneWeekText);
                    AppConfig.reportEvent(popFreeUpdateVip.activity, "pay_one_week_show",
                            "");
                }
                // foreverVipPrice is whatever onGoodsResult last stored, or the entity's own value
                // if that has not run.
                popFreeUpdateVip.reasonButton.setText(popFreeUpdateVip.getContext().getString(2131951801,
                        String.valueOf(subscribeEntity.foreverVipPrice)));
                // The week count travels on the button's tag, so it can be read from the view
                // itself.
                popFreeUpdateVip.primaryButton.setTag(popFreeUpdateVip.validWeeks);
                popFreeUpdateVip.listener = new FreeUpdateVipCallback(this);
                popFreeUpdateVip.showPopupWindow();
            } else if (renewed) {
                WeChatHelper.getInstance().openWeChatCustomerService();
            }
        }
    }

    @Override
    public final BasePresenter createPresenter() {
        return new SubscribePresenter(this);
    }

    @Override
    public final ConstraintLayout createLayout(LayoutInflater inflater, ViewGroup container) {
        // Each required child is looked up in turn, and id tracks the one being checked, so when a
        // lookup returns null the exception below names that exact view.
        View inflate = inflater.inflate(2131492987, container, false);
        int id = 2131296543;
        ConstraintLayout agreementDetailView = (ConstraintLayout) ViewFinder.findChildViewById(2131296543, inflate);
        if (agreementDetailView != null) {
            id = 2131296554;
            ConstraintLayout autoUpdate = (ConstraintLayout) ViewFinder.findChildViewById(2131296554, inflate);
            if (autoUpdate != null) {
                id = 2131296555;
                ConstraintLayout autoUpdateView = (ConstraintLayout) ViewFinder.findChildViewById(2131296555, inflate);
                if (autoUpdateView != null) {
                    id = 2131296823;
                    ImageView hideIcon = (ImageView) ViewFinder.findChildViewById(2131296823, inflate);
                    if (hideIcon != null) {
                        id = 2131296824;
                        ImageView imageView3 = (ImageView) ViewFinder.findChildViewById(2131296824, inflate);
                        if (imageView3 != null) {
                            id = 2131296890;
                            ImageView imageView4 = (ImageView) ViewFinder.findChildViewById(2131296890, inflate);
                            if (imageView4 != null) {
                                id = 2131296954;
                                LinearLayout linearLayout2 = (LinearLayout) ViewFinder.findChildViewById(2131296954, inflate);
                                if (linearLayout2 != null) {
                                    id = 2131297448;
                                    TextView textView2 = (TextView) ViewFinder.findChildViewById(2131297448, inflate);
                                    if (textView2 != null) {
                                        id = 2131297501;
                                        TextView textView3 = (TextView) ViewFinder.findChildViewById(2131297501, inflate);
                                        if (textView3 != null) {
                                            id = 2131297540;
                                            TextView textView4 = (TextView) ViewFinder.findChildViewById(2131297540, inflate);
                                            if (textView4 != null) {
                                                id = 2131297553;
                                                TextView textView5 = (TextView) ViewFinder.findChildViewById(2131297553, inflate);
                                                if (textView5 != null) {
                                                    id = 2131297614;
                                                    TextView textView6 = (TextView) ViewFinder.findChildViewById(2131297614, inflate);
                                                    if (textView6 != null) {
                                                        id = 2131297615;
                                                        TextView textView7 = (TextView) ViewFinder.findChildViewById(2131297615, inflate);
                                                        if (textView7 != null) {
                                                            id = 2131297660;
                                                            TextView textView8 = (TextView) ViewFinder.findChildViewById(2131297660, inflate);
                                                            if (textView8 != null) {
                                                                id = 2131297674;
                                                                TextView textView9 = (TextView) ViewFinder.findChildViewById(2131297674, inflate);
                                                                if (textView9 != null) {
                                                                    // The cast requires the layout's root to be a
                                                                    // ConstraintLayout.
                                                                    ConstraintLayout root = (ConstraintLayout) inflate;
                                                                    binding = new RenewalBinding(root, agreementDetailView, autoUpdate, autoUpdateView, imageView3, textView2, textView3, textView4, textView5, textView6, textView7, textView8, textView9);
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
        // Only reached when a required view is missing; the resource name lookup turns the numeric
        // id into a readable name.
        String str = "Missing required view with ID: ";
        throw new NullPointerException(str.concat(inflate.getResources().getResourceName(id)));
    }

    @Override
    public final void initData() {
        // The loader stays up until a result callback calls hideLoading.
        showLoading();
        SubscribePresenter presenter = (SubscribePresenter) getPresenter();
        presenter.getClass();
        AppInitializer.getCurrentActivity();
        String params = AttributionUtils.encodeParams();
        // The encoded attribution parameters go with the request, and the reply is handed to a
        // SubscribeQueryCallback built with the presenter's view.
        presenter.subscribe(DataService.getInstanceSingleDebug().getSubscribeData("keybord", params), new SubscribeQueryCallback(presenter, presenter.getView()));
    }

    @Override
    public final void initViews() {
        // The cast requires the host to be an AiKbRenewalUnsubscribeActivity, and the popups in
        // onClick and onRenewalResult depend on it being set here.
        activity2 = (AiKbRenewalUnsubscribeActivity) new WeakReference<>(fragmentActivity).get();
        binding.actionButton.setOnClickListener(this);
        ImageView logoView = binding.loadingImage;
        ViewAnimator viewAnimator = new ViewAnimator();
        viewAnimator.init(fragmentActivity);
        viewAnimator.view = logoView;
        // -1 repeats the rotation indefinitely
        viewAnimator.repeatCount = -1;
        // One linear turn from 0 to 360 degrees every 1000 ms.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(logoView, "rotation", 0.0f, 360.0f);
        objectAnimator.setDuration(1000);
        objectAnimator.setRepeatCount(viewAnimator.repeatCount);
        viewAnimator.animators.add(objectAnimator);
        viewAnimator.interpolator = new LinearInterpolator();
        viewAnimator.startAnimation(0);
    }

    @Override
    public final void onSubscribeDataResult(int errCode, AiKbSubscribeSetEntity subscribeEntity, String msg) {
        hideLoading();
        // Code 0 and the network error code both count as failure: the message is shown on the UI
        // thread and reported, and no state is stored, so the flags keep their earlier values.
        if (errCode == 0 || errCode == RequestResult.NetworkError.code) {
            fragmentActivity.runOnUiThread(new ShowRequestErrorRunnable(this, errCode, msg));
            AppConfig.reportEvent(fragmentActivity, "subscribe_data", "&msg=" + msg);
            return;
        }
        this.subscribeEntity = subscribeEntity;
        // The server uses 1 for true; any other value, including 0, reads as false.
        isSubscribed = subscribeEntity.subscribeState == 1;
        canRefund = subscribeEntity.canRefund == 1;
        float subscribeAmount = subscribeEntity.subscribeAmount;
        float refundAmount = subscribeEntity.canRefundAmount;
        String vipExpireTime = subscribeEntity.vipExpireTime;
        int diffMinutes = subscribeEntity.diffMinutes;
        // The values are copied out and handed to VipStatusRunnable, which runOnUiThread executes
        // on the UI thread.
        fragmentActivity.runOnUiThread(new VipStatusRunnable(this, vipExpireTime, diffMinutes, subscribeAmount, refundAmount));

    }


    @Override
    public final void onRenewalResult(String msg, int errCode, boolean isUpdate) {
        hideLoading();
        // Code 0 reports and toasts the message, then calls onRenewalSucceeded, which turns the
        // button into a customer service link.
        if (errCode == 0) {
            AppConfig.reportError("renewal", msg, "");
            Toast.makeText(fragmentActivity, msg, Toast.LENGTH_SHORT).show();
            onRenewalSucceeded();
        } else {
            // Any other code records is_renewal as true in config prefs; the popup below is shown
            // only when isUpdate is false.
            AppConfig.getConfigPrefs().edit().putBoolean("is_renewal", true).apply();
            if (isUpdate) {
                return;
            }
            PopAlreadyForeverVip popAlreadyForeverVip = new PopAlreadyForeverVip(activity2);
            popAlreadyForeverVip.showPopupWindow();
        }

    }

    @Override
    public final void onGoodsResult(List<GoodsEntity> goodsList, boolean isForever, String msg, int errCode) {
        // Only a non-zero code is read. The first item with periodType 4 sets foreverVipPrice and
        // ends the loop: with period types 1, 4, 4, the second item's price is used and the third
        // is ignored. If none matches, the price stays as it was.
        if (errCode != 0) {
            for (int i = 0; i < goodsList.size(); i++) {
                GoodsEntity goodsEntity = goodsList.get(i);
                if (goodsEntity.periodType == 4) {
                    subscribeEntity.foreverVipPrice = goodsEntity.price;
                    return;
                }
            }
        }
    }

    public final void onRenewalSucceeded() {
        // renewed changes at once on the calling thread, while the text change is posted to the UI
        // thread.
        renewed = true;
        fragmentActivity.runOnUiThread(() -> binding.actionButton.setText("联系客服"));

    }

    @Override
    public final void onUnSubscribeResult(String msg, int errCode) {
        hideLoading();
        // Code 0 reports the message and shows it through ToastTintTask without touching the
        // flags.
        if (errCode == 0) {
            AppConfig.reportError("unsignagreement", msg, "");
            fragmentActivity.runOnUiThread(new ToastTintTask(1, this, msg));
        } else {
            // Any other code clears isSubscribed, so the next click falls to the refund or
            // customer service branch.
            isSubscribed = false;
            // Auto-renewal is now off; the action button stays only for a refund offer.
            fragmentActivity.runOnUiThread(() -> {
                binding.autoRenewText.setText(getString(R.string.ai_kb_auto_renew, "已关闭"));
                if (canRefund) {
                    binding.actionButton.setText("申请退费");
                } else {
                    binding.actionButton.setVisibility(View.GONE);
                }
            });
        }

    }
}
