/*
 * Waits for the chat list's first global layout pass, then scrolls the chat to the bottom and runs
 * the guide check with the fromResponse source.
 */
package com.fentedex.keybordspeakerforlove.ui;

import android.view.ViewTreeObserver;

public final class ChatLayoutReadyListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final VirtualChatFragment fragment;

    public ChatLayoutReadyListener(VirtualChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        // Runs once: the listener detaches itself on the first layout pass
        fragment.binding.chatList.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // Scrolling after layout means the list has its items measured before it moves.
        fragment.scrollToBottom();
        fragment.checkShowGuide("fromResponse");
    }
}
