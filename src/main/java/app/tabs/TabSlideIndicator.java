/*
 * Tab indicator that stretches and then shrinks as it moves between tabs. The edge on the side of
 * travel leads with sin and the trailing edge follows with 1 - cos, both of offset times pi over
 * 2, so both edges reach the new tab together at offset 1.
 */
package app.tabs;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import animation.Interpolation;

import com.google.android.material.tabs.TabIndicatorInterpolator;
import com.google.android.material.tabs.TabLayout;

public final class TabSlideIndicator extends TabIndicatorInterpolator {
    @Override
    public final void updateIndicatorForOffset(TabLayout tabLayout, View view, View view2, float offset, Drawable drawable) {
        float leftFraction;
        float rightFraction;
        RectF startBounds = calculateIndicatorWidthForTab(tabLayout, view);
        RectF endBounds = calculateIndicatorWidthForTab(tabLayout, view2);
        // Example: moving right at offset 0.5 gives an angle of pi/4 after halving, so the right
        // edge has covered about 71% of the distance and the left edge about 29%.
        if (startBounds.left < endBounds.left) {
            double angle = offset * 3.141592653589793d;
            leftFraction = (float) (1.0d - Math.cos(angle / 2.0d));
            rightFraction = (float) Math.sin(angle / 2.0d);
        } else {
            double angle = offset * 3.141592653589793d;
            leftFraction = (float) Math.sin(angle / 2.0d);
            rightFraction = (float) (1.0d - Math.cos(angle / 2.0d));
        }
        // Each horizontal edge moves between the two tabs' matching edges by its own fraction; top
        // and bottom are kept.
        drawable.setBounds(Interpolation.lerp((int) startBounds.left, (int) endBounds.left, leftFraction), drawable.getBounds().top, Interpolation.lerp((int) startBounds.right, (int) endBounds.right, rightFraction), drawable.getBounds().bottom);
    }
}
