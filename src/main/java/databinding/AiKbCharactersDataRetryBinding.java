/*
 * Holds final references to the retry prompt's root and its two text views.
 */
package databinding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of the retry prompt (layout_ai_kb_characters_data_retry_view).
 */
public final class AiKbCharactersDataRetryBinding {
    public final ConstraintLayout root;
    public final TextView tvRetry;
    public final TextView tvRetryMsg;

    /**
     * Stores the three views as given, without checks.
     */
    public AiKbCharactersDataRetryBinding(ConstraintLayout root, TextView tvRetry, TextView tvRetryMsg) {
        this.root = root;
        this.tvRetry = tvRetry;
        this.tvRetryMsg = tvRetryMsg;
    }
}
