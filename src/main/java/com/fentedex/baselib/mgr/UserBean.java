/*
 * Holds the per-user state of the app: identity, device details, VIP and refund data, guide and
 * tip flags, feature counters, and several caches keyed by id or name. The constructor seeds the
 * personal-data map with twelve fixed entries and creates the other maps, so code reading them
 * after construction finds empty maps rather than null. Two helper methods combine a stored config
 * flag, the install channel and review mode into yes/no checks. Fields are public and changed
 * directly by callers, and the class is marked Serializable.
 */
package com.fentedex.baselib.mgr;

import com.fentedex.baselib.entities.ChatHistoryEntity;
import com.fentedex.baselib.entities.CollectInfo;
import com.fentedex.baselib.utils.AppConfig;
import com.fentedex.baselib.utils.AppUtils;

import flags.BuildFlags;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class UserBean implements Serializable {
    //用户id
    public long userLogId;

    //用户id
    public String userCode;

    public int refundCount;

    public int gender = 1;

    //注册时间
    public long registerTime;

    //用户是否注册
    public boolean is_register = false;

    //手机号
    public String phoneNum;

    public boolean subOnOff = true;

    /**
     * VIP到期
     */
    public String vipExpireTime = "";
    /**
     * Defaults to "auto" until another language code is stored.
     */
    public String fromCheckLangCode = "auto";
    public boolean hadOutVipTime = false;

    public String phoneModel;
    public String phoneBrand;
    public String phoneAndroidVersion;

    public int abTestFlag;
    public boolean hadTips = false;
    public int offRefund = 0;

    public int loginWay;

    public int activeTestId;

    public int imgVideoBornInlineId;

    public boolean hadNewUser = false;

    public int frontTag;

    public int reportState = 0;

    public int attributionWay;

    public boolean pikaSwitch = false;

    public String payCloseColor;

    public boolean hadShowTryGuide;


    public boolean hadZenveTroGuide;

    public int attributionAdType;


    public String kfLink;

    public int aiKeyboardFuncType = 0;
    public float subGoodsPrice;
    public float subOGoodsPrice;//原价

    public String sex = "";
    public String userBornDate = "";
    public int chatPeopleGender = 2;//对方性别
    public int userAge = 0;
    public String starType = "";

    public boolean hadGuideFinish = false;
    public boolean hadFuncUsePerm = false;

    public boolean hadShowExpand = true;

    public boolean hadDiscountShown = false;
    //记录用户第一次进入的时间
    public long firstEnterAppMillis = 0;


    /**
     * 是否使用次数到上限
     */
    public boolean hadShotReachedUpperLimit;

    public boolean hadIsVideoPlay = true;

    /*** 是否打开ts上报*/
    public boolean hadOpenTs = false;

    public int refreshLayoutCount = 0;

    public boolean hadCharacterChange;

    public long lastUseTimeMillis;

    public String douBaoModel;

    public int auditUseSendCount = 1;
    public int auditUseBornCount = 1;
    public boolean hadCommented = false;
    public boolean hadClickGuide = false;

    public boolean hadCustomCountOpen = false;

    public int replyCharId = 0;
    public int zenveTroCharId = 0;
    public int polishCharId = 0;

    public int tryUseCount = 1;
    public boolean hadSelectChar = false;

    public boolean hadRefreshZenveTroHistory;
    public int abTestId;

    public boolean hadStartScreenShot = false;

    public HashMap<String, String> aiImgVideoResourcePath;

    public long resetStartMillis = 0;
    public boolean hadAutoReset = false;

    public boolean need_login_back_guide = false;

    public String funnelEventReported = "";

    public String aliCheckKeyId;
    public String aliCheckKeySecret;

    public long signGivePointsTimeMillis;

    /**
     * Created at declaration and filled by the constructor with entries keyed by the name of each
     * collected item.
     */
    public HashMap<String, CollectInfo> personalCollect = new HashMap<>();

    public int funcUseCount;
    public String umChannel;

    public String testUmChannel;

    public int appEnterCount;

    public HashMap<String, String> aiMuscleResourcePath;
    public HashMap<Integer, String> funcTestRhContentMap;
    public HashMap<Integer, HashMap<Integer, List<String>>> keyboardPromptsMap;

    public HashMap<String, List<String>> networkRequestMap;

    public HashMap<Integer, List<ChatHistoryEntity>> fixGuideHistoryMap;

    /**
     * Like funcUseCountMap below, this map is created at declaration, while the other maps are
     * created in the constructor. Both groups start empty, not null.
     */
    public HashMap<Integer, Long> countDownFinishMillisMap = new HashMap<Integer, Long>();

    public HashMap<String, Integer> funcUseCountMap = new HashMap<>();

    public String baiduChatTk;
    public boolean hadVipPageAnim;
    public int loveKeyChatFreeNum;
    public int loveKeyScriptFreeNum;
    public boolean testVipBackSetVip;
    public long tosStsExpireTimeMillis;
    public String tosStsJson;
    public int virtualChatUseCount;


    /**
     * Reads the boolean stored under "user_location" in the config preferences, and gives false
     * when it was never written.
     */
    public boolean getIsFirstCity() {
        boolean isFirstCity = AppConfig.getConfigPrefs().getBoolean("user_location",
                false);
        return isFirstCity;
    }

    /**
     * Returns true at once when getIsFirstCity() is true, without reading the channel. Otherwise
     * it is true when the channel equals one of the two fixed names or AppConfig reports review
     * mode. For example, with the flag false and review mode off, any other channel gives false.
     */
    public boolean getIsHuaweiOrAuditOrToutiao() {
        if (getIsFirstCity()) {
            return true;
        } else {
            String channel = AppUtils.getChannel();
            return channel.equals("huawei") || AppConfig.isReviewMode() || channel.equals(
                    "toutiao");
        }
    }

    public UserBean() {
        // reads the build flag so its class is initialized before the list is filled
        int mode = BuildFlags.mode;
        // HashMap keeps no insertion order, so code listing these entries must not expect this
        // sequence. Putting an existing key again would replace its entry.
        personalCollect.put("手机号", new CollectInfo());
        personalCollect.put("OAID", new CollectInfo());
        personalCollect.put("设备操作系统", new CollectInfo());
        personalCollect.put("系统版本信息", new CollectInfo());
        personalCollect.put("屏幕分辨率", new CollectInfo());
        // The only entry built with arguments; the rest use the no-argument CollectInfo
        // constructor.
        personalCollect.put("App名称", new CollectInfo(1, "恋爱情侣聊天话术键盘"));
        personalCollect.put("App下载渠道", new CollectInfo());
        personalCollect.put("App版本号", new CollectInfo());
        personalCollect.put("设备型号", new CollectInfo());
        personalCollect.put("IMEI", new CollectInfo());
        personalCollect.put("MAC 地址", new CollectInfo());
        personalCollect.put("AndroidID", new CollectInfo());


        aiImgVideoResourcePath = new HashMap<>();

        aiMuscleResourcePath = new HashMap<>();

        funcTestRhContentMap = new HashMap<>();

        fixGuideHistoryMap = new HashMap<>();
        keyboardPromptsMap = new HashMap<>();
        // Keys 1, 2 and 3 get empty inner maps up front, so get(1), get(2) and get(3) return a map
        // to fill; any other key still returns null.
        keyboardPromptsMap.put(1, new HashMap<>());
        keyboardPromptsMap.put(2, new HashMap<>());
        keyboardPromptsMap.put(3, new HashMap<>());
        networkRequestMap = new HashMap<>();

    }
}
