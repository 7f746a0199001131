/*
 * Static helpers for drawables. layerWithSize centres one drawable over a background and shrinks
 * it to fit. tintDrawable tints a mutated wrapper, addCheckedState adds the checked state to a
 * state array, and toColorStateList extracts a color list. The nested helpers pass a path on to an
 * Outline. None of the methods share state.
 */
package drawableutils;

import android.content.res.ColorStateList;
import android.graphics.Outline;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.ColorStateListDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.view.Gravity;

import androidx.core.graphics.drawable.DrawableCompat;

import java.util.Arrays;

public final class DrawableUtils {

    /**
     * A null drawable returns the other one as it is. A size of -1 falls back to the contents'
     * intrinsic size, then to the background's.
     */
    public static Drawable layerWithSize(Drawable bg, Drawable contents, int contentsWidth, int contentsHeight) {
        if (bg == null) {
            return contents;
        }
        if (contents == null) {
            return bg;
        }
        int width = contentsWidth;
        int height = contentsHeight;
        if (width == -1) {
            width = contents.getIntrinsicWidth();
            if (width == -1) {
                width = bg.getIntrinsicWidth();
            }
        }
        if (height == -1) {
            height = contents.getIntrinsicHeight();
            if (height == -1) {
                height = bg.getIntrinsicHeight();
            }
        }
        // Contents larger than the background are scaled to fit it, keeping their aspect ratio.
        // Over 100x100, 200x100 has aspect 2, which is at least 1, so it becomes 100x50. 50x200
        // has aspect 0.25 and becomes 25x100.
        if (width > bg.getIntrinsicWidth() || height > bg.getIntrinsicHeight()) {
            float contentsAspect = (float) width / height;
            if (contentsAspect >= (float) bg.getIntrinsicWidth() / bg.getIntrinsicHeight()) {
                width = bg.getIntrinsicWidth();
                height = (int)((float) width / contentsAspect);
            } else {
                height = bg.getIntrinsicHeight();
                width = (int)((float) height * contentsAspect);
            }
        }
        LayerDrawable ld = new LayerDrawable(new Drawable[] { bg, contents });
        ld.setLayerSize(1, width, height);
        ld.setLayerGravity(1, Gravity.CENTER);
        return ld;
    }

    public static Drawable tintDrawable(Drawable from, ColorStateList tint, PorterDuff.Mode tintMode) {
        if (from == null) {
            return null;
        }
        if (tint != null) {
            // Mutating keeps the tint off other drawables that share this constant state. A null
            // tint returns the input unchanged, and a null mode leaves the mode as it was.
            from = DrawableCompat.wrap(from).mutate();
            DrawableCompat.setTintList(from, tint);
            if (tintMode != null) {
                DrawableCompat.setTintMode(from, tintMode);
            }
        }
        return from;
    }

    public static int[] addCheckedState(int[] stateSet) {
        // The scan stops at the first zero. An existing checked entry returns the same array. {a,
        // 0, 0} becomes the copy {a, checked, 0}. An array with no zero grows by one slot.
        for (int i = 0; i < stateSet.length; i++) {
            int thisState = stateSet[i];
            if (thisState == android.R.attr.state_checked) {
                return stateSet;
            }
            if (thisState == 0) {
                int[] out = stateSet.clone();
                out[i] = android.R.attr.state_checked;
                return out;
            }
        }
        int[] out = Arrays.copyOf(stateSet, stateSet.length + 1);
        out[stateSet.length] = android.R.attr.state_checked;
        return out;
    }

    public static ColorStateList toColorStateList(Drawable d) {
        if (d instanceof ColorDrawable) {
            return ColorStateList.valueOf(((ColorDrawable) d).getColor());
        } else if (Build.VERSION.SDK_INT >= 29 && d instanceof ColorStateListDrawable) {
            return ((ColorStateListDrawable) d).getColorStateList();
        } else {
            return null;
        }
    }

    public static final class OutlineConvexPathHelper {
        public static void applyConvexPath(Outline outline, Path path) {
            outline.setConvexPath(path);
        }
    }

    public static final class OutlinePathHelper {
        public static void applyPath(Outline outline, Path path) {
            outline.setPath(path);
        }
    }
}
