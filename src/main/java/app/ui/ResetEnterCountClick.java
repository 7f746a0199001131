/*
 * Sets the stored start count to zero, saves the user data and confirms with a toast.
 */
package app.ui;

import android.view.View;
import android.widget.Toast;

import com.fentedex.baselib.utils.AppConfig;
import com.fentedex.keybordspeakerforlove.widgets.AiKbMoyingDebugContainer;

/**
 * Debug entry: counts app starts from zero again.
 */
public final class ResetEnterCountClick implements View.OnClickListener {
    public final AiKbMoyingDebugContainer container;

    public ResetEnterCountClick(AiKbMoyingDebugContainer container) {
        this.container = container;
    }

    @Override
    public void onClick(View v) {
        // Only the count changes; the other user fields are left untouched.
        AppConfig.getUser().appEnterCount = 0;
        AppConfig.saveUser();
        Toast.makeText(container.context, "已重置", Toast.LENGTH_SHORT).show();
    }
}
