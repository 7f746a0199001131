/*
 * Hides the scroll hint in AiKbBornZenveTroActivity as soon as the user starts dragging the list.
 */
package app.zenvetro.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.keybordspeakerforlove.ui.zenvetro.AiKbBornZenveTroActivity;

public final class ZenveTroScrollListener extends RecyclerView.OnScrollListener {
    public final AiKbBornZenveTroActivity activity;

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Idle and settling states leave the hint alone, and nothing here shows it again.
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            this.activity.viewBinding.scrollHintLayout.setVisibility(View.GONE);
        }
    }

    public ZenveTroScrollListener(AiKbBornZenveTroActivity activity) {
        this.activity = activity;
    }
}
