/*
 * Runs when GuideFragment's video is prepared: it mutes the player, then uses the fragment's
 * main-looper handler to hide the placeholder icon 400 ms later.
 */
package com.fentedex.keybordspeakerforlove.ui.guide;

import android.media.MediaPlayer;
import android.view.View;

/**
 * 播放视频
 */
public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public final GuideFragment fragment;

    public VideoPreparedListener(GuideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
        // 禁用音频
        mp.setVolume(0f, 0f);
        // 视频准备好后隐藏图标
        fragment.handler.postDelayed(new Runnable() {
            @Override
            public final void run() {
                // 视频准备好后隐藏图标
                fragment.binding.iconImage.setVisibility(View.GONE);
            }
        }, 400L);
    }
}
