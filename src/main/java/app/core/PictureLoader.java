/*
 * Keeps the context passed through Preconditions.unwrapContext and starts its own cached thread
 * pool on construction, alongside a handler, a counter and a listener list.
 */
package app.core;

import android.content.Context;
import android.os.Handler;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class PictureLoader {
    public final Context context;
    public ExecutorService executor;
    public Handler handler;
    public int counter;
    public final ArrayList listeners = new ArrayList<>();

    public static volatile PictureLoader instance;

    public PictureLoader(Context context) {
        this.context = (Context) Preconditions.unwrapContext(context);
        this.executor = Executors.newCachedThreadPool();
    }
}
