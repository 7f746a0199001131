/*
 * A plain serializable holder of a year, month and day, with factories for a fixed date and for
 * today, field-by-field ordering and a hyphen-joined text form.
 */
package com.fentedex.keybordspeakerforlove.entities;

import java.io.Serializable;
import java.util.Calendar;

/**
 * A calendar date (month and day counted from 1) used as a bound or default of DateWheelLayout.
 */
public class DateEntity implements Serializable {
    public int year;
    public int month;
    public int day;

    /**
     * The given date, for example target(2000, 1, 1) for 1 January 2000.
     */
    public static DateEntity target(int year, int month, int day) {
        DateEntity entity = new DateEntity();
        entity.year = year;
        entity.month = month;
        entity.day = day;
        return entity;
    }

    /**
     * Today's date on the device clock.
     */
    public static DateEntity today() {
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so 1 is added to keep this class's months counting from 1:
        // January reads 0 and is stored as 1.
        return target(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Compares as year, then month, then day; negative when this date is earlier.
     */
    public int compareTo(DateEntity other) {
        // Returns the difference itself, not just its sign: 2024-03-10 against 2024-01-31 gives 2,
        // from the months. Fields are never normalised.
        if (year != other.year) {
            return year - other.year;
        }
        if (month != other.month) {
            return month - other.month;
        }
        return day - other.day;
    }

    @Override
    public String toString() {
        // There is no zero padding, so 5 March 2024 prints as 2024-3-5.
        return year + "-" + month + "-" + day;
    }
}
