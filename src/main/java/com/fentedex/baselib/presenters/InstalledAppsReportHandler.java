package com.fentedex.baselib.presenters;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.fentedex.baselib.entities.LocalAppBean;
import com.fentedex.baselib.net.ApiConstant;
import com.fentedex.baselib.net.DataService;
import com.fentedex.baselib.net.RequestCallback;
import com.fentedex.baselib.utils.AppConfig;
import com.fentedex.baselib.utils.AttributionUtils;

import org.json.JSONObject;

import java.util.List;

import app.init.AppInitializer;
import okhttp3.FormBody;

/**
 * Receives the installed app list scanned by LocalAppListLoader (message 1) on the main thread and
 * reports it to the backend once; a successful report sets "is_report_app" so later starts skip
 * the scan.
 */
public class InstalledAppsReportHandler extends Handler {

    public InstalledAppsReportHandler() {
        super(Looper.getMainLooper());
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what != 1 || !(msg.obj instanceof List)) {
            return;
        }
        @SuppressWarnings("unchecked")
        List<LocalAppBean> apps = (List<LocalAppBean>) msg.obj;
        String param = AttributionUtils.encodeCommonInfo(AppInitializer.application);
        FormBody body = new FormBody.Builder()
                .add("appCode", "keybord")
                .add("param", param)
                .add("appList", DataService.getGson().toJson(apps))
                .build();
        DataService.postEnqueue(ApiConstant.REPORT_APP, body, new RequestCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    if (new JSONObject(response).optInt("code") == 1) {
                        AppConfig.getConfigPrefs().edit().putBoolean("is_report_app", true).apply();
                        return;
                    }
                } catch (Exception e) {
                    Log.e("InstalledAppsReport", "report app response " + e.getMessage());
                }
                AppConfig.reportApiError("reportapp", response, "&code=0");
            }

            @Override
            public void onFailed(String message) {
                AppConfig.reportNetError("reportapp", message);
            }
        });
    }
}
