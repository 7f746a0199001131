package callback;

/**
 * Host of the guide pages (SecondGuideActivity). A page registered through
 * AppConfig.guideCallback calls it to move the guide to another page.
 */
public interface GuideActivityCallback {
    /**
     * Shows the guide page at position (0 is the first page).
     */
    void goToPosition(int position);
}
