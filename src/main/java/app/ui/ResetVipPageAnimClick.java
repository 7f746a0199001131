/*
 * Sets the stored page animation flag back to false, saves the user data and confirms with a
 * toast.
 */
package app.ui;

import android.view.View;
import android.widget.Toast;

import com.fentedex.baselib.utils.AppConfig;
import com.fentedex.keybordspeakerforlove.widgets.AiKbMoyingDebugContainer;

/**
 * Debug entry: lets the pay pages play their entrance animation again.
 */
public final class ResetVipPageAnimClick implements View.OnClickListener {
    public final AiKbMoyingDebugContainer container;

    public ResetVipPageAnimClick(AiKbMoyingDebugContainer container) {
        this.container = container;
    }

    @Override
    public void onClick(View v) {
        // Only this flag changes, and the toast uses the same reset message as the other debug
        // entries.
        AppConfig.getUser().hadVipPageAnim = false;
        AppConfig.saveUser();
        Toast.makeText(container.context, "已重置", Toast.LENGTH_SHORT).show();
    }
}
