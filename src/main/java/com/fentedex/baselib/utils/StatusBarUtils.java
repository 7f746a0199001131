/*
 * Applies a status bar background color and icon tint to an activity's window, choosing among a
 * MIUI reflection path, a Flyme reflection path and the standard system UI flags.
 * setStatusBarStyle first sets layout and light-bar visibility flags, then asks detectRomType
 * which path to use, and last sets the bar color. The ROM-specific setters can overwrite the
 * visibility flags set earlier. ROM detection reads build.prop or Build.DISPLAY, while
 * getStatusBarHeight stands apart and only reads a system dimension.
 */
package com.fentedex.baselib.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Properties;

public final class StatusBarUtils {
    /**
     * ROM codes are nonzero so that checkMiuiRom and checkFlymeRom can return 0 to mean not
     * detected.
     */
    private static final int MIUI = 1;
    private static final int FLYME = 2;
    private static final int OTHER = 3;

    /**
     * Looks up the framework's "status_bar_height" dimension by name; if it is missing (id 0) or
     * the lookup throws, the result stays 0, so callers must handle a zero height.
     */
    public static int getStatusBarHeight(Context context) {
        int height = 0;

        try {
            int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resId > 0) {
                height = context.getResources().getDimensionPixelSize(resId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return height;
    }

    /**
     * color is an ARGB int used as the bar background; dark selects dark icons on whichever ROM
     * path is chosen.
     */
    public static void setStatusBarStyle(Activity activity, int color, boolean dark) {
        // 1. 获取 Window 对象
        Window window = activity.getWindow();

        // 2. 清除半透明状态栏标志
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        // 3. 设置全屏布局及亮色状态栏标志
        int visibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        // setSystemUiVisibility replaces the whole flag set, so the standard path and possibly the
        // MIUI path below overwrite these flags, for example dropping
        // SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION.
        window.getDecorView().setSystemUiVisibility(visibility);

        // 4. 检测 ROM 类型
        int type = detectRomType();

        // 5. 根据 ROM 类型设置状态栏样式
        switch (type) {
            case MIUI:
                setMiuiStatusBarDarkMode(window, dark);
                break;

            case FLYME:
                setFlymeStatusBarDarkFont(window, dark);
                break;

            case OTHER:
                setStandardStatusBarDarkFont(window, dark);
                break;
        }

        // 6. 设置状态栏背景色
        // 允许绘制系统栏背景
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // 设置状态栏背景色
        window.setStatusBarColor(color);
    }

    public static void resetStatusBarStyle(Activity activity) {
        // Transparent background with dark set to false, which gives light icons on the standard
        // path.
        setStatusBarStyle(activity, Color.TRANSPARENT, false);
    }

    /**
     * When RomUtils.supportsLightStatusBar() returns true, the standard flags are used whatever
     * the vendor. Only otherwise are MIUI and then Flyme probed, in that order, so a build
     * matching both is treated as MIUI.
     */
    private static int detectRomType() {
        if (!RomUtils.supportsLightStatusBar()) {
            if (checkMiuiRom() != 0) {
                return MIUI;
            } else if (checkFlymeRom() != 0) {
                return FLYME;
            } // 其他
            else {
                return OTHER;
            }
        } else {
            return OTHER;
        }
    }

    /**
     * Returns MIUI when ro.miui.ui.version.code in the system build.prop parses to 4 or more. For
     * example "5" gives MIUI, while "3", a missing key, an unreadable file or a non-numeric value
     * such as "V5" (its NumberFormatException is caught below) give 0.
     */
    private static int checkMiuiRom() {
        boolean result = false;
        try {
            Properties properties = new Properties();
            File file = new File(Environment.getRootDirectory(), "build.prop");
            FileInputStream fileInputStream = new FileInputStream(file);
            properties.load(fileInputStream);
            String versionCode = properties.getProperty("ro.miui.ui.version.code", null);
            if (versionCode != null && Integer.parseInt(versionCode) >= 4) {
                result = true;
            }
        } catch (Exception e) {
        }

        return result ? MIUI : 0;
    }

    private static int checkFlymeRom() {
        String display = Build.DISPLAY;
        if (!TextUtils.isEmpty(display) && display.contains("Flyme")) {
            for (String var : display.split(" ")) {
                if (var.matches("^[4-9]\\.(\\d+\\.)+\\S*")) {
                    return FLYME;
                }
            }
        }

        return 0;
    }

    /**
     * Reads the static bit from MEIZU_FLAG_DARK_STATUS_BAR_ICON, sets or clears it in the params'
     * meizuFlags, and pushes the params back with setAttributes. If either field is absent, the
     * exception is swallowed and nothing changes.
     */
    private static void setFlymeStatusBarDarkFont(Window window, boolean isFontColorDark) {
        try {
            WindowManager.LayoutParams lp = window.getAttributes();
            String fieldName = "MEIZU_FLAG_DARK_STATUS_BAR_ICON";
            String flagField = "meizuFlags";
            Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField(fieldName);
            Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField(flagField);
            darkFlag.setAccessible(true); // 允许以反射方式访问和修改私有字段。
            meizuFlags.setAccessible(true); // 允许以反射方式访问和修改私有字段。
            int bit = darkFlag.getInt((Object) null); // 静态字段从类本身获取，而不是从对象
            int value = meizuFlags.getInt(lp);
            if (isFontColorDark) {
                value |= bit;
            } else {
                value &= ~bit;
            }

            meizuFlags.setInt(lp, value);
            window.setAttributes(lp);
        } catch (Exception e) {
        }

    }

    /**
     * The same setExtraFlags call is made in both branches, with (flag, flag) for dark and (0,
     * flag) otherwise. If the MiuiWindowManager class, field or method is missing, the exception
     * is swallowed and the window keeps its state.
     */
    private static void setMiuiStatusBarDarkMode(Window window, boolean dark) {
        if (window != null) {
            // 得到窗口的Class类型
            Class clazz = window.getClass();

            try {
                // 获取MIUI窗口管理器布局参数类
                Class layoutParamsCls = Class.forName("android.view.MiuiWindowManager$LayoutParams");

                // 获取黑色状态栏标识字段的值
                Field field = layoutParamsCls.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                // The class is passed only as the ignored receiver, because the field is static.
                int darkModeFlag = field.getInt(layoutParamsCls);

                // 获取 setExtraFlags 方法
                Method setExtraFlagsMethodNumberFormatException =
                        clazz.getMethod("setExtraFlags",
                                new Class[]{Integer.TYPE, Integer.TYPE});

                // 设置状态栏模式
                if (dark) {
                    // 系统通知栏呈现黑色
                    setExtraFlagsMethodNumberFormatException.invoke(window, darkModeFlag, darkModeFlag);
                } else {
                    // 系统通知栏呈现白色
                    setExtraFlagsMethodNumberFormatException.invoke(window, 0, darkModeFlag);
                }

                // 同时设置标准的系统 UI 标志
                if (RomUtils.supportsLightStatusBar()) {
                    // These calls replace every visibility bit, including those set in
                    // setStatusBarStyle; detectRomType picks MIUI only after
                    // supportsLightStatusBar() has returned false.
                    if (dark) {
                        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    } else {
                        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    }
                }
            } catch (Exception e) {
            }

        }
    }

    /**
     * SYSTEM_UI_FLAG_LIGHT_STATUS_BAR asks for dark icons on a light bar, and leaving it out gives
     * light icons; both branches replace the caller's visibility flags.
     */
    private static void setStandardStatusBarDarkFont(Window window, boolean dark) {
        View decorView = window.getDecorView();
        if (dark) {
            // 亮色状态栏（深色图标）
            decorView.setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        } else {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }
}
