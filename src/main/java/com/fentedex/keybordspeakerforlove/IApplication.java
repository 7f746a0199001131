/*
 * Application entry that, outside the FFmpeg service process, wires the app and WeChat helper
 * singletons, creates AppInitializer once and registers its activity lifecycle callbacks. It also
 * loads a native library and runs the post-agreement initialisation when the protocol was agreed
 * earlier. A single method opens the pay page, choosing between two pay activities by
 * configuration.
 */
package com.fentedex.keybordspeakerforlove;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Build;

import androidx.appcompat.app.ErrorReporter;

import com.fentedex.baselib.utils.SpUtils;
import com.fentedex.baselib.utils.WeChatHelper;
import com.fentedex.keybordspeakerforlove.ui.AiKbTutorialSearchActivity;
import com.fentedex.keybordspeakerforlove.ui.LoginActivity;
import com.fentedex.keybordspeakerforlove.ui.LoginFirstActivity;
import com.fentedex.keybordspeakerforlove.ui.VipPayTestBActivity;
import com.fentedex.keybordspeakerforlove.ui.VipTwoPayActivity;
import com.valmetia.imemodule.ImeSdkApplication;

import com.fentedex.baselib.utils.AppConfig;
import appcore.AppManager;
import app.init.AppInitializer;

public class IApplication extends ImeSdkApplication implements WeChatHelper.WeChatCallback {

    /**
     * OAID是否已获取成功
     */
    public static boolean oaidObtained = false;

    /**
     * 启动支付页面的统一入口，根据配置选择支付页面
     */
    public final void startPayActivity(Activity activity, Intent extras) {
        // Both pay pages start with request code 1000 and carry the caller's extras; the static
        // guideMode flag is cleared only in the VipTwoPayActivity branch.
        if (AppConfig.isPayTestB()) {
            Intent intent = new Intent(activity, VipPayTestBActivity.class);
            intent.putExtras(extras);
            activity.startActivityForResult(intent, 1000);
        } else {
            VipTwoPayActivity.guideMode = false;
            Intent intent = new Intent(activity, VipTwoPayActivity.class);
            intent.putExtras(extras);
            activity.startActivityForResult(intent, 1000);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        String packageName = getPackageName();
        // Application.getProcessName needs API 28, so on older versions the process check is
        // skipped and initialisation runs in every process.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = Application.getProcessName();
            ErrorReporter.debug("applog packageName=" + packageName);
            ErrorReporter.debug("applog processName=" + processName);
            // 排除 FFmpeg 服务进程
            if (processName.contains(packageName + ":ffmpeg_service_process")) {
                // Returning here leaves the FFmpeg service process without any of the
                // initialisation below.
                return;
            }
        }

        AppManager.getInstance().app = this;
        WeChatHelper weChatHelper = WeChatHelper.getInstance();
        weChatHelper.callback = this;
        weChatHelper.context = getApplicationContext();

        // 注册页面生命周期回调，已同意协议时继续初始化
        String mainActivityName = MainActivity.class.getName();
        String mainV2ActivityName = MainV2Activity.class.getName();
        // Locking the class and checking instance make the initializer, its lifecycle callbacks
        // and the library load happen once per process.
        synchronized (AppInitializer.class) {
            if (AppInitializer.instance == null) {
                AppInitializer initializer = new AppInitializer();
                AppInitializer.instance = initializer;
                AppInitializer.application = this;
                initializer.mainActivityName = mainActivityName;
                initializer.mainV2ActivityName = mainV2ActivityName;
                registerActivityLifecycleCallbacks(initializer.lifecycleCallbacks);
                // A failed library load is only printed, so startup goes on without it.
                try {
                    System.loadLibrary("msaoaidsec");
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                // Without a stored protocol agreement, initAfterAgree is not called here.
                if (SpUtils.getConfigPrefs().getBoolean("protocol_agree", false)) {
                    AppInitializer.initAfterAgree();
                }
            }
        }
    }

    /** The phone login screen, for the keyboard to tell when the app's own login is in front. */
    public final Class<?> geLoginActivity() {
        return LoginActivity.class;
    }

    /** The first login screen, for the keyboard to tell when the app's own login is in front. */
    public final Class<?> geLoginFirstActivity() {
        return LoginFirstActivity.class;
    }

    /** The tutorial search screen, for the keyboard to tell when it is in front. */
    public final Class<?> geAiKbTutorialSearchActivity() {
        return AiKbTutorialSearchActivity.class;
    }

    @Override
    public final void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Each trim-memory callback, at any level, is only logged.
        ErrorReporter.logError("App onTrimMemory");
    }
}
