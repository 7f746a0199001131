package ui.insets;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.internal.c0_2;

public final class WindowInsetsPaddingListener implements c0_2.b_2 {
    @Override public final WindowInsetsCompat a(View view, WindowInsetsCompat windowInsets,
                                          c0_2.c_2 initialPadding) {
        // The insets are added to the padding stored in initialPadding, so that stored state grows
        // on each call.
        int bottomPadding = initialPadding.d;
        int bottomInset = windowInsets.getSystemWindowInsetBottom();
        bottomPadding = bottomInset + bottomPadding;
        initialPadding.d = bottomPadding;
        boolean isRtl = ViewCompat.getLayoutDirection(view) == View.LAYOUT_DIRECTION_RTL;
        int systemWindowInsetLeft = windowInsets.getSystemWindowInsetLeft();
        int systemWindowInsetRight = windowInsets.getSystemWindowInsetRight();

        // Start and end paddings take the side insets according to the layout direction.
        int startPadding = initialPadding.a += isRtl ? systemWindowInsetRight : systemWindowInsetLeft;
        int endPadding = initialPadding.c += isRtl ? systemWindowInsetLeft : systemWindowInsetRight;
        ViewCompat.setPaddingRelative(view, startPadding, initialPadding.b,
                endPadding, initialPadding.d);
        // The insets are returned unconsumed, so other listeners still see them.
        return windowInsets;
    }
}
