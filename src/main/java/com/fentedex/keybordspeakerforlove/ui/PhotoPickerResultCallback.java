/*
 * Receives the photo picker result. When the result carries an Intent, it passes that Intent to
 * the history context popup's image picker to handle the picked picture. Results with null data
 * are ignored.
 */
package com.fentedex.keybordspeakerforlove.ui;

import androidx.appcompat.app.ErrorReporter;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class PhotoPickerResultCallback implements ActivityResultCallback<ActivityResult> {
    public final VirtualChatFragment host;

    public PhotoPickerResultCallback(VirtualChatFragment host) {
        this.host = host;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        ErrorReporter.debug("dev to_single_photo_launcher");
        Intent data = result.getData();
        if (data != null) {
            host.getHistoryContextPopup().imagePicker.initPictureUploaded(data);
        }
    }
}
