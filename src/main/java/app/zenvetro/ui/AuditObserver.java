/*
 * Reacts to an image audit result for AiKbBornZenveTroActivity. A null result shows a retry toast,
 * an illegal image shows the activity's warning popup, and otherwise the checked file is uploaded
 * and ScreenShotUploadCallback takes over.
 */
package app.zenvetro.ui;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.fentedex.baselib.entities.AiAuditCheckEntity;
import com.fentedex.baselib.utils.TosUploader;
import com.fentedex.keybordspeakerforlove.pop.PopScreenShotIllegal;
import com.fentedex.keybordspeakerforlove.ui.zenvetro.AiKbBornZenveTroActivity;

public final class AuditObserver implements Observer {
    public final AiKbBornZenveTroActivity activity;

    @Override
    public final void onChanged(Object result) {
        AiAuditCheckEntity auditResult = (AiAuditCheckEntity) result;
        AiKbBornZenveTroActivity thiz = this.activity;
        if (auditResult == null) {
            Toast.makeText(activity, "图片检验审核失败，请稍后重试", Toast.LENGTH_SHORT).show();
            return;
        }
        if (auditResult.isImgIllegal) {
            // The popup is created once and kept on the activity; only its listener is replaced on
            // each illegal result.
            if (thiz.illegalPopup == null) {
                thiz.illegalPopup = new PopScreenShotIllegal(thiz);
            }
            PopScreenShotIllegal popup = thiz.illegalPopup;
            popup.listener = new IllegalPopCallback(thiz);
            popup.show();
            return;
        }
        // checkFilePath names the local file to upload; the entity itself goes to the callback,
        // which stores the uploaded URL on it.
        String path = auditResult.checkFilePath;
        TosUploader.uploadImage(path, new ScreenShotUploadCallback(this, auditResult));
    }

    public AuditObserver(AiKbBornZenveTroActivity activity) {
        this.activity = activity;
    }
}
