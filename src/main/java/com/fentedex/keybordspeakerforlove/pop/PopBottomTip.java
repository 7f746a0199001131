/*
 * Shows a bottom tip that slides in and out, closes on back press or an outside tap, and closes
 * itself five seconds after being shown. showPopupWindow posts the delayed message 1001 to a
 * main-looper handler, and that handler calls dismiss when the message arrives. Every dismiss,
 * whether from the timer, a tap or back, removes any pending 1001 message. A tap on the tip
 * dismisses it and then calls the listener, but only when a listener is set.
 */
package com.fentedex.keybordspeakerforlove.pop;

import android.animation.Animator;
import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import anim.AnimatorBuilder;
import animation.SlideConfig;

import com.fentedex.keybordspeakerforlove.R;

import razerdp.basepopup.BasePopupWindow;

public class PopBottomTip extends BasePopupWindow implements View.OnClickListener {

    public PopBottomTip(Activity context) {
        super(context);
        setBackgroundColor(context.getColor(2131099972));
        setBackPressEnable(true);
        setOutSideDismiss(true);
    }

    @Override
    public final View onCreateContentView() {
        return createPopupById(2131493171);
    }

    @Override
    public final void onViewCreated(View contentView) {
        TextView tipText = contentView.findViewById(R.id.tipText);
        tipLayout = contentView.findViewById(R.id.tipLayout);
        tipLayout.setOnClickListener(this);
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

    @Override
    public final void dismiss() {
        super.dismiss();
        // Removing the pending timer here means a tip closed early by a tap or back press gets no
        // second dismiss from the handler later.
        messageHandler.removeMessages(1001);
    }

    public LinearLayout tipLayout;

    @Override
    public final void onClick(View view) {
        if (view == tipLayout) {
            // With no listener, a tap on the tip does nothing, and the tip stays until the timer,
            // back or an outside tap closes it.
            if (listener == null) {
                return;
            }
            dismiss();
            listener.onTipClick();
        }
    }

    public OnTipClickListener listener;

    /**
     * Told when the tip is tapped, after the tip is dismissed.
     */
    public interface OnTipClickListener {
        void onTipClick();
    }

    /**
     * Bound to the main looper, so the auto-close message is always handled on the UI thread.
     */
    public final TipHandler messageHandler = new TipHandler(Looper.getMainLooper());

    @Override
    public final void showPopupWindow() {
        super.showPopupWindow();
        // 5 秒后自动关闭
        messageHandler.sendEmptyMessageDelayed(1001, 1000 * 5);
    }

    private final class TipHandler extends Handler {
        public TipHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only the auto-close code is acted on; any other message is ignored.
            if (msg.what == 1001) {
                PopBottomTip.this.dismiss();
            }
        }
    }
}
