package com.fentedex.keybordspeakerforlove.pop;

import android.animation.Animator;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import animation.AlphaConfig;
import animation.AnimatorBuilder;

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

    /**
     * Toast-like notice that fades in and out and closes itself two seconds after showing.
     */
    public PopCountLimitRemind(BaseBindActivity context) {
        super(context);
    }

    @Override
    public final View m() {
        return e(2131493176);
    }

    @Override
    public final Animator p() {
        AnimatorBuilder builder = new AnimatorBuilder();
        builder.with(AlphaConfig.DEFAULT);
        return builder.toShow();
    }

    @Override
    public final Animator r() {
        AnimatorBuilder builder = new AnimatorBuilder();
        builder.with(AlphaConfig.DEFAULT);
        return builder.toDismiss();
    }

    @Override
    public final void z() {
        super.z();
        // The posted callback is never removed, so it still fires if the popup was already closed.
        handler.postDelayed(() -> f(), 2000L);
    }
}
