/*
 * Does everything the guide overlay tap does, then also clicks the try button.
 */
package app.ui;

import android.view.View;

import com.fentedex.baselib.utils.AppConfig;
import com.fentedex.keybordspeakerforlove.widgets.AiKbHomeChatMindAnimView;

/**
 * "Start chatting" in the home chat demo's try guide: closes the guide, records that it was shown
 * and starts the chat, as the demo's own try button does.
 */
public final class ChatMindStartClick implements View.OnClickListener {
    public final AiKbHomeChatMindAnimView view;

    public ChatMindStartClick(AiKbHomeChatMindAnimView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (view.guideView != null) {
            view.guideView.dismiss();
        }
        // The flag is saved before the chat starts.
        AppConfig.getUser().hadShowTryGuide = true;
        AppConfig.saveUser();
        view.scaleImage.startScaleAnimation();
        // performClick runs the try button's own click listener, so any change to that listener
        // changes this entry too.
        view.tryUseButton.performClick();
    }
}
