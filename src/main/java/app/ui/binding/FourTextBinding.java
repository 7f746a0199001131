/*
 * Exposes four text views of a ConstraintLayout layout as final fields, each set once from the
 * constructor argument of the same name. The root layout argument is not kept.
 */
package app.ui.binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class FourTextBinding {

    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;
    public final TextView fourthText;

    public FourTextBinding(
        ConstraintLayout rootLayout,
        TextView firstText,
        TextView secondText,
        TextView thirdText,
        TextView fourthText
    ) {
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
    }

}
