package listener;

/**
 * Told which tab of the main page's tab bar was checked.
 */
public interface OnMainPageTabCheckListener {

    /**
     * @param index the checked tab's index: 0 to 2 for the radio tabs, 3 for the home icon and 4
     *              for the last tab
     */
    void onTabChecked(int index);
}
