/*
 * Computes a whole-year age from a birth date against the device's current date, and maps a month
 * and day to one of twelve sign names using a per-month start-day table.
 */
package util;

import java.util.Calendar;

/**
 * Age and star sign (西方星座) of a birth date; months and days count from 1.
 */
public final class AgeUtils {

    private AgeUtils() {
    }

    /**
     * Full years from the birth date to today, for example 24 for 2000-01-01 on 2024-06-01; a
     * date in the future gives 0.
     */
    public static int getAge(int year, int month, int day) {
        Calendar today = Calendar.getInstance();
        int age = today.get(Calendar.YEAR) - year;
        // Calendar.MONTH counts from 0, so 1 is added to compare with the 1-based month argument.
        int thisMonth = today.get(Calendar.MONTH) + 1;
        int thisDay = today.get(Calendar.DAY_OF_MONTH);
        // One year less while this year's birthday is still to come.
        if (thisMonth < month || (thisMonth == month && thisDay < day)) {
            age--;
        }
        // Without the clamp, a birth date later this year would give -1.
        return Math.max(age, 0);
    }

    /**
     * Star sign of the date, for example 摩羯座 for January 1.
     */
    public static String getStarType(int month, int day) {
        // The first day of each sign that starts in the month, from January on.
        int[] startDays = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};
        // There are thirteen names, with 摩羯座 at both ends, because late December (index 11, day 22
        // or later) takes signs[12].
        String[] signs = {"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座",
                "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};
        int index = month - 1;
        if (index < 0 || index > 11) {
            return "";
        }
        // For March 25, index is 2 and 25 is at least startDays[2] = 21, so the result is
        // signs[3], 白羊座. The day itself is never range-checked.
        return day < startDays[index] ? signs[index] : signs[index + 1];
    }

    /**
     * Whether the text is null or has no characters.
     */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
