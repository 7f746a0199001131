/*
 * Holds the keyboard's stored settings as groups of Pref objects, each a key and a default over
 * the single "ime_session" preferences file. Pref.get reads the file on every call and caches
 * nothing, so values written through set, or by screens bound to the same file, show up at once.
 * ObservableStore adds observers that are called synchronously after each set. All keys share one
 * file, so each key must be unique across every group.
 */
package session;

import android.content.Context;
import android.content.SharedPreferences;

import app.ime.editor.InputEditorHelper;

import com.valmetia.imemodule.ImeSdkApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * The keyboard's settings and session values, grouped the way the keyboard reads them. Every
 * value is kept in the "ime_session" shared preferences of the application and read at call
 * time, so the holder can exist before the application context does.
 */
public final class ImeSessionHolder {

    /**
     * The one holder of the process.
     */
    public static ImeSessionHolder instance = new ImeSessionHolder();

    /**
     * PreferenceGroupHost binds its widgets to this same file name. Changing it would separate
     * those widgets from every value stored here.
     */
    public static final String PREFS_NAME = "ime_session";

    /** General keyboard settings. */
    public final Settings settings = new Settings();
    /** Values that belong to the current input session. */
    public final Session session = new Session();
    /** Keyboard state flags and the prediction switch. */
    public final KeyboardSettings keyboardSettings = new KeyboardSettings();
    /** Modes the AI panels switch the keyboard into. */
    public final SessionState sessionState = new SessionState();
    /** Access to the editor helper that tracks the input mode. */
    public final InputController inputController = new InputController();
    /** Input layout options. */
    public final InputPrefs inputPrefs = new InputPrefs();
    /** Keyboard height ratios. */
    public final KeyboardPrefs keyboardPrefs = new KeyboardPrefs();

