/*
 * Collects device and app identifiers into ParamMaps, signs them, encrypts them to hex and sends
 * them to the registration, attribution and activation endpoints. The main flow is
 * initAttribution, which posts the encrypted active parameters on a new thread. A success with
 * code "1" stores the server's user data, cancels queued retries and calls reportActivation, and
 * when a listener is set it also places that listener's order. Other answers go to scheduleRetry,
 * which counts attempts per start type and posts a delayed message to the main-looper handler;
 * that handler calls initAttribution again. The static counters, handler and listener are shared
 * by every caller.
 */
package com.fentedex.baselib.utils;

import androidx.appcompat.app.ErrorReporter;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.fentedex.baselib.R;
import com.fentedex.baselib.mgr.UserBean;
import com.fentedex.baselib.net.ApiConstant;
import com.fentedex.baselib.net.DataService;
import com.fentedex.baselib.presenters.RetryOrderTask;

import account.UserManager;
import app.init.AppInitializer;
import http.HttpConfig;
import http.HttpRequestTask;
import json.ParamMap;
import app.payment.AppStartType;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.FormBody;

import org.json.JSONException;
import org.json.JSONObject;

public final class AttributionUtils {
    /**
     * Bound to the main looper, so a delayed retry always calls initAttribution on the main
     * thread, whatever thread scheduled it. msg.obj carries the boxed start-type id from
     * scheduleRetry.
     */
    public static AttributionHandler handler = new AttributionHandler(Looper.getMainLooper()) {
        @Override
        public final void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only the message code that scheduleRetry posts starts a retry; any other message is
            // ignored.
            if (msg.what == 10090941) {
                initAttribution(AppUtils.toInt(msg.obj));
            }
        }
    };
    /**
     * Attempt counters per start type. They start at 1 so the first request counts as attempt one.
     * With retryNum 3, failures at counts 1 and 2 raise the counter to 2 and then 3 and schedule
     * retries. The failure at count 3 stops, so three requests are made in all.
     */
    public static int firstStartRetries = 1;
    public static int startAppRetries = 1;
    public static int payRetries = 1;


    /**
     * Builds the full identifier map for the ACS request, with commonInfo nested inside. If
     * anything throws, the catch writes a minimal userId, secret and time set into the same map.
     * Entries put before the exception are not removed there.
     */
    public static ParamMap buildAcsParams(Application context) {
        ErrorReporter.debug("devjoe acsParams -> 执行获取用户信息");
        ParamMap params = new ParamMap();

        try {
            Long requestTime = System.currentTimeMillis();
            String oaid = DeviceIdUtils.getOaid();
            String userCode = DeviceIdUtils.getUserCode(context);
            String imei = DeviceIdUtils.getImei(context);
            String androidId = DeviceIdUtils.getAndroidId(context);
            String macmd5 = DeviceIdUtils.getMacMd5(context);
            // 如果 OAID 为空，则使用 userCode 作为备用标识
            if (oaid.isEmpty()) {
                oaid = userCode;
            }

            ErrorReporter.logError("");
            ErrorReporter.logError("jkr acsParams: userCode -> " + userCode);
            ErrorReporter.logError("jkr acsParams: oaid -> " + oaid);
            ErrorReporter.logError("jkr acsParams: mac -> " + macmd5);
            ErrorReporter.logError("jkr acsParams: android_id -> " + androidId);
            ErrorReporter.logError("jkr acsParams: imei -> " + imei);
            ErrorReporter.logError("");
            // The signature input has the request time at both ends. For example, requestTime 1000
            // and userCode "ab" give "1000abkeybord1000", which is uppercased to
            // "1000ABKEYBORD1000" before DeviceIdUtils.sign.
            String key = requestTime + userCode + "keybord" + requestTime;
            String secret = DeviceIdUtils.sign(key.toUpperCase());

            params.putString("clientIp", "");
            params.putString("", AppUtils.getVersionName(context));
            params.putString("userId", userCode);
            // commonInfo gets the same requestTime as its registerTime but signs with its own
            // later clock reading, so its secret can differ from the one in this map.
            params.putObject("commonInfo", buildCommonInfo(context, requestTime));
            params.putString("oaid", oaid);
            params.putNumber("", AppUtils.getVersionCode(context));
            params.putNumber("registerTime", requestTime);
            params.putString("secret", secret);
            params.putString("channel", AppUtils.getChannel());
            params.putString("pkg", context.getPackageName());
            params.putString("mac", macmd5);
            params.putString("deVersion", "Android" + AppUtils.getPhoneAndroidVersion());
            params.putString("", AppUtils.isWeChatInstalled(context) + "");
            params.putString("", "Android");
            params.putString("deviceId", AppUtils.getDeviceId(context));
            params.putString("appCode", "keybord");
            params.putString("androidId", androidId);
            params.putString("imei", imei);
            params.putString("name", context.getResources().getString(R.string.ar_app_name));
            params.putString("brand", AppUtils.getPhoneModelOrBrand(1));
            params.putString("updateTime", "");
            params.putNumber("requestTime", requestTime);
            params.putString("model", AppUtils.getPhoneModelOrBrand(2));
        } catch (Exception e) {
            e.printStackTrace();
            // 发生异常，构建最基本的校验信息
            Long requestTime = System.currentTimeMillis();
            String userCode = DeviceIdUtils.getUserCode(context);
            String key = requestTime + userCode + "keybord" + requestTime;
            String secret = DeviceIdUtils.sign(key.toUpperCase());
            params.putString("userId", userCode);
            params.putString("secret", secret);
            params.putNumber("registerTime", requestTime);
            params.putNumber("requestTime", requestTime);
        }
        return params;
    }

    /**
     * Sends the encrypted commonInfo, built from the stored register time, as form field
     * acsparams. The post is asynchronous, and its answer only reaches AttributionReportCallback.
     */
    public static void reportAttribution(Activity activity) {
        String acsParams = encodeCommonInfo(activity);
        String androidId = DeviceIdUtils.getAndroidId(activity);

        String commonUrl = ApiConstant.REGISTER_BASE_URL + ApiConstant.androidAppAttribution;

        FormBody postForm = new FormBody.Builder()
                .add("acsparams", acsParams)
                .add("appCode", "keybord")
                .add("packageName", activity.getPackageName())
                .add("customerActiveTime", System.currentTimeMillis() + "")
                .add("androidId", androidId)
                .build();

        DataService.postEnqueue(commonUrl, postForm, new AttributionReportCallback());
    }

    /**
     * Takes the user code from UserManager rather than DeviceIdUtils. It reads the clock once for
     * both the signature and the requestTime field, so registerTime and requestTime can differ. A
     * fresh random UUID is added on each call, so the map changes from call to call.
     */
    public static ParamMap buildCommonInfo(Context context, Long requestTime) {
        String userCode = UserManager.getUserCodeForConfig("getCommonInfo");
        ErrorReporter.debug("devjoe getCommonInfo usercode = " + userCode);
        long nowMills = System.currentTimeMillis();
        // For example, requestTime 1000, a clock reading of 2500 and userCode "ab" give
        // "1000abkeybord2500", which becomes "1000ABKEYBORD2500" for signing.
        String commonKeyOrigin = requestTime + userCode + "keybord" + nowMills;
        String commonKeySecret = DeviceIdUtils.sign(commonKeyOrigin.toUpperCase());
        String oaid = DeviceIdUtils.getOaid();

        ParamMap commonInfo = new ParamMap();
        commonInfo.putString("appCode", "keybord");
        commonInfo.putString("", AppUtils.getVersionName(context));
        commonInfo.putString("userId", userCode);
        commonInfo.putString("oaid", oaid);
        commonInfo.putNumber("", AppUtils.getVersionCode(context));
        commonInfo.putString("androidId", DeviceIdUtils.getAndroidId(context));
        commonInfo.putNumber("registerTime", requestTime);
        commonInfo.putString("deVersion", "Android" + AppUtils.getPhoneAndroidVersion());
        commonInfo.putString("secret", commonKeySecret);
        commonInfo.putString("brand", AppUtils.getPhoneModelOrBrand(1));
        commonInfo.putString("channel", AppUtils.getChannel());
        commonInfo.putNumber("requestTime", nowMills);
        commonInfo.putString("model", AppUtils.getPhoneModelOrBrand(2));
        commonInfo.putString("", UUID.randomUUID().toString());
        return commonInfo;
    }

    /**
     * Wraps commonInfo under the key commonInfo and returns its string form encrypted as hex. The
     * register time defaults to 0 until a successful initAttribution stores register_time_millis,
     * so earlier calls sign with a leading 0.
     */
    public static String encodeCommonInfo(Context context) {

        ParamMap params = new ParamMap();
        long registerTime = AppConfig.getConfigPrefs().getLong("register_time_millis", 0L);
        params.putObject("commonInfo", buildCommonInfo(context, registerTime));
        String param = params.toString();
        return aesEncryptHex(param);
    }

    /**
     * Starts one registration request for the start type with this id, using that type's connect
     * and read timeouts. The outer catch covers only the synchronous setup; the callbacks handle
     * their own outcomes.
     */
    public static void initAttribution(int id) {
        try {
            AppStartType type = AppStartType.fromId(id);
            ErrorReporter.debug("jkr attributionInit_id=" + id + ",retryNum=" + getRetryNum(id));

            // The user object is captured now and changed later on the request thread, before
            // UserManager.saveUser persists it.
            UserBean user = UserManager.getUser();
            // Hex output keeps the encrypted parameter free of characters that would need escaping
            // in the form-encoded body.
            String encodeParams = aesEncryptHex(buildActiveParams(AppInitializer.application).toString());
            String postData = "param=" + encodeParams + "&appCode=" + "keybord" + "&localtestid=1214" + "&countIds=" + FunnelReporter.getInstance().getFunnelIds();
            String queryParams = "?userCode=" + UserManager.getUserCodeForConfig("/service/attributioninit")
                    + "&channel=" + AppUtils.getChannel()
                    + "&versioncode=" + AppUtils.getVersionCode(AppInitializer.application) + ""
                    + "&oaid=" + DeviceIdUtils.getOaid()
                    + "&oaid2=" + AppConfig.getXinTongYuanOaid()
                    + "&macmd5=" + DeviceIdUtils.getMacMd5(AppInitializer.application)
                    + "&brand=" + AppUtils.urlEncode(AppUtils.getPhoneModelOrBrand(1))
                    + "&model=" + AppUtils.urlEncode(AppUtils.getPhoneModelOrBrand(2))
                    + "&acode=" + "keybord";
            String hardcodedUrl = ApiConstant.REGISTER_BASE_URL + ApiConstant.REGISTER;
            String urlAddress = hardcodedUrl + queryParams;

            int connectTimeOut = type.connectTimeout;
            int readTimeOut = type.readTimeout;
            int finalId = id;

            // The request runs on its own thread, and any retry it schedules goes back through the
            // main-looper handler.
            new Thread(new HttpRequestTask(connectTimeOut, readTimeOut, new HttpConfig.HttpCallback() {
                @Override
                public void onSuccess(String initConfigUrl) {
                    try {
                        Log.d("", "initConfigUrl=" + initConfigUrl);
                        // code, msg and result must all be present. A missing one throws
                        // JSONException and takes the give-up path below, not a retry.
                        JSONObject json = new JSONObject(initConfigUrl);
                        String code = json.getString("code");
                        String msg = json.getString("msg");
                        String result = json.getString("result");
                        // The code is compared as a string, and getString turns a numeric 1 into
                        // "1" as well, so both forms count as success.
                        if ("1".equals(code)) {
                            // result holds a nested object that is parsed again here. Each getInt
                            // or getLong below throws if its key is missing, and by then
                            // reportState may already be set on the in-memory user.
                            JSONObject resultJson = new JSONObject(result);
                            int reportStatus = resultJson.getInt("reportStatus");
                            user.reportState = reportStatus;

                            int applyStatus1 = resultJson.getInt("isOpenRealName");
                            int applyStatus = resultJson.getInt("isFirstCity");
                            String userCode = resultJson.getString("acs_userid");
                            int testFlag = resultJson.getInt("testFlag");
                            int activeTestId = resultJson.getInt("activeTestId");
                            int attributionWay = resultJson.getInt("attributionWay");
                            long acsRegTime = resultJson.getLong("acs_reg_time");
                            user.userLogId = resultJson.getLong("userID");

                            // 判断是否是实验组
                            ErrorReporter.debug("devjoe 是否是实验组 = " + (testFlag == 1));
                            // isFirstCity equal to 1 stores user_location as true; any other value
                            // stores false.
                            boolean userLocation = applyStatus == 1;
                            AppConfig.getConfigPrefs().edit()
                                    .putBoolean("user_location", userLocation)
                                    .apply();

                            UserManager.saveTestConfig(testFlag, attributionWay, activeTestId);

                            // isOpenRealName 1 sets the audit state to 0, and every other value
                            // sets it to 1.
                            AppConfig.setAuditState(applyStatus1 == 1 ? 0 : 1);
                            user.registerTime = acsRegTime;
                            user.userCode = userCode;
                            // The server's registration time is saved because encodeCommonInfo and
                            // buildActiveParams sign with it on later calls.
                            AppConfig.getConfigPrefs().edit()
                                    .putLong("register_time_millis", acsRegTime)
                                    .apply();
                            user.is_register = true;
                            UserManager.saveUser();
                            UserManager.reportEvent("attributioninit", msg, "" + finalId + "&retryNum=" + getRetryNum(finalId) + "&t=retry&code=1");
                            // Clears any retry still queued from an earlier failure, so it cannot
                            // send a second registration after this success.
                            cancelPendingRetries();
                            // Runs after register_time_millis is written. apply updates the
                            // in-memory preferences at once, so buildActiveParams already reads
                            // the new time.
                            reportActivation(finalId);
                            // Every use of listener casts it to RetryOrderTask, so only that type
                            // may be assigned. Here the order is placed through its presenter,
                            // while the give-up paths call run instead.
                            if (listener != null) {
                                RetryOrderTask task = (RetryOrderTask) listener;
                                task.presenter.placeOrder(task.activity, task.goodsId, task.payType, task.amount, task.extra);
                            }
                        } else {
                            UserManager.reportEvent("attributioninit", msg, "" + finalId + "&retryNum=" + getRetryNum(finalId) + "&t=retry&code=0");
                            // Any code other than "1" counts as a failed attempt and may be
                            // retried.
                            scheduleRetry(finalId);
                        }
                    } catch (JSONException e) {
                        // A malformed answer is not retried. Queued retries are cleared and the
                        // listener runs at once.
                        e.printStackTrace();
                        String t = "" + e;
                        ErrorReporter.logError(t);
                        UserManager.reportEvent("attributioninit", e.getMessage(), "&t=retry&error=try");
                        cancelPendingRetries();
                        if (listener != null) {
                            ((RetryOrderTask) listener).run();
                        }
                    }
                }

                @Override
                public void onFailure(int code, String msg) {
                    Log.e("", code + "_" + msg);
                    // A network failure reports the HTTP code and is subject to the same retry
                    // limit as a rejected answer.
                    UserManager.reportEvent("attributioninit", msg, "" + finalId + "&retryNum=" + getRetryNum(finalId) + "&t=retry&code=" + code);
                    scheduleRetry(finalId);
                }
            }, urlAddress, postData)).start();//开启线程
        } catch (Exception e) {
            // A failure while building the request, such as an exception from a parameter getter,
            // skips the request entirely and hands control to the listener.
            String t = "" + e.getMessage();
            ErrorReporter.logError(t);
            cancelPendingRetries();
            if (listener != null) {
                ((RetryOrderTask) listener).run();
            }
        }
    }

    /**
     * Builds the activation parameters, signed with the stored register time or with the current
     * time when none is stored. Because the request time equals the register time, registerTime
     * 1000 and userCode "ab" sign "1000ABKEYBORD1000". The network field is always wifi, and a new
     * UUID is added on each call.
     */
    public static ParamMap buildActiveParams(Context context) {
        Long registerTime = AppConfig.getConfigPrefs().getLong("register_time_millis", 0L);
        if (registerTime == 0L) {
            registerTime = System.currentTimeMillis();
        }
        long activeReqTime = registerTime;
        String oaid = DeviceIdUtils.getOaid();
        String xinTongYuanOaid = AppConfig.getXinTongYuanOaid();
        String userCode = DeviceIdUtils.getUserCode(context);
        String imei = DeviceIdUtils.getImei(context);
        String macmd5 = DeviceIdUtils.getMacMd5(context);
        // An empty OAID falls back to the user code, as in buildAcsParams.
        if (oaid.isEmpty()) {
            oaid = userCode;
        }
        String key = registerTime + userCode + "keybord" + activeReqTime;
        String secret = DeviceIdUtils.sign(key.toUpperCase());
        ParamMap params = new ParamMap();
        params.putString("appCode", "keybord");
        params.putString("", AppUtils.getVersionName(context));
        params.putString("userId", userCode);
        params.putString("oaid", oaid);
        params.putString("oaid2", xinTongYuanOaid);
        params.putNumber("", AppUtils.getVersionCode(context));
        params.putNumber("registerTime", registerTime);
        params.putString("secret", secret);
        params.putString("brand", AppUtils.getPhoneModelOrBrand(1));
        params.putString("channel", AppUtils.getChannel());
        params.putNumber("requestTime", activeReqTime);
        params.putString("model", AppUtils.getPhoneModelOrBrand(2));
        params.putString("network", "wifi");
        params.putString("imei", imei);
        params.putString("mac", macmd5);
        params.putString("", "Android");
        params.putString("", UUID.randomUUID().toString());

        return params;
    }

    /**
     * Returns the encrypted form of buildAcsParams for the application context. TosUploader sends
     * it as the param field when requesting STS credentials.
     */
    public static String encodeParams() {
        return aesEncryptHex(buildAcsParams(AppInitializer.application).toString());
    }

    /**
     * AES解密方法
     *
     * @param content 十六进制密文
     * @param key     密钥
     * @return 解密后的字符串
     */
    public static String aesDecryptHex(String content, String key) {
        // Null or empty content returns an empty string without touching the key.
        String result = "";
        if (content != null && !"".equals(content)) {
            byte[] raw = key.getBytes();
            byte[] decryptedBytes;
            try {
                SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
                Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
                cipher.init(Cipher.DECRYPT_MODE, skeySpec);
                // Uppercasing lets the lowercase output of aesEncryptHex match the uppercase digit
                // table. An odd final character is dropped by the halving.
                String hex = content.toUpperCase();
                int length = hex.length() / 2;
                char[] chars = hex.toCharArray();
                byte[] encryptedBytes = new byte[length];
                for (int i = 0; i < length; i++) {
                    int pos = i * 2;
                    // Each pair of digits becomes one byte, with the high digit shifted four bits:
                    // "3F" gives 3 << 4 = 48, plus 15, which is 63.
                    int high = (byte) "0123456789ABCDEF".indexOf(chars[pos]) << 4;
                    encryptedBytes[i] = (byte) ((byte) "0123456789ABCDEF".indexOf(chars[pos + 1]) | high);
                }
                decryptedBytes = cipher.doFinal(encryptedBytes);
            } catch (Exception e) {
                e.printStackTrace();
                // Any failure, such as a bad key, bad padding or an input length that is not a
                // whole number of blocks, leaves one zero byte. The result is then a one-character
                // string rather than an empty one.
                decryptedBytes = new byte[]{0};
            }
            // The bytes are decoded with the platform default charset.
            result = new String(decryptedBytes);
        }
        return result;
    }

    /**
     * AES加密方法
     *
     * @param content 需要加密的字符串
     * @return 加密后的十六进制字符串
     */
    public static String aesEncryptHex(String content) {
        // Null content is encrypted as an empty string, so the hex result always has at least one
        // byte.
        if (content == null) {
            content = "";
        }
        byte[] raw = "".getBytes();
        // If encryption throws, this single zero byte is what gets hex-encoded, giving "00".
        byte[] encryptedBytes = {0};
        try {
            SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
            encryptedBytes = cipher.doFinal(content.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
        }
        StringBuilder hexString = new StringBuilder();
        for (byte b : encryptedBytes) {
            // Masking turns negative bytes positive, and single digits get a leading zero: -1
            // becomes "ff" and 10 becomes "0a". The output is lowercase.
            String hex = Integer.toHexString(b & 0xFF);
            if (hex.length() < 2) {
                hexString.append("0");
            }
            hexString.append(hex);
        }
        return hexString.toString();
    }

    /**
     * Returns the current attempt counter for the three counted start types. For any other type it
     * returns that type's retryNum, which lets retry run it once.
     */
    public static int getRetryNum(int id) {
        if (id == AppStartType.FirstStartApp.id) {
            return firstStartRetries;
        } else if (id == AppStartType.StartApp.id) {
            return startAppRetries;
        } else if (id == AppStartType.Pay.id) {
            return payRetries;
        }
        return AppStartType.fromId(id).retryNum;
    }

    /**
     * Decides after a failed attempt whether to try again. A type without its own counter always
     * gives up, and a counted type gives up once its counter has reached retryNum. Otherwise the
     * counter is raised before the delayed message is posted, so the retried request logs the new
     * attempt number.
     */
    public static void scheduleRetry(final int id) {
        Boolean isFail = false;
        if (id == AppStartType.FirstStartApp.id) {
            if (firstStartRetries >= AppStartType.FirstStartApp.retryNum) {
                isFail = true;
            }
        } else if (id == AppStartType.StartApp.id) {
            if (startAppRetries >= AppStartType.StartApp.retryNum) {
                isFail = true;
            }
        } else if (id == AppStartType.Pay.id) {
            if (payRetries >= AppStartType.Pay.retryNum) {
                isFail = true;
            }
        } else {
            isFail = true;
        }

        if (isFail) {
            // Giving up also clears any other pending retry and hands control to the listener's
            // run.
            cancelPendingRetries();
            if (listener != null) {
                ((RetryOrderTask) listener).run();
            }
            return;
        } else {
            if (id == AppStartType.FirstStartApp.id) {
                firstStartRetries += 1;
            }
            if (id == AppStartType.StartApp.id) {
                startAppRetries += 1;
            }
            if (id == AppStartType.Pay.id) {
                payRetries += 1;
            }
            if (handler != null) {
                Message msg = new Message();
                msg.what = 10090941;
                msg.obj = id;
                AppStartType type = AppStartType.fromId(id);
                // The delay is the start type's intervalTime, given to sendMessageDelayed in
                // milliseconds.
                handler.sendMessageDelayed(msg, type.intervalTime);
            }
        }
    }

    /**
     * Sends the activation report only when the need_active_request preference is true (it
     * defaults to false) and the start type is marked is_activate. Code 1 marks the user as
     * reported, another code reports an event, and a network failure is only logged and not
     * retried.
     */
    public static void reportActivation(final int id) {
        // 检查开关是否打开，如果关闭则跳过
        if (!AppConfig.getConfigPrefs().getBoolean("need_active_request", false)) {
            ErrorReporter.debug("");
            return;
        }

        // 排除非激活请求
        if (!AppStartType.fromId(id).is_activate) {
            ErrorReporter.debug("");
            return;
        }

        ErrorReporter.debug("");

        String activeUrl = ApiConstant.REGISTER_BASE_URL + ApiConstant.USER_ACTIVE_REPORT;
        // Unlike initAttribution, this builds the parameters with the current activity as context.
        String postData = "param=" + aesEncryptHex(buildActiveParams(AppInitializer.getCurrentActivity()).toString()) + "&appCode=" + "keybord";

        // 10000 and 5000 are passed in the same connect-then-read order as the type timeouts in
        // initAttribution.
        new Thread(new HttpRequestTask(10000, 5000, new HttpConfig.HttpCallback() {
            @Override
            public void onSuccess(String json) {
                try {
                    Log.d("", "appActivateReportUrl:" + json);
                    JSONObject object = new JSONObject(json);
                    // code is read as an int here, unlike the string compare in initAttribution,
                    // so a non-numeric code throws and is only logged.
                    int code = object.getInt("code");
                    if (code == 1) {
                        AppConfig.markActiveUserReported();
                        String msg = "jkr activeUserReport 激活成功 msg -> $json";
                        ErrorReporter.debug(msg);
                    } else {
                        String msg = object.getString("msg");
                        UserManager.reportEvent("activate", msg, "&code=0");
                        ErrorReporter.debug("activeUserReport 激活失败 msg -> $json");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.e("", "onSuccess: catch error -> ", e);
                }
            }

            @Override
            public void onFailure(int i, String s) {
                String msg = "jkr activeUserReport 激活失败";
                ErrorReporter.logError(msg);
            }
        }, activeUrl, postData)).start();

    }

    /**
     * Cancels queued retries and makes one immediate attempt if the type's counter is still within
     * its limit, without raising the counter. For example, Pay at counter 3 with retryNum 3 runs
     * now, and if that attempt fails, scheduleRetry gives up because 3 >= 3.
     */
    public static void retry(AppStartType type) {
        cancelPendingRetries();


        if (getRetryNum(type.id) <= type.retryNum) {
            initAttribution(type.id);
        } else {
            if (listener != null) {
                ((RetryOrderTask) listener).run();
            }
        }
    }

    /**
     * When null, the success and give-up paths have no one to notify.
     */
    public static AttributionListener listener;

    /**
     * removeCallbacksAndMessages(null) drops every pending message and callback on this handler,
     * not only retry messages.
     */
    public static void cancelPendingRetries() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Declares no methods; the code that uses it relies on a cast to RetryOrderTask instead.
     */
    public interface AttributionListener {
    }

    /**
     * Subclassed inline for handler. The package-private constructor binds it to the given looper.
     */
    public static class AttributionHandler extends Handler {
        AttributionHandler(Looper looper) {
            super(looper);
        }
    }
}
