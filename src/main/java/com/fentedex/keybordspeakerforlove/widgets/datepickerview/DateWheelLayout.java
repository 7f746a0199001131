/*
 * Keeps three NumberPickers consistent with a start..end range. All wheels share one change
 * listener, which first narrows the month and day ranges again through updateRanges and then
 * reports the selection. setRange stores the bounds and calls setDefaultValue, which clamps the
 * wanted date, sets the year bounds and lets updateRanges fit the month and day; it does not
 * notify the listener. The month is narrowed only in the first and last years, and the day only in
 * the first and last months.
 */
package com.fentedex.keybordspeakerforlove.widgets.datepickerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.fentedex.keybordspeakerforlove.entities.DateEntity;

import java.util.Calendar;

import formatter.DateFormatter;
import listener.DateSelectedListener;

/**
 * Date picker made of three wheels (year, month, day) side by side. The day wheel follows the
 * length of the chosen month, and every wheel is kept inside the range given to setRange.
 */
public class DateWheelLayout extends LinearLayout {
    /** Year, month and day wheels. */
    public static final int MODE_YEAR_MONTH_DAY = 0;
    /** Year and month wheels only. */
    public static final int MODE_YEAR_MONTH = 1;
    /** Month and day wheels only. */
    public static final int MODE_MONTH_DAY = 2;

    public final NumberPicker yearWheel;
    public final NumberPicker monthWheel;
    public final NumberPicker dayWheel;
    /**
     * The default bounds; the constructor selects endValue, so a fresh picker shows the end of
     * this range.
     */
    public DateEntity startValue = DateEntity.target(1940, 1, 1);
    public DateEntity endValue = DateEntity.today();
    /**
     * Null means the wheels show plain numbers.
     */
    public DateFormatter dateFormatter;
    public DateSelectedListener onDateSelectedListener;

    public DateWheelLayout(Context context) {
        this(context, null);
    }

