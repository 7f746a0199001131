/*
 * When the video reaches its end, starts the fragment's videoView again, so the clip keeps
 * replaying while this listener stays attached.
 */
package com.fentedex.keybordspeakerforlove.ui.guide;

import android.media.MediaPlayer;

public final class ResumeOnCompletionListener implements MediaPlayer.OnCompletionListener {
    public final GuideVideoFragment fragment;

    public ResumeOnCompletionListener(GuideVideoFragment guideVideoFragment) {
        this.fragment = guideVideoFragment;
    }

    @Override // android.media.MediaPlayer.OnCompletionListener
    public final void onCompletion(MediaPlayer mediaPlayer) {
        this.fragment.binding.videoView.start();
    }
}
