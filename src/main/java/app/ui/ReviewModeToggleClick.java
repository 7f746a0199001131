/*
 * Reads the current review mode, stores its inverse through ReviewModeUtils and writes the new
 * value into the entry's label.
 */
package app.ui;

import android.view.View;

import com.fentedex.baselib.utils.ReviewModeUtils;
import com.fentedex.keybordspeakerforlove.widgets.AiKbMoyingDebugContainer;

/**
 * Debug entry: switches review mode on or off and shows the new state.
 */
public final class ReviewModeToggleClick implements View.OnClickListener {
    public final AiKbMoyingDebugContainer container;

    public ReviewModeToggleClick(AiKbMoyingDebugContainer container) {
        this.container = container;
    }

    @Override
    public void onClick(View v) {
        boolean reviewMode = !ReviewModeUtils.isReviewMode();
        ReviewModeUtils.setReviewMode(reviewMode);
        // The label ends in the boolean as text, true or false, matching the mode just set.
        container.binding.reviewModeView.setText("设置为审核模式：" + reviewMode);
    }
}
