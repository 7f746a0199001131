/*
 * Clears the commented flag in the user data, saves it and confirms with a toast; the other user
 * fields stay as they are.
 */
package app.ui;

import android.view.View;
import android.widget.Toast;

import com.fentedex.baselib.utils.AppConfig;
import com.fentedex.keybordspeakerforlove.widgets.AiKbMoyingDebugContainer;

/**
 * Debug entry: lets the market comment reminders show again.
 */
public final class ResetCommentedClick implements View.OnClickListener {
    public final AiKbMoyingDebugContainer container;

    public ResetCommentedClick(AiKbMoyingDebugContainer container) {
        this.container = container;
    }

    @Override
    public void onClick(View v) {
        AppConfig.getUser().hadCommented = false;
        // The save follows the change so that the stored data holds the cleared flag.
        AppConfig.saveUser();
        Toast.makeText(container.context, "已重置", Toast.LENGTH_SHORT).show();
    }
}
