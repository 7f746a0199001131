/*
 * After the chat list's next layout, scrolls the chat to the bottom and checks whether to show the
 * guide.
 */
package com.fentedex.keybordspeakerforlove.ui;

import android.view.ViewTreeObserver;

public final class ChatLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public ChatLayoutListener(final VirtualChatFragment2 fragment) {
        host = fragment;
    }

    public final VirtualChatFragment2 host;

    @Override
    public final void onGlobalLayout() {
        // Unregistering first makes this run only once.
        host.fragmentBinding.chatList.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        host.scrollToBottom();
        host.checkShowGuide("fromResponse");
    }
}
