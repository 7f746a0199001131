/*
 * Receives the result of a photo pick started from the chat fragment. When the result carries an
 * Intent, it hands that Intent to the image picker of the host's context menu popup; a result
 * without data is ignored.
 */
package com.fentedex.keybordspeakerforlove.ui;

import androidx.appcompat.app.ErrorReporter;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class PhotoPickResultCallback implements ActivityResultCallback<ActivityResult> {
    public final VirtualChatFragment2 host;

    public PhotoPickResultCallback(VirtualChatFragment2 host) {
        this.host = host;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        ActivityResult activityResult = result;
        ErrorReporter.debug("devlog to_single_photo_launcher");
        Intent data = activityResult.getData();
        if (data != null) {
            host.getContextMenuPop().imagePicker.initPictureUploaded(data);
        }
    }
}
