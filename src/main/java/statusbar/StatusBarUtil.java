/*
 * Styles an activity's status and navigation bars. It drops the title, clears the translucent
 * flags, picks a ROM-specific way to set the status bar icon look, and then applies both bar
 * colors. The ROM type is detected once and kept in RomVersionCache.romType, so later calls skip
 * version parsing. Any exception, including those from reflection, ends in a printed stack trace
 * rather than a thrown exception.
 */
package statusbar;

import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import version.VersionParser;

public final class StatusBarUtil {

    public static void applyStatusBarStyle(AppCompatActivity activity, int statusBarColor, int navigationBarColor) {
        try {
            final Window window = activity.getWindow();
            // requestFeature works only before the content view is set; if it throws, the outer
            // catch skips every remaining step, colors included.
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            // A color of 0 counts as transparent and is passed on as useNavBar, which selects the
            // fullscreen layout flags in setDarkStatusBarFlags instead of SYSTEM_UI_FLAG_VISIBLE.
            boolean transparent = statusBarColor == 0;
            int romType;
            // Codes: 1 when getMiuiVersionName parses to 4 or more, 2 when getFlymeVersion is 4 or
            // more, and 3 otherwise; a parse failure never gives code 1.
            final Integer cachedRomType = RomVersionCache.romType;
            if (cachedRomType != null) {
                romType = cachedRomType;
            } else {
                final String miuiVersion = RomVersionCache.getMiuiVersionName();
                boolean isMiui = false;
                if (!TextUtils.isEmpty(miuiVersion)) {
                    try {
                        isMiui = VersionParser.parseVersion(miuiVersion) >= 4;
                    } catch (Exception xe) {
                        xe.printStackTrace();
                        isMiui = false;
                    }
                }
                if (isMiui) {
                    romType = 1;
                    RomVersionCache.romType = romType;
                } else if (RomVersionCache.getFlymeVersion() >= 4) {
                    romType = 2;
                    RomVersionCache.romType = romType;
                } else {
                    romType = 3;
                    RomVersionCache.romType = romType;
                }
            }
            switch (romType) {
                case 1: {
                    final String s = RomVersionCache.getMiuiVersionName();
                    int miuiVersionCode = 0;
                    if (!TextUtils.isEmpty((CharSequence) s)) {
                        try {
                            miuiVersionCode = VersionParser.parseVersion(s);
                        } catch (Exception xe2) {
                            xe2.printStackTrace();
                        }
                    }
                    // From version 7 up, the standard flags are used. Below it, the window's
                    // setExtraFlags is called by reflection with value 0 and mask darkModeFlag,
                    // which clears that flag.
                    if (miuiVersionCode >= 7) {
                        SystemUiHelper.setDarkStatusBarFlags(activity, false, false, transparent);
                        break;
                    }
                    SystemUiHelper.setLightStatusBarFlags(activity, false, false);
                    final Class<?> clz = activity.getWindow().getClass();
                    try {
                        final Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                        final int darkModeFlag = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParams);
                        final Method setExtraFlags = clz.getMethod("setExtraFlags", Integer.TYPE, Integer.TYPE);
                        setExtraFlags.invoke(activity.getWindow(), 0, darkModeFlag);
                        break;
                    } catch (Exception ex) {
                        SystemUiHelper.setDarkStatusBarFlags(activity, false, false, transparent);
                        break;
                    }
                }
                case 2: {
                    SystemUiHelper.setLightStatusBarFlags(activity, false, false);
                    try {
                        final WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
                        final Field field = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                        final Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                        field.setAccessible(true);
                        meizuFlags.setAccessible(true);
                        // Clears only the dark-icon bit in meizuFlags, keeps the other bits, and
                        // writes the attributes back so the change takes effect.
                        meizuFlags.setInt(attributes, meizuFlags.getInt(attributes) & ~field.getInt(null));
                        activity.getWindow().setAttributes(attributes);
                        // Version 7 and up also gets the standard flags on top of the field
                        // change.
                        if (RomVersionCache.getFlymeVersion() >= 7) {
                            SystemUiHelper.setDarkStatusBarFlags(activity, false, false, transparent);
                            break;
                        }
                        break;
                    } catch (Exception ex2) {
                        SystemUiHelper.setDarkStatusBarFlags(activity, false, false, transparent);
                        break;
                    }
                }
                case 3: {
                    // Other ROMs use only the standard flags; with transparent true, this traces
                    // to LAYOUT_STABLE | LAYOUT_FULLSCREEN.
                    SystemUiHelper.setDarkStatusBarFlags(activity, false, false, transparent);
                    break;
                }
            }

            // Adds the flag with only bit 31 set, before the two color calls.
            window.addFlags(1 << 31);

            window.setStatusBarColor(statusBarColor);
            window.setNavigationBarColor(navigationBarColor);
        } catch (Exception ex3) {
            ex3.printStackTrace();
        }
    }
}
