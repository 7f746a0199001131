/*
 * Holds a string-keyed map of bitmaps, with a volatile static field for a shared instance.
 */
package app.core;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public final class FrameCache {
    public final HashMap<String, Bitmap> bitmaps;

    public static volatile FrameCache instance;

    public FrameCache() {
        this.bitmaps = new HashMap<>();
        new Handler(Looper.getMainLooper());
    }
}
