/*
 * Holds a video view and a divider view as final fields. The root ConstraintLayout argument,
 * firstLayout, is not stored.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fentedex.baselib.widgets.videoView.AiKbVideoView;

public final class VideoBinding {

    public final View divider;
    public final AiKbVideoView secondLayout;

    public VideoBinding(
        ConstraintLayout firstLayout,
        AiKbVideoView secondLayout,
        View divider
    ) {
        this.divider = divider;
        this.secondLayout = secondLayout;
    }

}
