/*
 * Works out the folder for recorded audio from the context when constructed, and makes sure that
 * two other singletons exist.
 */
package com.fentedex.baselib.utils;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.File;

import app.core.Preconditions;

/**
 * 音频文件管理器
 */
public final class AudioRecordStorage {
    public static volatile AudioRecordStorage instance;
    public String basePath;
    public String audioDirPath;

    public AudioRecordStorage(Context context) {
        Preconditions.checkNotNull(context);
        File fileDir = context.getExternalFilesDir("audio_record");
        // getExternalFilesDir gives null when external storage is not available, so the path
        // string is built another way.
        if (fileDir == null) {
            audioDirPath = Environment.getExternalStorageState().concat("audio_record");
        } else {
            audioDirPath = fileDir.getPath();
        }
        Handler mainHandler = new Handler(Looper.getMainLooper());
        ReviewModeChecker.getInstance();
        FunnelReporter.getInstance();
    }

}
