/*
 * Fades each newly bound item view in, animating its alpha from 0 to 1 over the duration set by
 * BaseAnimationAdapter.
 */
package recyclerview.animation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import adapter.ItemListAdapter;

public final class FadeInAnimationAdapter extends BaseAnimationAdapter {
    @Override
    public final Animator[] createAnimators(View view) {
        return new Animator[]{ObjectAnimator.ofFloat(view, "alpha", 0.0f, 1.0f)};
    }

    public FadeInAnimationAdapter(ItemListAdapter adapter) {
        super(adapter);
    }
}
