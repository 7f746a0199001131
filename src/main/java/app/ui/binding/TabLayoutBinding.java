/*
 * Keeps a tab layout and a FrameLayout as final fields. The root ConstraintLayout passed as the
 * first constructor argument is not stored.
 */
package app.ui.binding;

import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fentedex.keybordspeakerforlove.widgets.AiKbMainPageTabLayoutTestB;

public final class TabLayoutBinding {

    public final AiKbMainPageTabLayoutTestB tabLayout;
    public final FrameLayout frameLayout;

    public TabLayoutBinding(
        ConstraintLayout rootLayout,
        AiKbMainPageTabLayoutTestB tabLayout,
        FrameLayout frameLayout
    ) {
        this.tabLayout = tabLayout;
        this.frameLayout = frameLayout;
    }

}
