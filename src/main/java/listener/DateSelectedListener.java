/*
 * One callback that receives the date as three separate ints.
 */
package listener;

/**
 * Told by DateWheelLayout each time the chosen date changes (month and day counted from 1).
 */
public interface DateSelectedListener {
    void onDateSelected(int year, int month, int day);
}
