/*
 * Receives the local path of a downloaded video and plays it in the held VideoView, with both
 * calls queued on the view's message queue.
 */
package playback;

import android.widget.VideoView;

import com.fentedex.baselib.utils.FileUtils;

/**
 * Plays a downloaded video: once the file for {@link #url} is saved, the video view is pointed at
 * it and started, on the view's thread.
 */
public final class VideoDownloadCallback implements FileUtils.PathCallback {
    public final VideoView videoView;
    public final String url;

    public VideoDownloadCallback(VideoView videoView, String url) {
        this.videoView = videoView;
        this.url = url;
    }

    @Override
    public void onPath(String filePath) {
        // Posting runs setVideoPath and start on the view's thread, whichever thread delivers the
        // path. start comes second so that it plays the newly set file.
        videoView.post(() -> {
            videoView.setVideoPath(filePath);
            videoView.start();
        });
    }
}
