package sf;

/**
 * Listener given to the screenshot view that marks the chat messages found on a screenshot.
 * The marks are only drawn; no callback of the listener is made.
 */
public interface SignListener {
}
