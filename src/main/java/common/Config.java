/*
 * Static pass-throughs to AppConfig for the channel, the settings object, saving settings, the
 * membership flag and storing a string; each method only forwards its call and returns AppConfig's
 * answer unchanged.
 */
package common;

import android.content.Context;

import com.fentedex.baselib.mgr.UserBean;
import com.fentedex.baselib.utils.AppConfig;

/**
 * Short access to the app settings kept by {@link AppConfig}.
 */
public final class Config {

    public static String getChannel() {
        return AppConfig.getChannel();
    }

    public static UserBean getSettings() {
        return AppConfig.getSettings();
    }

    public static void saveSettings() {
        AppConfig.saveSettings();
    }

    public static boolean isVip() {
        return AppConfig.isVip();
    }

    /**
     * Stores a string in the config preferences.
     */
    public static void putString(Context context, String key, String value) {
        AppConfig.putValue(context, key, value);
    }
}