    /**
     * This is the only place the file is opened, and it resolves the application at call time.
     * Prefs can be built early, but get, set and reset need ImeSdkApplication.getInstance() to
     * return the application.
     */
    static SharedPreferences prefs() {
        // Android returns the same SharedPreferences instance for a given name within a process,
        // so calling this on every read does not reopen the file.
        return ImeSdkApplication.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * One stored value with its key and default. The value type is the type of the default:
     * Boolean, Integer, Long, Float or String.
     */
    public static class Pref<T> {
        public final String key;
        /**
         * The runtime type of the default chooses the typed getter. A default of another type, or
         * a null default, is read as a String.
         */
        public final T defaultValue;

        public Pref(String key, T defaultValue) {
            this.key = key;
            this.defaultValue = defaultValue;
        }

        /**
         * The stored value, or the default when nothing is stored.
         */
        @SuppressWarnings("unchecked")
        public T get() {
            SharedPreferences sp = prefs();
            // A missing key returns the default before any typed getter runs. A key stored with a
            // different type, for example a String under a Boolean Pref, makes the typed getter
            // throw ClassCastException.
            if (!sp.contains(key)) {
                return defaultValue;
            }
            Object value;
            // Example: Pref("wave_level", 50) has an Integer default, so the value is read with
            // getInt.
            if (defaultValue instanceof Boolean) {
                value = sp.getBoolean(key, (Boolean) defaultValue);
            } else if (defaultValue instanceof Integer) {
                value = sp.getInt(key, (Integer) defaultValue);
            } else if (defaultValue instanceof Long) {
                value = sp.getLong(key, (Long) defaultValue);
            } else if (defaultValue instanceof Float) {
                value = sp.getFloat(key, (Float) defaultValue);
            } else {
                value = sp.getString(key, (String) defaultValue);
            }
            // The cast is unchecked, but the branch matches the default's type, so for a non-null
            // default the value has type T.
            return (T) value;
        }

        /**
         * getValue and setValue only forward to get and set; they let Kotlin code use pref.value.
         */
        public T getValue() {
            return get();
        }

        /**
         * Stores the value at once.
         */
        public void set(T value) {
            SharedPreferences.Editor editor = prefs().edit();
            // Here the branch follows the type of the value, not the default. A null value reaches
            // the String branch, and any type other than the four listed fails the String cast.
            if (value instanceof Boolean) {
                editor.putBoolean(key, (Boolean) value);
            } else if (value instanceof Integer) {
                editor.putInt(key, (Integer) value);
            } else if (value instanceof Long) {
                editor.putLong(key, (Long) value);
            } else if (value instanceof Float) {
                editor.putFloat(key, (Float) value);
            } else {
                editor.putString(key, (String) value);
            }
            // apply updates the in-memory map at once and writes to disk later, so a get right
            // after set already returns the new value.
            editor.apply();
        }

        public void setValue(T value) {
            set(value);
        }

        /**
         * Drops the stored value, so the default applies again.
         */
        public void reset() {
            // Once the key is removed, contains is false and get returns the default.
            prefs().edit().remove(key).apply();
        }
    }

    /**
     * Told when the session store gets a new value.
     */
    public interface StoreObserver {
        /**
         * Called after the value is stored; a null value arrives here as "".
         */
        void onChanged(String value);
    }

    /**
     * A stored text that tells its observers of every change.
     */
    public static final class ObservableStore extends Pref<String> {
        /**
         * Kept in registration order, and observers are called in that order.
         */
        private final List<StoreObserver> observers = new ArrayList<>();

        public ObservableStore(String key) {
            // The empty-string default means get returns "" when nothing is stored.
            super(key, "");
        }

        @Override
        public void set(String value) {
            // Null is turned into "" before it is stored and passed on. Storing comes before
            // notifying, so an observer that calls get() sees the new value.
            super.set(value == null ? "" : value);
            // A copy is iterated, so an observer can add or remove observers, itself included,
            // during its callback without ConcurrentModificationException. Such changes take
            // effect from the next set.
            for (StoreObserver observer : new ArrayList<>(observers)) {
                observer.onChanged(value == null ? "" : value);
            }
        }

        public void addObserver(StoreObserver observer) {
            // An observer already in the list, by equals, is not added again, so it is called once
            // per set.
            if (!observers.contains(observer)) {
                observers.add(observer);
            }
        }

        public void removeObserver(StoreObserver observer) {
            // Removes the first equal observer; an observer not in the list is ignored.
            observers.remove(observer);
        }
    }

    /**
     * Settings.keyboardHeightRatio and KeyboardPrefs.normalHeightRatio have the same default but
     * different keys, so each is stored separately.
     */
    public static final class Settings {
        /** Seconds during which a stored session text is still offered. */
        public final Pref<Integer> timeoutSettingSeconds = new Pref<>("timeout_setting_seconds", 30);
        /** Whether the session text is offered at all. */
        public final Pref<Boolean> appSettingsEnabled = new Pref<>("app_settings_enabled", true);
        /** Share of the screen height the keyboard takes. */
        public final Pref<Float> keyboardHeightRatio = new Pref<>("keyboard_height_ratio", 0.3f);
        /** Whether the soft keyboard is shown (false when a hardware keyboard is used). */
        public final Pref<Boolean> softKeyboard = new Pref<>("soft_keyboard", true);
    }

    public static final class Session {
        /** The last text stored for the session, observed by the keyboard. */
        public final ObservableStore sessionStore = new ObservableStore("session_store");
        /** Time in ms the session text was stored; 0 once it has been used. */
        public final Pref<Long> resetTimestamp = new Pref<>("reset_timestamp", 0L);
    }

    public static final class KeyboardSettings {
        /** True while the keyboard window is shown. */
        public final Pref<Boolean> keyboardFlag = new Pref<>("keyboard_flag", false);
        /** Whether words are predicted from the text before the cursor. */
        public final Pref<Boolean> predictEnabled = new Pref<>("predict_enabled", true);
    }

    public static final class SessionState {
        /** True while the keyboard types the text to polish instead of into the editor. */
        public final Pref<Boolean> polishInputMode = new Pref<>("polish_input_mode", false);
    }

    /**
     * Unlike the other groups, this one stores nothing; it only hands out the shared
     * InputEditorHelper.INSTANCE.
     */
    public static final class InputController {
        /** The helper that tracks the editor and the input mode. */
        public final InputEditorHelper inputEditorHelper = InputEditorHelper.INSTANCE;
    }

    public static final class InputPrefs {
        /** Leaves a side margin of a fifth of the width beside the keyboard. */
        public final Pref<Boolean> sideMarginEnabled = new Pref<>("side_margin_enabled", false);
        /** Height of the voice wave area, in percent. */
        public final Pref<Integer> waveLevel = new Pref<>("wave_level", 50);
    }

    /**
     * Each ratio has its own key, so changing one orientation or screen class leaves the others as
     * they are.
     */
    public static final class KeyboardPrefs {
        /** Keyboard height as a share of the screen height on normal portrait screens. */
        public final Pref<Float> normalHeightRatio = new Pref<>("normal_height_ratio", 0.3f);
        /** Keyboard height share on portrait screens taller than 1920 px. */
        public final Pref<Float> tallHeightRatio = new Pref<>("tall_height_ratio", 0.28f);
        /** Keyboard height share in landscape. */
        public final Pref<Float> landscapeHeightRatio = new Pref<>("landscape_height_ratio", 0.45f);
        /** Height share of the AI bar above the keys in portrait. */
        public final Pref<Float> aiKbRatio = new Pref<>("ai_kb_ratio", 0.06f);
        /** Height share of the AI bar in landscape. */
        public final Pref<Float> landscapeAiKbRatio = new Pref<>("landscape_ai_kb_ratio", 0.1f);
    }
}
