/*
 * Keeps the camera video layout's first-frame cover and VideoView in final fields set once by the
 * constructor. Unlike the control binding, it has no seek bar, volume switch, play button or lock
 * group.
 */
package databinding;

import android.widget.ImageView;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View binding of layout_ai_camera_video_view: the first-frame cover and the video view.
 */
public final class VideoViewBinding {
    public final ConstraintLayout root;
    public final ImageView imgFirstFrame;
    public final VideoView videoView;

    public VideoViewBinding(ConstraintLayout root, ImageView imgFirstFrame, VideoView videoView) {
        this.root = root;
        this.imgFirstFrame = imgFirstFrame;
        this.videoView = videoView;
    }
}
