/*
 * Pads a view by the system window insets: the bottom inset is added to the bottom padding and the
 * side insets to start and end, while top padding stays as given. The insets object is returned
 * unchanged.
 */
package ui.insets;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.internal.ViewUtils;

public final class WindowInsetsPaddingListener implements ViewUtils.OnApplyWindowInsetsListener {
    @Override public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets,
                                          ViewUtils.RelativePadding initialPadding) {
        int bottomPadding = initialPadding.bottom;
        int bottomInset = windowInsets.getSystemWindowInsetBottom();
        bottomPadding = bottomInset + bottomPadding;
        // initialPadding is updated in place, so it holds the summed values after the call.
        initialPadding.bottom = bottomPadding;
        boolean isRtl = ViewCompat.getLayoutDirection(view) == View.LAYOUT_DIRECTION_RTL;
        int systemWindowInsetLeft = windowInsets.getSystemWindowInsetLeft();
        int systemWindowInsetRight = windowInsets.getSystemWindowInsetRight();

        // Start and end paddings take the side insets according to the layout direction.
        int startPadding = initialPadding.start += isRtl ? systemWindowInsetRight : systemWindowInsetLeft;
        int endPadding = initialPadding.end += isRtl ? systemWindowInsetLeft : systemWindowInsetRight;
        // Example: start 16, end 8, left inset 0 and right inset 48 give start 16, end 56 in LTR,
        // and start 64, end 8 in RTL.
        ViewCompat.setPaddingRelative(view, startPadding, initialPadding.top,
                endPadding, initialPadding.bottom);
        return windowInsets;
    }
}
