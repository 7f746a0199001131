/*
 * Shows a scaling notice with a single confirm button. Tapping it dismisses the popup and then
 * calls the confirm listener if one is set.
 */
package com.fentedex.keybordspeakerforlove.pop;

import android.animation.Animator;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import anim.AnimatorBuilder;
import animation.ScaleConfig;

import com.fentedex.keybordspeakerforlove.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 截图非法弹窗
 */
public class PopScreenShotIllegal extends BasePopupWindow implements View.OnClickListener {

    public PopScreenShotIllegal(FragmentActivity context) {
        super(context);
        setBackgroundColor(context.getColor(2131099984));
    }

    @Override
    public final View onCreateContentView() {
        return createPopupById(2131493192);
    }

    public TextView confirmButton;

    @Override
    public final void onViewCreated(View contentView) {
        confirmButton = contentView.findViewById(R.id.confirmButton);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public final Animator onCreateShowAnimator() {
        AnimatorBuilder builder = new AnimatorBuilder();
        // Scale configs drive both show and dismiss here, rather than the slide configs used by
        // the bottom popups.
        builder.addConfig(ScaleConfig.SHOW);
        return builder.buildInAnimator();
    }

    @Override
    public final Animator onCreateDismissAnimator() {
        AnimatorBuilder builder = new AnimatorBuilder();
        builder.addConfig(ScaleConfig.DISMISS);
        return builder.buildOutAnimator();
    }

    @Override
    public final void onClick(View v) {
        // Only the confirm button is wired, so this is the sole click path.
        if (v == confirmButton) {
            dismiss();
            if (listener == null) {
                return;
            }
            // Called after dismiss, so the listener runs while the popup is already closing.
            listener.onConfirm();
        }
    }

    /**
     * May stay null, and then confirm just closes the popup.
     */
    public OnConfirmListener listener;

    public interface OnConfirmListener {
        void onConfirm();
    }
}
