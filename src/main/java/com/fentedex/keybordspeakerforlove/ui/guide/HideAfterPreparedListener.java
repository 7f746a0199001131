package com.fentedex.keybordspeakerforlove.ui.guide;

import android.media.MediaPlayer;
import android.view.View;

/**
 * Once the media player is ready, mutes it. Then, 400 ms later on the fragment's mainHandler, it
 * sets videoIcon GONE, so the icon stays over the video briefly after preparation.
 */
public final class HideAfterPreparedListener implements MediaPlayer.OnPreparedListener {
    public final GuideVideoFragment fragment;

    public HideAfterPreparedListener(GuideVideoFragment guideVideoFragment) {
        this.fragment = guideVideoFragment;
    }

    @Override // android.media.MediaPlayer.OnPreparedListener
    public final void onPrepared(MediaPlayer mediaPlayer) {
        // Left and right volumes are both 0, so playback is silent.
        mediaPlayer.setVolume(0.0f, 0.0f);
        // Posted rather than run now; the runnable reads binding only when it fires, so binding
        // must still exist 400 ms later.
        this.fragment.mainHandler.postDelayed(new Runnable() { // from class: com.fentedex.keybordspeakerforlove.ui.guide.HideAfterPreparedListener.1
            @Override // java.lang.Runnable
            public final void run() {
                HideAfterPreparedListener.this.fragment.binding.videoIcon.setVisibility(View.GONE);
            }
        }, 400L);
    }
}
