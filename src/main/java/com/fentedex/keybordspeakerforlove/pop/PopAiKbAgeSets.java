/*
 * Birth-date picker popup with three wheels for year, month and day, seeded from the stored born
 * date or from 2000-1-1 when none is saved. onViewCreated wires the year, month and day wheels in
 * that order. Each wheel's listener writes its part into the matching string field, resets the
 * lower wheels to their first item and refreshes the age and zodiac line through showSelectedDate.
 * Confirm formats the three fields into a date string, derives zodiac and age text, and hands them
 * to CharacterInfoApplyTask on the host activity's UI thread.
 */
package com.fentedex.keybordspeakerforlove.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ErrorReporter;

import com.contrarywind.view.WheelView;
import com.fentedex.baselib.utils.DateUtils;
import com.fentedex.keybordspeakerforlove.ui.AiKbCharactersBasicSettingsActivity;
import com.fentedex.keybordspeakerforlove.ui.CharacterInfoApplyTask;

import adapter.StringWheelAdapter;

import app.init.AppInitializer;

import com.fentedex.baselib.utils.AppConfig;

import java.util.ArrayList;

import listener.WheelItemSelectedListener;

import razerdp.basepopup.BasePopupWindow;

public class PopAiKbAgeSets extends BasePopupWindow implements View.OnClickListener {
    /**
     * onClick casts this to AiKbCharactersBasicSettingsActivity, so any other implementation
     * throws ClassCastException on confirm. While it is null, confirm only dismisses.
     */
    public AgeSetsListener listener;
    public DateUtils dateHelper;

    public TextView dateText;
    public ImageView closeButton;
    public WheelView yearWheel;
    public WheelView dayWheel;
    public WheelView monthWheel;
    public TextView confirmButton;

    /*记录选择最新的数据*/
    public String year;
    /**
     * Along with year and day, holds plain digit strings without a suffix, e.g. "1995", "3", "7".
     * Listeners and onClick parse them back with Integer.parseInt.
     */
    public String month;
    public String day;

    /* 标记： 上次是否是闰年 */
    public boolean wasLeapYear;

    /**
     * Declares no callback methods; the popup reaches its host by casting listener instead.
     */
    public interface AgeSetsListener {}

    /**
     * Back presses and outside taps do not dismiss, so only the close and confirm buttons end the
     * popup.
     */
    public PopAiKbAgeSets(AiKbCharactersBasicSettingsActivity context) {
        super(context);
        setBackPressEnable(false);
        setOutSideDismiss(false);
        setBackgroundColor(context.getColor(2131099983));
    }

    @Override
    public final View onCreateContentView() {
        return createPopupById(2131493165);
    }

