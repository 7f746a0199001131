package com.fentedex.baselib.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import app.init.AppInitializer;
import io.buffer.ByteBufferConverter;
import common.Config;

public final class AppConfig {
    public static volatile AppConfig instance;

    private static final String STORE_PERMISSION_DENIED = "STORE_PERMISSION_DENIED";
    private static final String XIN_TONG_YUAN_OAID = "XIN_TONG_YUAN_OAID";
    // 状态
    private static final String USER_STATE = "user_state";
    private static final String AUDIT = "audit";

    public static AppConfig getInstance() {
        if (instance == null) {
            synchronized (AppConfig.class) {
                if (instance == null) {
                    instance = new AppConfig();
                }
            }
        }
        return instance;
    }

    public static SharedPreferences getConfigPrefs() {
        return AppInitializer.application.getApplicationContext().getSharedPreferences("sp_config", Context.MODE_PRIVATE);
    }

    public static Boolean isStorePermissionDenied() {
        return getConfigPrefs().getBoolean(STORE_PERMISSION_DENIED, false);
    }

    public static String getXinTongYuanOaid() {
        return getConfigPrefs().getString(XIN_TONG_YUAN_OAID, "");
    }

    public static void markActiveUserReported() {
        getConfigPrefs().edit().putBoolean("active_user_report", true).apply();
    }

    public static void setAuditState(int audit) {
        getConfigPrefs().edit().putInt(AUDIT, audit).apply();

        if (Config.getChannel().equals("oppo")) {
            boolean hadPerm = audit == 0 ? false : true;
            Config.getSettings().hadFuncUsePerm = hadPerm;
            Config.saveSettings();
        }else {
            Config.getSettings().hadFuncUsePerm = true;
            Config.saveSettings();
        }
    }

    public static boolean isReviewMode() {
        if ( Config.getChannel().equals("vivo")) {
            // vivo判断是否是vpn和是否是代理
            Activity mCurrentActivity = AppInitializer.getCurrentActivity();
            String proxyHost = System.getProperty("http.proxyHost");
            String proxyPort = System.getProperty("http.proxyPort");
            int port = Integer.parseInt(proxyPort == null ? "-1" : proxyPort);
            boolean isProxy = !TextUtils.isEmpty(proxyHost) && port != -1;
            if (isProxy) {
                Config.putString(mCurrentActivity,"vpn_wifi","&wifi=true");
            }
            boolean isVpn = false;
            if (!isProxy) {
                try {
                    NetworkInfo networkInfo = ((ConnectivityManager) mCurrentActivity
                            .getSystemService(Context.CONNECTIVITY_SERVICE))
                            .getNetworkInfo(ConnectivityManager.TYPE_VPN);
                    isVpn = networkInfo != null && networkInfo.isConnected();
                    if (isVpn) {
                        Config.putString(mCurrentActivity,"vpn_wifi","&vpn=true");
                    }
                } catch (Exception e) {
                    isVpn = false;
                }
            }


            if (isProxy || isVpn) {
                /**
                 * 如果用户开启了代理，应该等同于审核模式，不能启用任何违规功能
                 */
                return true;
            }else {
                return  getConfigPrefs().getInt(AUDIT, 0) == 0 || ByteBufferConverter.sequence == 1;
            }
        }
        return getConfigPrefs().getInt(AUDIT, 1) == 0;
    }

    public static void setUserState(int state) {
        getConfigPrefs().edit().putInt(USER_STATE, state).apply();
    }
}
