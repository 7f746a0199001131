/*
 * Holds final references to the print view's root frame, its list of printers and the scroll view
 * around them.
 */
package databinding;

import android.widget.FrameLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;

/**
 * Views of the context answer print view (layout_ai_kb_context_answer_print_view): the list of reply printers inside its scroll view.
 */
public final class AiKbContextAnswerPrintBinding {
    public final FrameLayout root;
    public final LinearLayoutCompat linearPrinters;
    public final NestedScrollView nestedScrollView;

    /**
     * The views are assigned as given, with no checks.
     */
    public AiKbContextAnswerPrintBinding(FrameLayout root, LinearLayoutCompat linearPrinters, NestedScrollView nestedScrollView) {
        this.root = root;
        this.linearPrinters = linearPrinters;
        this.nestedScrollView = nestedScrollView;
    }
}
