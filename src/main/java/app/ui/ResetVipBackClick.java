/*
 * Sets the stored VIP-back test flag to false, saves the user data and confirms with a toast.
 */
package app.ui;

import android.view.View;
import android.widget.Toast;

import com.fentedex.baselib.utils.AppConfig;
import com.fentedex.keybordspeakerforlove.widgets.AiKbMoyingDebugContainer;

/**
 * Debug entry: clears the VIP-back test flag.
 */
public final class ResetVipBackClick implements View.OnClickListener {
    public final AiKbMoyingDebugContainer container;

    public ResetVipBackClick(AiKbMoyingDebugContainer container) {
        this.container = container;
    }

    @Override
    public void onClick(View v) {
        AppConfig.getUser().testVipBackSetVip = false;
        // Only this flag changes; the other user fields keep their values.
        AppConfig.saveUser();
        Toast.makeText(container.context, "已重置", Toast.LENGTH_SHORT).show();
    }
}
