/*
 * Static helpers for converting numbers and dates, reading device and app facts, checking the
 * network, gating login and ignoring repeated taps. Several device facts are read once and then
 * cached, either in the user bean through UserManager.saveUser or in AppConfig's shared
 * preferences. Each of those first reads also reports a labelled value through
 * UserManager.collectPersonalInfo. The connectivity checks defer to hasInternetCapability once the
 * active network reports connected, and it posts a toast on the main thread when the network is
 * not validated. isHuawei and jumpLoginIfNeeded build on getChannel, and getDeviceId falls back to
 * getMacAddress.
 */
package com.fentedex.baselib.utils;

import androidx.appcompat.app.ErrorReporter;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.widget.Toast;

import app.init.AppInitializer;
import text.StringBuilderFactory;
import account.UserManager;
import com.fentedex.baselib.mgr.UserBean;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.math.BigDecimal;
import java.net.NetworkInterface;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public final class AppUtils {

    /**
     * Bound to the main looper so hasInternetCapability can show its toast even when it is called
     * from a background thread.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static final ArrayList list = new ArrayList<>();

    static {
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
    }

    /**
     * Parses the object's text as a double, then rounds it through DecimalFormat("0"), whose
     * default rounding is half-even: "2.5" gives 2, "3.5" gives 4 and "7" gives 7. A null
     * argument, non-numeric text or a value outside int range throws inside the try and yields 0.
     */
    public static int toInt(Object dataMap) {
        try {
            double by = Double.parseDouble(dataMap.toString());
            DecimalFormat df = new DecimalFormat("0");
            return Integer.parseInt(df.format(by));
        } catch (Exception e) {
            return 0;
        }

    }

    /**
     * Uses the same half-even rounding as toInt but returns a long; null, unparsable text or a
     * value beyond long range yields 0.
     */
    public static long toLong(Object dataMap) {
        try {
            double by = Double.parseDouble(dataMap.toString());
            DecimalFormat df = new DecimalFormat("0");
            return Long.parseLong(df.format(by));
        } catch (Exception e) {
            return 0L;
        }

    }
    
    /**
     * Converts through the Integer's string form; a null argument throws inside the try and yields
     * zero.
     */
    public static BigDecimal toBigDecimal(Integer value) {
        try {
            return new BigDecimal(value.toString());
        } catch (Exception e) {
            return new BigDecimal("0");
        }
    }

    /**
     * The modulo drops whole hours before minutes and seconds are split, so 3,725,000 ms (1 h 2
     * min 5 s) gives "02:05"; leftover milliseconds are truncated.
     */
    public static String formatDuration(long milliseconds) {
        long millisecond = milliseconds % 3600000;
        long minutes = millisecond / 60000;
        long seconds = millisecond % 60000 / 1000;
        return String.format(Locale.CHINA, "%02d:%02d", minutes, seconds);
    }

    /**
     * The version string is cached in the user bean. The first call that finds it empty reads
     * Build.VERSION.RELEASE, saves the user and reports the value; later calls return the stored
     * string.
     */
    public static String getPhoneAndroidVersion() {
        String systemVersion = UserManager.getUser().phoneAndroidVersion;
        if (TextUtils.isEmpty(systemVersion)) {
            systemVersion = Build.VERSION.RELEASE;
            UserManager.getUser().phoneAndroidVersion = systemVersion;
            UserManager.saveUser();
            UserManager.collectPersonalInfo("系统版本信息", systemVersion);
        }
        return systemVersion;
    }

    public static String getImageRatio(String imagePath) {
        File file = new File(imagePath);
        if (!file.exists()) {
            return "1:1";
        }
        //得到图片的宽高，得到比例
        BitmapFactory.Options opt = new BitmapFactory.Options();
        // Bounds-only decoding fills outWidth and outHeight without allocating pixels; an
        // unreadable file leaves them at zero or below, which the next check maps to "1:1".
        opt.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, opt);
        int width = opt.outWidth;
        int height = opt.outHeight;
        if (width <= 0 || height <= 0) {
            return "1:1";
        }
        double ratio = (double) width / height;

        // Insertion order matters: the scan keeps the first entry with the smallest difference,
        // because a later tie fails the strict less-than. A 1080×1920 image has ratio 0.5625 and
        // matches "9:16" exactly. A 1000×1400 image (0.714) is closest to "3:4" (0.75), with a
        // difference of 0.036 against 0.143 for "3:3.5".
        Map<String, Double> aspectRatios = new LinkedHashMap<>();
        aspectRatios.put("1:1", 1.0);
        aspectRatios.put("4:3", 4.0 / 3.0);
        aspectRatios.put("3:3.5", 3.0 / 3.5);
        aspectRatios.put("3:4", 3.0 / 4.0);
        aspectRatios.put("16:9", 16.0 / 9.0);
        aspectRatios.put("9:16", 9.0 / 16.0);
        aspectRatios.put("9:20", 9.0 / 20.0);

        String closestRatio = null;
        double min = Double.MAX_VALUE;
        for (Map.Entry<String, Double> entry : aspectRatios.entrySet()) {
            double diff = Math.abs(ratio - entry.getValue());
            if (diff < min) {
                min = diff;
                closestRatio = entry.getKey();
            }
        }
        return closestRatio;
    }

    /**
     * Returns how many whole days dateStr lies before today, negative for a future date, so a date
     * three days ago gives 3. Text that cannot be parsed as yyyy-MM-dd throws ParseException and
     * yields 0.
     */
    public static int daysFromToday(String dateStr) {
        try {
            int interval = 0;
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            //格式化当前时间为上面定义的时间格式
            String today = formatter.format(new Date());
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Calendar todayCalendar = Calendar.getInstance();
            // Formatting today and parsing it back drops the time of day. The subtraction then
            // compares two midnights in the default time zone, and the division by 86,400,000 ms
            // yields whole days.
            todayCalendar.setTime(simpleDateFormat.parse(today));
            long timeTodayMill = todayCalendar.getTimeInMillis();
            Calendar purchaseDate = Calendar.getInstance();
            purchaseDate.setTime(simpleDateFormat.parse(dateStr));
            long timePurchaseDateMill = purchaseDate.getTimeInMillis();
            long re = (timeTodayMill - timePurchaseDateMill) / (1000 * 60 * 60 * 24);
            interval = Integer.parseInt(String.valueOf(re));
            return interval;
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * utf-8方式编码
     */
    public static String urlEncode(String s) {
        try {
            // Uses form encoding, so a space becomes "+"; any exception yields an empty string.
            return URLEncoder.encode(s, "utf-8");
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Builds a new formatter on each call; it uses the default time zone, so the text shows local
     * wall-clock time.
     */
    public static String formatDateTime(long time) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        return dateFormat.format(new Date(time));
    }

    /**
     * Cache for getVersionCode; 0 means the code has not been read yet.
     */
    public static int versionCode = 0;

    /**
     * Reads the code from PackageManager only while the cache is 0, and reports it then. If the
     * package lookup fails the cache stays 0, so the next call tries again.
     */
    public static int getVersionCode(Context activity) {
        if (versionCode == 0) {
            String pkName = activity.getPackageName();
            try {
                versionCode = activity.getPackageManager().getPackageInfo(pkName, 0).versionCode;
                int flag = UserManager.flag;
                UserManager.collectPersonalInfo("App版本号", "" + versionCode);
                ErrorReporter.debug("jdoe 获取当前版本号 versionCode = " + versionCode);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return versionCode;
    }

    /**
     * Returns the identifier stored under "uuid_deviceId" if there is one. Otherwise it tries, in
     * order, DeviceIdHelper's imei, getMacAddress and DeviceIdUtils, then a random UUID; each
     * source has its own try, so a failing source falls through to the next. The chosen value is
     * persisted, so later calls return it even if the sources change.
     */
    public static String getDeviceId(Application application) {
        String UUIDDEVICEID = AppConfig.getConfigPrefs().getString("uuid_deviceId", "");
        if (!TextUtils.isEmpty(UUIDDEVICEID)) {
            return UUIDDEVICEID;
        }
        // 1、尝试获取IMEI
        try {
            DeviceIdHelper deviceIdHelper = DeviceIdHelper.getInstance(application);
            UUIDDEVICEID = deviceIdHelper.imei;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 2、尝试获取MAC地址
        try {
            if (TextUtils.isEmpty(UUIDDEVICEID)) {
                UUIDDEVICEID = getMacAddress();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 3、尝试使用DeviceIdUtils
        try {
            if (TextUtils.isEmpty(UUIDDEVICEID)) {
                UUIDDEVICEID = DeviceIdUtils.getDeviceId(application);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 4、使用随机UUID
        if (TextUtils.isEmpty(UUIDDEVICEID)) {
            UUIDDEVICEID = UUID.randomUUID().toString();
        }
        AppConfig.getConfigPrefs().edit().putString("uuid_deviceId", UUIDDEVICEID).apply();
        return UUIDDEVICEID;
    }

    /**
     * The result is cached under "MacAddress", and only an interface named wlan0, matched ignoring
     * case, is read. Each byte becomes two upper-case hex digits plus a colon, negative bytes
     * included, and the trailing colon is removed: bytes 0A 1B 2C 3D 4E 5F give
     * "0A:1B:2C:3D:4E:5F". No wlan0 interface, a null hardware address or an exception returns an
     * empty string without caching.
     */
    public static String getMacAddress() {
        String macAddress = AppConfig.getConfigPrefs().getString("MacAddress", "");
        if (macAddress.length() > 0) {
            return macAddress;
        }
        String strMacAddr = "";
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface intf : interfaces) {
                if (!intf.getName().equalsIgnoreCase("wlan0")) {
                    continue;
                }

                byte[] buf = intf.getHardwareAddress();
                if (buf == null) {
                    return strMacAddr;
                }
                StringBuilder buf2 = new StringBuilder();
                for (byte b : buf) {
                    buf2.append(String.format("%02X:", b));
                }
                if (buf2.length() > 0) {
                    buf2.deleteCharAt(buf2.length() - 1);
                }
                AppConfig.getConfigPrefs().edit().putString("MacAddress", buf2.toString()).apply();

                strMacAddr = buf2.toString();
                if (TextUtils.isEmpty(strMacAddr)) {
                    return strMacAddr;
                }
                break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strMacAddr;
    }

    //判断是否华为渠道
    public static boolean isHuawei() {
        boolean huawei = false;
        try {
            String um = getChannel();
            if (um.equals("huawei")) {
                huawei = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return huawei;
    }

    /**
     * Applies when the fixed channel or UserManager.isForceLogin() requires login and no user is
     * logged in. It then starts the login activity by class name, shows a toast and returns true
     * so the caller can stop; otherwise it returns false and does nothing.
     */
    public static boolean jumpLoginIfNeeded() {
        if ((AppUtils.isHuawei() || UserManager.isForceLogin()) && !UserManager.isLoggedIn()) {
            WeChatHelper.getInstance();
            Context context = AppInitializer.application.getApplicationContext();
            Intent extras = new Intent();
            Intent loginIntent = new Intent().setClassName(context, "com.fentedex.keybordspeakerforlove.ui.LoginFirstActivity");
            // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the
            // application context rather than from an activity.
            loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            loginIntent.putExtras(extras);
            context.startActivity(loginIntent);
            Toast.makeText(context, "使用功能前，请先登录", Toast.LENGTH_SHORT).show();
            return true;
        }
        return false;
    }

    /**
     * True only when an active network reports connected and hasInternetCapability finds it
     * validated. A null context, no active network or a network that is not connected gives false.
     * The validation step posts a toast when it fails, so this check can show one.
     */
    public static boolean isNetworkAvailable(Context context) {
        if (context != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null) {
                if (networkInfo.isConnected() && networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                    return hasInternetCapability(context);
                }
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * Same check as {@link #isNetworkAvailable(Context)}.
     */
    public static boolean isNetworkConnected(Context context) {
        return isNetworkAvailable(context);
    }

    /**
     * 判断是否没有可用网络，true代表无网络
     */
    public static boolean isNetworkDisconnected(Context context) {
        // Inverse of isNetworkAvailable: a null context, no active network or a network that is
        // not connected counts as disconnected. A connected network also counts as disconnected
        // when it is not validated.
        if (context != null) {
            ConnectivityManager CM = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetInfo = CM.getActiveNetworkInfo();
            if (activeNetInfo != null) {
                if (activeNetInfo.isConnected()) {
                    if (activeNetInfo.getState() == NetworkInfo.State.CONNECTED) {
                        return !hasInternetCapability(context);
                    }
                }
            } else {
                return true;
            }
        }
        return true;
    }

    /**
     * 判断是否有网络，并显示无网络提示， false代表有网络，true代表无网络有提示
     */
    public static boolean checkNetworkAndToast(Context context) {
        // Returns true, meaning no usable network, after the toast is shown in each failing case.
        // For a connected network, validation is queried twice, once for the toast and once for
        // the result, and each unvalidated query also posts hasInternetCapability's own toast.
        if (context != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null) {
                if (networkInfo.isConnected()) {
                    if (networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                        if (!hasInternetCapability(context)) {
                            Toast.makeText(context, "无法连接到网络", Toast.LENGTH_SHORT).show();
                        }
                        return !hasInternetCapability(context);
                    }
                }
                Toast.makeText(context, "无法连接到网络", Toast.LENGTH_SHORT).show();
                return true;
            } else {
                Toast.makeText(context, "无法连接到网络", Toast.LENGTH_SHORT).show();
                return true;
            }
        } else {
            Toast.makeText(context, "无法连接到网络", Toast.LENGTH_SHORT).show();
            return true;
        }
    }


    //判断设备型号
    public static String getPhoneModelOrBrand(int type) {
        // A type of 1 returns the brand, and any other value returns the model. Both are cached in
        // the user bean; if either is empty, both are read again from Build, saved and reported
        // together.
        String PhoneBrand = UserManager.getUser().phoneBrand;
        String PhoneModel = UserManager.getUser().phoneModel;
        if (TextUtils.isEmpty(PhoneBrand) || TextUtils.isEmpty(PhoneModel)) {
            PhoneBrand = Build.BRAND;
            PhoneModel = Build.MODEL;
            UserBean user = UserManager.getUser();
            user.phoneBrand = PhoneBrand;
            user.phoneModel = PhoneModel;
            UserManager.saveUser();
            UserManager.collectPersonalInfo("设备型号", PhoneBrand + " " + PhoneModel);
        }
        if (type == 1) {
            return PhoneBrand;
        } else {
            return PhoneModel;
        }
    }

    //获取屏幕高度
    public static int getScreenHeight(Context context) {
        // Height and width share one cache in the config preferences. When either is 0, both are
        // measured from the default display, written with commit(), which blocks until they are
        // stored, and reported. getScreenWidth fills the same cache, so whichever of the two runs
        // first serves both.
        int screen_height = AppConfig.getConfigPrefs().getInt("screen_height", 0);
        int screen_width = AppConfig.getConfigPrefs().getInt("screen_width", 0);
        if (screen_height == 0 || screen_width == 0) {
            DisplayMetrics dm = new DisplayMetrics();
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display defaultDisplay = windowManager.getDefaultDisplay();
// 获取屏幕信息
            defaultDisplay.getMetrics(dm);
            screen_height = dm.heightPixels;
            screen_width = dm.widthPixels;
            AppConfig.getConfigPrefs().edit().putInt("screen_height", screen_height).commit();
            AppConfig.getConfigPrefs().edit().putInt("screen_width", screen_width).commit();

            int flag = UserManager.flag;
            UserManager.collectPersonalInfo("屏幕分辨率", screen_width + "*" + screen_height);
        }
        return screen_height;
    }

    //获取屏幕宽度
    public static int getScreenWidth(Context context) {
        int screen_height = AppConfig.getConfigPrefs().getInt("screen_height", 0);
        int screen_width = AppConfig.getConfigPrefs().getInt("screen_width", 0);
        if (screen_height == 0 || screen_width == 0) {
            DisplayMetrics dm = new DisplayMetrics();
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display defaultDisplay = windowManager.getDefaultDisplay();
// 获取屏幕信息
            defaultDisplay.getMetrics(dm);
            screen_height = dm.heightPixels;
            screen_width = dm.widthPixels;
            AppConfig.getConfigPrefs().edit().putInt("screen_height", screen_height).commit();
            AppConfig.getConfigPrefs().edit().putInt("screen_width", screen_width).commit();

            int flag = UserManager.flag;
            UserManager.collectPersonalInfo("屏幕分辨率", screen_width + "*" + screen_height);
        }
        return screen_width;
    }

    /**
     * 获取渠道名称
     *
     * @return 如果没有获取成功，那么返回值为空
     */
    public static String getChannel() {
        // A channel already saved with UserManager is returned at once, and it is reported only
        // when the collect record for that label has a count of 0. Otherwise the channel comes
        // from the manifest's UMENG_CHANNEL meta-data, is reported and stored as umChannel. A
        // missing meta-data bundle throws inside the try, leaving whatever getSavedChannel
        // returned.
        String channelName = UserManager.getSavedChannel();
        if (!TextUtils.isEmpty(channelName)) {
            int ClickCount = Integer.valueOf(UserManager.getUser().personalCollect.get("App下载渠道").getCollectCount());
            if (ClickCount == 0) {
                UserManager.collectPersonalInfo("App下载渠道", channelName);
            }
            return channelName;
        }
        try {
            channelName = AppInitializer.application.getPackageManager()
                    .getApplicationInfo(AppInitializer.application.getPackageName(), PackageManager.GET_META_DATA)
                    .metaData.getString("UMENG_CHANNEL");
            UserManager.collectPersonalInfo("App下载渠道", channelName);
            UserManager.getUser().umChannel = channelName;
            UserManager.saveUser();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return channelName;
    }

    /**
     * Cache for getUserAgent; empty means the value has not been built yet.
     */
    public static String userAgent = "";

    /**
     * 获取UserAgent，首次获取时对不可打印的字符进行转义
     *
     * @param context 上下文
     * @return user-agent
     */
    public static String getUserAgent(Context context) {
        StringBuilder sb = new StringBuilder();
        if (userAgent.isEmpty()) {
            // The system property is kept only as a fallback for when WebSettings throws.
            userAgent = System.getProperty("http.agent");
            try {
                userAgent = WebSettings.getDefaultUserAgent(context);
                ErrorReporter.log("获取UserAgent defaultUserAgent = " + userAgent);
            } catch (Exception e) {
                ErrorReporter.log(StringBuilderFactory.newBuilder("catch 获取UserAgent userAgent = ").append(userAgent).toString());
                e.printStackTrace();
            }
            int length = userAgent.length();
            for (int i = 0; i < length; i++) {
                char c = userAgent.charAt(i);
                if (c > 31 && c < 127) {
                    sb.append(c);
                } else {
                    sb.append(String.format("\\u%04x", (int) c));
                }
            }
            ErrorReporter.log("获取UserAgent userAgent builder拼接 = " + sb);
            userAgent = sb.toString();
            return userAgent;
        }else {
            ErrorReporter.log(StringBuilderFactory.newBuilder("已获取UserAgent userAgent = ").append(userAgent).toString());
            return userAgent;
        }

    }

    public static String getVersionName(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo;
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionName;

        } catch (Exception e) {
            e.printStackTrace();
            // Any lookup failure returns a fixed message in place of the version name, so the
            // result is not always a version string.
            return "无法获取到版本号";
        }
    }

    /**
     * Returns true if the activity is null, finishing or destroyed.
     */
    public static boolean isActivityInvalid(Activity activity) {
        return (activity == null || activity.isFinishing() || activity.isDestroyed());
    }


    /**
     * Treats the network as usable only when its capabilities include NET_CAPABILITY_VALIDATED,
     * which the system sets once it has confirmed internet access. With no active network the
     * capabilities are null and the answer is false. On false a toast is posted through
     * mainHandler, so this method can run off the main thread.
     */
    public static boolean hasInternetCapability(Context context) {
        boolean isConnect = false;
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        Network activeNetwork = cm.getActiveNetwork();
        NetworkCapabilities capabilities = cm.getNetworkCapabilities(activeNetwork);

        if (capabilities != null) {
            if (capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
                isConnect = true;
            }
        }
        ErrorReporter.debug("网络是否可用 =》 " + isConnect);
        if (!isConnect) {
            mainHandler.post(() -> Toast.makeText(context, "无法连接到网络", Toast.LENGTH_SHORT).show());
        }
        return isConnect;
    }

    public static boolean isWeChatInstalled(Context context) {
        // Asks the OpenSDK API first. Only if creating or querying it throws does the method scan
        // installed packages for com.tencent.mm, and it returns false when that scan also fails or
        // finds nothing.
        try {
            final IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
            return api.isWXAppInstalled();
        } catch (Exception e) {
            e.printStackTrace();
//        判断是否安装了某个软件 true表示安装 false表示没有安装
            try {
                PackageManager manager = context.getPackageManager();
                // 获取手机内安装的所有apk的信息
                List<PackageInfo> packList = manager.getInstalledPackages(0);
                for (int i = 0; i < packList.size(); i++) {
                    PackageInfo pi = packList.get(i);
                    String packageName = pi.packageName;
                    if ("com.tencent.mm".equals(packageName)) {
                        return true;
                    }
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            return false;
        }
    }

    /**
     * Time of the last isRepeatClick call, shared by every caller; because it starts at 0, the
     * first call returns false.
     */
    private static long lastRepeatClickTime;

    /**
     * True when called again within 800 ms of the last call, so a repeated tap on an action that
     * starts a request is ignored.
     */
    public static synchronized boolean isRepeatClick() {
        long now = System.currentTimeMillis();
        boolean repeated = now - lastRepeatClickTime < 800L;
        // The time is updated even on a repeat, so taps 500 ms apart keep returning true until a
        // gap of 800 ms or more.
        lastRepeatClickTime = now;
        return repeated;
    }
}