    @Override
    public final void onViewCreated(View contentView) {
        // Every view is looked up here, so showSelectedDate and the wheel listeners depend on this
        // having run first.
        dateText = (TextView) findViewById(2131297429);
        closeButton = (ImageView) findViewById(2131296839);
        yearWheel = (WheelView) findViewById(2131297780);
        monthWheel = (WheelView) findViewById(2131297779);
        dayWheel = (WheelView) findViewById(2131297778);
        confirmButton = (TextView) findViewById(2131297482);

        closeButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        yearWheel.setDividerColor(mContext.getColor(2131099983)); //设置分割线的颜色
        monthWheel.setDividerColor(mContext.getColor(2131099983)); //设置分割线的颜色
        dayWheel.setDividerColor(mContext.getColor(2131099983)); //设置分割线的颜色

        dateHelper = new DateUtils();

        /*初始化用户选择的出生日期 */
        int year;
        int month;
        int day;
        // TextUtils.isEmpty covers both null and "", and either one falls back to 2000-1-1.
        String bornDate = AppConfig.getConfig().userBornDate;
        if (TextUtils.isEmpty(bornDate)) {
            year = 2000;
            month = 1;
            day = 1;
            this.year = String.valueOf(year);
            this.month = String.valueOf(month);
            this.day = String.valueOf(day);
            ErrorReporter.log("更新默认选中的年月日");
        } else {
            // Expects year-month-day joined by hyphens: "1995-3-7" gives 1995, 3, 7. Fewer than
            // three parts, or non-digit parts, throw while parsing.
            String[] split = bornDate.split("-");
            year = Integer.parseInt(split[0]);
            month = Integer.parseInt(split[1]);
            day = Integer.parseInt(split[2]);
            this.year = String.valueOf(year);
            this.month = String.valueOf(month);
            this.day = String.valueOf(day);
            ErrorReporter.log("用户出生日期 = " + bornDate);
        }

        /*显示选中日期对应的提示文本 */
        showSelectedDate(year, month, day);
        // Seeds the leap flag from the starting year so the first year change has a previous value
        // to compare against.
        wasLeapYear = dateHelper.isLeapYear(year);



        //<editor-fold desc="更新完默认年月日之后 -> 再去单独设置每个滚轮选项">
        //<editor-fold desc="更新年份选中的滚轮">
        /*初始化数据：1900年至今年*/
        ArrayList<String> yearData = new ArrayList<>();
        // The upper bound is the current year read from the system clock, so the list grows over
        // time. Labels carry a 年 suffix, e.g. 1900年.
        int currentYear = Integer.parseInt(dateHelper.formatTime(System.currentTimeMillis(), "yyyy"));
        for (int y = 1900; y <= currentYear; y++) {
            yearData.add(y + "年");
        }
        StringWheelAdapter yearAdapter = new StringWheelAdapter(yearData); //设置 下拉滚轮 的适配器
        yearWheel.setAdapter(yearAdapter); //下拉滚轮选中自定义的数据
        yearWheel.setCyclic(false);
        int yearWheelDefaultSelectedItemIndex = 0; /*默认选中的位置*/
        WheelView mYearWheel = yearWheel;
        // Finds the starting year by substring match, so 2000 lands on index 100 (2000 - 1900). If
        // no label matches, e.g. a stored year later than the current year, setCurrentItem is not
        // called here.
        for (int i = 0; i < yearData.size(); i++) {
            String s = yearData.get(i);
            if (s.contains(String.valueOf(year))) {/*匹配默认的年份*/
                yearWheelDefaultSelectedItemIndex = i;
                mYearWheel.setCurrentItem(yearWheelDefaultSelectedItemIndex);
                ErrorReporter.log("选中已选择的年份 = " + s);
                break;
            }
        }
        /*item点击 - 回调方法 */
        yearWheel.setOnItemSelectedListener((WheelItemSelectedListener) index -> {
            String itemValue = (String) yearAdapter.getItem(index);
            /*截取最后一位 年 部分的数据*/
            itemValue = itemValue.substring(0, itemValue.length() - 1);
            // Stores only the digits, e.g. "1995年" becomes "1995".
            this.year = itemValue;
            int _year = Integer.parseInt(this.year);
            boolean leapYear = dateHelper.isLeapYear(_year); //是否是闰年
            // Month and day are rebuilt only when the new year or the year of the last rebuild is
            // a leap year. Moving between two non-leap years leaves month, day and the date text
            // unchanged.
            if (leapYear || wasLeapYear) {
                ArrayList<String> mMonthData = dateHelper.getMonthList(_year);
                StringWheelAdapter mMonthAdapter = new StringWheelAdapter(mMonthData); //设置 下拉滚轮 的适配器
                monthWheel.setAdapter(mMonthAdapter);
                // Month and day wheels both return to their first item and the fields to 1, so
                // fields and wheels match the new adapters.
                monthWheel.setCurrentItem(0);
                this.month = String.valueOf(1); /*选择完年份后 - 强制选中1*/

                ArrayList<String> dayData = dateHelper.getDayList(Integer.parseInt(this.year), 1);
                StringWheelAdapter dayAdapter = new StringWheelAdapter(dayData); //设置 下拉滚轮 的适配器
                dayWheel.setAdapter(dayAdapter);
                dayWheel.setCurrentItem(0);
                this.day = String.valueOf(1); /*选择完年份后 - 强制选中1*/

                /*更新日期文本数据*/
                showSelectedDate(_year, 1, 1); /*选择完年份后 - 强制选中1*/

                // Updated only inside this branch, so the flag tracks the year of the last
                // rebuild, not of every selection.
                wasLeapYear = leapYear;
            }
        });
        //</editor-fold>

        //<editor-fold desc="更新月份丶 以及 滚轮回调">
        ArrayList<String> mMonthData = dateHelper.getMonthList(year);
        StringWheelAdapter mMonthAdapter = new StringWheelAdapter(mMonthData); //设置 下拉滚轮 的适配器
        monthWheel.setAdapter(mMonthAdapter);
        monthWheel.setCyclic(true);
        monthWheel.setCurrentItem(month - 1);/*设置默认选中的item文本*/

        /*item点击 - 回调方法*/
        monthWheel.setOnItemSelectedListener((WheelItemSelectedListener) index -> {
            // Assumes each month label ends in one suffix character, since the last character is
            // cut before the digits are stored.
            String itemValue = (String) mMonthAdapter.getItem(index);
            /*截取最后一位 月 部分的数据*/
            itemValue = itemValue.substring(0, itemValue.length() - 1);
            this.month = itemValue;

            // The day list depends on both year and month, so it is rebuilt on every month change.
            // The day resets to 1 so it always falls inside the new list.
            ArrayList<String> mDayData = dateHelper.getDayList(
                    Integer.parseInt(this.year), Integer.parseInt(this.month)
            );
            StringWheelAdapter mDayAdapter = new StringWheelAdapter(mDayData); //设置 下拉滚轮 的适配器
            dayWheel.setAdapter(mDayAdapter);

            /*选择完月份后 - 强制选中1*/
            dayWheel.setCurrentItem(0);
            this.day = String.valueOf(1);

            /*更新日期文本数据*/
            showSelectedDate(
                    Integer.parseInt(this.year),
                    Integer.parseInt(this.month),
                    1 /*选择完月份后 - 强制选中1*/
            );
        });
        //</editor-fold>

        //<editor-fold desc="更新日期滚轮 以及 滚轮回调">
        ArrayList<String> mDayData = dateHelper.getDayList(year, month);
        StringWheelAdapter mDayAdapter = new StringWheelAdapter(mDayData); //设置 下拉滚轮 的适配器
        dayWheel.setAdapter(mDayAdapter);
        dayWheel.setCyclic(true);
        // Day 15 selects index 14. The adapter set here is replaced by the month listener, so
        // this lambda reads from the wheel's current adapter.
        dayWheel.setCurrentItem(day - 1);/*设置默认选中的item文本*/

        /*item点击 - 回调方法*/
        dayWheel.setOnItemSelectedListener((WheelItemSelectedListener) index -> {
            String itemValue = (String) dayWheel.getAdapter().getItem(index);
            /*截取最后一位 日 部分的数据*/
            itemValue = itemValue.substring(0, itemValue.length() - 1);
            // Only the day field changes here; the refresh reuses the year and month already held
            // in the fields.
            this.day = itemValue;

            /*更新日期文本数据*/
            showSelectedDate(
                    Integer.parseInt(this.year),
                    Integer.parseInt(this.month),
                    Integer.parseInt(this.day)

            );
        });
        //</editor-fold>
        //</editor-fold>
    }



