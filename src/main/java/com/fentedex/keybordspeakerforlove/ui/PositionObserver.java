package com.fentedex.keybordspeakerforlove.ui;

import androidx.lifecycle.Observer;

import app.json.JoinUtils;
import app.json.JsonObject;

/**
 * Reads the x and y position values from a JSON event.
 */
public final class PositionObserver implements Observer<String> {
    public final VirtualChatFragment2 chatFragment;

    public PositionObserver(VirtualChatFragment2 chatFragment) {
        this.chatFragment = chatFragment;
    }

    @Override
    public void onChanged(String jsonStr) {
        this.chatFragment.getClass();
        JsonObject envelope = JoinUtils.parse(jsonStr);
        int scrollY = envelope.getInt("x");
        // Both values are read but not used. Unboxing still throws when either key is absent.
        int chatDirection = envelope.getInt("y");
    }
}
