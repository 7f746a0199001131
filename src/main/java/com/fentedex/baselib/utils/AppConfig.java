/*
 * Static store for app-wide state, kept in two places: small flags, counters and keys in the
 * private "sp_config" SharedPreferences, and one serialized UserBean in a file under the app's
 * files folder. getInstance loads that bean lazily once and shares it. Any change to a bean field
 * lasts past a restart only after save runs, so each mutator here writes the field and then calls
 * save. Most getter and save names are aliases that return the same bean or call the same save.
 * The string-based report methods all pass through reportApiError to MobclickAgent.
 */
package com.fentedex.baselib.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Log;

import com.fentedex.baselib.entities.ChatHistoryEntity;
import com.fentedex.baselib.mgr.UserBean;
import com.fentedex.baselib.net.ApiConstant;
import com.umeng.analytics.MobclickAgent;

import account.UserManager;
import app.init.AppInitializer;
import common.Config;
import listeners.MainPageTab;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * App-wide settings: the "sp_config" preferences, the locally saved {@link UserBean} with the
 * user's state and counters, and event reporting.
 */
public final class AppConfig {
    /**
     * Shared bean, null until first use; volatile so the double-checked lock in getInstance gives
     * other threads a fully loaded bean.
     */
    public static volatile UserBean instance;

    /**
     * File in the app's files folder that holds the serialized user bean.
     */
    private static final String USER_FILE = "user_bean.dat";

    /**
     * Keys inside sp_config; renaming one loses the value already stored under the old name.
     */
    private static final String STORE_PERMISSION_DENIED = "STORE_PERMISSION_DENIED";
    private static final String XIN_TONG_YUAN_OAID = "XIN_TONG_YUAN_OAID";
    // 状态
    private static final String USER_STATE = "user_state";
    private static final String AUDIT = "audit";

    /**
     * The saved user bean, read from its file on first use (a new bean when there is none yet).
     */
    public static UserBean getInstance() {
        // The outer test keeps later calls lock-free. The inner test, under the lock, stops two
        // threads that both saw null from each reading the file.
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
        // Fetched again on every call. AppInitializer.application must be set before any member
        // here runs, or this throws NullPointerException.
        return AppInitializer.application.getApplicationContext().getSharedPreferences("sp_config", Context.MODE_PRIVATE);
    }

    /**
     * False until setStorePermissionDenied stores a value.
     */
    public static Boolean isStorePermissionDenied() {
        return getConfigPrefs().getBoolean(STORE_PERMISSION_DENIED, false);
    }

    /**
     * Remembers whether the user refused the storage (photo) permission, so later requests point to
     * the system settings instead of asking again.
     */
    public static void setStorePermissionDenied(boolean denied) {
        getConfigPrefs().edit().putBoolean(STORE_PERMISSION_DENIED, denied).apply();
    }

    /**
     * Empty when nothing has been stored under the key.
     */
    public static String getXinTongYuanOaid() {
        return getConfigPrefs().getString(XIN_TONG_YUAN_OAID, "");
    }

    /**
     * One-way flag; no member here sets it back to false.
     */
    public static void markActiveUserReported() {
        getConfigPrefs().edit().putBoolean("active_user_report", true).apply();
    }

    /**
     * Saves the audit value that isReviewMode reads, then updates Config's hadFuncUsePerm. On the
     * one channel tested here it follows the value: 0 gives false and 2 gives true. On every other
     * channel it is set to true whatever the value.
     */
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

