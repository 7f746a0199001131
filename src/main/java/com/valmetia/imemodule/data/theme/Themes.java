package com.valmetia.imemodule.data.theme;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

/**
 * A keyboard theme: its name, label and colours. Builtin themes ship with the keyboard; Custom
 * themes are made by the user from a builtin variant and may carry a background image.
 *
 * The eleven colours are kept in value3 to value13, in this order: background, bar (candidates
 * bar), keyboard, key background, key text, alt key background (function keys), accent key
 * background (enter key), key press highlight, space bar, text (composing line and lists), and
 * divider.
 */
public abstract class Themes {

    /** Unique name of the theme; a UUID for custom themes. */
    public final String name;
    /** Label shown in the theme list. */
    public final String label;
    public final int value3;
    public final int value4;
    public final int value5;
    public final int value6;
    public final int value7;
    public final int value8;
    public final int value9;
    public final int value10;
    public final int value11;
    public final int value12;
    public final int value13;

    Themes(String name, String label, int value3, int value4, int value5, int value6, int value7,
           int value8, int value9, int value10, int value11, int value12, int value13) {
        this.name = name;
        this.label = label;
        this.value3 = value3;
        this.value4 = value4;
        this.value5 = value5;
        this.value6 = value6;
        this.value7 = value7;
        this.value8 = value8;
        this.value9 = value9;
        this.value10 = value10;
        this.value11 = value11;
        this.value12 = value12;
        this.value13 = value13;
    }

    public String getName() {
        return name;
    }

    public int getBackgroundColor() {
        return value3;
    }

    public int getBarColor() {
        return value4;
    }

    public int getKeyboardColor() {
        return value5;
    }

    public int getKeyBackgroundColor() {
        return value6;
    }

    public int getKeyTextColor() {
        return value7;
    }

    public int getAltKeyBackgroundColor() {
        return value8;
    }

    public int getAccentKeyBackgroundColor() {
        return value9;
    }

    public int getKeyPressHighlightColor() {
        return value10;
    }

    public int getSpaceBarColor() {
        return value11;
    }

    public int getTextColor() {
        return value12;
    }

    public int getDividerColor() {
        return value13;
    }

    /** True when the keyboard colour is dark, so light text and icons are used on it. */
    public boolean isDark() {
        return luminance(value5) < 0.5f;
    }

    /** Colour of the ripple drawn over a theme tile. */
    public int rippleColor() {
        return value10;
    }

    /** Colour of the ripple of buttons drawn on the theme. */
    public int buttonRippleColor() {
        return Color.argb(0x40, Color.red(value7), Color.green(value7), Color.blue(value7));
    }

    public int spaceBarColor() {
        return value11;
    }

    public int accentKeyColor() {
        return value9;
    }

    /** Tint of icons drawn on the keyboard. */
    public int iconTintColor() {
        return value7;
    }

    /**
     * The keyboard background: the custom image if there is one, else the keyboard colour.
     *
     * @param keyboardOnly true to use the keyboard colour even when an image is set
     */
    public Drawable backgroundDrawable(boolean keyboardOnly) {
        return new ColorDrawable(keyboardOnly ? value5 : value3);
    }

