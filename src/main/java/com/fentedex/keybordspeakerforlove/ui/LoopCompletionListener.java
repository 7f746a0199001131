/*
 * Loops the VipTwoPayActivity video: each time playback completes, the video view seeks back to
 * the start and plays again.
 */
package com.fentedex.keybordspeakerforlove.ui;

import android.media.MediaPlayer;

public final class LoopCompletionListener implements MediaPlayer.OnCompletionListener {
    public final VipTwoPayActivity activity;

    public LoopCompletionListener(VipTwoPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        activity.videoView.seekTo(0);
        activity.videoView.start();
    }
}
