package listener;

/**
 * Marks the screen that shows a tutorial image with a VIP lock: AiKbTutorialImageView reaches the
 * shown tutorial through it when the unlock button is tapped.
 */
public interface TutorialClickUnlockListener {
}
