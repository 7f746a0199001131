/*
 * Static pass-throughs to AppConfig for the saved user configuration: reading and saving it,
 * storing the free counts and reporting failed requests. Each method forwards its arguments in the
 * same order.
 */
package config;

import com.fentedex.baselib.mgr.UserBean;
import com.fentedex.baselib.utils.AppConfig;

/**
 * The locally saved user configuration, kept by {@link AppConfig}.
 */
public final class LocalConfig {

    public static UserBean getConfig() {
        return AppConfig.getConfig();
    }

    public static void save() {
        AppConfig.save();
    }

    /**
     * Stores the free generation and chat counts from the backend.
     */
    public static void setFreeNums(int scriptFreeNum, int chatFreeNum) {
        AppConfig.updateFreeNum(scriptFreeNum, chatFreeNum);
    }

    /**
     * Reports a request the backend answered with a failure code.
     */
    public static void reportFailure(String api, String msg, String query) {
        AppConfig.reportApiError(api, msg, query);
    }
}
