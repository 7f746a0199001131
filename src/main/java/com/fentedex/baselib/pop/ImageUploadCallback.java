/*
 * Receives the outcome of an image upload for a PopIllegalReport and updates that popup. Both
 * callbacks post their UI work to the main thread through the report's appContext, so they can be
 * invoked from any thread. On failure a retry toast is shown. On success the picked URI is shown
 * in the chosen slot, and the URL is appended to report.imageUrls, which the submit click later
 * joins.
 */
package com.fentedex.baselib.pop;

import android.util.Log;
import android.net.Uri;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import upload.UploadCallback;

public final class ImageUploadCallback implements UploadCallback {
    public final PopIllegalReport report;
    public final Uri uri;

    @Override
    public final void onUploadFailed() {
        Log.d("ImageUploadCallback", "wdc uploadImgV2_onFailure=");
        ContextCompat.getMainExecutor(this.report.appContext).execute(new Runnable() {
            @Override
            public final void run() {
                Toast.makeText(ImageUploadCallback.this.report.appContext, "上传失败，请稍后重试", 0).show();
            }
        });
    }

    @Override
    public final void onUploadSuccess(String str) {
        Log.d("ImageUploadCallback", "wdc uploadImgV2_url=" + str);
        // The picked image is shown in the slot that was chosen for it.
        ContextCompat.getMainExecutor(this.report.appContext).execute(() -> this.report.imageViews.get(this.report.selectedType).setImageURI(this.uri));
        this.report.imageUrls.add(str);
    }

    public ImageUploadCallback(PopIllegalReport popIllegalReport, Uri uri) {
        this.report = popIllegalReport;
        this.uri = uri;
    }
}
