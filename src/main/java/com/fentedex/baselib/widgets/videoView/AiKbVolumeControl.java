/*
 * An image button that switches a MediaPlayer between full and zero volume and shows a matching
 * icon; each click flips the stored state through setVolumeEnabled. The player must be set with
 * setMediaPlayer before any switch takes effect.
 */
package com.fentedex.baselib.widgets.videoView;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.fentedex.baselib.R;
import com.fentedex.baselib.utils.AppUtils;

import common.NullChecks;

public class AiKbVolumeControl extends AppCompatImageView implements View.OnClickListener {
    private final Context context;
    private boolean volumeOn = true;
    private MediaPlayer mediaPlayer;

    public AiKbVolumeControl(Context context) {
        this(context, null);
    }

    public AiKbVolumeControl(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AiKbVolumeControl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = (Context) NullChecks.checkNotNull(context);
        // No player is set yet at construction, so this call returns before changing the state or
        // the icon.
        setVolumeEnabled(true);
        setOnClickListener(this);
    }

    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    /**
     * Sets the player whose volume this control switches.
     */
    public void setMediaPlayer(MediaPlayer mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
    }

    /**
     * 设置静音状态
     */
    public final void setVolumeEnabled(boolean volumeOn) {
        // Nothing changes when AppUtils.checkNetworkAndToast returns true or when no player is
        // set, so volumeOn and the icon keep their old values and a click has no effect.
        if (AppUtils.checkNetworkAndToast(context)) return;

        if (mediaPlayer == null) return;

        this.volumeOn = volumeOn;

        if (this.volumeOn) {
            setImageResource(R.mipmap.pay_audio);
            mediaPlayer.setVolume(1.0F, 1.0F);
        } else {
            setImageResource(R.mipmap.pay_audio_close);
            mediaPlayer.setVolume(0.0F, 0.0F);
        }
    }

    @Override
    public final void onClick(View v) {
        setVolumeEnabled(!volumeOn);
    }
}
