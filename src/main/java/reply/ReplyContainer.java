package reply;

/**
 * A keyboard panel that takes the picture chosen in the app's picture screen as the screenshot to
 * reply to.
 */
public interface ReplyContainer {
}
