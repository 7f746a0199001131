package com.fentedex.baselib.utils;

import com.fentedex.baselib.entities.StsResponseEntity;
import com.fentedex.baselib.net.DataService;
import com.fentedex.baselib.net.HttpResult;

import account.UserManager;
import app.init.AppInitializer;
import upload.UploadCallback;

import java.util.concurrent.Executors;

import okhttp3.FormBody;

/**
 * Uploads images using cached or freshly requested STS credentials.
 */
public final class TosUploader {
    /**
     * Static method to handle image uploads.
     */
    public static void uploadImage(String filePath, UploadCallback callback) {
        long currentTimeMillis = System.currentTimeMillis();

        // Use cached STS credentials while they are still valid
        if (UserManager.getUser().tosStsExpireTimeMillis > currentTimeMillis) {
            String decrypted = AttributionUtils.aesDecryptHex(UserManager.getUser().tosStsJson, "");
            StsResponseEntity sts = (StsResponseEntity) ((HttpResult) DataService.getGson()
                    .d(decrypted, new TOSUploadUtils$1().getType())).result;
            String akId = sts.accessKeyId;
            String secretKey = sts.secretAccessKey;
            String token = sts.sessionToken;

            // Create a thread pool using an executor
            Executors.newCachedThreadPool().submit(new TosUploadTask(filePath, "images/", akId, secretKey, token, callback));

        } else {
            AppInitializer.getCurrentActivity();
            String encodedParams = AttributionUtils.encodeParams();

            FormBody form = (new FormBody.Builder()).add("appCode", "keybord").add("param", encodedParams).build();
            DataService.postEnqueue("", form, new TOSUploadUtils$2(callback, filePath));
        }
    }

}
