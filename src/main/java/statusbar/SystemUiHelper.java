/*
 * Sets the decor view's system UI visibility flags from boolean choices; StatusBarUtil uses these
 * methods for its standard and fallback paths.
 */
package statusbar;

import android.annotation.TargetApi;
import android.app.Activity;
import android.view.View;
import android.view.Window;

public final class SystemUiHelper {

    /**
     * 设置浅色的状态栏所有flag
     */
    public static void setLightStatusBarFlags(Activity activity, boolean useStatusBar, boolean useNavBar) {
        // Both true gives LAYOUT_STABLE. Both false, or only useNavBar, adds LAYOUT_FULLSCREEN.
        // useStatusBar alone changes nothing.
        if (useStatusBar && useNavBar) {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        } else if (!useStatusBar && !useNavBar) {
            activity.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        } else if (!useStatusBar && useNavBar) {
            activity.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    /**
     * 深色状态栏亮色样式
     *
     * @param statusBarTitleDarkFont 是否是亮色状态栏
     */
    @TargetApi(11)
    public static void setDarkStatusBarFlags(Activity activity, boolean statusBarTitleDarkFont, boolean useStatusBar,
                                             boolean useNavBar) {
        // With useNavBar false, the flags are replaced by SYSTEM_UI_FLAG_VISIBLE, which is 0 and
        // so clears them all. With it true, dark font plus status bar gives LAYOUT_STABLE, no dark
        // font gives LAYOUT_STABLE | LAYOUT_FULLSCREEN, and dark font alone changes nothing.
        // Exceptions are swallowed silently.
        try {
            if (useNavBar) {
                Window localWindow = activity.getWindow();
                if (statusBarTitleDarkFont && useStatusBar) {
                    localWindow.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                } else if (!statusBarTitleDarkFont && !useStatusBar) {
                    localWindow.getDecorView().setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                } else if (!statusBarTitleDarkFont && useStatusBar) {
                    localWindow.getDecorView().setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                }
            } else {
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            }
        } catch (Exception e) {
        }
    }
}
