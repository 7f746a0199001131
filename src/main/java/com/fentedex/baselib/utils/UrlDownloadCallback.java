/*
 * Handles the OkHttp answer to a check of a remote screenshot url. A successful status starts an
 * asynchronous download into the keyboard cache's screenshot folder, handled by
 * ScreenShotDownloadCallback; a network error or an unsuccessful status marks the row as expired.
 * UI changes go through the adapter's main handler.
 */
package com.fentedex.baselib.utils;

import android.view.View;

import androidx.annotation.NonNull;

import app.chat.ScreenShotDownloadCallback;
import app.chat.ScreenShotHolder;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Answer to the HEAD request for a screenshot that has no local copy: when the url still serves
 * the file it is downloaded into the app's screenshot folder (ScreenShotDownloadCallback shows it
 * and stores its path); otherwise the row shows its empty state.
 */
public final class UrlDownloadCallback implements Callback {
    public final ScreenShotHolder holder;
    public final String url;

    public UrlDownloadCallback(ScreenShotHolder holder, String url) {
        this.holder = holder;
        this.url = url;
    }

    @Override
    public void onFailure(@NonNull Call call, @NonNull IOException e) {
        showNoContent();
    }

    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response) {
        boolean available = response.isSuccessful();
        // Only the status is needed, so the response is closed at once to release its connection.
        response.close();
        if (available) {
            String saveDir = FileUtils.getKeyboardCacheDir(holder.adapter.context, "screenshot");
            FileUtils.downloadAsync(url, saveDir, new ScreenShotDownloadCallback(holder));
        } else {
            showNoContent();
        }
    }

    private void showNoContent() {
        // OkHttp calls back off the main thread, so the view changes are posted to the adapter's
        // main handler.
        holder.adapter.mainHandler.post(() -> {
            holder.container.setVisibility(View.VISIBLE);
            holder.textView.setText("截图已失效");
        });
    }
}