    public DateWheelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        yearWheel = addWheel(context);
        monthWheel = addWheel(context);
        dayWheel = addWheel(context);
        // The ranges are fixed before the listener is told. With day 31 chosen, moving the month
        // to one with 30 days clamps the day to 30 first, so the listener never sees an impossible
        // date.
        NumberPicker.OnValueChangeListener changeListener = (picker, oldVal, newVal) -> {
            updateRanges();
            notifySelected();
        };
        yearWheel.setOnValueChangedListener(changeListener);
        monthWheel.setOnValueChangedListener(changeListener);
        dayWheel.setOnValueChangedListener(changeListener);
        setDefaultValue(endValue);
    }

    private NumberPicker addWheel(Context context) {
        NumberPicker wheel = new NumberPicker(context);
        // Keeps the picker's inner text field from taking focus, so values change only by
        // scrolling.
        wheel.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        // No wrapping, so scrolling past the last value cannot jump back to the first one and
        // cross the range edge.
        wheel.setWrapSelectorWheel(false);
        // Zero width with weight 1 splits the width equally among the visible wheels; a GONE wheel
        // takes no share.
        addView(wheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        return wheel;
    }

    /**
     * Picks which wheels show; see the MODE_ constants.
     */
    public void setDateMode(int dateMode) {
        // Any value other than the two reduced modes shows all three wheels.
        yearWheel.setVisibility(dateMode == MODE_MONTH_DAY ? View.GONE : View.VISIBLE);
        monthWheel.setVisibility(View.VISIBLE);
        dayWheel.setVisibility(dateMode == MODE_YEAR_MONTH ? View.GONE : View.VISIBLE);
    }

    /**
     * Sets how the year, month and day values are written on the wheels.
     */
    public void setDateFormatter(DateFormatter formatter) {
        this.dateFormatter = formatter;
        if (formatter == null) {
            yearWheel.setFormatter(null);
            monthWheel.setFormatter(null);
            dayWheel.setFormatter(null);
        } else {
            yearWheel.setFormatter(formatter::formatYear);
            monthWheel.setFormatter(formatter::formatMonth);
            dayWheel.setFormatter(formatter::formatDay);
        }
        // Redraws the wheels so the new formatter shows at once.
        yearWheel.invalidate();
        monthWheel.invalidate();
        dayWheel.invalidate();
    }

    /**
     * Limits the choice to start..end (both included) and selects defaultValue, clamped into
     * that range.
     */
    public void setRange(DateEntity start, DateEntity end, DateEntity defaultValue) {
        // Reversed bounds are swapped, so setRange(later, earlier, x) works like setRange(earlier,
        // later, x).
        if (start.compareTo(end) > 0) {
            DateEntity swap = start;
            start = end;
            end = swap;
        }
        this.startValue = start;
        this.endValue = end;
        // A null default selects the start of the range.
        setDefaultValue(defaultValue == null ? start : defaultValue);
    }

    public void setOnDateSelectedListener(DateSelectedListener listener) {
        this.onDateSelectedListener = listener;
    }

    public int getSelectedYear() {
        return yearWheel.getValue();
    }

    public int getSelectedMonth() {
        return monthWheel.getValue();
    }

    public int getSelectedDay() {
        return dayWheel.getValue();
    }

    private void setDefaultValue(DateEntity value) {
        DateEntity target = value;
        // Clamps the wanted date into the range: a date before startValue becomes startValue, and
        // a date after endValue becomes endValue.
        if (target.compareTo(startValue) < 0) {
            target = startValue;
        } else if (target.compareTo(endValue) > 0) {
            target = endValue;
        }
        yearWheel.setMinValue(startValue.year);
        yearWheel.setMaxValue(endValue.year);
        yearWheel.setValue(target.year);
        // Opens the month wheel to 1..12 first, so the target month can be set even if the old
        // narrowed range left it out; updateRanges then narrows the range around that value.
        setWheelRange(monthWheel, 1, 12, target.month);
        updateRanges();
        // Reuses the day bounds that updateRanges just set, so only the value changes, and it is
        // clamped: a target day 31 in a 30-day month becomes 30.
        setWheelRange(dayWheel, dayWheel.getMinValue(), dayWheel.getMaxValue(), target.day);
    }

    /**
     * Narrows the month wheel to the months allowed in the chosen year and the day wheel to the
     * days allowed in the chosen month.
     */
    private void updateRanges() {
        int year = yearWheel.getValue();
        // With a start month of 3, the first year offers months 3..12; every year except the last
        // offers 1..12.
        int minMonth = year == startValue.year ? startValue.month : 1;
        int maxMonth = year == endValue.year ? endValue.month : 12;
        setWheelRange(monthWheel, minMonth, maxMonth, monthWheel.getValue());
        int month = monthWheel.getValue();
        int minDay = year == startValue.year && month == startValue.month ? startValue.day : 1;
        // Otherwise the real month length is used: month 2 gives 28, or 29 in a leap year.
        int maxDay = year == endValue.year && month == endValue.month ? endValue.day : daysInMonth(year, month);
        setWheelRange(dayWheel, minDay, maxDay, dayWheel.getValue());
    }

    private static void setWheelRange(NumberPicker wheel, int min, int max, int value) {
        // The minimum goes first when the range moves up, so min never exceeds max in between.
        if (min > wheel.getMaxValue()) {
            // E.g. an old range of 1..12 and a new one of 15..20: the max is raised to 20 before
            // the min becomes 15.
            wheel.setMaxValue(max);
            wheel.setMinValue(min);
        } else {
            wheel.setMinValue(min);
            wheel.setMaxValue(max);
        }
        // The value is clamped into the new range, e.g. 31 in 1..30 becomes 30.
        wheel.setValue(Math.max(min, Math.min(max, value)));
    }

    private static int daysInMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // clear drops the current time fields, so only the year, month and day set below count;
        // Calendar months start at 0, hence month - 1.
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private void notifySelected() {
        if (onDateSelectedListener != null) {
            // Hidden wheels still hold a value, so the year or day is reported even in a mode that
            // does not show it.
            onDateSelectedListener.onDateSelected(getSelectedYear(), getSelectedMonth(), getSelectedDay());
        }
    }
}
