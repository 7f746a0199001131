/*
 * Gathers the device identifiers attached to attribution and report requests and hashes them with
 * one MD5 routine. The OAID arrives through setOaid, which keeps it in a static field and in the
 * config preferences; getOaid reads the field first and then the preferences, so a value stored by
 * an earlier launch is found before this launch's lookup reports. The digest getters return ""
 * instead of hashing an empty value.
 */
package com.fentedex.baselib.utils;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.fentedex.baselib.mgr.UserBean;

import account.UserManager;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Device identifiers sent with the attribution and report requests (OAID, IMEI, Android id, MAC
 * digest and the user code) and the MD5 digest used to sign them.
 */
public final class DeviceIdUtils {
    /**
     * Preferences key under which the last non-empty OAID persists across launches.
     */
    private static final String KEY_OAID = "oaid_value";

    /**
     * The OAID handed over by the OAID lookup, or null before it has reported.
     */
    public static String oaidValue;

    /**
     * Told whether the OAID lookup produced a value.
     */
    public interface OaidCallback {
        void onSuccess();

        void onFailure();
    }

    /**
     * Keeps the OAID from the lookup (also in the config preferences) and tells the callback
     * whether one was found.
     */
    public static void setOaid(Application application, String oaid, OaidCallback callback) {
        // Assigned even when empty, but the preferences are then left as they were, so getOaid
        // still returns a previously stored OAID.
        oaidValue = oaid;
        if (!TextUtils.isEmpty(oaid)) {
            AppConfig.getConfigPrefs().edit().putString(KEY_OAID, oaid).apply();
            UserManager.collectPersonalInfo("OAID", oaid);
            if (callback != null) {
                callback.onSuccess();
            }
        } else if (callback != null) {
            callback.onFailure();
        }
    }

    /**
     * The known OAID, or "" when none has been obtained.
     */
    public static String getOaid() {
        if (!TextUtils.isEmpty(oaidValue)) {
            return oaidValue;
        }
        return AppConfig.getConfigPrefs().getString(KEY_OAID, "");
    }

    /**
     * MD5 of the OAID, or "" when there is none.
     */
    public static String getOaidMd5() {
        String oaid = getOaid();
        // An empty OAID stays "" instead of becoming the MD5 of the empty text.
        return TextUtils.isEmpty(oaid) ? "" : digest(oaid);
    }

    /**
     * The user code the backend gave at registration, or the device id before registration.
     */
    public static String getUserCode(Context context) {
        UserBean user = AppConfig.getUser();
        if (!TextUtils.isEmpty(user.userCode)) {
            return user.userCode;
        }
        // Used when userCode is null or empty.
        return AppUtils.getDeviceId((Application) context.getApplicationContext());
    }

    /**
     * The first IMEI, or "" when it cannot be read (no permission or no telephony).
     */
    public static String getImei(Context context) {
        try {
            // Any exception thrown while reading, not only a null value, ends as "".
            String imei = DeviceIdHelper.getInstance(context).imei;
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null from Settings becomes "" and is not passed to collectPersonalInfo; only a real id
        // is.
        if (androidId == null) {
            androidId = "";
        } else {
            UserManager.collectPersonalInfo("AndroidID", androidId);
        }
        return androidId;
    }

    /**
     * MD5 of the wlan0 MAC address, or "" when the address is unknown.
     */
    public static String getMacMd5(Context context) {
        String mac = AppUtils.getMacAddress();
        return TextUtils.isEmpty(mac) ? "" : digest(mac);
    }

    /**
     * A device id made from the Android id, or "" when there is none.
     */
    public static String getDeviceId(Application application) {
        String androidId = getAndroidId(application);
        // Only the 32-character hex digest of the Android id is returned here, never the raw id.
        return TextUtils.isEmpty(androidId) ? "" : digest(androidId);
    }

    /**
     * Signature of a request key: the MD5 digest of the text.
     */
    public static String sign(String text) {
        return digest(text);
    }

    /**
     * Lower-case hex MD5 digest of the UTF-8 bytes of text.
     */
    public static String digest(String text) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] bytes = md5.digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : bytes) {
                // b & 0xFF turns the signed byte into 0 to 255, so a byte of -1 gives "ff".
                String h = Integer.toHexString(b & 0xFF);
                // Single-digit values get a leading zero, e.g. 0x0A gives "0a", keeping two
                // characters per byte and 32 for the whole digest.
                if (h.length() < 2) {
                    hex.append('0');
                }
                hex.append(h);
            }
            return hex.toString();
        } catch (Exception e) {
            // Any failure, including a null text, whose getBytes call throws NullPointerException,
            // yields "".
            return "";
        }
    }
}
