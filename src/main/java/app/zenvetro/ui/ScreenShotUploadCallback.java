/*
 * Completes the screenshot upload started by AuditObserver: a failure only shows a toast, and
 * success reopens AiKbBornZenveTroActivity with the audit entity now carrying the uploaded URL.
 */
package app.zenvetro.ui;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import app.init.AppInitializer;

import com.fentedex.baselib.entities.AiAuditCheckEntity;
import com.fentedex.keybordspeakerforlove.ui.zenvetro.AiKbBornZenveTroActivity;

import upload.UploadCallback;

public final class ScreenShotUploadCallback implements UploadCallback {
    public final AuditObserver owner;
    public final AiAuditCheckEntity entity;

    @Override public final void onUploadFailed() {
        Toast.makeText(owner.activity, "图片上传失败，请稍后重试", Toast.LENGTH_SHORT).show();
    }

    @Override public final void onUploadSuccess(String uploadedUrl) {
        owner.activity.hideLoading();
        AiAuditCheckEntity checkEntity = this.entity;
        // Set before putExtra, so the new activity receives the URL under KEY_BUNDLE_DATA.
        checkEntity.uploadedUrl = uploadedUrl;
        Activity currentActivity = AppInitializer.getCurrentActivity();
        Intent intent = new Intent(currentActivity, AiKbBornZenveTroActivity.class);
        intent.putExtra("KEY_BUNDLE_DATA", checkEntity);
        // Started from the current foreground activity; the owner activity then finishes, leaving
        // the new page in its place.
        currentActivity.startActivity(intent);
        owner.activity.finish();
    }

    public ScreenShotUploadCallback(AuditObserver owner, AiAuditCheckEntity entity) {
        this.owner = owner;
        this.entity = entity;
    }
}
