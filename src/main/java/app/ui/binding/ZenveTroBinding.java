/*
 * Holds the tab's three buttons, guide video and status bar spacer as final fields supplied by the
 * fragment. Nothing is looked up or checked here, so nulls pass straight through.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fentedex.baselib.widgets.videoView.AiKbVideoView;

/**
 * View binding for the context-reply tab (context_reply). ZenveTroFragment looks the views up
 * itself and hands them in.
 */
public final class ZenveTroBinding {
    public final ConstraintLayout root;
    public final TextView btnHistory;
    public final TextView btnInfo;
    public final TextView btnPickImage;
    public final AiKbVideoView guideVideo;
    /** A spacer sized to the status bar height. */
    public final View statusBar;

    /**
     * btnHistory, btnInfo and btnPickImage are all TextViews, so their order among the arguments
     * is the only thing that keeps them apart.
     */
    public ZenveTroBinding(ConstraintLayout root, TextView btnHistory, TextView btnInfo, TextView btnPickImage,
                           AiKbVideoView guideVideo, View statusBar) {
        this.root = root;
        this.btnHistory = btnHistory;
        this.btnInfo = btnInfo;
        this.btnPickImage = btnPickImage;
        this.guideVideo = guideVideo;
        this.statusBar = statusBar;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
