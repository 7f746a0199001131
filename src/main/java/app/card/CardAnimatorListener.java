/*
 * Routes ValueAnimator updates to one of two targets, chosen by an integer type. Type 0 drives the
 * checked-icon fade of a MaterialCardHelper and is the instance that MaterialCardHelper.setChecked
 * creates. Any other type passes the unscaled animated value to setAlpha on the target's d.
 */
package app.card;

import android.animation.ValueAnimator;

import com.google.android.material.textfield.g_2;
import com.google.android.material.textfield.s_2;

public final class CardAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final int type;
    public final Object target;

    public CardAnimatorListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator animation) {
        // Type 0 fades the card's checked icon, any other type fades the delegate's view
        switch (this.type) {
            case 0:
                MaterialCardHelper card = (MaterialCardHelper) this.target;
                float value = ((Float) animation.getAnimatedValue()).floatValue();
                // The animated value runs between 0 and 1, so it is scaled to the drawable alpha
                // range of 0 to 255; for example, 0.5 becomes 127 after truncation.
                card.checkedDrawable.setAlpha((int) (value * 255.0f));
                // Saving the progress lets setChecked start the next animation from wherever this
                // one stopped.
                card.checkProgress = value;
                break;
            default:
                s_2 delegate = (g_2) this.target;
                float floatValue = ((Float) animation.getAnimatedValue()).floatValue();
                delegate.d.setAlpha(floatValue);
                break;
        }
    }
}
