/*
 * Bundles the video layout's views in final fields that the constructor sets once: the root, the
 * volume control, the first-frame image, the play image and the video view. Nothing is looked up
 * or checked here. The caller finds each view and passes them in that order.
 */
package libbinding;

import android.widget.ImageView;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fentedex.baselib.widgets.videoView.AiKbVolumeControl;

/**
 * View binding of layout_ai_kb_volume_video_view: the volume switch, the first-frame cover, the
 * play button and the video view.
 */
public final class VolumeVideoViewBinding {
    public final ConstraintLayout root;
    public final AiKbVolumeControl aiVolume;
    public final ImageView imgFirstFrame;
    public final ImageView imgPlay;
    public final VideoView videoView;

    public VolumeVideoViewBinding(ConstraintLayout root, AiKbVolumeControl aiVolume, ImageView imgFirstFrame,
                                  ImageView imgPlay, VideoView videoView) {
        this.root = root;
        this.aiVolume = aiVolume;
        this.imgFirstFrame = imgFirstFrame;
        this.imgPlay = imgPlay;
        this.videoView = videoView;
    }
}
