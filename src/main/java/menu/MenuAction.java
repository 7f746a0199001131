package menu;

/**
 * The action behind an entry of the chat record menu (ChatManagePopup): the chat page sets one per
 * long-pressed record and the popup runs it when its delete entry is tapped.
 */
public abstract class MenuAction {

    /** Runs the action for the record the menu was opened on. */
    public abstract void perform();
}
