/*
 * Shows a phone-login prompt that closes on back press or an outside tap. A click on the login
 * area or on the hint dismisses it. A login-area tap with a listener then opens LoginActivity
 * through the listener's result launcher, with a custom enter animation.
 */
package com.fentedex.keybordspeakerforlove.pop;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fentedex.keybordspeakerforlove.R;
import com.fentedex.keybordspeakerforlove.ui.LoginActivity;
import com.fentedex.keybordspeakerforlove.ui.LoginFirstActivity;

import razerdp.basepopup.BasePopupWindow;

/**
 * 手机号登陆弹窗
 */
public class PopPhoneLogin extends BasePopupWindow implements View.OnClickListener {

    public PopPhoneLogin(Context context, OnLoginRequestListener listener) {
        super(context);
        // The listener is later cast to LoginFirstActivity, so callers must pass that activity or
        // null.
        this.listener = listener;
    }

    @Override
    public final View onCreateContentView() {
        return createPopupById(2131493189);
    }

    public interface OnLoginRequestListener {
    }

    public ConstraintLayout loginLayout;
    public TextView hintText;

    @Override
    public final void onViewCreated(View contentView) {
        loginLayout = contentView.findViewById(R.id.loginLayout);
        hintText = contentView.findViewById(R.id.hintText);
        loginLayout.setOnClickListener(this);
        hintText.setOnClickListener(this);
        setBackPressEnable(true);
        setOutSideDismiss(true);
    }

    @Override
    public final void onClick(View v) {
        // Dismiss runs for both the login area and the hint; only the login area goes on to
        // launch.
        dismiss();
        if (v == loginLayout) {
            if (this.listener != null) {
                // 跳转到登录页面
                LoginFirstActivity activity = (LoginFirstActivity) listener;
                Intent intent = new Intent(activity, LoginActivity.class);
                activity.loginLauncher.launch(intent);
                // Sets the enter animation only; 0 means no exit animation.
                activity.overridePendingTransition(R.anim.anim_ai_music_play_enter, 0);
            }
        }
    }

    public final OnLoginRequestListener listener;
}
