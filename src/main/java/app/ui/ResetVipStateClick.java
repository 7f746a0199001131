/*
 * Clears two stored VIP fields, the expiry text and the expired flag, then saves the user data and
 * confirms with a toast.
 */
package app.ui;

import android.view.View;
import android.widget.Toast;

import com.fentedex.baselib.utils.AppConfig;
import com.fentedex.keybordspeakerforlove.widgets.AiKbMoyingDebugContainer;

/**
 * Debug entry: clears the locally kept VIP expiry, so the VIP state comes from the server again.
 */
public final class ResetVipStateClick implements View.OnClickListener {
    public final AiKbMoyingDebugContainer container;

    public ResetVipStateClick(AiKbMoyingDebugContainer container) {
        this.container = container;
    }

    @Override
    public void onClick(View v) {
        AppConfig.getUser().vipExpireTime = "";
        AppConfig.getUser().hadOutVipTime = false;
        // Both fields are changed before a single save, so they are stored together.
        AppConfig.saveUser();
        Toast.makeText(container.context, "已重置", Toast.LENGTH_SHORT).show();
    }
}
