/*
 * Slides each newly bound item view up into place, animating translationY from its measured height
 * down to 0 over the base adapter's duration.
 */
package recyclerview.animation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import adapter.ItemListAdapter;

public final class SlideInAnimationAdapter extends BaseAnimationAdapter {
    @Override
    public final Animator[] createAnimators(View view) {
        return new Animator[]{ObjectAnimator.ofFloat(view, "translationY", view.getMeasuredHeight(), 0.0F)};
    }

    public SlideInAnimationAdapter(ItemListAdapter adapter) {
        super(adapter);
    }
}
