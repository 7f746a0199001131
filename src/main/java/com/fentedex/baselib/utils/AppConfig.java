package com.fentedex.baselib.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Log;

import com.fentedex.baselib.mgr.UserBean;
import com.umeng.analytics.MobclickAgent;

import app.init.AppInitializer;
import common.Config;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;

/**
 * App-wide settings: the "sp_config" preferences, the locally saved {@link UserBean} with the
 * user's state and counters, and event reporting.
 */
public final class AppConfig {
    public static volatile UserBean instance;

    /**
     * File in the app's files folder that holds the serialized user bean.
     */
    private static final String USER_FILE = "user_bean.dat";

    private static final String STORE_PERMISSION_DENIED = "STORE_PERMISSION_DENIED";
    private static final String XIN_TONG_YUAN_OAID = "XIN_TONG_YUAN_OAID";
    // 状态
    private static final String USER_STATE = "user_state";
    private static final String AUDIT = "audit";

    /**
     * The saved user bean, read from its file on first use (a new bean when there is none yet).
     */
    public static UserBean getInstance() {
        if (instance == null) {
            synchronized (AppConfig.class) {
                if (instance == null) {
                    instance = loadUser();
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
                return  getConfigPrefs().getInt(AUDIT, 0) == 0 || sequence == 1;
            }
        }
        return getConfigPrefs().getInt(AUDIT, 1) == 0;
    }

    public static void setUserState(int state) {
        getConfigPrefs().edit().putInt(USER_STATE, state).apply();
    }

    /**
     * Ad type answered by the Oppo AIA request at launch; 1 counts like review mode on vivo.
     */
    public static int sequence;

    /**
     * Comment prompt test switch: 1 forces the comment popup whatever the hour.
     */
    public static int commentTestSwitch = 0;

    /**
     * Where the pay page was entered from (a PayPageEnterType fromType).
     */
    private static volatile int payFromType;

    private static UserBean loadUser() {
        File file = new File(AppInitializer.application.getFilesDir(), USER_FILE);
        if (file.exists()) {
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                Object bean = in.readObject();
                if (bean instanceof UserBean) {
                    return (UserBean) bean;
                }
            } catch (Exception e) {
                Log.e("AppConfig", "user bean not readable, starting a new one", e);
            }
        }
        return new UserBean();
    }

    /**
     * Writes the user bean to its file.
     */
    public static synchronized void save() {
        UserBean bean = getInstance();
        File file = new File(AppInitializer.application.getFilesDir(), USER_FILE);
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(bean);
        } catch (Exception e) {
            Log.e("AppConfig", "user bean not saved", e);
        }
    }

    public static UserBean getUser() {
        return getInstance();
    }

    public static UserBean getConfig() {
        return getInstance();
    }

    public static UserBean getUserConfig() {
        return getInstance();
    }

    public static UserBean getSettings() {
        return getInstance();
    }

    public static UserBean current() {
        return getInstance();
    }

    public static UserBean get() {
        return getInstance();
    }

    public static UserBean getUserBean() {
        return getInstance();
    }

    public static UserBean getUserInfo() {
        return getInstance();
    }

    public static UserBean getAppSettings() {
        return getInstance();
    }

    public static UserBean getVipInfo() {
        return getInstance();
    }

    public static UserBean getLocalConfig() {
        return getInstance();
    }

    public static UserBean getUsageConfig() {
        return getInstance();
    }

    public static UserBean getUserSettings() {
        return getInstance();
    }

    public static UserBean getPageConfig() {
        return getInstance();
    }

    public static UserBean getLoginInfo() {
        return getInstance();
    }

    public static UserBean auditConfig() {
        return getInstance();
    }

    public static UserBean userConfig() {
        return getInstance();
    }

    public static void saveConfig() {
        save();
    }

    public static void saveUser() {
        save();
    }

    public static void saveUserConfig() {
        save();
    }

    public static void saveSettings() {
        save();
    }

    public static void saveUserBean() {
        save();
    }

    public static void saveUserInfo() {
        save();
    }

    public static void saveState() {
        save();
    }

    /**
     * True when the last user info from the backend marked the user as VIP.
     */
    public static boolean isVip() {
        return getConfigPrefs().getInt("user_vip", 0) == 1;
    }

    /**
     * True once the user has logged in (login way 1 WeChat, or another way); 0 means never.
     */
    public static boolean isLoggedIn() {
        return getInstance().loginWay != 0;
    }

    public static String getChannel() {
        return AppUtils.getChannel();
    }

    public static String getChannelName() {
        return AppUtils.getChannel();
    }

    /**
     * True when the free generations given by the backend are used up.
     */
    public static boolean isFuncUseLimit() {
        return getInstance().loveKeyScriptFreeNum <= 0;
    }

    public static void setPayFromType(int fromType) {
        payFromType = fromType;
    }

    public static int getPayFromType() {
        return payFromType;
    }

    /**
     * Stores 0 under key unless it already holds a count.
     */
    public static void initKey(String key) {
        if (!getConfigPrefs().contains(key)) {
            getConfigPrefs().edit().putInt(key, 0).apply();
        }
    }

    public static int getInt(String key) {
        return getConfigPrefs().getInt(key, 0);
    }

    public static void putValue(Context context, String key, String value) {
        getConfigPrefs().edit().putString(key, value).apply();
    }

    /**
     * Stores the free generation and chat counts the backend gives the user.
     */
    public static void updateFreeNum(int scriptFreeNum, int chatFreeNum) {
        UserBean bean = getInstance();
        bean.loveKeyScriptFreeNum = scriptFreeNum;
        bean.loveKeyChatFreeNum = chatFreeNum;
        save();
    }

    public static boolean isTestPopEnabled() {
        return commentTestSwitch == 1;
    }

    /**
     * Reports a request that failed at the api level: api name, message and extra query text.
     */
    public static void reportApiError(String api, String msg, String query) {
        HashMap<String, String> map = new HashMap<>();
        map.put("msg", msg == null ? "" : msg);
        map.put("query", query == null ? "" : query);
        MobclickAgent.onEvent(AppInitializer.application, api, map);
    }

    /**
     * Reports a request that could not reach the server.
     */
    public static void reportNetError(String api, String msg) {
        reportApiError(api, msg, "&error=net");
    }

    public static void reportEvent(String api, String msg) {
        reportApiError(api, msg, "");
    }

    public static void reportEventWithQuery(String api, String msg, String query) {
        reportApiError(api, msg, query);
    }

    /**
     * Counts one occurrence of a named event.
     */
    public static void reportEvent(Context context, String eventId) {
        MobclickAgent.onEvent(context, eventId);
    }

    public static void recordEvent(Context context, String eventId) {
        MobclickAgent.onEvent(context, eventId);
    }
}
