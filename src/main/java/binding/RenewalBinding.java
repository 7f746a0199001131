/*
 * Holds the renewal page's views in public final fields so the fragment can switch between its
 * three state panels and fill in the subscription texts. The constructor stores each view as
 * given, and getRoot returns the root. The binding itself shows, hides or fills nothing, so
 * keeping a single panel visible is the caller's job.
 */
package binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View binding for the renewal page (fragment_renewal_cancel_agreement). RenewalFragment looks the
 * views up itself and hands them in. The page has three states, of which one is visible at a time:
 * loading, load error and the subscription data.
 */
public final class RenewalBinding {
    public final ConstraintLayout root;
    /** The subscription data panel. */
    public final ConstraintLayout contentView;
    public final ConstraintLayout errorView;
    public final ConstraintLayout loadingView;
    /** Spins while loadingView is shown. */
    public final ImageView loadingImage;
    /** The refundable amount. */
    public final TextView savedAmountText;
    public final TextView expireTimeText;
    public final TextView daysLeftText;
    public final TextView errorText;
    public final TextView descText;
    /** The one action button: cancel auto-renewal, refund or customer service. */
    public final TextView actionButton;
    /** The auto-renewal state line. */
    public final TextView autoRenewText;
    /** The amount paid for the subscription. */
    public final TextView keepCountText;

    /**
     * Takes thirteen views in field order. Eight of them are TextView, placed side by side, so a
     * swapped pair compiles and only shows up as text in the wrong place.
     */
    public RenewalBinding(ConstraintLayout root, ConstraintLayout contentView, ConstraintLayout errorView,
                          ConstraintLayout loadingView, ImageView loadingImage, TextView savedAmountText,
                          TextView expireTimeText, TextView daysLeftText, TextView errorText, TextView descText,
                          TextView actionButton, TextView autoRenewText, TextView keepCountText) {
        this.root = root;
        this.contentView = contentView;
        this.errorView = errorView;
        this.loadingView = loadingView;
        this.loadingImage = loadingImage;
        this.savedAmountText = savedAmountText;
        this.expireTimeText = expireTimeText;
        this.daysLeftText = daysLeftText;
        this.errorText = errorText;
        this.descText = descText;
        this.actionButton = actionButton;
        this.autoRenewText = autoRenewText;
        this.keepCountText = keepCountText;
    }

    /**
     * Returns the root given to the constructor, unchanged.
     */
    public ConstraintLayout getRoot() {
        return root;
    }
}
