/*
 * Keeps only the RadioGroup from a constructor that also receives five radio buttons, which are
 * not stored.
 */
package app.ui.binding;

import android.widget.RadioButton;
import android.widget.RadioGroup;

public final class RadioGroupBinding {

    public final RadioGroup radioGroup;

    public RadioGroupBinding(
        RadioGroup radioGroup,
        RadioButton firstRadioButton,
        RadioButton secondRadioButton,
        RadioButton thirdRadioButton,
        RadioButton fourthRadioButton,
        RadioButton fiveRadioButton
    ) {
        this.radioGroup = radioGroup;
    }

}
