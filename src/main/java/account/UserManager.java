/*
 * Static access to the one stored user bean held by AppConfig. Every getter reads a field of
 * AppConfig.getUser(). Every setter changes that same bean in place and then calls saveUser() to
 * persist it. collectPersonalInfo and saveTestConfig both keep this read, change, save order, and
 * isForceLogin reads back the test flag that saveTestConfig stored. Error reports and the login
 * state are passed straight through to AppConfig.
 */
package account;

import android.text.TextUtils;

import com.fentedex.baselib.entities.CollectInfo;
import com.fentedex.baselib.mgr.UserBean;
import com.fentedex.baselib.utils.AppConfig;
import com.fentedex.baselib.utils.DeviceIdUtils;

import app.init.AppInitializer;

/**
 * The locally stored user: access to the saved {@link UserBean}, its login state and the record of
 * collected personal data. The bean itself is kept by {@link AppConfig}.
 */
public final class UserManager {
    /**
     * Read before each collection record; it has no other use.
     */
    public static int flag = 0;

    public static UserBean getUser() {
        return AppConfig.getUser();
    }

    public static void saveUser() {
        AppConfig.saveUser();
    }

    /**
     * Counts one more collection of the named personal data item and keeps the value collected,
     * for the personal information list.
     */
    public static void collectPersonalInfo(String name, String value) {
        UserBean user = getUser();
        // The map is keyed by item name, so a repeated name updates the one entry: two calls for
        // the same name leave a count of 2 and keep the second value.
        CollectInfo info = user.personalCollect.get(name);
        if (info == null) {
            info = new CollectInfo();
            user.personalCollect.put(name, info);
        }
        info.setCollectCount(info.getCollectCount() + 1);
        info.setCollectStr(value == null ? "" : value);
        // The bean was changed in place, so this call is what hands the new count and value to
        // AppConfig.saveUser().
        saveUser();
    }

    /**
     * The channel stored after it was first read from the manifest, or null before that.
     */
    public static String getSavedChannel() {
        return getUser().umChannel;
    }

    /**
     * The user code for a request to the given api: the one from registration, else the device
     * based one.
     */
    public static String getUserCodeForConfig(String api) {
        String userCode = getUser().userCode;
        // TextUtils.isEmpty treats both null and the empty string as missing, so a user without a
        // stored code falls through to the device based one.
        if (!TextUtils.isEmpty(userCode)) {
            return userCode;
        }
        return DeviceIdUtils.getUserCode(AppInitializer.application);
    }

    /**
     * Stores the experiment settings returned by the attribution request.
     */
    public static void saveTestConfig(int testFlag, int attributionWay, int activeTestId) {
        UserBean user = getUser();
        // All three fields are set before the single saveUser() call, so one save persists the
        // whole set of experiment values.
        user.abTestFlag = testFlag;
        user.attributionWay = attributionWay;
        user.activeTestId = activeTestId;
        saveUser();
    }

    /**
     * Reports a failed request: the api name, the message and extra query parameters.
     */
    public static void reportEvent(String api, String msg, String query) {
        AppConfig.reportApiError(api, msg, query);
    }

    /**
     * Users of the experiment group (test flag 1 from attribution) must log in before using a
     * function.
     */
    public static boolean isForceLogin() {
        // Only the stored value 1 counts; any other flag value means no forced login.
        return getUser().abTestFlag == 1;
    }

    /**
     * True once the user has logged in (by WeChat or phone).
     */
    public static boolean isLoggedIn() {
        return AppConfig.isLoggedIn();
    }
}
