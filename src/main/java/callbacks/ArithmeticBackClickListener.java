/*
 * A click listener holding the filing page it belongs to. Each tap calls finish on that page,
 * whatever view was tapped.
 */
package callbacks;

import android.view.View;

import com.fentedex.baselib.ui.ArithmeticActivity;

/**
 * Back button of the algorithm filing page: finishes the page. The kind passed by the page is
 * always 0.
 */
public final class ArithmeticBackClickListener implements View.OnClickListener {
    public final ArithmeticActivity activity;

    public ArithmeticBackClickListener(ArithmeticActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
