/*
 * Zeroes the virtual chat use count and clears the guide-clicked and guide-finished flags. It then
 * saves them in one call and confirms with a toast.
 */
package app.ui;

import android.view.View;
import android.widget.Toast;

import com.fentedex.baselib.utils.AppConfig;
import com.fentedex.keybordspeakerforlove.widgets.AiKbMoyingDebugContainer;

/**
 * Debug entry: lets the virtual chat guide run again from its start.
 */
public final class ResetVirtualChatClick implements View.OnClickListener {
    public final AiKbMoyingDebugContainer container;

    public ResetVirtualChatClick(AiKbMoyingDebugContainer container) {
        this.container = container;
    }

    @Override
    public void onClick(View v) {
        AppConfig.getUser().virtualChatUseCount = 0;
        AppConfig.getUser().hadClickGuide = false;
        AppConfig.getUser().hadGuideFinish = false;
        // All three fields are set before the single save, so they are stored together.
        AppConfig.saveUser();
        Toast.makeText(container.context, "已重置", Toast.LENGTH_SHORT).show();
    }
}
