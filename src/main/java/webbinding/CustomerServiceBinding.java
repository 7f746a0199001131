/*
 * Holds the views of activity_customer_service in final fields set once by the constructor. It
 * inflates nothing and looks nothing up, so the caller passes in each view already found, for
 * example with ViewFinder.findChildViewById.
 */
package webbinding;

import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * View binding of activity_customer_service: the feedback web view, the back button and the
 * title bar.
 */
public final class CustomerServiceBinding {
    /**
     * root is the layout's top view, distinct from rlTopLayout, which is the title bar.
     */
    public final RelativeLayout root;
    public final WebView activityFeedBackWebview;
    public final ImageView imgReturn;
    public final RelativeLayout rlTopLayout;
    public final TextView tvCustomertitle;

    public CustomerServiceBinding(RelativeLayout root, WebView activityFeedBackWebview, ImageView imgReturn,
                                  RelativeLayout rlTopLayout, TextView tvCustomertitle) {
        this.root = root;
        this.activityFeedBackWebview = activityFeedBackWebview;
        this.imgReturn = imgReturn;
        this.rlTopLayout = rlTopLayout;
        this.tvCustomertitle = tvCustomertitle;
    }
}