    @Override
    public final void onClick(View v) {
        // Dismisses first, so close and confirm both end the popup before anything else happens.
        dismiss();
        if (v == confirmButton) { /*点击确认按钮*/
            if (null == listener) return;
            // Formats the three digit strings through a string resource of the current activity,
            // e.g. "1995", "3", "7".
            String yearMonthDayTime = AppInitializer.getCurrentActivity().getString(2131951811, year, month, day);
            // Zodiac text comes from month and day and age text from the year, all taken from the
            // latest selections in the fields.
            String zodiacTipsStr = dateHelper.getZodiacText(Integer.parseInt(month),
                    Integer.parseInt(day));
            String ageTipsStr = dateHelper.getAgeText(Integer.parseInt(year), false);
            AiKbCharactersBasicSettingsActivity activity = (AiKbCharactersBasicSettingsActivity) listener;
            // Hands the three texts to CharacterInfoApplyTask on the host's UI thread instead of
            // updating the activity here.
            activity.runOnUiThread(new CharacterInfoApplyTask(activity, yearMonthDayTime, zodiacTipsStr, ageTipsStr));
        }
    }

    /**
     * 根据当前选中的日期 - 显示上方对应的生肖星座.
     */
    public final void showSelectedDate(int year, int month, int day) {
        // Makes the label visible, then fills it with age text for the year and zodiac text for
        // month and day, joined through a string resource.
        dateText.setVisibility(View.VISIBLE);
        Context context = AppInitializer.getCurrentActivity();
        String ageStr = dateHelper.getAgeText(year, true);
        String zodiacTipsStr = dateHelper.getZodiacText(month, day);
        String totalStr = context.getString(2131951784, ageStr, zodiacTipsStr);
        dateText.setText(totalStr);
    }

}
