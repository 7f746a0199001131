/*
 * Collects the launchable apps on the device into the shared AppUtils.list and hands a
 * de-duplicated copy to a Handler. run clears and refills the list while holding a lock on that
 * same list object, so loaders that share the lock cannot interleave their clear and add steps. It
 * then builds the result list and sends it as a message with what 1.
 */
package com.fentedex.baselib.utils;

import androidx.appcompat.app.ErrorReporter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Message;


import com.fentedex.baselib.entities.LocalAppBean;
import com.fentedex.baselib.presenters.InstalledAppsReportHandler;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class LocalAppListLoader implements Runnable {
    public final Context context;
    /**
     * Holds the InstalledAppsReportHandler given to the constructor, which receives the message on
     * its own looper thread. When it is null, the list is still rebuilt but no result is sent.
     */
    public final Handler resultHandler;

    @Override
    public final void run() {
        Context context = this.context;
        Handler handler = this.resultHandler;
        ArrayList<LocalAppBean> appBeanArray = AppUtils.list;
        synchronized (appBeanArray) {
            PackageManager packageManager = context.getPackageManager();
            Intent intent = new Intent(Intent.ACTION_MAIN, null);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            List<ResolveInfo> launchActivities = packageManager.queryIntentActivities
                    (intent, 0);
            // Cleared inside the lock, so each run replaces the earlier results instead of
            // appending to them.
            appBeanArray.clear();
            ErrorReporter.debug("devtrace getLocalAppList resolveInfos -》 " + launchActivities.size());
            for (ResolveInfo resolveInfo : launchActivities) {
                String pkName = resolveInfo.activityInfo.packageName;
                ErrorReporter.debug("devtrace getLocalAppList packageName -> " + pkName);
                try {
                    // An app whose label fails to load is logged and skipped, so the list can be
                    // shorter than the query result.
                    String label = resolveInfo.loadLabel(packageManager).toString();
                    ErrorReporter.debug("devtrace getLocalAppList retrievePkgList " +
                            "name -> " + label);
                    LocalAppBean localAppBean = new LocalAppBean(label, pkName, "");
                    AppUtils.list.add(localAppBean);
                } catch (Exception e) {
                    e.printStackTrace();
                    ErrorReporter.logError("devtrace getLocalAppList error -> " + e.getMessage());
                }
            }
        }
        // LinkedHashSet drops beans that are equal under LocalAppBean's equals and keeps launcher
        // order. An app with two launcher activities adds two beans with the same package before
        // this step.
        Set<LocalAppBean> appBeanSet = new LinkedHashSet<>(AppUtils.list);
        List<LocalAppBean> appBeanList = new ArrayList<>(appBeanSet);
        for (LocalAppBean bean : appBeanList) {
            ErrorReporter.debug("devtrace 获取应用列表数据 名称：" + bean.appName);
        }
        ErrorReporter.debug("devtrace getLocalAppList handler = " + handler);
        if (handler != null) {
            Message msg = Message.obtain();
            msg.obj = appBeanList;
            msg.what = 1;
            handler.sendMessage(msg);
        }
    }

    public LocalAppListLoader(Context context, InstalledAppsReportHandler resultHandler) {
        this.context = context;
        this.resultHandler = resultHandler;
    }
}
