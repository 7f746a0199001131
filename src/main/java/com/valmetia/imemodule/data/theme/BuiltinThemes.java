/*
 * Holds the builtin themes as constants built once, at class load, plus two variants for custom
 * backgrounds. Each theme passes two strings and eleven colour ints to Themes.Builtin, and that
 * constructor decides what each position means. Only light, dark, blue and pink are in the
 * unmodifiable all list, so byName, and any code that walks all, never returns the two custom
 * variants; those are reached only through their own fields.
 */
package com.valmetia.imemodule.data.theme;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The themes that ship with the keyboard. The first one is the default.
 */
public final class BuiltinThemes {

    /**
     * Private, so the class is never instantiated; it only holds constants.
     */
    private BuiltinThemes() {
    }

    /** Light keyboard, the default. */
    public static final Themes.Builtin light = new Themes.Builtin("Light", "浅色",
            0xFFE9EAEF, 0xFFE9EAEF, 0xFFE9EAEF, 0xFFFFFFFF, 0xFF383F4B, 0xFFD3D5E1, 0xFF5E75F9,
            0xFFCCCCCC, 0xFFFFFFFF, 0xFF383F4B, 0xFFD0D0D0);

    /** Dark keyboard. */
    public static final Themes.Builtin dark = new Themes.Builtin("Dark", "深色",
            0xFF2D2D2D, 0xFF2D2D2D, 0xFF2D2D2D, 0xFF4A4A4A, 0xFFF8F8F8, 0xFF3A3A3A, 0xFF5E75F9,
            0xFF76777F, 0xFF4A4A4A, 0xFFF8F8F8, 0xFF383F4B);

    /** Blue keyboard. */
    public static final Themes.Builtin blue = new Themes.Builtin("Blue", "蓝色",
            0xFFBFD5FE, 0xFFBFD5FE, 0xFFBFD5FE, 0xFFF2F7FF, 0xFF004EE1, 0xFFA3AFF4, 0xFF004EE1,
            0xFF9EACFB, 0xFFF2F7FF, 0xFF004EE1, 0xFFA3AFF4);

    /** Pink keyboard. */
    public static final Themes.Builtin pink = new Themes.Builtin("Pink", "粉色",
            0xFFFFE4EC, 0xFFFFE4EC, 0xFFFFE4EC, 0xFFFFFFFF, 0xFFFF7665, 0xFFFFC9D6, 0xFFFF7535,
            0xFFFFC1CC, 0xFFFFFFFF, 0xFFFF7665, 0xFFFFC9D6);

    /**
     * Variant used for a custom background when the dark keys switch is on: translucent dark keys
     * with light text.
     */
    public static final Themes.Builtin checkedVariant = new Themes.Builtin("CustomDark", "自定义",
            0xFF000000, 0x4D000000, 0x00000000, 0x4D000000, 0xFFFFFFFF, 0x33000000, 0xFF5E75F9,
            0x66000000, 0x4D000000, 0xFFFFFFFF, 0x33FFFFFF);

    /**
     * Variant used for a custom background when the dark keys switch is off: translucent light
     * keys with dark text.
     */
    public static final Themes.Builtin uncheckedVariant = new Themes.Builtin("CustomLight", "自定义",
            0xFFFFFFFF, 0x4DFFFFFF, 0x00FFFFFF, 0x99FFFFFF, 0xFF383F4B, 0x66FFFFFF, 0xFF5E75F9,
            0x66CCCCCC, 0x99FFFFFF, 0xFF383F4B, 0x33000000);

    /** Every builtin theme, in list order. */
    public static final List<Themes.Builtin> all =
            Collections.unmodifiableList(Arrays.asList(light, dark, blue, pink));

    /** The builtin theme named name, or null. */
    public static Themes.Builtin byName(String name) {
        // A linear search in list order using an exact, case-sensitive equals: the first match
        // wins, and an unknown name gives null.
        for (Themes.Builtin theme : all) {
            if (theme.name.equals(name)) {
                return theme;
            }
        }
        return null;
    }
}
