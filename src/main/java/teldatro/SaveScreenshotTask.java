/*
 * A Runnable that passes the file's path to the static ScreenshotCallback of
 * AiKbMediaProjectionService with code 3000.
 */
package teldatro;

import callback.ScreenshotCallback;
import com.valmetia.imemodule.screenshot.AiKbMediaProjectionService;

import java.io.File;

public final class SaveScreenshotTask implements Runnable {
    public final AiKbMediaProjectionService.CaptureHelper service;
    public final File file;

    @Override
    public final void run() {
        // getClass throws NullPointerException when service is null, so such a task fails before
        // reporting anything.
        service.getClass();
        AiKbMediaProjectionService.CaptureHelper helper = AiKbMediaProjectionService.helper;
        var filePath = file.getPath();

        ScreenshotCallback callback = AiKbMediaProjectionService.callback;
        // When no callback is set, the run has no visible effect.
        if (callback != null) {
            callback.onResult(3000, filePath);
        }
    }

    public SaveScreenshotTask(AiKbMediaProjectionService.CaptureHelper service, File file) {
        this.service = service;
        this.file = file;
    }
}
