/*
 * A click listener tied to the customer service page it was built with. Every tap finishes that
 * page, regardless of which view the listener was set on.
 */
package callbacks;

import android.view.View;

import com.fentedex.baselib.ui.CustomerServiceActivity;

/**
 * Back button of the customer service page: finishes the page. The kind passed by the page is
 * always 0.
 */
public final class CustomerServiceBackClickListener implements View.OnClickListener {
    public final CustomerServiceActivity activity;

    public CustomerServiceBackClickListener(CustomerServiceActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
