package ui.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.google.android.material.R;

import wrapper.ThemeWrapper;

/**
 * Builds theme-overlay contexts for views: the overlay named by materialThemeOverlay is applied
 * first, and then any theme set on the view itself is applied over it.
 */
public final class ThemeOverlays {

    public static final int[] themeAttrs = new int[] {android.R.attr.theme, R.attr.theme};
    public static final int[] overlayAttrs = new int[] {R.attr.materialThemeOverlay};

    /**
     * Returns a themed context that includes any overlay specified by the {@code
     * materialThemeOverlay}.
     *
     * @param context Context to wrap
     * @param attrs View's AttributeSet
     * @param defStyleAttr View's style attribute
     * @param defStyleRes View's style resource
     * @return A themed context with the specified overlay, or the given context if there is no
     *     overlay or it is already applied.
     */
    public static Context wrapWithOverlay(
            Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, overlayAttrs, defStyleAttr, defStyleRes);
        int themeOverlayId = typedArray.getResourceId(0, 0);
        typedArray.recycle();
        // A zero id means no overlay was resolved. If the context is already a ThemeWrapper for
        // this same overlay, wrapping it again would only nest an identical theme.
        boolean shouldWrap = themeOverlayId != 0 && !((context instanceof ThemeWrapper)
                && ((ThemeWrapper) context).themeResId == themeOverlayId);
        if (!shouldWrap) {
            return context;
        }
        ThemeWrapper themedContext = new ThemeWrapper(context, themeOverlayId);

        // This reads the attributes again from the original context rather than from the wrapper.
        // It checks the platform theme first and falls back to the library theme attribute.
        typedArray = context.obtainStyledAttributes(attrs, themeAttrs);
        int themeId1 = typedArray.getResourceId(0, 0);
        int themeId2 = typedArray.getResourceId(1, 0);
        typedArray.recycle();
        int androidThemeId = themeId1 != 0 ? themeId1 : themeId2;
        if (androidThemeId != 0) {
            // Forcing the style means the view's own theme wins over any matching values from the
            // overlay.
            themedContext.getTheme().applyStyle(androidThemeId, true);
        }

        return themedContext;
    }
}
