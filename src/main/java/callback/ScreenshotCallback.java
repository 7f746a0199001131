/*
 * One callback for every capture outcome. Implementations branch on code and read path only for a
 * saved shot.
 */
package callback;

/**
 * Receives the outcome of a screen capture: a result code and, for a saved shot, its file path
 * (empty otherwise). Codes seen: 1000 and 2000 from the capture consent screen, 3000 with the
 * saved file's path, 4000 from the capture service.
 */
public interface ScreenshotCallback {
    void onResult(int code, String path);
}
