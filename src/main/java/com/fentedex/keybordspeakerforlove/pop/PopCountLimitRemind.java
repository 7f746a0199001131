/*
 * Shows a brief toast-like notice that fades in and, through a main-looper handler, starts fading
 * out 2000 ms after each show. It has no buttons or listener.
 */
package com.fentedex.keybordspeakerforlove.pop;

import android.animation.Animator;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import animation.AlphaConfig;
import anim.AnimatorBuilder;

import com.fentedex.baselib.base.BaseBindActivity;

import razerdp.basepopup.BasePopupWindow;

/**
 * 弱提醒，模拟toast
 */
public class PopCountLimitRemind extends BasePopupWindow {

    public static final int DEFAULT_TYPE;
    public final Handler handler = new Handler(Looper.getMainLooper());

    static {
        DEFAULT_TYPE = 0;
    }

    public PopCountLimitRemind(BaseBindActivity context) {
        super(context);
    }

    @Override
    public final View onCreateContentView() {
        return createPopupById(2131493176);
    }

    @Override
    public final Animator onCreateShowAnimator() {
        AnimatorBuilder builder = new AnimatorBuilder();
        // The same alpha config drives both this fade-in and the fade-out below.
        builder.addConfig(AlphaConfig.DEFAULT);
        return builder.buildInAnimator();
    }

    @Override
    public final Animator onCreateDismissAnimator() {
        AnimatorBuilder builder = new AnimatorBuilder();
        builder.addConfig(AlphaConfig.DEFAULT);
        return builder.buildOutAnimator();
    }

    @Override
    public final void showPopupWindow() {
        super.showPopupWindow();
        // Each call queues one delayed dismiss on the main thread, 2000 ms after the popup is
        // shown.
        handler.postDelayed(() -> dismiss(), 2000L);
    }
}
