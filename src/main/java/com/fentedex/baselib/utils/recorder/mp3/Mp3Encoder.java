/*
 * Static native entry points that encode separate left and right PCM sample arrays into an MP3
 * byte buffer; the static block loads mp3lame when the class initializes, before any native call
 * can run.
 */
package com.fentedex.baselib.utils.recorder.mp3;

public class Mp3Encoder {
    public static native void init(int inSampleRate, int outChannels, int outSampleRate, int outBitrate, int quality);

    /**
     * @param buffer_l pcm左声道
     * @param buffer_r pcm右声道
     * @return 编码后数据长度
     */
    public static native int encode(short[] buffer_l, short[] buffer_r,
                                    int samples, byte[] mp3buf);

    public static native int flush(byte[] mp3buf);

    static {
        System.loadLibrary("mp3lame");
    }

}
