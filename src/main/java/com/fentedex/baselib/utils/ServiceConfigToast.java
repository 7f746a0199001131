/*
 * Shows a short toast on the current activity saying the service configuration is in use.
 */
package com.fentedex.baselib.utils;

import android.widget.Toast;

import app.init.AppInitializer;

public final class ServiceConfigToast implements Runnable {
    @Override
    public void run() {
        Toast.makeText(AppInitializer.getCurrentActivity(), "采用service配置", Toast.LENGTH_SHORT).show();
    }
}
