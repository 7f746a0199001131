/*
 * Starts the pay activity from the app's current activity rather than from the clicked view's
 * context.
 */
package app.ui;

import android.view.View;
import android.app.Activity;
import android.content.Intent;

import app.init.AppInitializer;

import com.fentedex.keybordspeakerforlove.ui.VipPayActivity;

/**
 * Debug entry: opens the first VIP pay page.
 */
public final class VipPayEnterClick implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        Activity activity = AppInitializer.getCurrentActivity();
        // An explicit Intent with no extras.
        activity.startActivity(new Intent(activity, VipPayActivity.class));
    }
}
