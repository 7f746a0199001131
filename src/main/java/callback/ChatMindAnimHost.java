package callback;

/**
 * The home page's chat demo, as the main screen reaches it to play the demo or to put the try
 * guide over it.
 */
public interface ChatMindAnimHost {

    /** Plays the current round of the chat demo from its first bubble. */
    void playChatAnimation();
}
