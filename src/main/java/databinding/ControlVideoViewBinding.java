/*
 * Holds the video player's control views in final fields set once by the constructor: the seek
 * bar, the volume switch, the lock group, the cover, the play button and the video view. Callers
 * use these fields directly instead of looking views up. The constructor stores its arguments
 * without finding or checking them, so the caller must pass views from the same inflated layout.
 */
package databinding;

import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.fentedex.baselib.widgets.videoView.AiKbVideoSeekBar;
import com.fentedex.baselib.widgets.videoView.AiKbVolumeControl;

/**
 * View binding of layout_ai_kb_control_video_view: seek bar, volume switch, the VIP lock group
 * (vipMask: the mask with its title and unlock button), first-frame cover, play button, unlock
 * button and the video view.
 */
public final class ControlVideoViewBinding {
    public final ConstraintLayout root;
    public final AiKbVideoSeekBar aiKbSeekBar;
    public final AiKbVolumeControl aiVolume;
    public final Group vipMask;
    public final ImageView imgFirstFrame;
    public final ImageView imgPlay;
    public final TextView vipUnlockText;
    public final VideoView videoView;

    public ControlVideoViewBinding(ConstraintLayout root, AiKbVideoSeekBar aiKbSeekBar, AiKbVolumeControl aiVolume,
                                   Group vipMask, ImageView imgFirstFrame, ImageView imgPlay, TextView tvVipUnlock,
                                   VideoView videoView) {
        this.root = root;
        this.aiKbSeekBar = aiKbSeekBar;
        this.aiVolume = aiVolume;
        this.vipMask = vipMask;
        this.imgFirstFrame = imgFirstFrame;
        this.imgPlay = imgPlay;
        // The tvVipUnlock parameter is stored under the name vipUnlockText.
        this.vipUnlockText = tvVipUnlock;
        this.videoView = videoView;
    }
}
