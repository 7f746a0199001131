/*
 * A single-method callback. Since answers arrive off the main thread, any view update has to be
 * posted to the main thread.
 */
package callbacks;

import com.valmetia.imemodule.entity.AiKbStreamAnswerEntity;

/**
 * Receives the answers of a streamed AI reply (for example the reply to a chat screenshot). It may
 * be called many times for one request, on the network thread; a null answer means the request or
 * the stream failed.
 */
public interface ScreenshotCallback {
    void onStreamAnswer(AiKbStreamAnswerEntity entity);
}
