/*
 * Each method appends its unit to the number as given, with no padding or range check. For
 * example, 3 gives 3月 and 0 gives 0日.
 */
package formatter;

/**
 * Text shown for each value of the date wheels: the number followed by its Chinese unit
 * (2000年, 1月, 1日).
 */
public class DateFormatter {
    public String formatYear(int year) {
        return year + "年";
    }

    public String formatMonth(int month) {
        return month + "月";
    }

    public String formatDay(int day) {
        return day + "日";
    }
}
