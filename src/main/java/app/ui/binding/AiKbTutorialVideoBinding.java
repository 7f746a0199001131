/*
 * Holds direct references to the views of the video tutorial screen, for the code that drives the
 * player and the top bar. Every field is final and set once from the constructor's arguments.
 * Nothing is looked up or checked here, so the caller must supply views taken from the inflated
 * layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.fentedex.baselib.widgets.videoView.AiKbControlVideoView;

/**
 * Views of the video tutorial screen (activity_ai_kb_tutorial_video), bound by
 * AiKbTutorialVideoActivity.
 */
public final class AiKbTutorialVideoBinding {

    public final ConstraintLayout root;
    public final AiKbControlVideoView videoView;
    /** Holds the player; sized to the video's ratio. */
    public final FrameLayout videoContainer;
    /**
     * This is a ConstraintLayout Group, so changing its visibility shows or hides every view it
     * references at once.
     */
    public final Group topBarGroup;
    public final ImageView backButton;
    public final TextView describeText;
    public final TextView authorText;
    /** Spacer as tall as the status bar. */
    public final View statusBarSpacer;
    public final View topBackground;

    /**
     * Arguments map one to one onto the fields. A swapped pair of same-typed arguments still
     * compiles. Keep describeText before authorText and statusBarSpacer before topBackground.
     */
    public AiKbTutorialVideoBinding(
        ConstraintLayout root,
        AiKbControlVideoView videoView,
        FrameLayout videoContainer,
        Group topBarGroup,
        ImageView backButton,
        TextView describeText,
        TextView authorText,
        View statusBarSpacer,
        View topBackground
    ) {
        this.root = root;
        this.videoView = videoView;
        this.videoContainer = videoContainer;
        this.topBarGroup = topBarGroup;
        this.backButton = backButton;
        this.describeText = describeText;
        this.authorText = authorText;
        this.statusBarSpacer = statusBarSpacer;
        this.topBackground = topBackground;
    }

}
