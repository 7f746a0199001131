/*
 * Holds the main screen's root, its tab bar widget and the frame that hosts the tab fragments. It
 * has no inflate or bind step, so whoever creates it must look the views up and pass them in.
 */
package app.ui.binding;

import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fentedex.keybordspeakerforlove.widgets.AiKbMainPageTabLayout;

/**
 * Views of the first main screen (activity_main): its five-button tab bar and the frame the tab
 * fragments are shown in.
 */
public final class MainActivityBinding {

    public final ConstraintLayout rootLayout;
    public final AiKbMainPageTabLayout tabLayout;
    public final FrameLayout frameLayout;

    public MainActivityBinding(
        ConstraintLayout rootLayout,
        AiKbMainPageTabLayout tabLayout,
        FrameLayout frameLayout
    ) {
        this.rootLayout = rootLayout;
        this.tabLayout = tabLayout;
        this.frameLayout = frameLayout;
    }
}
