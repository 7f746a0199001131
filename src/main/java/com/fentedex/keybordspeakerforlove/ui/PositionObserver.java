/*
 * Receives position JSON for VirtualChatFragment2 and reads its x and y integers.
 */
package com.fentedex.keybordspeakerforlove.ui;

import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public final class PositionObserver implements Observer<String> {
    public final VirtualChatFragment2 chatFragment;

    public PositionObserver(VirtualChatFragment2 chatFragment) {
        this.chatFragment = chatFragment;
    }

    @Override
    public void onChanged(String jsonStr) {
        this.chatFragment.getClass();
        JSONObject envelope = JSON.parseObject(jsonStr);
        // Both keys are unboxed into int, so each must be present in the JSON.
        int scrollY = envelope.getInteger("x");
        int chatDirection = envelope.getInteger("y");
    }
}
