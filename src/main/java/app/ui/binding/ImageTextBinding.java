/*
 * Holds the root, an icon image and a title text of a ConstraintLayout layout.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

public final class ImageTextBinding {

    public final ConstraintLayout rootLayout;
    public final ImageView iconView;
    public final TextView titleText;

    public ImageTextBinding(
        ConstraintLayout rootLayout,
        Group first,
        ImageView iconView,
        LinearLayout secondLayout,
        TextView firstText,
        TextView titleText,
        TextView secondText,
        TextView thirdText
    ) {
        // The group, the LinearLayout and the three other text views are passed in but not kept,
        // so only these three can be reached through the binding.
        this.rootLayout = rootLayout;
        this.iconView = iconView;
        this.titleText = titleText;
    }

}
