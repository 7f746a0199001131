/*
 * Gives the main page static reads of AppConfig's user bean and flags, plus two volatile static
 * slots shared across threads and screens. Nothing is cached here: each read goes through
 * AppConfig again and reflects the bean as AppConfig currently holds it.
 */
package appdata;

import com.fentedex.baselib.mgr.UserBean;
import com.fentedex.baselib.utils.AppConfig;

import callback.ChatMindAnimHost;

/**
 * The main page's view of the shared app state: the locally saved user bean (kept by
 * {@link AppConfig}), the subscription, discount and VIP flags it decides on, and the home tab's
 * chat demo that the try guide is put over.
 */
public final class AppDataManager {

    /**
     * Set when the main page starts; the first pay-page result that finds the subscription off
     * schedules one subscription check, which clears it.
     */
    public static volatile boolean shouldCheckSubscription;

    /** The home tab's chat demo while it exists, set by the demo view itself. */
    public static volatile ChatMindAnimHost chatMindAnimHost;

    private AppDataManager() {
    }

    /** The locally saved user bean. */
    public static UserBean getLocalConfig() {
        return AppConfig.getLocalConfig();
    }

    /** Saves the user bean after the main page counted one more app start. */
    public static void onAppEnter() {
        // Only persists the bean. The caller must raise the start count before this call, or the
        // new count is not saved.
        AppConfig.save();
    }

    /** Whether the user's subscription (auto renewal) is on. */
    public static boolean isSubscribed() {
        // Reads the field directly from AppConfig.getUser(), which must not return null here.
        return AppConfig.getUser().subOnOff;
    }

    /** Whether the discount offer has been shown to the user already. */
    public static boolean isDiscountShown() {
        return AppConfig.getUser().hadDiscountShown;
    }

    /** True when the last user info from the backend marked the user as VIP. */
    public static boolean isVipUser() {
        return AppConfig.isVip();
    }

    /** Whether the user is in the test group that gets the B pay page. */
    public static boolean isTestPayGroup() {
        return AppConfig.isPayTestB();
    }

    /** Remembers where the pay page is entered from (a PayPageEnterType fromType). */
    public static void setPayEnterType(int fromType) {
        // Has the same effect as AppManager.setPayFromType; both forward to
        // AppConfig.setPayFromType.
        AppConfig.setPayFromType(fromType);
    }
}
