/*
 * Holds the root, a background image and the radio group of a ConstraintLayout panel.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class RadioPanelBinding {

    public final ConstraintLayout rootLayout;
    public final ImageView backgroundImage;
    public final RadioGroup radioGroup;

    public RadioPanelBinding(
        ConstraintLayout rootLayout,
        ImageView iconImage,
        ImageView backgroundImage,
        RadioButton firstRadio,
        RadioButton secondRadio,
        RadioButton thirdRadio,
        RadioButton fourthRadio,
        RadioGroup radioGroup
    ) {
        // The icon image and the four radio buttons are taken as arguments but not kept. Of the
        // two images, only the second argument, backgroundImage, is stored.
        this.rootLayout = rootLayout;
        this.backgroundImage = backgroundImage;
        this.radioGroup = radioGroup;
    }

}