    /**
     * On the channel tested here, an HTTP proxy or a connected VPN makes this true and records
     * which one was seen under "vpn_wifi". Without either, the stored audit value and sequence
     * decide. Every other channel uses only the stored audit value.
     */
    public static boolean isReviewMode() {
        if ( Config.getChannel().equals("vivo")) {
            // vivo判断是否是vpn和是否是代理
            Activity mCurrentActivity = AppInitializer.getCurrentActivity();
            String proxyHost = System.getProperty("http.proxyHost");
            String proxyPort = System.getProperty("http.proxyPort");
            // A missing port becomes -1, so a proxy counts only when both the host and port
            // properties are set.
            int port = Integer.parseInt(proxyPort == null ? "-1" : proxyPort);
            boolean isProxy = !TextUtils.isEmpty(proxyHost) && port != -1;
            if (isProxy) {
                Config.putString(mCurrentActivity,"vpn_wifi","&wifi=true");
            }
            boolean isVpn = false;
            if (!isProxy) {
                try {
                    // Needs a current Activity. The catch turns any failure here, including a null
                    // activity, into "no VPN".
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
                // The default is 0 here, so before setAuditState has run this branch returns true.
                // sequence 1 also returns true.
                return  getConfigPrefs().getInt(AUDIT, 0) == 0 || sequence == 1;
            }
        }
        // The default is 1 here, the opposite of the branch above: with no stored value this
        // returns false.
        return getConfigPrefs().getInt(AUDIT, 1) == 0;
    }

    /**
     * isLoggedIn treats only 0 as logged in; -1 and every other value read as logged out.
     */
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

    /**
     * Returns a new empty bean when the file is absent, unreadable, or holds another type, so
     * callers never get null. An unreadable file is only logged, and the next save overwrites it.
     */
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
        // save is synchronized on AppConfig.class, the same lock getInstance loads under, so two
        // saves never write the file at the same time. A failed write is only logged; the bean in
        // memory keeps its changes.
        UserBean bean = getInstance();
        File file = new File(AppInitializer.application.getFilesDir(), USER_FILE);
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(bean);
        } catch (Exception e) {
            Log.e("AppConfig", "user bean not saved", e);
        }
    }

    /**
     * getUser through userConfig are interchangeable: each returns the same shared bean from
     * getInstance.
     */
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

    /**
     * saveConfig through saveState are aliases of save and write the whole bean.
     */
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
        // Reads "user_vip" from sp_config rather than from the bean; only the exact value 1
        // counts, so an absent key gives false.
        return getConfigPrefs().getInt("user_vip", 0) == 1;
    }

    /**
     * True while the user is logged in: every login (phone or WeChat) sets the user state to 0,
     * logging out sets it to -1.
     */
    public static boolean isLoggedIn() {
        // The default -1 means a fresh install reads as logged out.
        return getConfigPrefs().getInt(USER_STATE, -1) == 0;
    }

    public static String getChannel() {
        // Both channel getters return AppUtils.getChannel; setAuditState and isReviewMode read
        // Config.getChannel instead.
        return AppUtils.getChannel();
    }

    public static String getChannelName() {
        return AppUtils.getChannel();
    }

    /**
     * True when the free generations given by the backend are used up.
     */
    public static boolean isFuncUseLimit() {
        // Zero and negative counts both count as used up; updateFreeNum sets the value.
        return getInstance().loveKeyScriptFreeNum <= 0;
    }

    public static void setPayFromType(int fromType) {
        // Kept only in memory, so it goes back to 0 when the process restarts.
        payFromType = fromType;
    }

    public static int getPayFromType() {
        return payFromType;
    }

    /**
     * Stores 0 under key unless it already holds a count.
     */
    public static void initKey(String key) {
        // contains stops an existing count, even 0, from being overwritten. getInt and getCount
        // already return 0 for an absent key.
        if (!getConfigPrefs().contains(key)) {
            getConfigPrefs().edit().putInt(key, 0).apply();
        }
    }

    public static int getInt(String key) {
        return getConfigPrefs().getInt(key, 0);
    }

    /**
     * The context parameter is not used; the value always goes to sp_config.
     */
    public static void putValue(Context context, String key, String value) {
        getConfigPrefs().edit().putString(key, value).apply();
    }

    /**
     * Stores the free generation and chat counts the backend gives the user.
     */
    public static void updateFreeNum(int scriptFreeNum, int chatFreeNum) {
        // Both counts are overwritten together and saved at once; isFuncUseLimit and getFreeCount
        // read them back.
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
        // A null msg or query becomes an empty string in the map; api is used as the MobclickAgent
        // event id.
        HashMap<String, String> map = new HashMap<>();
        map.put("msg", msg == null ? "" : msg);
        map.put("query", query == null ? "" : query);
        MobclickAgent.onEvent(AppInitializer.application, api, map);
    }

    /**
     * Reports an error: a name for where it happened, a message and extra query text.
     */
    public static void reportError(String api, String msg, String query) {
        reportApiError(api, msg, query);
    }

    /**
     * Reports a request that could not reach the server.
     */
    public static void reportNetError(String api, String msg) {
        // Same as reportApiError with the fixed query "&error=net", so network failures can be
        // told apart.
        reportApiError(api, msg, "&error=net");
    }

    /**
     * Sends an empty query string.
     */
    public static void reportEvent(String api, String msg) {
        reportApiError(api, msg, "");
    }

    public static void reportEvent(String api, String msg, String query) {
        reportApiError(api, msg, query);
    }

    public static void reportEventWithQuery(String api, String msg, String query) {
        reportApiError(api, msg, query);
    }

    /**
     * Counts one occurrence of a named event.
     */
    public static void reportEvent(Context context, String eventId) {
        // Uses the caller's context, while the string overloads use AppInitializer.application.
        MobclickAgent.onEvent(context, eventId);
    }

    public static void recordEvent(Context context, String eventId) {
        MobclickAgent.onEvent(context, eventId);
    }

    public static void onEvent(Context context, String eventId) {
        MobclickAgent.onEvent(context, eventId);
    }

    /**
     * The user's code, as shown to the user as their ID; api names the asking screen.
     */
    public static String getUserId(String api) {
        // getUserId, getRequestSign and getUserCode all return UserManager.getUserCodeForConfig
        // for the given api.
        return UserManager.getUserCodeForConfig(api);
    }

    /**
     * The page a protocol title in the app's texts links to, e.g. "《隐私政策》" gives the privacy
     * policy; an unknown title gives the membership agreement.
     */
    public static String getLinkUrl(String keyword) {
        // A null keyword throws NullPointerException, because a switch on a String calls hashCode.
        // Matching is exact, brackets included.
        switch (keyword) {
            case "《用户协议》":
                return ApiConstant.USER_PROTOCOL;
            case "《隐私政策》":
                return ApiConstant.PRIVACY_POLICY;
            case "《自动续费服务协议》":
                return ApiConstant.Pay_VIP_PROTOCOL;
            default:
                return ApiConstant.VIP_PROTOCOL;
        }
    }

    /**
     * The user's code that a request carries to say who sends it; api names the request.
     */
    public static String getRequestSign(String api) {
        return UserManager.getUserCodeForConfig(api);
    }

    /** Which set of protocol pages the consent popup links to; 0 is the default set. */
    public static int configType = 0;

    /** Request code of the app's runtime permission requests. */
    public static final int requestCode = 1001;

    // Members the companion app's screens, popups and widgets read (added by helper app1).

    /** Set when the first main page starts; cleared once a subscription check is scheduled. */
    public static volatile boolean subscriptionPending;

    /** Set when the main page should refresh once the subscribe popup has closed. */
    public static volatile boolean pendingAfterDismiss;

    /** The main page's tab bar while it exists. */
    public static volatile MainPageTab mainPageTabLayout;

    /** Key of the new-user guide conversation in the user's fixGuideHistoryMap. */
    public static final int FIX_GUIDE_ID = 1;

    /** The canned answer of the new-user chat guide. */
    public static final String FIX_GUIDE_ANSWER =
            "你好呀～我是你的专属AI恋爱助手。和TA聊天不知道怎么回时就来问我，长按我的回复还可以复制哦～";

    /** The new-user chat guide's scripted answers, one a step; the guide ends with the last. */
    public static final String[] FIX_GUIDE_ANSWERS = {FIX_GUIDE_ANSWER,
            "学会啦！新手引导到这里就结束了，接下来你发的每条消息我都会认真回复～"};

    /** Whether the user's subscription (auto renewal) is on. */
    public static boolean isSubOn() {
        // Read from the bean's subOnOff, so the value lasts only as long as the bean has been
        // saved.
        return getInstance().subOnOff;
    }

    public static boolean isVipUser() {
        return isVip();
    }

    /** Whether the user is in the experiment group (attribution test flag 1) that gets the B pay page. */
    public static boolean isPayTestB() {
        // Any other flag value, including the bean's default, means the A page.
        return getInstance().abTestFlag == 1;
    }

    public static boolean useTestBPayPage() {
        return isPayTestB();
    }

    /** The user code sent with a request to the given api. */
    public static String getUserCode(String api) {
        return UserManager.getUserCodeForConfig(api);
    }

    public static String getMoyingUserCode(String api) {
        return getUserCode(api);
    }

    /** Where the pay page was entered from (a PayPageEnterType fromType). */
    public static int getEnterType() {
        return getPayFromType();
    }

    /** Counts one event of the subscribe popup (an EventType eventId). */
    public static void reportPopEvent(int eventId) {
        // The numeric id becomes its decimal string as the event id; for example, 12 is sent as
        // "12".
        MobclickAgent.onEvent(AppInitializer.application, String.valueOf(eventId));
    }

    /** Reports how the OAID lookup at launch went (isSuccess, useTime). */
    public static void sendEventMap(Context context, HashMap<String, String> params) {
        MobclickAgent.onEvent(context, "oaid_obtain", params);
    }

    /** Users of the experiment group who are not logged in must log in before going on. */
    public static boolean needLogin() {
        // Both must hold: force-login is on and the stored user state is not 0.
        return UserManager.isForceLogin() && !isLoggedIn();
    }

    public static boolean needLoginFirst() {
        return needLogin();
    }

    /** Whether the guide is shown again to experiment-group users who come back logged in. */
    public static boolean isLoginBackGuideEnabled() {
        return UserManager.isForceLogin();
    }

    /** Whether the attribution (registration) request of this install has succeeded. */
    public static boolean isAttributed() {
        return getInstance().is_register;
    }

    /**
     * Saves the bean at once so the attribution result survives a restart; shouldShowOverlay reads
     * the opposite.
     */
    public static void setAttributed(boolean attributed) {
        getInstance().is_register = attributed;
        save();
    }

    /** The guide's cover stays up until the install is attributed. */
    public static boolean shouldShowOverlay() {
        return !isAttributed();
    }

    public static void setUseGuideState(int state) {
        getConfigPrefs().edit().putInt("use_guide_state", state).apply();
    }

    public static void setFloatGuideState(int state) {
        getConfigPrefs().edit().putInt("float_guide_state", state).apply();
    }

    /** Whether the first guide has been started once, so later starts skip it. */
    public static boolean isGuideShown() {
        // Any non-zero value counts as shown. setGuideShown stores 1 or 0 under the same key, and
        // setUseGuideState stores any value there.
        return getConfigPrefs().getInt("use_guide_state", 0) != 0;
    }

    /** Saves the user bean after one more app start was counted. */
    public static void recordEnter() {
        save();
    }

    public static boolean isDiscountShown() {
        return getInstance().hadDiscountShown;
    }

    public static boolean isDiscountBlocked() {
        return isDiscountShown();
    }

    /** The discount offer is for non-VIP users who have not seen it yet. */
    public static boolean canShowDiscount() {
        // VIP comes from sp_config and the shown flag from the bean, so the two checks read
        // different stores.
        return !isVip() && !isDiscountShown();
    }

    /** While the new-user guide is unfinished, the virtual chat answers with the guide's canned reply. */
    public static boolean isNewFuncUse() {
        return !getInstance().hadGuideFinish;
    }

    public static boolean isInitialGuideFinished() {
        return getInstance().hadGuideFinish;
    }

    /**
     * True once the first-run guide is done: the attribution answer then only hides the guide
     * page's loading instead of opening the guide again.
     */
    public static boolean isReady() {
        return getInstance().hadGuideFinish;
    }

    public static boolean isAudit() {
        return isReviewMode();
    }

    /** Which canned reply script the reply helper demo uses: the chat partner's gender. */
    public static int getReplyMode() {
        return getInstance().chatPeopleGender;
    }

    /** The chat partner's gender: 1 male, others female. */
    public static int getGender() {
        return getInstance().chatPeopleGender;
    }

    /** Free chat answers left. */
    public static int getFreeCount() {
        return getInstance().loveKeyChatFreeNum;
    }

    public static boolean isTipEnabled() {
        return getInstance().hadTips;
    }

    /** The app build's name; "moying" is the debug build that shows the debug tools. */
    public static String getAppName() {
        return getChannel();
    }

    /** The chat style chosen for the AI: 1 domineering, 2 (the default) cool. */
    public static int getAiType() {
        // Default 2, the same key and default that getCharacterType uses.
        return getConfigPrefs().getInt("character_type", 2);
    }

    public static int getFixGuideId() {
        return FIX_GUIDE_ID;
    }

    /**
     * The guide's scripted answer to the next question asked in the new-user guide: one a step,
     * counted by the answers its saved history holds. Handing out the last one finishes the guide,
     * so the next message is answered by the virtual chat.
     */
    public static String getFixGuideAnswer(String question) {
        // Counts the saved answers (askOrAnswer 2) in the guide history; the question argument
        // does not change the result. With two scripted answers, no saved answer gives the first
        // one. One or more saved answers give the last one and mark the guide finished. Each
        // answer must be stored through addFixGuideHistory, or step stays 0 and the first answer
        // repeats.
        int step = 0;
        List<ChatHistoryEntity> history = getInstance().fixGuideHistoryMap == null ? null
                : getInstance().fixGuideHistoryMap.get(FIX_GUIDE_ID);
        if (history != null) {
            for (ChatHistoryEntity entity : history) {
                if (entity.askOrAnswer == 2) step++;
            }
        }
        // Finishing is saved before the answer is returned, so isNewFuncUse turns false as soon as
        // the last answer is handed out.
        if (step >= FIX_GUIDE_ANSWERS.length - 1) {
            setGuideFinished(true);
        }
        // Math.min keeps step inside the array, so a history with more answers than scripts still
        // gets the last answer.
        return FIX_GUIDE_ANSWERS[Math.min(step, FIX_GUIDE_ANSWERS.length - 1)];
    }

    /** Adds a question (1) or answer (2) of the new-user guide to its saved history. */
    public static void addFixGuideHistory(int askOrAnswer, String content) {
        // Creates the map and the list the first time, since either may still be null in the bean.
        // The whole bean is then saved after every entry.
        UserBean bean = getInstance();
        if (bean.fixGuideHistoryMap == null) {
            bean.fixGuideHistoryMap = new HashMap<>();
        }
        List<ChatHistoryEntity> history = bean.fixGuideHistoryMap.get(FIX_GUIDE_ID);
        if (history == null) {
            history = new ArrayList<>();
            bean.fixGuideHistoryMap.put(FIX_GUIDE_ID, history);
        }
        ChatHistoryEntity entity = new ChatHistoryEntity();
        entity.askOrAnswer = askOrAnswer;
        entity.chatContent = content;
        history.add(entity);
        save();
    }

    // ---- Keyboard (AI panels) state ----

    /** True while funnel events are reported; not in review mode. */
    public static boolean isFunnelEnabled() {
        // The inverse of isReviewMode, so it runs the same proxy, VPN and preference checks on
        // every call.
        return !isReviewMode();
    }

    /** True once the user finished the new-user guide. */
    public static boolean isGuideFinished() {
        return getInstance().hadGuideFinish;
    }

    /** True while the user is still in the new-user guide. */
    public static boolean isGuideUser() {
        return !getInstance().hadGuideFinish;
    }

    /** Marks the keyboard's use guide as shown (or not). */
    public static void setGuideShown(boolean shown) {
        // Shares the "use_guide_state" key with setUseGuideState and isGuideShown.
        getConfigPrefs().edit().putInt("use_guide_state", shown ? 1 : 0).apply();
    }

    /** The app's run mode; "funcTest" in the function test mode, else empty. */
    public static String getMode() {
        return getConfigPrefs().getString("app_mode", "");
    }

    /** True in the debug mode, where the keyboard shows every reply unlocked. */
    public static boolean isDebugMode() {
        return getConfigPrefs().getBoolean("debug_mode", false);
    }

    /** True in review (audit) mode. */
    public static boolean isAuditMode() {
        return isReviewMode();
    }

    /** True once the context reply guide is done. */
    public static boolean isContextGuideDone() {
        return getInstance().hadZenveTroGuide;
    }

    /** Drops the free first use of the context reply that the guide grants. */
    public static void clearContextGuide() {
        getConfigPrefs().edit().putBoolean("context_guide_free_use", false).apply();
    }

    /** Remembers whether a context reply is being generated. */
    public static void setReplyGenerating(boolean generating) {
        getConfigPrefs().edit().putBoolean("reply_generating", generating).apply();
    }

    /** Remembers when the last polish result arrived; the polish is no longer pending. */
    public static void resetPolishState() {
        getConfigPrefs().edit().putLong("last_polish_time", System.currentTimeMillis()).apply();
    }

    /** Counts one more use of an AI function of the keyboard. */
    public static void markAiUsed() {
        // Increments the bean's funcUseCount and writes the whole bean at once.
        getInstance().funcUseCount++;
        save();
    }

    /** True when the AI replies are open to the user: members only. */
    public static boolean isEnabled() {
        return isVip();
    }

    /** Adds one to the use counter named key. */
    public static void increaseCount(String key) {
        // Reads the count and then writes it; the first increase on an absent key stores 1.
        getConfigPrefs().edit().putInt(key, getCount(key) + 1).apply();
    }

    /** The use counter named key; 0 before the first use. */
    public static int getCount(String key) {
        return getConfigPrefs().getInt(key, 0);
    }

    /** Same as {@link #increaseCount(String)}. */
    public static void increaseUseCount(String key) {
        increaseCount(key);
    }

    /** Same as {@link #getCount(String)}. */
    public static int getUseCount(String key) {
        return getCount(key);
    }

    /** Saves the user bean. */
    public static void commit() {
        save();
    }

    /** Reports an event with a message. */
    public static void logEvent(String event, String msg) {
        reportEvent(event, msg);
    }
    // ---- Members the companion app's pay, login, home, chat and guide screens read (added by helper app3) ----

    /**
     * Whether the pay page on screen was opened by the guide. Backing out of the guide's pay page
     * clears it (VipTwoPayActivity).
     */
    public static boolean isGuidePay;

    /** Same as {@link #setPayFromType(int)}: where the pay page is entered from. */
    public static void recordEnterType(int fromType) {
        setPayFromType(fromType);
    }

    /** Whether the user's membership unlocks VIP-only content (same as {@link #isVip()}). */
    public static boolean isVipLocked() {
        return isVip();
    }

    /** Same as {@link #setPayFromType(int)}: where the pay page is entered from. */
    public static void setFromType(int fromType) {
        setPayFromType(fromType);
    }

    /** The pronoun the chat guides use for the virtual persona: 他 for a male persona, else 她. */
    public static String getRoleName() {
        // Only 1 gives 他; 2, 0 and every other value give 她.
        return getVirtualGender() == 1 ? "他" : "她";
    }

    /** Records that the user has sent a message in the virtual chat. */
    public static void setChatUsed(boolean used) {
        getConfigPrefs().edit().putBoolean("virtual_chat_used", used).apply();
    }

    /** Index of the first page of a paged screen; pages after it count as browsing further. */
    public static final int pageThreshold = 0;

    /** Same as {@link #getPayFromType()}. */
    public static int getFromType() {
        return getPayFromType();
    }

    /** Counts one event of the pay page (an EventType eventId). */
    public static void trackEvent(int eventId) {
        reportPopEvent(eventId);
    }

    /** Reports an event of a screen with extra query text. */
    public static void logEvent(Context context, String event, String query) {
        // The context is not used; msg is sent as an empty string.
        reportApiError(event, "", query);
    }

    public static void reportEvent(Context context, String event, String query) {
        logEvent(context, event, query);
    }

    public static void reportError(Context context, String event, String query) {
        logEvent(context, event, query);
    }

    /**
     * True when the goods list holds an auto-renewing (subscription) item, as the last goods list
     * request recorded; the pay pages then keep the renewing monthly item.
     */
    public static boolean isAgreementEnabled() {
        return isSubOn();
    }

    public static boolean isMonthSubscribeMode() {
        return isSubOn();
    }

    public static boolean isMonthSubscribeEnabled() {
        return isSubOn();
    }

    /** The home page shows the discount badge while the discount offer is still open to the user. */
    public static boolean isSpecialOfferEnabled() {
        return canShowDiscount();
    }

    /** True once the user has agreed to the protocol on the first start. */
    public static boolean isAgreed() {
        // Reads through SpUtils rather than this class's getConfigPrefs.
        return SpUtils.getConfigPrefs().getBoolean("protocol_agree", false);
    }

    /** True until a login has been marked, so a login is counted once. */
    public static boolean shouldMarkLogin() {
        // Stays true until setLoginMarked(true) stores the flag; storing false turns it back on.
        return !getConfigPrefs().getBoolean("login_marked", false);
    }

    public static void setLoginMarked(boolean marked) {
        getConfigPrefs().edit().putBoolean("login_marked", marked).apply();
    }

    /** The virtual chat persona's gender: the chat partner's gender, 1 male, others female. */
    public static int getVirtualGender() {
        return getGender();
    }

    /** Marks the new-user (keyboard) guide as finished or not. */
    public static void setGuideFinished(boolean finished) {
        // Saves at once; getFixGuideAnswer calls this when it hands out the last answer.
        getInstance().hadGuideFinish = finished;
        save();
    }

    /**
     * The scripted answer that closes the chat guide: a chat whose last row shows it has been
     * through the guide's steps. The default is not used.
     */
    public static String getGuideAnswer(String defaultAnswer) {
        // Always the last entry of FIX_GUIDE_ANSWERS.
        return FIX_GUIDE_ANSWERS[FIX_GUIDE_ANSWERS.length - 1];
    }

    /** True when the user chose not to have the keyboard pop up on the chat page. */
    public static boolean isHideKeyboard() {
        return getConfigPrefs().getBoolean("hide_keyboard", false);
    }

    /** Records which guide (stage) the user has reached. */
    public static void setGuideStage(int stage) {
        getConfigPrefs().edit().putInt("guide_stage", stage).apply();
    }

    /** Records which part of the guide stage the user has reached. */
    public static void setGuideSubStage(int subStage) {
        getConfigPrefs().edit().putInt("guide_sub_stage", subStage).apply();
    }

    /** Saves the user bean after the history refresh flag was cleared. */
    public static void refreshDone() {
        save();
    }

    /**
     * The host of the guide pages while it shows (SecondGuideActivity); a guide page calls it to
     * move on. Null when no guide is showing.
     */
    public static callback.GuideActivityCallback guideCallback;

    /** Stores the user's own gender (1 male, 2 female) chosen in the guide. */
    public static void setPrimaryOption(int gender) {
        // Written to the bean and saved, not to sp_config.
        getInstance().gender = gender;
        save();
    }

    /** Stores the gender of the person the user chats with (1 male, 2 female). */
    public static void setSecondaryOption(int gender) {
        // getGender, getReplyMode, getVirtualGender and getUserFlag all read back this value.
        getInstance().chatPeopleGender = gender;
        save();
    }

    /** The gender of the person the user chats with, which the server takes as the virtual character. */
    public static int getUserFlag() {
        return getInstance().chatPeopleGender;
    }

    /**
     * The chat role the AI plays (1 霸道总裁, 2 高冷御姐), kept in the config preferences; 2 until
     * one is chosen.
     */
    public static int getCharacterType() {
        return getConfigPrefs().getInt("character_type", 2);
    }

    /** Stores the chat role the AI plays. */
    public static void setCharacterType(int characterType) {
        // Shares the "character_type" key with getAiType and getCharacterType.
        getConfigPrefs().edit().putInt("character_type", characterType).apply();
    }

    /** Stores the chat role chosen on the settings screen (the same value as setCharacterType). */
    public static void setPersonaId(int personaId) {
        // Stores personaId under the same key as setCharacterType.
        setCharacterType(personaId);
    }
}
