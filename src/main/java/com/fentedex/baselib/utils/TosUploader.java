package com.fentedex.baselib.utils;

import com.fentedex.baselib.entities.StsResponseEntity;
import com.fentedex.baselib.net.ApiConstant;
import com.fentedex.baselib.net.DataService;
import com.fentedex.baselib.net.HttpResult;
import com.fentedex.baselib.net.RequestCallback;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import account.UserManager;
import app.init.AppInitializer;
import upload.UploadCallback;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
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

        // Use cached STS credentials while they are still valid (and can be read back)
        StsResponseEntity sts = UserManager.getUser().tosStsExpireTimeMillis > currentTimeMillis ? cachedSts() : null;
        if (sts != null) {
            String akId = sts.accessKeyId;
            String secretKey = sts.secretAccessKey;
            String token = sts.sessionToken;

            // Create a thread pool using an executor
            Executors.newCachedThreadPool().submit(new TosUploadTask(filePath, "images/", akId, secretKey, token, callback));

        } else {
            AppInitializer.getCurrentActivity();
            String encodedParams = AttributionUtils.encodeParams();

            FormBody form = (new FormBody.Builder()).add("appCode", "keybord").add("param", encodedParams).build();
            DataService.postEnqueue(ApiConstant.BASE_URL + ApiConstant.GET_TOS_STS, form, new RequestCallback() {
                @Override
                public void onSuccess(String response) {
                    HttpResult<StsResponseEntity> result;
                    try {
                        result = DataService.getGson().fromJson(response, new TypeToken<HttpResult<StsResponseEntity>>(){}.getType());
                    } catch (JsonParseException e) {
                        result = null;
                    }
                    if (result == null || result.code != 1 || result.result == null) {
                        callback.onUploadFailed();
                        return;
                    }
                    StsResponseEntity fresh = result.result;
                    // The answer is kept encrypted with its expiry, for the uploads until then.
                    UserManager.getUser().tosStsJson = AttributionUtils.aesEncryptHex(response);
                    UserManager.getUser().tosStsExpireTimeMillis = expireTimeMillis(fresh.expiredTime);
                    UserManager.saveUser();
                    Executors.newCachedThreadPool().submit(new TosUploadTask(filePath, "images/", fresh.accessKeyId, fresh.secretAccessKey, fresh.sessionToken, callback));
                }

                @Override
                public void onFailed(String message) {
                    callback.onUploadFailed();
                }
            });
        }
    }

    /** The cached credentials, or null when the stored answer can't be decrypted and read. */
    private static StsResponseEntity cachedSts() {
        String decrypted = AttributionUtils.aesDecryptHex(UserManager.getUser().tosStsJson, "");
        try {
            HttpResult<StsResponseEntity> cached = DataService.getGson()
                    .fromJson(decrypted, new TypeToken<HttpResult<StsResponseEntity>>(){}.getType());
            return cached == null ? null : cached.result;
        } catch (JsonParseException e) {
            return null;
        }
    }

    /**
     * The server's expiry time "yyyy-MM-dd HH:mm:ss" in milliseconds, or 0 when it can't be read,
     * so the credentials are not reused.
     */
    private static long expireTimeMillis(String expiredTime) {
        if (expiredTime == null) {
            return 0;
        }
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(expiredTime);
            return date == null ? 0 : date.getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

}
