/*
 * Each click reads the stored flag, stores its inverse, saves the user data and reports the result
 * in a toast.
 */
package app.ui;

import android.view.View;
import android.widget.Toast;

import com.fentedex.baselib.utils.AppConfig;
import com.fentedex.keybordspeakerforlove.widgets.AiKbMoyingDebugContainer;

/**
 * Debug entry: switches the custom control of the free use counts on or off.
 */
public final class CustomFreeCountToggleClick implements View.OnClickListener {
    public final AiKbMoyingDebugContainer container;

    public CustomFreeCountToggleClick(AiKbMoyingDebugContainer container) {
        this.container = container;
    }

    @Override
    public void onClick(View v) {
        // Starting from false, the first click turns it on and the second turns it off again.
        boolean open = !AppConfig.getUser().hadCustomCountOpen;
        AppConfig.getUser().hadCustomCountOpen = open;
        AppConfig.saveUser();
        // The toast text is chosen from the new value, not the old one.
        Toast.makeText(container.context, open ? "已开启自定义免费次数" : "已关闭自定义免费次数", Toast.LENGTH_SHORT).show();
    }
}
