/*
 * Chains fade-ins on the character page: when the grid's fade-in ends, the content layout is made
 * visible and faded in from transparent to opaque over 300 ms.
 */
package com.fentedex.keybordspeakerforlove.ui.guide;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import anim.AnimationCallbacks;

public final class FadeInIconListener extends AnimationCallbacks {
    public final CharacterSelectFragment guide;

    public FadeInIconListener(CharacterSelectFragment guide) {
        this.guide = guide;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        Animation fadeInAnim = new AlphaAnimation(0.0f, 1.0f);
        fadeInAnim.setDuration(300);
        guide.binding.writeNContentLayout.setVisibility(View.VISIBLE);
        guide.binding.writeNContentLayout.startAnimation(fadeInAnim);
    }
}
