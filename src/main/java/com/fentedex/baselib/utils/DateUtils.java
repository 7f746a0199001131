/*
 * Formats and parses time stamps with SimpleDateFormat in the China locale, derives the offer end
 * date and the festival label from the device clock, and builds the month and day entries and the
 * age and zodiac texts for a chosen birthday. formatExpireTime chains parseTimeMillis and
 * formatRelativeDate and treats 0 from the parser as its failure signal. No state is kept between
 * calls; each method reads the clock or its arguments afresh.
 */
package com.fentedex.baselib.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date helpers: formatting and parsing of time stamps, the month and day lists of the birthday
 * wheels, the age and zodiac texts shown for a birthday, and the name of the festival whose offer
 * runs today.
 */
public class DateUtils {

    /**
     * Formats a time stamp in milliseconds with the given pattern, e.g. "yyyy" or "MM".
     */
    public static String formatRelativeDate(long millis, String pattern) {
        // SimpleDateFormat keeps mutable state while it works, so a new one per call avoids
        // sharing it between threads.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /**
     * Same as {@link #formatRelativeDate(long, String)}, reached through an instance.
     */
    public String formatTime(long millis, String pattern) {
        return formatRelativeDate(millis, pattern);
    }

    /**
     * Parses a date text with the given pattern into milliseconds; text that does not match gives
     * 0.
     */
    public static long parseTimeMillis(String time, String pattern) {
        try {
            Date date = new SimpleDateFormat(pattern, Locale.CHINA).parse(time);
            return date == null ? 0L : date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0L;
        }
    }

    /**
     * Formats a server time "yyyy-MM-dd HH:mm:ss", moved back by the given minutes, with the given
     * pattern; text that does not parse is returned unchanged.
     */
    public static String formatExpireTime(int minutes, String serverTime, String pattern) {
        long millis = parseTimeMillis(serverTime, "yyyy-MM-dd HH:mm:ss");
        // Zero is how parseTimeMillis reports a mismatch, so the unparsed text is shown as it
        // came.
        if (millis == 0L) {
            return serverTime;
        }
        // The multiplication runs in long, so large minute counts cannot overflow int; 30 minutes
        // subtracts 1,800,000 ms.
        return formatRelativeDate(millis - minutes * 60L * 1000L, pattern);
    }

    /**
     * Today's date as "M月d日", the day the current offer ends.
     */
    public static String getDateText() {
        return formatRelativeDate(System.currentTimeMillis(), "M月d日");
    }

    /**
     * The date a gift subscription's offer expires: today, as "M月d日".
     */
    public static String getExpireDate() {
        return getDateText();
    }

    /**
     * The name of the festival whose offer runs today (the festival itself or the days before it);
     * "限时" outside every festival period.
     */
    public static String getFestivalName() {
        Calendar calendar = Calendar.getInstance();
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // Packs month and day into one comparable number, e.g. 14 February gives 214 and 3 January
        // gives 103, so each festival period becomes a simple range.
        int date = month * 100 + day;
        // The New Year period spans the year end, hence two conditions: 1229 to 1231 and 101 to
        // 103.
        if (date <= 103 || date >= 1229) {
            return "元旦";
        } else if (date >= 207 && date <= 214) {
            return "情人节";
        } else if (date == 308) {
            return "女神节";
        } else if (date >= 513 && date <= 521) {
            return "520";
        } else if (date >= 601 && date <= 618) {
            return "618";
        } else if (date >= 1001 && date <= 1007) {
            return "国庆";
        } else if (date >= 1101 && date <= 1111) {
            return "双十一";
        } else if (date >= 1201 && date <= 1212) {
            return "双十二";
        } else if (date >= 1220 && date <= 1225) {
            return "圣诞节";
        }
        return "限时";
    }

    /**
     * Whether the year has 29 February.
     */
    public boolean isLeapYear(int year) {
        // Worked: 2024 is divisible by 4 and not by 100, so leap; 1900 is divisible by 100 but not
        // 400, so not; 2000 is divisible by 400, so leap.
        return (year % 4 == 0 && year % 100 != 0) || year % 400 == 0;
    }

    /**
     * The month wheel's entries, "1月" to "12月".
     */
    public ArrayList<String> getMonthList(int year) {
        ArrayList<String> months = new ArrayList<>();
        for (int month = 1; month <= 12; month++) {
            months.add(month + "月");
        }
        return months;
    }

    /**
     * The day wheel's entries for the month of the year, "1日" to the month's last day.
     */
    public ArrayList<String> getDayList(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // clear() drops the current time's fields; otherwise a current day of 31 with month set to
        // February would roll over into March before the maximum is read.
        calendar.clear();
        calendar.set(Calendar.YEAR, year);
        // Calendar months start at 0, so month 2 is set as 1.
        calendar.set(Calendar.MONTH, month - 1);
        // February of a leap year gives 29, so the list ends at "29日".
        int lastDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        ArrayList<String> days = new ArrayList<>();
        for (int day = 1; day <= lastDay; day++) {
            days.add(day + "日");
        }
        return days;
    }

    /**
     * The age text for a birth year: with {@code generation} the decade label such as "00后" or
     * "95后", otherwise the age in years as a number such as "24" (callers parse it and add 岁).
     */
    public static String getAgeText(int year, boolean generation) {
        if (generation) {
            // Rounds the last two digits down to a multiple of 5: 1998 gives 98, last digit 8 is
            // at least 5, so 90 + 5 = 95 and "95后"; 2003 gives 3, below 5, so 0, shown as "00后" by
            // %02d.
            int twoDigits = year % 100;
            int label = twoDigits % 10 >= 5 ? twoDigits - twoDigits % 10 + 5 : twoDigits - twoDigits % 10;
            return String.format(Locale.CHINA, "%02d后", label);
        }
        // Only the year counts, so the month and day of the birthday are ignored; a future year
        // gives a negative difference that is clamped to 0.
        int age = Calendar.getInstance().get(Calendar.YEAR) - year;
        return String.valueOf(Math.max(age, 0));
    }

    /**
     * The zodiac sign of a birthday, e.g. "摩羯座" for 1 January.
     */
    public static String getZodiacText(int month, int day) {
        String[] signs = {"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座",
                "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};
        // The first day of the next sign in each month, January to December.
        int[] startDays = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};
        // A month outside 1 to 12 gives ""; the day is not range-checked.
        if (month < 1 || month > 12) {
            return "";
        }
        // Before the month's start day its own sign applies, otherwise the next one: 10 January
        // gives signs[0] 摩羯座, 25 January gives signs[1] 水瓶座, and 25 December reaches signs[12],
        // the second 摩羯座 that wraps the year.
        return day < startDays[month - 1] ? signs[month - 1] : signs[month];
    }
}
