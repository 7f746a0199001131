/*
 * Exposes an input widget, a hint text and a numberInput text view under a LinearLayoutCompat
 * root.
 */
package app.ui.binding;

import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fentedex.keybordspeakerforlove.widgets.AiKbFuncTestInputView;

public final class InputPanelBinding {

    public final LinearLayoutCompat root;
    public final AiKbFuncTestInputView firstInput;
    public final TextView hintText;
    public final TextView numberInput;

    /**
     * The field root comes from the third argument, not the first. The ConstraintLayout passed as
     * rootLayout is not stored, so the only root this binding offers is the LinearLayoutCompat.
     */
    public InputPanelBinding(
        ConstraintLayout rootLayout,
        AiKbFuncTestInputView firstInput,
        LinearLayoutCompat root,
        TextView hintText,
        TextView numberInput
    ) {
        this.firstInput = firstInput;
        this.root = root;
        this.hintText = hintText;
        this.numberInput = numberInput;
    }

}
