/*
 * Opens CustomerServiceActivity when the settings row is clicked. The held activity serves as both
 * the Intent's context and the starter, so the new screen opens in that activity's task.
 */
package settings;

import android.app.Activity;
import android.content.Intent;

import com.fentedex.baselib.ui.CustomerServiceActivity;
import com.fentedex.keybordspeakerforlove.widgets.AiKbSettingsItemContainer;

/**
 * Settings entry that opens the customer service page, from which the user contacts support.
 */
public final class ContactItemListener implements AiKbSettingsItemContainer.OnSettingClickListener {
    public final Activity activity;

    public ContactItemListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSettingClick() {
        // Each click starts a new instance of the screen, because no Intent flags are set.
        activity.startActivity(new Intent(activity, CustomerServiceActivity.class));
    }
}