    /** The theme as JSON, as custom themes are saved. */
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("name", name);
        json.put("label", label);
        int[] values = {value3, value4, value5, value6, value7, value8, value9, value10, value11, value12, value13};
        for (int i = 0; i < values.length; i++) {
            json.put("value" + (i + 3), values[i]);
        }
        return json;
    }

    static float luminance(int color) {
        return (0.299f * Color.red(color) + 0.587f * Color.green(color) + 0.114f * Color.blue(color)) / 255f;
    }

    /**
     * A theme that ships with the keyboard.
     */
    public static final class Builtin extends Themes {
        public Builtin(String name, String label, int value3, int value4, int value5, int value6, int value7,
                       int value8, int value9, int value10, int value11, int value12, int value13) {
            super(name, label, value3, value4, value5, value6, value7, value8, value9, value10, value11, value12, value13);
        }

        /**
         * A custom theme with this theme's colours and the given background image; without a cropped
         * file (a new theme whose picture is not yet picked) it has no background image.
         *
         * @param name             name of the custom theme
         * @param croppedFilePath  file of the cropped background, or null
         * @param srcFilePath      file of the source image
         * @param brightness       brightness of the background, 0 to 100
         * @param cropRect         the crop within the source image
         */
        public Custom deriveCustomTheme(String name, String croppedFilePath, String srcFilePath, int brightness, Rect cropRect) {
            return new Custom(name, label, croppedFilePath == null ? null
                    : new Custom.CustomBackground(croppedFilePath, srcFilePath, brightness, cropRect),
                    value3, value4, value5, value6, value7, value8, value9, value10, value11, value12, value13);
        }
    }

    /**
     * A theme the user made; it may have a background image.
     */
    public static final class Custom extends Themes {
        /** The background image, or null for a plain colour background. */
        public final CustomBackground backgroundImage;

        public Custom(String name, String label, CustomBackground backgroundImage, int value3, int value4, int value5,
                      int value6, int value7, int value8, int value9, int value10, int value11, int value12, int value13) {
            super(name, label, value3, value4, value5, value6, value7, value8, value9, value10, value11, value12, value13);
            this.backgroundImage = backgroundImage;
        }

        @Override
        public Drawable backgroundDrawable(boolean keyboardOnly) {
            if (!keyboardOnly && backgroundImage != null) {
                Drawable image = backgroundImage.toDrawable();
                if (image != null) {
                    return image;
                }
            }
            return super.backgroundDrawable(keyboardOnly);
        }

        @Override
        public JSONObject toJson() throws JSONException {
            JSONObject json = super.toJson();
            if (backgroundImage != null) {
                JSONObject bg = new JSONObject();
                bg.put("croppedFilePath", backgroundImage.croppedFilePath);
                bg.put("srcFilePath", backgroundImage.srcFilePath);
                bg.put("brightness", backgroundImage.brightness);
                Rect r = backgroundImage.cropRect;
                if (r != null) {
                    bg.put("cropRect", r.flattenToString());
                }
                json.put("backgroundImage", bg);
            }
            return json;
        }

        /**
         * Reads a custom theme saved by {@link #toJson()}.
         */
        public static Custom fromJson(JSONObject json) throws JSONException {
            CustomBackground bg = null;
            JSONObject bgJson = json.optJSONObject("backgroundImage");
            if (bgJson != null) {
                String rect = bgJson.optString("cropRect", null);
                bg = new CustomBackground(bgJson.getString("croppedFilePath"), bgJson.getString("srcFilePath"),
                        bgJson.optInt("brightness", 70), rect == null ? null : Rect.unflattenFromString(rect));
            }
            return new Custom(json.getString("name"), json.optString("label", ""), bg,
                    json.getInt("value3"), json.getInt("value4"), json.getInt("value5"), json.getInt("value6"),
                    json.getInt("value7"), json.getInt("value8"), json.getInt("value9"), json.getInt("value10"),
                    json.getInt("value11"), json.getInt("value12"), json.getInt("value13"));
        }

        /**
         * The background image of a custom theme: the cropped file shown on the keyboard, the
         * source it was cropped from, its brightness and the crop.
         */
        public static final class CustomBackground {
            public final String croppedFilePath;
            public final String srcFilePath;
            /** 0 (black) to 100 (unchanged). */
            public final int brightness;
            public final Rect cropRect;

            public CustomBackground(String croppedFilePath, String srcFilePath, int brightness, Rect cropRect) {
                this.croppedFilePath = croppedFilePath;
                this.srcFilePath = srcFilePath;
                this.brightness = brightness;
                this.cropRect = cropRect;
            }

            /**
             * The cropped image darkened to the brightness, or null when the file can't be read.
             */
            public Drawable toDrawable() {
                if (croppedFilePath == null || !new File(croppedFilePath).exists()) {
                    return null;
                }
                Bitmap bitmap = BitmapFactory.decodeFile(croppedFilePath);
                if (bitmap == null) {
                    return null;
                }
                BitmapDrawable drawable = new BitmapDrawable(Resources.getSystem(), bitmap);
                float scale = brightness / 100f;
                ColorMatrix matrix = new ColorMatrix();
                matrix.setScale(scale, scale, scale, 1f);
                drawable.setColorFilter(new ColorMatrixColorFilter(matrix));
                return drawable;
            }
        }
    }
}
