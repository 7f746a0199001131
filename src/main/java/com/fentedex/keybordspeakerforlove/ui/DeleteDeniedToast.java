/*
 * Shows a short toast over the current activity saying the record cannot be deleted.
 */
package com.fentedex.keybordspeakerforlove.ui;

import android.widget.Toast;

import app.init.AppInitializer;

public final class DeleteDeniedToast implements Runnable {
    @Override
    public void run() {
        Toast.makeText(AppInitializer.getCurrentActivity(), "不可以删除哦", Toast.LENGTH_SHORT).show();
    }
}
