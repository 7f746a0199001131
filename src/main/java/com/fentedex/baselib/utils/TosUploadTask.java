/*
 * Uploads a local file to TOS object storage with short-lived credentials supplied by the caller:
 * run builds an object key, opens the file, creates a client for the region and endpoint, and puts
 * the object. Either an IOException or a TosException reports onUploadFailed and ends the run;
 * only a put that completes reaches onUploadSuccess. Each instance carries one upload and shares
 * no state.
 */
package com.fentedex.baselib.utils;

import com.fentedex.baselib.net.ApiConstant;
import com.volcengine.tos.TOSV2;
import com.volcengine.tos.TOSV2ClientBuilder;
import com.volcengine.tos.TosException;
import com.volcengine.tos.model.object.PutObjectInput;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.UUID;

import upload.UploadCallback;

/**
 * Puts one file into the app's TOS bucket under a folder with temporary STS credentials, then
 * reports the object's URL, or the failure, to the callback on the thread that runs the task.
 */
public final class TosUploadTask implements Runnable {
    private static final String REGION = "cn-beijing";
    private static final String BUCKET = "keybord";

    private final String filePath;
    private final String folder;
    private final String accessKeyId;
    private final String secretAccessKey;
    private final String sessionToken;
    private final UploadCallback callback;

    /**
     * @param folder key prefix of the object, ending in "/", such as "images/"
     */
    public TosUploadTask(String filePath, String folder, String accessKeyId, String secretAccessKey,
                         String sessionToken, UploadCallback callback) {
        this.filePath = filePath;
        this.folder = folder;
        this.accessKeyId = accessKeyId;
        this.secretAccessKey = secretAccessKey;
        this.sessionToken = sessionToken;
        this.callback = callback;
    }

    @Override
    public void run() {
        File file = new File(filePath);
        // The object gets a fresh name that keeps the file's extension.
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        // The key is the folder, a dash-free random UUID of 32 hex characters, and the text from
        // the last dot on, so "photo.jpg" under "images/" becomes "images/" + 32 hex + ".jpg"; a
        // name without a dot gets no extension.
        String key = folder + UUID.randomUUID().toString().replace("-", "") + (dot >= 0 ? name.substring(dot) : "");
        try (InputStream in = new FileInputStream(file)) {
            // A fresh client per upload, built from the three credential values this task was
            // given.
            TOSV2 tos = new TOSV2ClientBuilder().build(REGION, ApiConstant.TOS_ENDPOINT, accessKeyId, secretAccessKey, sessionToken);
            // The content length comes from the file size, so the stream is sent with a known
            // length.
            PutObjectInput input = new PutObjectInput()
                    .setBucket(BUCKET)
                    .setKey(key)
                    .setContentLength(file.length())
                    .setContent(in);
            tos.putObject(input);
        } catch (IOException | TosException e) {
            callback.onUploadFailed();
            return;
        }
        // Outside the try, so an exception thrown by the success callback is not reported as a
        // failed upload; the URL is path-style: endpoint, bucket, key.
        callback.onUploadSuccess(ApiConstant.TOS_ENDPOINT + "/" + BUCKET + "/" + key);
    }
}
