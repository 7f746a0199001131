package com.valmetia.imemodule.data.theme;

import java.util.Arrays;
import java.util.List;

import session.ImeSessionHolder.Pref;

/**
 * The theme settings: which theme is active and how keys are drawn.
 */
public final class ThemeConfig {
    /** Name of the active theme. */
    public final Pref<String> selectedTheme = new Pref<>("theme_selected", BuiltinThemes.light.name);
    /** Draws a border (a background of its own) around every key. */
    public final Pref<Boolean> keyBorder = new Pref<>("theme_key_border", true);
    /** Corner radius of key backgrounds, in px. */
    public final Pref<Integer> keyRadius = new Pref<>("theme_key_radius", 12);
    /** Rounds the corners of selected items in lists on the keyboard. */
    public final Pref<Boolean> useRounded = new Pref<>("theme_use_rounded", true);
    /** Corner radius of selected items, in px. */
    public final Pref<Integer> cornerRadius = new Pref<>("theme_corner_radius", 12);
    /** Key width scale in thousandths; 1000 is full width. */
    public final Pref<Integer> widthRatio = new Pref<>("theme_width_ratio", 1000);
    /** Key height scale in thousandths; 1000 is full height. */
    public final Pref<Integer> heightRatio = new Pref<>("theme_height_ratio", 1000);
    /** Uses the dark theme while the system is in night mode. */
    public final Pref<Boolean> followSystemDayNight = new Pref<>("theme_follow_system_day_night", false);

    /** The key drawing settings, in the order a settings screen lists them. */
    public List<Pref<?>> keyPrefs() {
        return Arrays.asList(keyBorder, keyRadius, useRounded, cornerRadius, widthRatio, heightRatio, followSystemDayNight);
    }
}
