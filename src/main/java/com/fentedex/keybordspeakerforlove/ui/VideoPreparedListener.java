package com.fentedex.keybordspeakerforlove.ui;

import android.media.MediaPlayer;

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
        activity.handler.postDelayed(new androidx.appcompat.app.i_2(2, this), 400L);
        if (activity.muted) {
            activity.mediaPlayer.setVolume(0.0F, 0.0F);
            activity.volumeButton.setImageResource(2131689654);
        } else {
            activity.mediaPlayer.setVolume(1.0F, 1.0F);
            activity.volumeButton.setImageResource(2131689655);
        }
    }
}
