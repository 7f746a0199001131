/*
 * Clears the discount-shown flag and moves the first-entry time to now, then saves both in one
 * call and confirms with a toast.
 */
package app.ui;

import android.view.View;
import android.widget.Toast;

import com.fentedex.baselib.utils.AppConfig;
import com.fentedex.keybordspeakerforlove.widgets.AiKbMoyingDebugContainer;

/**
 * Debug entry: lets the discount offer show again, counting the day from now.
 */
public final class ResetDiscountClick implements View.OnClickListener {
    public final AiKbMoyingDebugContainer container;

    public ResetDiscountClick(AiKbMoyingDebugContainer container) {
        this.container = container;
    }

    @Override
    public void onClick(View v) {
        AppConfig.getUser().hadDiscountShown = false;
        // Any wait counted from first entry now starts from this click's
        // System.currentTimeMillis() value.
        AppConfig.getUser().firstEnterAppMillis = System.currentTimeMillis();
        AppConfig.saveUser();
        Toast.makeText(container.context, "已重置", Toast.LENGTH_SHORT).show();
    }
}
