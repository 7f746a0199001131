/*
 * Integer IDs of custom XML attributes used by the views described in R$styleable. Each value here
 * also sits in at least one R$styleable array, and a view reads the attribute by passing that
 * array to obtainStyledAttributes and then the matching index constant to the returned TypedArray.
 */
package com.fentedex.baselib;

public final class R$attr {
    /**
     * This and the next two IDs are consecutive values, and AppWidgetAttrs lists them in the same
     * order at indices 0, 1 and 2.
     */
    public static final int appWidgetInnerRadius = 2130968654;
    public static final int appWidgetPadding = 2130968655;
    public static final int appWidgetRadius = 2130968656;
    public static final int autoSoulScrollMode = 2130968673;
    /**
     * Listed in both AiKbPayTypeContainer and AiKbTwoPayTypeContainer, at index 2 in each, so one
     * attribute serves both tables.
     */
    public static final int backShow = 2130968676;
    public static final int checkBoxRes = 2130968785;
    public static final int darkSoulColor = 2130969023;
    public static final int highLightColor = 2130969236;
    public static final int isItemDark = 2130969286;
    public static final int isSkipNewTask = 2130969296;
    public static final int isSubscribeType = 2130969297;
    public static final int lightSoulColor = 2130969429;
    public static final int manualSoulScroll = 2130969476;
    public static final int max_select = 2130969541;
    public static final int pageTitle = 2130969644;
    public static final int payTypeIconSize = 2130969656;
    public static final int printTimeInterval = 2130969707;
    public static final int printTotalTime = 2130969708;
    public static final int radiusSoulPercent = 2130969722;
    public static final int scrollSoulSpeed = 2130969762;
    public static final int seekBarBackgroundColor = 2130969769;
    public static final int seekBarHeight = 2130969770;
    public static final int seekBarIconColor = 2130969771;
    public static final int seekBarIconSize = 2130969772;
    public static final int seekBarProgressColor = 2130969775;
    public static final int seekBarTimeEnabled = 2130969777;
    public static final int startSoulAngleX = 2130969857;
    public static final int startSoulAngleY = 2130969858;
    public static final int tag_gravity = 2130969931;

    private R$attr() {
    }
}
