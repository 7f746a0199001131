package com.fentedex.keybordspeakerforlove.ui;

import android.media.MediaPlayer;
import android.view.View;

/**
 * Takes the prepared player, applies the saved mute state, and sets the matching volume icon.
 */
public final class MediaPreparedListener implements MediaPlayer.OnPreparedListener {
    public final VipTwoPayActivity activity;

    public MediaPreparedListener(VipTwoPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        activity.player = mp;
        // Posts a delayed task that runs 400 ms after prepare.
        // The cover is hidden a little after the video is ready, so its first frame is already drawn.
        activity.mainHandler.postDelayed(() -> activity.coverImage.setVisibility(View.GONE), 400);
        // The volume is 0,0 when muted and 1,1 otherwise, and the button icon always matches that
        // state.
        if (activity.muted) {
            activity.player.setVolume(0, 0);
            activity.volumeButton.setImageResource(2131689654);
        } else {
            activity.player.setVolume(1, 1);
            activity.volumeButton.setImageResource(2131689655);
        }
    }
}
