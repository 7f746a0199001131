package listeners;

import listener.TutorialClickUnlockListener;

/**
 * The screen that shows a tutorial's images in a pager: each locked image's unlock button reports
 * to it.
 */
public interface ImageHost extends TutorialClickUnlockListener {
}
