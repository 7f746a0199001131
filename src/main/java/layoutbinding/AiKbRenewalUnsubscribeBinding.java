/*
 * Holds the page's views as final fields. The caller finds the views and passes them in, and
 * getRoot returns the same object as the root field. pageCount is stored exactly as given.
 */
package layoutbinding;

import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fentedex.baselib.widgets.AiKbTopBarView;

/**
 * View binding of the renewal page (activity_ai_kb_renewal_unsubscribe): the top bar and the frame
 * the renewal fragment is placed in. AiKbRenewalUnsubscribeActivity looks the views up itself.
 */
public final class AiKbRenewalUnsubscribeBinding {
    public final ConstraintLayout root;
    /** The frame that holds the renewal fragment. */
    public final FrameLayout container;
    public final AiKbTopBarView topBar;
    /** The number of fragments the page hosts. */
    public final int pageCount;

    /**
     * Every argument is stored as given; nothing checks for null or that the views come from one
     * layout.
     */
    public AiKbRenewalUnsubscribeBinding(ConstraintLayout root, FrameLayout container, AiKbTopBarView topBar, int pageCount) {
        this.root = root;
        this.container = container;
        this.topBar = topBar;
        this.pageCount = pageCount;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
