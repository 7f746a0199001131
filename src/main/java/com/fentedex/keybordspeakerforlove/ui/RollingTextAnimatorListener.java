/*
 * When an animation ends, sets the rolling number view in VipPayActivity's first goods holder to
 * index plus 20, rolling with a default char strategy.
 */
package com.fentedex.keybordspeakerforlove.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.yy.mobile.rollingtextview.RollingTextView;

import app.strategy.DefaultCharStrategy;

public final class RollingTextAnimatorListener extends AnimatorListenerAdapter {
    public final VipPayActivity activity;
    public final int index;

    public RollingTextAnimatorListener(VipPayActivity activity, int i) {
        this.activity = activity;
        this.index = i;
    }

    @Override public void onAnimationEnd(Animator animation) {
        RollingTextView rollingTextView = (RollingTextView) activity.binding.payGoodsView.getFirstGoodHolder().getView(2131297568);
        // The strategy is set before setText so the new value rolls with it.
        rollingTextView.setCharStrategy(new DefaultCharStrategy());
        // The text is index + 20, so an index of 5 shows 25.
        rollingTextView.setText(String.valueOf(index + 20));
    }
}
