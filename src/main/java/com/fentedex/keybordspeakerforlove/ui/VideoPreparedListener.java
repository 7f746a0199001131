package com.fentedex.keybordspeakerforlove.ui;

import android.media.MediaPlayer;
import android.view.View;

public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public final VipPayActivity activity;

    public VideoPreparedListener(VipPayActivity activity) {
        this.activity = activity;
    }

    /**
     * Keeps the player on the activity and applies the current mute state to both the volume and
     * the button icon.
     */
    @Override
    public final void onPrepared(MediaPlayer mp) {
        activity.mediaPlayer = mp;
        // The cover is hidden a little after the video is ready, so its first frame is already drawn.
        activity.mainHandler.postDelayed(() -> activity.binding.videoCover.setVisibility(View.GONE), 400L);
        if (activity.isMuted) {
            activity.mediaPlayer.setVolume(0.0F, 0.0F);
            activity.volumeButton.setImageResource(2131689654);
        } else {
            activity.mediaPlayer.setVolume(1.0F, 1.0F);
            activity.volumeButton.setImageResource(2131689655);
        }
    }
}
