/*
 * Hides the Lottie animation view of AiKbBornZenveTroActivityV2 once the user begins dragging the
 * list.
 */
package app.zenvetro.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.keybordspeakerforlove.ui.zenvetro.AiKbBornZenveTroActivityV2;

public final class ZenveTroV2ScrollListener extends RecyclerView.OnScrollListener {
    public final AiKbBornZenveTroActivityV2 activity;

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Only the dragging state acts; idle and settling leave the view unchanged, and nothing
        // here shows it again.
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            this.activity.viewBinding.lottieView.setVisibility(View.GONE);
        }
    }

    public ZenveTroV2ScrollListener(AiKbBornZenveTroActivityV2 activity) {
        this.activity = activity;
    }
}
