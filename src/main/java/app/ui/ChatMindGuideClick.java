/*
 * Three steps in order: close the overlay if there is one, store and save the shown flag, then
 * start the image's scale animation.
 */
package app.ui;

import android.view.View;

import com.fentedex.baselib.utils.AppConfig;
import com.fentedex.keybordspeakerforlove.widgets.AiKbHomeChatMindAnimView;

/**
 * Tap on the home chat demo's try guide overlay: closes the guide and records that it was shown,
 * which lets the demo's hand hint play from now on.
 */
public final class ChatMindGuideClick implements View.OnClickListener {
    public final AiKbHomeChatMindAnimView view;

    public ChatMindGuideClick(AiKbHomeChatMindAnimView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // The overlay may be absent, in which case only the flag and animation steps run.
        if (view.guideView != null) {
            view.guideView.dismiss();
        }
        AppConfig.getUser().hadShowTryGuide = true;
        AppConfig.saveUser();
        view.scaleImage.startScaleAnimation();
    }
}
