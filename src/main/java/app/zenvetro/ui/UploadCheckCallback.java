/*
 * Continues the audit flow after the checked image is uploaded. Failure shows a toast. Success
 * hides loading, stores the URL on the audit entity, reports funnel step 3 and opens
 * AiKbBornZenveTroActivityV2 with the entity as the KEY_BUNDLE_DATA extra.
 */
package app.zenvetro.ui;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import app.init.AppInitializer;
import upload.UploadCallback;

import com.fentedex.baselib.entities.AiAuditCheckEntity;
import com.fentedex.baselib.utils.FunnelReporter;
import com.fentedex.keybordspeakerforlove.ui.zenvetro.AiKbBornZenveTroActivityV2;

// 图片上传回调
public final class UploadCheckCallback implements UploadCallback {
    public final AuditResultObserver outerHolder;
    public final AiAuditCheckEntity entity;

    public UploadCheckCallback(AuditResultObserver outerHolder, AiAuditCheckEntity entity) {
        this.outerHolder = outerHolder;
        this.entity = entity;
    }

    @Override
    public final void onUploadFailed() {
        Toast.makeText(outerHolder.helper.fragmentActivity, "图片上传失败，请稍后重试", Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onUploadSuccess(String url) {
        outerHolder.helper.hideLoading();
        entity.uploadedUrl = url;
        // 记录漏斗日志
        outerHolder.helper.eventTracker.reportFunnelEvent(3, FunnelReporter.funnelId2006);
        Activity activity = AppInitializer.getCurrentActivity();
        Intent intent = new Intent(activity, AiKbBornZenveTroActivityV2.class);
        // The entity goes into the intent after uploadedUrl is set, so the next screen receives
        // the uploaded URL.
        intent.putExtra("KEY_BUNDLE_DATA", entity);
        activity.startActivity(intent);
    }
}
