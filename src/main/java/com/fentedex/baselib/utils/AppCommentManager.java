/*
 * Decides whether and when to ask the user for an app-store review, and opens the matching store
 * page. The maybeShowComment* methods act on usage milestones. They return early through
 * shouldSkipComment and pick the normal or star popup by hour of day. On devices where
 * AppUtils.isHuawei() holds, they first ask the server through isCommentEnabled on a background
 * executor. openMarketComment sets the shared hadCommented setting, which makes shouldSkipComment
 * return true from then on. It then routes to an Oppo, vivo, Huawei, Honor or generic store
 * intent, and retries with openMarketDetails if any of them throws.
 */
package com.fentedex.baselib.utils;

import androidx.appcompat.app.ErrorReporter;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import com.fentedex.baselib.net.ApiConstant;
import com.fentedex.baselib.net.DataService;

import com.fentedex.baselib.pop.PopCommentReminder;
import com.fentedex.baselib.pop.PopCommentStarReminder;
import com.fentedex.baselib.pop.PopOppoCommentReminder;
import com.fentedex.baselib.utils.ActivityStack;
import com.fentedex.baselib.utils.AppConfig;
import app.core.ExecutorProvider;
import app.init.AppInitializer;

import java.io.IOException;
import java.util.Calendar;
import java.util.concurrent.Executor;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public final class AppCommentManager {
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Volatile so that the double-checked lock in getInstance hands other threads a fully built
     * object.
     */
    public static volatile AppCommentManager instance;

    /**
     * Blocks on a synchronous OkHttp POST to CHECK_MARKET_COMMENT, so the shown callers run it on
     * an executor. It returns true only when the reply has code 1 and result.isShow equal to 1. A
     * missing result object, any other code, an unparsable body or a network error all give false.
     */
    public static boolean isCommentEnabled() {
        OkHttpClient okHttpClient = DataService.getOkHttpClient();
        String channel = AppUtils.getChannel();
        FormBody requestBody = new FormBody.Builder()
                .add("channel", channel)
                .add("appCode", "keybord")
                .build();
        Request request = new Request.Builder()
                .post(requestBody)
                .url(ApiConstant.CHECK_MARKET_COMMENT)
                .build();
        try {
            Response response = okHttpClient.newCall(request).execute();
            String json = response.body().string();
            JSONObject jsonObject = new JSONObject(json);
            JSONObject jsonResult = jsonObject.optJSONObject("result");
            // Checked before the code, so a reply without "result" returns false without the body
            // being logged.
            if (jsonResult == null) {
                return false;
            }
            if (jsonObject.optInt("code") == 1) {
                int isShow = jsonResult.optInt("isShow");
                return isShow == 1;
            } else {
                ErrorReporter.debug("devtrace json => " + json);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /*
     * 初始化
     * */
    public static AppCommentManager getInstance() {
        if (instance == null) {
            synchronized (AppCommentManager.class) {
                // The second check inside the lock stops two threads that both saw null from each
                // creating an instance.
                if (instance == null) {
                    instance = new AppCommentManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the installed version code of packageName, or -1 when that package is not installed.
     * On API 28 and above the long version code is read, below it the int versionCode.
     */
    public static long getVersionCode(Activity context, String packageName) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName,
                    PackageManager.GET_META_DATA);
            if (packageInfo != null) {
                return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? packageInfo.getLongVersionCode() :
                        packageInfo.versionCode;
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return -1;
    }

    /**
     * The user is marked as having commented before any store is tried, so even a failed launch
     * stops later prompts through shouldSkipComment. Branch order matters: a device matching both
     * the Oppo and Huawei rules takes the Oppo path. For example, channel "huawei" on a OnePlus
     * phone opens the Oppo market.
     */
    public static void openMarketComment() {
        Activity context = AppInitializer.getCurrentActivity();
        AppConfig.getSettings().hadCommented = true;
        AppConfig.saveSettings();
        String phoneBrand = AppUtils.getPhoneModelOrBrand(
                1);
        try {
            String channelName = AppConfig.getChannelName();
            if (isOppo()) {
                openOppoMarket(context);
            } else if (channelName.equals("vivo") || phoneBrand.equalsIgnoreCase("vivo")) {
                String marketUrl = "market://details?id=" + context.getPackageName() + "&th_name=need_comment";
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(marketUrl));
                intent.setPackage("com.bbk.appstore");
                context.startActivity(intent);
            } else if (isHuawei()) {
                Intent intent = new Intent("com.huawei.appmarket.intent.action.AppDetail");
                intent.setPackage("com.huawei.appmarket");
                intent.putExtra("APP_PACKAGENAME", context.getPackageName());
                context.startActivity(intent);
                // The report runs only after startActivity returns. If the Huawei store is absent,
                // startActivity throws, the report is skipped and the catch block falls back to
                // openMarketDetails.
                reportMarketComment();
            } else {
                String channelName2 = AppConfig.getChannelName();
                String phoneBrand2 = AppUtils.getPhoneModelOrBrand(1);
                if (channelName2.equals("honor") || phoneBrand2.equalsIgnoreCase("honor")) {
                    // 荣耀
                    ErrorReporter.debug("dbg isChannelHonor");
                    Context context1 = AppInitializer.getCurrentActivity();
                    // versionCode2 stays -1 below API 28 or when the Honor market lookup throws,
                    // and -1 selects the details URL below.
                    long versionCode = -1, versionCode2;
                    if (Build.VERSION.SDK_INT >= 28) {
                        try {
                            versionCode = context1.getPackageManager().getPackageInfo("com.hihonor.appmarket",
                                    PackageManager.GET_ACTIVITIES).getLongVersionCode();
                        } catch (Exception ignored) {
                        }
                        versionCode2 = versionCode;
                    } else {
                        versionCode2 = -1;
                    }
                    ErrorReporter.debug("dbg honorVersionCode=" + versionCode2);
                    // At 160036301 or above, the store's comment page is opened. Anything lower,
                    // such as -1 from a failed lookup, opens the ordinary details page.
                    if (versionCode2 >= 160036301) {
                        String marketUrl = "market://comment?id=" + context.getPackageName();
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(marketUrl));
                        intent.setPackage("com.hihonor.appmarket");
                        context.startActivity(intent);
                    } else {
                        String marketUrl = "market://details?id=" + context.getPackageName();
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(marketUrl));
                        intent.setPackage("com.hihonor.appmarket");
                        context.startActivity(intent);
                    }
                } else {
                    openMarketDetails();
                }
            }
        } catch (Exception e) {
            // Any exception in the branches above retries with the generic market intent. If that
            // second attempt also fails, it is ignored and only the first stack trace is printed.
            try {
                openMarketDetails();
            } catch (Exception ignored) {
            }
            e.printStackTrace();
        }
    }

    /**
     * The channel must equal "huawei" exactly, while the value from getPhoneModelOrBrand(1) is
     * compared ignoring case.
     */
    public static boolean isHuawei() {
        String channelName = AppConfig.getChannelName();
        String phoneBrand = AppUtils.getPhoneModelOrBrand(
                1);
        return (channelName.equals("huawei") || phoneBrand.equalsIgnoreCase("huawei"));
    }

    /**
     * Also true for a OnePlus value, so those devices get the Oppo store intent and the Oppo popup
     * variants.
     */
    public static boolean isOppo() {
        String channelName = AppConfig.getChannelName();
        String phoneBrand = AppUtils.getPhoneModelOrBrand(
                1);
        return (channelName.equals("oppo") || phoneBrand.equalsIgnoreCase("oppo") || phoneBrand.equalsIgnoreCase(
                "OnePlus"));
    }

    /**
     * Returns true if the stored user_location flag is set, if review mode is on, or if
     * hadCommented is set. The first two are ignored on the "moying" channel, but hadCommented
     * applies on every channel.
     */
    public static boolean shouldSkipComment() {
        // 获取用户所在地域
        boolean userLocation = SpUtils.getConfigPrefs().getBoolean("user_location", false);
        if (userLocation && !AppUtils.getChannel().equals("moying")) {
            ErrorReporter.debug("judgeDontComment 地域是一线城市");
            return true;
        }
        // 是否是审核模式
        if (SpUtils.isReviewMode() && !AppUtils.getChannel().equals("moying")) {
            ErrorReporter.debug("judgeDontComment 现在是审核模式");
            return true;
        }
        if (AppConfig.getSettings().hadCommented) {
            ErrorReporter.debug("judgeDontComment 已经点击过评论了");
            return true;
        }
        return false;
    }

    public static void openMarketDetails() {
        final Activity context = AppInitializer.getCurrentActivity();
        String marketUrl = "market://details?id=" + context.getPackageName();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        reportMarketComment();
    }

    /**
     * Starts the given market package with request code 0x64 and returns true. Any exception, for
     * example when that package is absent, is printed and turned into false instead of
     * propagating.
     */
    public static boolean launchMarketIntent(Activity areaContext, Uri uri, String marketPackageName) {
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setPackage(marketPackageName);
            intent.setData(uri);
            areaContext.startActivityForResult(intent, 0x64);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Prefers com.heytap.market and falls back to com.oppo.market. Each is used only when its
     * version code is at least 84000, and the -1 that getVersionCode returns for a missing app
     * fails that test. When neither qualifies, nothing is launched.
     */
    public static void openOppoMarket(Activity context) {
        String marketUrl = "oaps://mk/developer/comment?pkg=" + context.getPackageName();

        final String marketPkgName = "com.heytap.market";
        long versionCode = getVersionCode(context, marketPkgName);

        if (versionCode >= 84000) {
            launchMarketIntent(context, Uri.parse(marketUrl), marketPkgName);
            return;
        }
        final String marketPkgNameOLD = "com.oppo.market";
        versionCode = getVersionCode(context, marketPkgNameOLD);

        if (versionCode >= 84000) {
            launchMarketIntent(context, Uri.parse(marketUrl), marketPkgNameOLD);
            return;
        }
    }


    /**
     * Only when isHuawei holds does this enqueue an asynchronous POST to REPORT_MARKET_COMMENT.
     * Success or failure is just logged on OkHttp's callback thread.
     */
    public static void reportMarketComment() {

        if (AppCommentManager.isHuawei()) {
            OkHttpClient okHttpClient = DataService.getOkHttpClient();
            String channel = AppUtils.getChannel();
            FormBody requestBody = new FormBody.Builder()
                    .add("channel", channel)
                    .add("appCode", "keybord")
                    .build();
            Request request = new Request.Builder()
                    .post(requestBody)
                    .url(ApiConstant.REPORT_MARKET_COMMENT)
                    .build();
            okHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    ErrorReporter.logError("report market comment failed: error -> " + e.getMessage());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    ErrorReporter.debug("report market comment succeed: json -> " + response.body().string());
                }
            });
        }

    }

    /**
     * Prompts only when virtualChatUseCount is exactly 1, 3, 5 or 10, and passes popIndex 1. From
     * hour 7 up to hour 20 the normal popup is chosen, otherwise the star popup, so hour 21 or
     * hour 6 gives the star popup. Test-pop mode always uses the normal popup, whatever the hour.
     */
    public final void maybeShowCommentOnUseCount() {
        int commentTestSwitch = AppConfig.commentTestSwitch;

        if (shouldSkipComment()) return;

        // 使用次数
        int commentNums = AppConfig.getSettings().virtualChatUseCount;
        ErrorReporter.debug("comment 功能使用次数 = " + commentNums);
        AppInitializer.getCurrentActivity();
        Executor executorService = ExecutorProvider.getInstance().getExecutor();

        if (commentNums == 1 || commentNums == 3 || commentNums == 5 || commentNums ==
                10) {
            boolean isTestPop = AppConfig.isTestPopEnabled();
            // 当前小时
            Calendar china = Calendar.getInstance();
            int currHour = china.get(Calendar.HOUR_OF_DAY);
            if (isTestPop) {
                // 测试功能，直接测试，强制显示好评引导
                if (AppUtils.isHuawei()) {
                    // The blocking server check runs on the shared executor, and the popup is
                    // shown only if it returns true. showCommentPop then moves the popup to the
                    // main thread itself.
                    executorService.execute(() -> {
                        if (isCommentEnabled()) {
                            showCommentPop(1);
                        }
                    });
                } else {
                    showCommentPop(1);
                }
            } else {
                if (currHour >= 7 && currHour < 21) {
                    if (AppUtils.isHuawei()) {
                        executorService.execute(() -> {
                            if (isCommentEnabled()) {
                                showCommentPop(1);
                            }
                        });
                    } else {
                        showCommentPop(1);
                    }
                } else {
                    // 弹出星级评论
                    if (AppUtils.isHuawei()) {
                        executorService.execute(() -> {
                            if (isCommentEnabled()) {
                                showStarCommentPop(1);
                            }
                        });
                    } else {
                        showStarCommentPop(1);
                    }
                }
            }
        }
    }

    /**
     * Makes the same decision as maybeShowCommentOnUseCount, but is driven by appEnterCount at 2,
     * 5 or 10 and passes popIndex 0.
     */
    public final void maybeShowCommentOnEnterCount() {
        int commentTestSwitch = AppConfig.commentTestSwitch;

        if (shouldSkipComment()) return;

        // 登录首页次数
        int enterHomeNums = AppConfig.getSettings().appEnterCount;
        ErrorReporter.debug("comment 登录首页次数 = " + enterHomeNums);

        if (enterHomeNums == 2 || enterHomeNums == 5 || enterHomeNums == 10) {
            boolean isTestPop = AppConfig.isTestPopEnabled();
            // 当前小时
            Calendar china = Calendar.getInstance();
            int currHour = china.get(Calendar.HOUR_OF_DAY);

            Executor executorService = ExecutorProvider.getInstance().getExecutor();
            if (isTestPop) {
                // 测试功能，直接测试，强制显示好评引导
                if (AppUtils.isHuawei()) {
                    executorService.execute(() -> {
                        if (isCommentEnabled()) {
                            showCommentPop(0);
                        }
                    });
                } else {
                    showCommentPop(0);
                }
            } else {
                if (currHour >= 7 && currHour < 21) {
                    if (AppUtils.isHuawei()) {
                        executorService.execute(() -> {
                            if (isCommentEnabled()) {
                                showCommentPop(0);
                            }
                        });
                    } else {
                        showCommentPop(0);
                    }
                } else {
                    // 弹出星级评论
                    if (AppUtils.isHuawei()) {
                        executorService.execute(() -> {
                            if (isCommentEnabled()) {
                                showStarCommentPop(0);
                            }
                        });
                    } else {
                        showStarCommentPop(0);
                    }
                }
            }
        }

    }

    /**
     * The popup is built through the application's main executor, so this method may be called
     * from the executor thread. The event "show_comment_pop_" plus popIndex is recorded on the
     * calling thread without waiting for the queued popup.
     */
    public final void showCommentPop(int popIndex) {
        Application context = ActivityStack.getInstance()
                .application;
        Executor executor = ContextCompat.getMainExecutor(context);
        Runnable task = () -> {
            // Oppo and OnePlus devices get the variant popup.
            if (isOppo()) {
                new PopOppoCommentReminder(context).showPopupWindow();
            } else {
                new PopCommentReminder(context).showPopupWindow();
            }
        };
        executor.execute(task);
        AppConfig.recordEvent(context, "show_comment_pop_" + popIndex);
    }

    /**
     * On Oppo and OnePlus the Oppo popup is reused with star-style texts and pageName "_star";
     * other devices get PopCommentStarReminder. The event "show_star_comment_pop_" plus popIndex
     * is recorded without waiting for the popup.
     */
    public final void showStarCommentPop(int popIndex) {
        Application context = ActivityStack.getInstance()
                .application;
        Executor executor = ContextCompat.getMainExecutor(context);
        Runnable task = () -> {
            if (isOppo()) {
                PopOppoCommentReminder popOppoCommentPop = new PopOppoCommentReminder(context);
                popOppoCommentPop.contentText.setText("给五星好评\n解锁VIP功能");
                popOppoCommentPop.goCommentButton.setText("去评分免费领");
                popOppoCommentPop.afterMomentButton.setText("以后花钱买");
                popOppoCommentPop.pageName = "_star";
                popOppoCommentPop.showPopupWindow();
            } else {
                new PopCommentStarReminder(context).showPopupWindow();
            }
        };
        executor.execute(task);
        AppConfig.recordEvent(context, "show_star_comment_pop_" + popIndex);
    }

}
