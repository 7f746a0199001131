/*
 * Builds a multipart form with the app code, the attribution params and the image file, then posts
 * it to BASE_URL plus IMG_AUDIT. The JSON reply's code and msg are mapped onto a new
 * AiAuditCheckEntity, which is posted to auditResult. Each call to submitImage leads to exactly
 * one post: either an entity or null.
 */
package viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.fentedex.baselib.entities.AiAuditCheckEntity;
import com.fentedex.baselib.net.ApiConstant;
import com.fentedex.baselib.net.DataService;
import com.fentedex.baselib.net.RequestCallback;
import com.fentedex.baselib.utils.AttributionUtils;

import org.json.JSONObject;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Sends a chat screenshot to the image audit before it is uploaded for a context reply. The result
 * arrives in auditResult: an entity holding the local file path and whether the image was refused,
 * or null when the audit could not be done.
 */
public final class ContextReplyViewModel extends ViewModel {
    public final MutableLiveData<AiAuditCheckEntity> auditResult = new MutableLiveData<>();

    /**
     * Audits the (compressed) screenshot at filePath. Code 1 passes the image; any other code
     * refuses it, with the server message. A failed call or an unreadable answer posts null.
     */
    public void submitImage(String filePath) {
        // No disk access happens at this point. The file's name becomes the part's filename, so
        // /x/shot.png is sent as shot.png.
        File file = new File(filePath);
        // A null param is sent as "", so the acsparam part is always present.
        String param = AttributionUtils.encodeParams();
        // The file part is always labelled image/png, whatever the file holds.
        MultipartBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("appCode", "keybord")
                .addFormDataPart("acsparam", param == null ? "" : param)
                .addFormDataPart("file", file.getName(), RequestBody.create(file, MediaType.parse("image/png")))
                .build();
        DataService.postEnqueue(ApiConstant.BASE_URL + ApiConstant.IMG_AUDIT, body, new RequestCallback() {
            @Override
            public void onSuccess(String response) {
                // A null body is handled the same way as a failed call.
                if (response == null) {
                    auditResult.postValue(null);
                    return;
                }
                try {
                    JSONObject json = new JSONObject(response);
                    AiAuditCheckEntity entity = new AiAuditCheckEntity();
                    // The local path is kept, so the observer knows which file this result is for.
                    entity.checkFilePath = filePath;
                    // optInt gives 0 for a missing or non-numeric code, so such replies count as
                    // refused; for example, {"code":1} passes while {"code":0} and {} are refused.
                    entity.isImgIllegal = json.optInt("code") != 1;
                    // optString gives "" when msg is absent.
                    entity.message = json.optString("msg");
                    auditResult.postValue(entity);
                } catch (Exception e) {
                    // Any parse error, such as a body that is not a JSON object, posts null just
                    // like a failed call.
                    auditResult.postValue(null);
                }
            }

            @Override
            public void onFailed(String message) {
                auditResult.postValue(null);
            }
        });
    }
}
