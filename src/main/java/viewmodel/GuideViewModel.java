/*
 * Finds the AiKbVirtualChatViewModel that ViewModelRegistry holds for MainActivity and forwards
 * reloadGuide to it; GuideViewModel keeps no state of its own.
 */
package viewmodel;

import adapter.BaseViewModel;

import app.core.ViewModelRegistry;

import com.fentedex.keybordspeakerforlove.MainActivity;
import com.fentedex.keybordspeakerforlove.vm.AiKbVirtualChatViewModel;

/**
 * The first main page's guide: asks the chat view model that the page registered to show the chat
 * guide again, as after returning from a settings screen.
 */
public class GuideViewModel extends BaseViewModel {

    /**
     * Shows the chat guide again through the main page's chat view model; does nothing while that
     * page has none registered.
     */
    public void reloadGuide() {
        // The lookup runs on every call, so a view model registered after this one was created is
        // still found.
        AiKbVirtualChatViewModel chatViewModel =
                ViewModelRegistry.getInstance().get(MainActivity.class, AiKbVirtualChatViewModel.class);
        if (chatViewModel != null) {
            chatViewModel.reloadGuide();
        }
    }
}
