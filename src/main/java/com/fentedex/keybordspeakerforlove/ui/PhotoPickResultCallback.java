package com.fentedex.keybordspeakerforlove.ui;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

/**
 * Hands a picked photo's result intent to the host's image picker.
 */
public final class PhotoPickResultCallback implements ActivityResultCallback {
    public final VirtualChatFragment2 host;

    public PhotoPickResultCallback(VirtualChatFragment2 host) {
        this.host = host;
    }

    @Override
    public final void onActivityResult(Object result) {
        ActivityResult activityResult = (ActivityResult) result;
        androidx.appcompat.app.v_2.f("devlog to_single_photo_launcher");
        Intent data = activityResult.b_5;
        // A cancelled pick can carry no intent; then nothing is forwarded.
        if (data != null) {
            host.contextPopup.imagePicker.handleResult(data);
        }
    }
}
