/*
 * Keeps the top bar's root, close button and page title in final fields set once by the
 * constructor. Here the root field is named rootView, unlike the root field of the databinding
 * package's classes.
 */
package fb;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View binding of layout_ai_kb_top_bar: the close button and the page title. The kind passed by
 * the top bar is always 0.
 */
public final class AiKbRenewalUnsubscribeBinding {
    public final ConstraintLayout rootView;
    public final ImageView imgPageClose;
    public final TextView tvPageTitle;

    public AiKbRenewalUnsubscribeBinding(ConstraintLayout rootView, ImageView imgPageClose, TextView tvPageTitle, int kind) {
        this.rootView = rootView;
        this.imgPageClose = imgPageClose;
        this.tvPageTitle = tvPageTitle;
    }
}
