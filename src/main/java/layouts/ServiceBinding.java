/*
 * Holds the row's three views in final fields that the constructor sets once. rootLayout is typed
 * as View even though the constructor accepts only a ConstraintLayout, so callers that need layout
 * methods must cast it.
 */
package layouts;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of the settings page's official service row (layout_ai_kb_settings_service_container):
 * the row itself, its icon and its title.
 */
public final class ServiceBinding {

    public final View rootLayout;
    public final ImageView iconView;
    public final TextView titleView;

    public ServiceBinding(ConstraintLayout rootLayout, ImageView iconView, TextView titleView) {
        this.rootLayout = rootLayout;
        this.iconView = iconView;
        this.titleView = titleView;
    }
}
