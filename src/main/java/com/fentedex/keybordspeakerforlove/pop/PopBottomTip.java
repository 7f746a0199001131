package com.fentedex.keybordspeakerforlove.pop;

import android.animation.Animator;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import animation.AnimatorBuilder;
import animation.SlideConfig;

import com.google.android.material.search.g_2;
import com.fentedex.keybordspeakerforlove.R;
import com.fentedex.keybordspeakerforlove.ui.AiKbCharStoresFragment;
import com.fentedex.keybordspeakerforlove.ui.AiPeopleSetActivity;

import razerdp.basepopup.BasePopupWindow;

public class PopBottomTip extends BasePopupWindow implements View.OnClickListener {

    public PopBottomTip(Activity context) {
        // Bottom tip that closes itself five seconds after showing or on tap.
        super(context);
        w(context.getColor(2131099972));
        x(true);
        y(true);
    }

    @Override
    public final View m() {
        return e(2131493171);
    }

    @Override
    public final void u(View contentView) {
        TextView tipText = contentView.findViewById(R.id.tipText);
        tipLayout = contentView.findViewById(R.id.tipLayout);
        tipLayout.setOnClickListener(this);
    }

    @Override
    public final Animator p() {
        AnimatorBuilder builder = new AnimatorBuilder();
        builder.with(SlideConfig.SHOW);
        return builder.toShow();
    }

    @Override
    public final Animator r() {
        AnimatorBuilder builder = new AnimatorBuilder();
        builder.with(SlideConfig.DISMISS);
        return builder.toDismiss();
    }

    @Override
    public final void f() {
        super.f();
        // Cancels the pending auto-close so the handler does not dismiss a popup already closed by
        // hand.
        messageHandler.removeMessages(1001);
    }

    public LinearLayout tipLayout;

    @Override
    public final void onClick(View view) {
        if (view == tipLayout) {
            // With no listener a tap does nothing and the tip stays until the timer fires.
            if (listener == null) {
                return;
            }
            f();
            // The listener must be a g_2 whose field a is an AiKbCharStoresFragment, or this cast
            // throws.
            AiKbCharStoresFragment fragment = (AiKbCharStoresFragment) ((g_2) listener).a;
            Intent intent = new Intent(fragment.context, AiPeopleSetActivity.class);
            fragment.peopleSetLauncher.launch(intent);
        }
    }

    public OnTipClickListener listener;

    public interface OnTipClickListener {
    }

    public final TipHandler messageHandler = new TipHandler(Looper.getMainLooper());

    @Override
    public final void z() {
        super.z();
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
            if (msg.what == 1001) {
                // Runs on the main looper, so the dismiss happens on the UI thread.
                PopBottomTip.this.f();
            }
        }
    }
}
