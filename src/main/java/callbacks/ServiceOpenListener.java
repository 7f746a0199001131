/*
 * A Runnable holding the context for its toast. Each run shows the same short toast, so running it
 * twice shows the message twice.
 */
package callbacks;

import android.content.Context;
import android.widget.Toast;

/**
 * Run on the main thread just before WeChat customer service is opened: tells the user that
 * WeChat is being opened. The kind passed by the page is always 0.
 */
public final class ServiceOpenListener implements Runnable {
    public final Context context;

    public ServiceOpenListener(int kind, Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        Toast.makeText(context, "正在尝试打开微信，请稍候...", Toast.LENGTH_SHORT).show();
    }
}
