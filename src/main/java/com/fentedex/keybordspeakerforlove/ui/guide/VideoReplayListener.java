/*
 * Makes GuideFragment's video loop: each completion calls start on the same VideoView, which plays
 * it again.
 */
package com.fentedex.keybordspeakerforlove.ui.guide;

import android.media.MediaPlayer;

/**
 * 视频播放循环
 */
public final class VideoReplayListener implements MediaPlayer.OnCompletionListener {
    public final GuideFragment fragment;

    public VideoReplayListener(GuideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        //循环播放
        fragment.binding.videoView.start();
    }
}
