/*
 * Reacts to an image audit result for the fragment. A null result hides loading and shows a
 * failure toast. An illegal image hides loading and shows a popup whose confirm button reopens
 * image picking. A passing image is uploaded, and an UploadCheckCallback continues the flow once
 * the upload finishes.
 */
package app.zenvetro.ui;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.fentedex.baselib.entities.AiAuditCheckEntity;
import com.fentedex.baselib.utils.TosUploader;
import com.fentedex.keybordspeakerforlove.pop.PopScreenShotIllegal;

// 审核结果观察者
public final class AuditResultObserver implements Observer<AiAuditCheckEntity> {
    public final ZenveTroFragment helper;

    public AuditResultObserver(ZenveTroFragment helper) {
        this.helper = helper;
    }

    @Override
    public final void onChanged(AiAuditCheckEntity entity) {
        if (entity == null) {
            helper.hideLoading();
            Toast.makeText(helper.fragmentActivity, "图片检验审核失败，请稍后重试", Toast.LENGTH_SHORT).show();
            return;
        }
        if (entity.isImgIllegal) {
            helper.hideLoading();
            // The popup is built once per fragment and then reused, but its listener is assigned
            // again on every show.
            if (helper.illegalPopup == null) {
                helper.illegalPopup = new PopScreenShotIllegal(helper.fragmentActivity);
            }
            helper.illegalPopup.listener = new IllegalShotRetryListener(helper);
            helper.illegalPopup.showPopupWindow();
        } else {
            // 上传文件获取链接
            TosUploader.uploadImage(entity.checkFilePath, new UploadCheckCallback(this, entity));
        }
    }
}
