/*
 * Sets up the phone state the app reads through Robolectric shadows: network capabilities,
 * installed, enabled and default input methods, the clipboard and the media player's media info.
 * Input-method setup runs in a fixed order. inputMethods writes the installed list and makes the
 * phone's own keyboard both enabled and default. enableAppIme adds the app's keyboard to the
 * enabled list, and pickAppIme makes it the default, refusing unless it is enabled. Every settings
 * write goes through setIme, which keeps Settings.Secure, the shadow InputMethodManager and
 * content observers in step.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.provider.Settings;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/**
 * The device's state that the app reads, and the system's own screens that a user works: a validated internet
 * connection, as on a phone that is online; the phone's own keyboard as its default input method; the system's
 * input-method settings and picker; the clipboard that other apps copy to; a media player.
 */
public final class Device {
    /** The keyboard a phone comes with: enabled and the default until the user picks another. */
    static final InputMethodInfo SYSTEM_IME = new InputMethodInfo("com.android.inputmethod.latin",
            "com.android.inputmethod.latin.LatinIME", "Android Keyboard", null);

    private Device() {}

    /**
     * Only changes what ConnectivityManager reports for the active network; INTERNET plus
     * VALIDATED is the pair that marks a connection as usable.
     */
    public static void online(Application app) {
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    /** The media player plays each video the app gives it (Robolectric's knows none): 15 s long, ready after 100 ms. */
    public static void videos() {
        // The provider ignores the data source, so every source gets the same info: a duration of
        // 15000 ms and a preparation delay of 100 ms.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(15000, 100));
    }

    /** The input methods installed (the phone's own and the app's), with only the phone's own enabled and default. */
    public static void inputMethods(Application app) {
        // The phone's keyboard comes first in the installed list, followed by every input-method
        // service the app declares.
        List<InputMethodInfo> all = new ArrayList<>(List.of(SYSTEM_IME));
        all.addAll(appIme(app));
        shadowOf(app.getSystemService(InputMethodManager.class)).setInputMethodInfoList(all);
        // The installed list is set before the settings writes, so observers notified by setIme
        // already find both lists.
        setIme(app, Settings.Secure.ENABLED_INPUT_METHODS, List.of(SYSTEM_IME));
        setIme(app, Settings.Secure.DEFAULT_INPUT_METHOD, List.of(SYSTEM_IME));
    }

    /** In the system's input-method settings, the user switches this app's keyboard on. */
    public static void enableAppIme(Application app) {
        // The enabled list is rebuilt from scratch each time, so repeated calls write the same
        // value; the default input method is left as it was.
        List<InputMethodInfo> enabled = new ArrayList<>(List.of(SYSTEM_IME));
        enabled.addAll(appIme(app));
        setIme(app, Settings.Secure.ENABLED_INPUT_METHODS, enabled);
    }

    /** In the system's input-method picker, the user picks this app's keyboard (it must be enabled). */
    public static void pickAppIme(Application app) {
        // Reads the setting that inputMethods or enableAppIme wrote; one of them must have run
        // first, since the value is used without a null check.
        String enabled = Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ENABLED_INPUT_METHODS);
        List<InputMethodInfo> ime = appIme(app);
        // The check is a substring test of the first app keyboard's id against the ':'-joined
        // enabled ids; no app keyboard at all also counts as not enabled.
        if (ime.isEmpty() || !enabled.contains(ime.get(0).getId())) {
            throw new IllegalStateException("the picker lists only enabled keyboards: enable it first (ime-enable)");
        }
        // The whole app list is written, so with a single app keyboard the default becomes exactly
        // its id.
        setIme(app, Settings.Secure.DEFAULT_INPUT_METHOD, ime);
    }

    /** Another app copies a text: it becomes the clipboard's primary clip. */
    public static void copy(Application app, String text) {
        // The clip has a null label; only the primary clip changes.
        app.getSystemService(ClipboardManager.class).setPrimaryClip(ClipData.newPlainText(null, text));
    }

    /**
     * One InputMethodInfo per service in this package that handles the android.view.InputMethod
     * action, in the order the package manager returns them; the result is empty when there is
     * none.
     */
    static List<InputMethodInfo> appIme(Application app) {
        List<InputMethodInfo> list = new ArrayList<>();
        for (ResolveInfo r : app.getPackageManager().queryIntentServices(
                new Intent("android.view.InputMethod").setPackage(app.getPackageName()), 0)) {
            list.add(new InputMethodInfo(app.getPackageName(), r.serviceInfo.name, "app keyboard", null));
        }
        return list;
    }

    /** Writes a secure setting as the system does (ids joined by ':'), tells its observers, and keeps the
     *  input method manager's enabled list in step with ENABLED_INPUT_METHODS. */
    private static void setIme(Application app, String setting, List<InputMethodInfo> imes) {
        // Ids are joined with ':', so two keyboards give "idA:idB" and one gives just its id.
        List<String> ids = new ArrayList<>();
        for (InputMethodInfo i : imes) ids.add(i.getId());
        Settings.Secure.putString(app.getContentResolver(), setting, String.join(":", ids));
        // Only the enabled list has a counterpart in the shadow manager; the default exists only
        // as the secure setting.
        if (setting.equals(Settings.Secure.ENABLED_INPUT_METHODS)) {
            shadowOf(app.getSystemService(InputMethodManager.class)).setEnabledInputMethodInfoList(imes);
        }
        // Notifying the setting's Uri lets ContentObservers the app registered react as they would
        // to a real settings change.
        app.getContentResolver().notifyChange(Settings.Secure.getUriFor(setting), null);
    }
}
