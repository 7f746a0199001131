package com.valmetia.imemodule.data.theme;

import android.content.Context;
import android.content.res.Configuration;

import com.valmetia.imemodule.ImeSdkApplication;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the active keyboard theme, the saved custom themes and the theme settings, and tells its
 * listeners when the active theme changes. Custom themes are saved as JSON files in the app's
 * "theme" folder.
 */
public final class ThemeManager {

    private ThemeManager() {
    }

    /**
     * Told when the active theme changes.
     */
    public interface OnThemeChangeListener {
        void onThemeChanged(Themes theme);
    }

    /** The theme settings. */
    public static final ThemeConfig prefs = new ThemeConfig();

    private static final List<OnThemeChangeListener> listeners = new CopyOnWriteArrayList<>();

    private static Themes cachedTheme;

    /**
     * The active theme: the selected one, or the dark builtin theme while following a night-mode
     * system. Falls back to the default theme when the selected one no longer exists.
     */
    public static Themes currentTheme() {
        if (prefs.followSystemDayNight.get() && isSystemDark()) {
            return BuiltinThemes.dark;
        }
        String name = prefs.selectedTheme.get();
        if (cachedTheme != null && cachedTheme.name.equals(name)) {
            return cachedTheme;
        }
        Themes theme = findTheme(name);
        cachedTheme = theme != null ? theme : BuiltinThemes.light;
        return cachedTheme;
    }

    /**
     * Makes theme the active theme and tells the listeners.
     */
    public static void applyTheme(Themes theme) {
        prefs.selectedTheme.set(theme.name);
        cachedTheme = theme;
        for (OnThemeChangeListener listener : listeners) {
            listener.onThemeChanged(theme);
        }
    }

    public static void registerListener(OnThemeChangeListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static void unregisterListener(OnThemeChangeListener listener) {
        listeners.remove(listener);
    }

    /**
     * Saves a custom theme, replacing a saved one of the same name. Saving the active theme
     * applies the new version at once.
     */
    public static void saveTheme(Themes.Custom theme) {
        File file = themeFile(theme.name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(theme.toJson().toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("Cannot save theme " + theme.name, e);
        }
        if (theme.name.equals(prefs.selectedTheme.get())) {
            applyTheme(theme);
        }
    }

    /**
     * Deletes a saved custom theme and its background files. Deleting the active theme goes back
     * to the default theme.
     */
    public static void deleteTheme(String name) {
        Themes.Custom theme = null;
        for (Themes.Custom custom : getCustomThemes()) {
            if (custom.name.equals(name)) {
                theme = custom;
            }
        }
        themeFile(name).delete();
        if (theme != null && theme.backgroundImage != null) {
            new File(theme.backgroundImage.croppedFilePath).delete();
            new File(theme.backgroundImage.srcFilePath).delete();
        }
        if (name.equals(prefs.selectedTheme.get())) {
            applyTheme(BuiltinThemes.light);
        }
    }

    /** Every saved custom theme, newest first. */
    public static List<Themes.Custom> getCustomThemes() {
        List<Themes.Custom> result = new ArrayList<>();
        File[] files = themeDir().listFiles((dir, fileName) -> fileName.endsWith(".json"));
        if (files == null) {
            return result;
        }
        java.util.Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        for (File file : files) {
            try (FileInputStream in = new FileInputStream(file)) {
                byte[] bytes = new byte[(int) file.length()];
                int read = 0;
                while (read < bytes.length) {
                    int n = in.read(bytes, read, bytes.length - read);
                    if (n < 0) {
                        break;
                    }
                    read += n;
                }
                result.add(Themes.Custom.fromJson(new JSONObject(new String(bytes, 0, read, StandardCharsets.UTF_8))));
            } catch (IOException | JSONException e) {
                // A damaged theme file is left out of the list.
            }
        }
        return result;
    }

    /** Custom themes first, then the builtin ones. */
    public static List<Themes> getAllThemes() {
        List<Themes> result = new ArrayList<>(getCustomThemes());
        result.addAll(BuiltinThemes.all);
        return result;
    }

    /** The folder custom themes and their images are kept in. */
    public static File themeDir() {
        File dir = new File(ImeSdkApplication.getInstance().getFilesDir(), "theme");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    private static File themeFile(String name) {
        return new File(themeDir(), name + ".json");
    }

    private static Themes findTheme(String name) {
        Themes builtin = BuiltinThemes.byName(name);
        if (builtin != null) {
            return builtin;
        }
        for (Themes.Custom custom : getCustomThemes()) {
            if (custom.name.equals(name)) {
                return custom;
            }
        }
        return null;
    }

    private static boolean isSystemDark() {
        Context context = ImeSdkApplication.getInstance();
        int mode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return mode == Configuration.UI_MODE_NIGHT_YES;
    }
}
