package app.zenvetro.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.keybordspeakerforlove.ui.zenvetro.AiKbBornZenveTroActivityV2;

public final class ZenveTroV2ScrollListener extends RecyclerView.r_2 {
    public final AiKbBornZenveTroActivityV2 activity;

    @Override
    public final void a(int newState, RecyclerView recyclerView) {
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            this.activity.viewBinding.scrollHintLayout.setVisibility(View.GONE);
        }
    }

    public ZenveTroV2ScrollListener(AiKbBornZenveTroActivityV2 activity) {
        this.activity = activity;
    }
}
