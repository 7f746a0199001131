/*
 * Static and singleton helpers around the system input-method service: checking whether this app's
 * keyboard service is enabled or chosen as default, showing or hiding the soft keyboard, and
 * opening the IME picker or keyboard settings. showImePicker also registers a DefaultImeObserver
 * on the default-IME setting, which reads the new value and hands it to the listener field, so a
 * caller sets listener before opening the picker to hear the user's choice.
 */
package com.valmetia.imemodule.mgr;

import androidx.appcompat.app.ErrorReporter;
import android.annotation.SuppressLint;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;



import java.util.List;

import app.core.Preconditions;

public final class InputMethodHelper {
    /**
     * The singleton keeps the Context from the first getInstance call; contexts passed to later
     * calls are ignored.
     */
    @SuppressLint("StaticFieldLeak")
    public static volatile InputMethodHelper instance = null;
    /**
     * Bound to the main looper and given to the observer, so its change callbacks run on the main
     * thread.
     */
    public final Handler handler;
    public Context context;
    public InputMethodChangeListener listener;
    public DefaultImeObserver observer;

    public InputMethodHelper(Context context) {
        this.context = (Context) Preconditions.checkNotNull(context);
        this.handler = new Handler(Looper.getMainLooper());
    }

    public static InputMethodHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (InputMethodHelper.class) {
                if (instance == null) {
                    instance = new InputMethodHelper(context);
                }
            }
        }
        return instance;
    }

    public static boolean isImeEnabled(Context context) {
        InputMethodManager imeMgr = (InputMethodManager) context.getSystemService(Service.INPUT_METHOD_SERVICE);
        if (imeMgr != null) {
            List<InputMethodInfo> enabledImes = imeMgr.getEnabledInputMethodList();
            // The keyboard service's class name, written out so this helper does not need the
            // service class.
            String imeServiceName = "com.valmetia.imemodule.service.AiKbImeService";
            // Any enabled id containing the service class name counts; ids are package/class
            // strings, so a substring test finds the service whatever package prefix precedes it.
            for (InputMethodInfo enabledIme : enabledImes) {
                String id = enabledIme.getId();
                ErrorReporter.log("键盘 id = " + id);
                ErrorReporter.log("键盘 imeServiceName = " + imeServiceName);

                if (id.contains(imeServiceName)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static void hideKeyboard(Context context, View view) {
        InputMethodManager methodManager = (InputMethodManager) context.getSystemService(Service.INPUT_METHOD_SERVICE);
        if (methodManager != null && methodManager.isActive()) {
            methodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public static void showKeyboard(Context context, View view) {
        InputMethodManager methodManager = (InputMethodManager) context.getSystemService(Service.INPUT_METHOD_SERVICE);
        if (methodManager != null) {
            methodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public void showImePicker() {
        InputMethodManager imeMgr = (InputMethodManager) context.getSystemService(Service.INPUT_METHOD_SERVICE);

        // Open the default IME picker
        imeMgr.showInputMethodPicker();

        // The observer is created once and reused, and it reads the listener field at each change
        // rather than capturing it here.
        if (observer == null) {
            observer = new DefaultImeObserver(this, handler);
        }
        // false means only the exact DEFAULT_INPUT_METHOD setting is watched, not URIs below it.
        context.getContentResolver().registerContentObserver(
                Settings.Secure.getUriFor(Settings.Secure.DEFAULT_INPUT_METHOD),
                false,
                observer
        );
    }

    public boolean isDefaultImeSelected() {
        String currentIme = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.SELECTED_INPUT_METHOD_SUBTYPE);
        // 获取当前使用的 IME ID
        String defaultInputMethodId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
        ErrorReporter.log("获取当前使用的 subtypeId = :" + currentIme);
        ErrorReporter.log("获取当前使用的 defaultInputMethodId = :" + defaultInputMethodId);
        String packageName = context.getPackageName();
        // True when the selected subtype string is 10000 or the default IME id contains this
        // package name, e.g. default id com.example/.Ime with package com.example.
        return "10000".equals(currentIme) || defaultInputMethodId.contains(packageName);
    }

    /**
     * 打开输入法设置
     */
    public void openInputMethodSettings() {
        // First tries to open the settings fragment listing virtual keyboards directly; if
        // starting it throws, the catch opens the generic input-method settings screen instead.
        try {
            ErrorReporter.log("使用 AvailableVirtualKeyboardFragment 跳转");
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.SubSettings"));
            intent.putExtra(":settings:show_fragment", "com.android.settings.inputmethod.AvailableVirtualKeyboardFragment");
            intent.putExtra(":settings:show_fragment_as_subsetting", true);
            // 在新任务中启动
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // 启动Intent
            context.startActivity(intent);
        } catch (Exception e) {
            ErrorReporter.log("使用 INPUT_METHOD_SETTINGS 跳转");
            e.printStackTrace();
            Intent intent = new Intent();
            intent.setAction("android.settings.INPUT_METHOD_SETTINGS");
            // 在新任务中启动
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // 启动Intent
            context.startActivity(intent);
        }

    }

    public interface InputMethodChangeListener {
        /**
         * Receives the raw DEFAULT_INPUT_METHOD value, which Settings.Secure.getString may return
         * as null.
         */
        void onDefaultImeChanged(String info);
    }
}
