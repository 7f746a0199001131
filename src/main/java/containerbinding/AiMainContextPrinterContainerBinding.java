/*
 * Holds final references to the views of one reply card, so callers reach them without looking
 * them up by id.
 */
package containerbinding;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.valmetia.imemodule.view.AiKbPrinterTextView;

/**
 * Views of one reply card of the main context reply screen
 * (layout_ai_main_context_printer_container).
 */
public final class AiMainContextPrinterContainerBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout containerData;
    public final ImageView imgCopyAnswer;
    public final ImageView imgLevel;
    public final AiKbPrinterTextView tvReplyContent;

    public AiMainContextPrinterContainerBinding(ConstraintLayout root, ConstraintLayout containerData,
                                                ImageView imgCopyAnswer, ImageView imgLevel,
                                                AiKbPrinterTextView tvReplyContent) {
        // The constructor stores each view as given, with no checks; a null argument stays null in
        // its field.
        this.root = root;
        this.containerData = containerData;
        this.imgCopyAnswer = imgCopyAnswer;
        this.imgLevel = imgLevel;
        this.tvReplyContent = tvReplyContent;
    }
}
