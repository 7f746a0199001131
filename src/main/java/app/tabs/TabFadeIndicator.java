/*
 * Tab indicator that fades instead of sliding: below offset 0.5 it is drawn under the first tab,
 * and from 0.5 on under the second, with its alpha taken from an interpolation over that half of
 * the offset range.
 */
package app.tabs;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import animation.Interpolation;

import com.google.android.material.tabs.TabIndicatorInterpolator;
import com.google.android.material.tabs.TabLayout;

public final class TabFadeIndicator extends TabIndicatorInterpolator {
    @Override
    public final void updateIndicatorForOffset(TabLayout tabLayout, View view, View view2, float offset, Drawable drawable) {
        RectF bounds = calculateIndicatorWidthForTab(tabLayout, offset < 0.5f ? view : view2);
        float alpha = offset < 0.5f ? Interpolation.lerpInRange(1.0f, 0.0f, 0.0f, 0.5f, offset) : Interpolation.lerpInRange(0.0f, 1.0f, 0.5f, 1.0f, offset);
        // Only left and right change; top and bottom keep the drawable's current bounds, and the
        // alpha fraction is scaled to 0 to 255.
        drawable.setBounds((int) bounds.left, drawable.getBounds().top, (int) bounds.right, drawable.getBounds().bottom);
        drawable.setAlpha((int) (alpha * 255.0f));
    }
}
