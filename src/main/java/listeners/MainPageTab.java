package listeners;

/**
 * The main page's tab bar as other screens reach it: they switch the shown tab through it.
 */
public interface MainPageTab {

    /**
     * Checks the tab with the given index, which notifies the tab listener.
     */
    void selectTab(int index);
}
