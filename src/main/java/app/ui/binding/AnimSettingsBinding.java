/*
 * Holds the root ConstraintLayout of a view built from a group, two images, an
 * AiKbScaleAnimImageView and six text views. Only the root becomes a field, and the other views
 * handed to the constructor are not stored on the binding.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.fentedex.keybordspeakerforlove.widgets.AiKbScaleAnimImageView;

public final class AnimSettingsBinding {

    public final ConstraintLayout rootLayout;

    public AnimSettingsBinding(
        ConstraintLayout rootLayout,
        Group group,
        ImageView viewImage,
        ImageView voiceImage,
        AiKbScaleAnimImageView animImage,
        TextView listImage,
        TextView saveImage,
        TextView sizeText,
        TextView titleText,
        TextView alternateText,
        TextView hintText
    ) {
        this.rootLayout = rootLayout;
    }

}
