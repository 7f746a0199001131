/*
 * Completes the V2 screenshot upload from AuditV2Observer: a failure shows a toast and leaves the
 * page open, while success hides loading and opens a new AiKbBornZenveTroActivityV2 carrying the
 * entity.
 */
package app.zenvetro.ui;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import app.init.AppInitializer;

import com.fentedex.baselib.entities.AiAuditCheckEntity;
import com.fentedex.keybordspeakerforlove.ui.zenvetro.AiKbBornZenveTroActivityV2;

import upload.UploadCallback;

public final class ScreenShotUploadV2Callback implements UploadCallback {
    public final AuditV2Observer owner;
    public final AiAuditCheckEntity entity;

    @Override public final void onUploadFailed() {
        Toast.makeText(owner.activity, "图片上传失败，请稍后重试", Toast.LENGTH_SHORT).show();
    }

    @Override public final void onUploadSuccess(String uploadedUrl) {
        owner.activity.hideLoading();
        AiAuditCheckEntity checkEntity = this.entity;
        // The uploaded URL is written into the entity before it goes into the intent under
        // KEY_BUNDLE_DATA.
        checkEntity.uploadedUrl = uploadedUrl;
        Activity currentActivity = AppInitializer.getCurrentActivity();
        Intent intent = new Intent(currentActivity, AiKbBornZenveTroActivityV2.class);
        intent.putExtra("KEY_BUNDLE_DATA", checkEntity);
        currentActivity.startActivity(intent);
        // Finishing comes after startActivity, so the old page closes only once the new one has
        // been requested.
        owner.activity.finish();
    }

    public ScreenShotUploadV2Callback(AuditV2Observer owner, AiAuditCheckEntity entity) {
        this.owner = owner;
        this.entity = entity;
    }
}
