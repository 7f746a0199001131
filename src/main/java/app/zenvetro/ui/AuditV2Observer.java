/*
 * V2 counterpart of the audit observer for AiKbBornZenveTroActivityV2: null results show a toast,
 * illegal images show the popup through showPopupWindow with a ScreenshotRescanListener, and other
 * results are uploaded with ScreenShotUploadV2Callback.
 */
package app.zenvetro.ui;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.fentedex.baselib.entities.AiAuditCheckEntity;
import com.fentedex.baselib.utils.TosUploader;
import com.fentedex.keybordspeakerforlove.pop.PopScreenShotIllegal;
import com.fentedex.keybordspeakerforlove.ui.zenvetro.AiKbBornZenveTroActivityV2;

public final class AuditV2Observer implements Observer {
    public final AiKbBornZenveTroActivityV2 activity;

    @Override
    public final void onChanged(Object result) {
        AiAuditCheckEntity auditResult = (AiAuditCheckEntity) result;
        AiKbBornZenveTroActivityV2 thiz = this.activity;
        // Checked before any field access, since a null entity has no flag or path to read.
        if (auditResult == null) {
            Toast.makeText(activity, "图片检验审核失败，请稍后重试", Toast.LENGTH_SHORT).show();
            return;
        }
        if (auditResult.isImgIllegal) {
            // Built lazily and kept on the activity, so a repeated illegal result reuses the same
            // popup with a fresh listener.
            if (thiz.illegalPopup == null) {
                thiz.illegalPopup = new PopScreenShotIllegal(thiz);
            }
            PopScreenShotIllegal popup = thiz.illegalPopup;
            popup.listener = new ScreenshotRescanListener(thiz);
            popup.showPopupWindow();
            return;
        }
        String path = auditResult.checkFilePath;
        TosUploader.uploadImage(path, new ScreenShotUploadV2Callback(this, auditResult));
    }

    public AuditV2Observer(AiKbBornZenveTroActivityV2 activity) {
        this.activity = activity;
    }
}
