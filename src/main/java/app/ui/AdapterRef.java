package app.ui;

/**
 * A list adapter whose rows can be dragged to a new place, as the character order page does.
 */
public interface AdapterRef {

    /** Moves the row at fromPosition to toPosition. */
    void onItemMove(int fromPosition, int toPosition);
}
