/*
 * A click listener tied to the protocol page it was built with. Every tap finishes that page,
 * whatever view it was set on.
 */
package callbacks;

import android.view.View;

import com.fentedex.baselib.ui.ProtocolWebActivity;

/**
 * Close button of the protocol page: finishes the page.
 */
public final class ProtocolCloseClickListener implements View.OnClickListener {
    public final ProtocolWebActivity activity;

    public ProtocolCloseClickListener(ProtocolWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
