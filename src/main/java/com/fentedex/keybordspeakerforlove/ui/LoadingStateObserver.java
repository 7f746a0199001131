/*
 * Mirrors a Boolean loading state onto VirtualChatFragment2, showing the loading indicator on true
 * and hiding it on false.
 */
package com.fentedex.keybordspeakerforlove.ui;

import androidx.lifecycle.Observer;

public final class LoadingStateObserver implements Observer<Boolean> {
    public final VirtualChatFragment2 chatFragment;

    public LoadingStateObserver(VirtualChatFragment2 chatFragment) {
        this.chatFragment = chatFragment;
    }

    @Override
    public void onChanged(Boolean isLoading) {
        if (isLoading) {
            chatFragment.showLoading();
        } else {
            chatFragment.hideLoading();
        }
    }
}
