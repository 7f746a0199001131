/*
 * Both checks hand AppInitializer.application to InputMethodHelper. The first uses a static call,
 * and the second asks a helper instance obtained for that application.
 */
package ime;

import app.init.AppInitializer;

import com.valmetia.imemodule.mgr.InputMethodHelper;

/**
 * Whether this app's keyboard is turned on in the system settings and chosen as the default input
 * method.
 */
public final class ImeStateChecker {

    private ImeStateChecker() {
    }

    public static boolean isImeEnabled() {
        return InputMethodHelper.isImeEnabled(AppInitializer.application);
    }

    public static boolean isDefaultIme() {
        return InputMethodHelper.getInstance(AppInitializer.application).isDefaultImeSelected();
    }
}
