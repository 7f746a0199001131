/*
 * Keeps only the root ConstraintLayout of a form that also holds a number input, a title text and
 * a hint text.
 */
package app.ui.binding;

import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class EditTextBinding {

    public final ConstraintLayout rootLayout;

    public EditTextBinding(
        ConstraintLayout rootLayout,
        EditText numberInput,
        TextView titleText,
        TextView hintText
    ) {
        this.rootLayout = rootLayout;
    }

}
