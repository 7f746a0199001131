/*
 * Attribute tables for custom views: each int[] lists the attribute IDs one view reads, and the
 * int constants give the position of each attribute within its array. A view passes the array to
 * obtainStyledAttributes, reads values from the returned TypedArray by index with a default for
 * absent attributes, and recycles it afterwards. Each array holds its values in ascending order,
 * and entries whose constants are named with android_ hold values not found in R$attr.
 */
package com.fentedex.baselib;

/**
 * Index constants belong to one array only: android_textColor is 1 in AiKbPayTypeContainer but 0
 * in AiKbProtocol, so reading a TypedArray with an index from another view's table returns the
 * wrong attribute or the default.
 */
public final class R$styleable {
    public static final int AiBoxCircleBallLoadWidget_android_layout_height = 1;
    public static final int AiBoxCircleBallLoadWidget_android_layout_width = 0;
    public static final int AiBoxCircleBallLoadWidget_android_tint = 2;
    public static final int AiBoxPrinterEditText_android_text = 2;
    public static final int AiBoxPrinterEditText_android_textSize = 0;
    public static final int AiBoxPrinterEditText_android_textStyle = 1;
    /**
     * Worked example: AiBoxPrinterEditText[3] is 2130969707, the value of
     * R$attr.printTimeInterval, and index 4 gives 2130969708, R$attr.printTotalTime; indices 0 to
     * 2 hold the three android_ attributes.
     */
    public static final int AiBoxPrinterEditText_printTimeInterval = 3;
    public static final int AiBoxPrinterEditText_printTotalTime = 4;
    public static final int AiKbPayTypeContainer_android_textColor = 1;
    public static final int AiKbPayTypeContainer_android_textSize = 0;
    public static final int AiKbPayTypeContainer_backShow = 2;
    public static final int AiKbPayTypeContainer_payTypeIconSize = 3;
    public static final int AiKbProtocol_android_textColor = 0;
    public static final int AiKbProtocol_checkBoxRes = 1;
    public static final int AiKbProtocol_highLightColor = 2;
    public static final int AiKbProtocol_isSkipNewTask = 3;
    public static final int AiKbProtocol_isSubscribeType = 4;
    public static final int AiKbStatusBarView_android_statusBarColor = 0;
    public static final int AiKbStatusBarView_isItemDark = 1;
    public static final int AiKbTopBarView_pageTitle = 0;
    public static final int AiKbTwoPayTypeContainer_android_textColor = 1;
    public static final int AiKbTwoPayTypeContainer_android_textSize = 0;
    public static final int AiKbTwoPayTypeContainer_backShow = 2;
    public static final int AiKbTwoPayTypeContainer_payTypeIconSize = 3;
    /**
     * AiKbVideoSeekBar's indices 4 to 9 map in order onto the six seekBar attributes of R$attr,
     * from 2130969769 to 2130969777; indices 0 to 3 are the android_ entries.
     */
    public static final int AiKbVideoSeekBar_android_paddingBottom = 3;
    public static final int AiKbVideoSeekBar_android_paddingTop = 2;
    public static final int AiKbVideoSeekBar_android_textColor = 1;
    public static final int AiKbVideoSeekBar_android_textSize = 0;
    public static final int AiKbVideoSeekBar_seekBarBackgroundColor = 4;
    public static final int AiKbVideoSeekBar_seekBarHeight = 5;
    public static final int AiKbVideoSeekBar_seekBarIconColor = 6;
    public static final int AiKbVideoSeekBar_seekBarIconSize = 7;
    public static final int AiKbVideoSeekBar_seekBarProgressColor = 8;
    public static final int AiKbVideoSeekBar_seekBarTimeEnabled = 9;
    public static final int AppWidgetAttrs_appWidgetInnerRadius = 0;
    public static final int AppWidgetAttrs_appWidgetPadding = 1;
    public static final int AppWidgetAttrs_appWidgetRadius = 2;
    public static final int SoulPlanetsView_autoSoulScrollMode = 0;
    public static final int SoulPlanetsView_darkSoulColor = 1;
    public static final int SoulPlanetsView_lightSoulColor = 2;
    public static final int SoulPlanetsView_manualSoulScroll = 3;
    public static final int SoulPlanetsView_radiusSoulPercent = 4;
    public static final int SoulPlanetsView_scrollSoulSpeed = 5;
    public static final int SoulPlanetsView_startSoulAngleX = 6;
    public static final int SoulPlanetsView_startSoulAngleY = 7;
    public static final int TagFlowLayout_max_select = 0;
    public static final int TagFlowLayout_tag_gravity = 1;
    public static final int[] AiBoxCircleBallLoadWidget = {16842996, 16842997, 16843041};
    public static final int[] AiBoxPrinterEditText = {16842901, 16842903, 16843087, 2130969707, 2130969708};
    /**
     * Holds the same four values as AiKbTwoPayTypeContainer, with matching index constants, so
     * both views read the same attributes at the same positions.
     */
    public static final int[] AiKbPayTypeContainer = {16842901, 16842904, 2130968676, 2130969656};
    public static final int[] AiKbProtocol = {16842904, 2130968785, 2130969236, 2130969296, 2130969297};
    public static final int[] AiKbStatusBarView = {16843857, 2130969286};
    public static final int[] AiKbTopBarView = {2130969644};
    public static final int[] AiKbTwoPayTypeContainer = {16842901, 16842904, 2130968676, 2130969656};
    public static final int[] AiKbVideoSeekBar = {16842901, 16842904, 16842967, 16842969, 2130969769, 2130969770, 2130969771, 2130969772, 2130969775, 2130969777};
    public static final int[] AppWidgetAttrs = {2130968654, 2130968655, 2130968656};
    public static final int[] SoulPlanetsView = {2130968673, 2130969023, 2130969429, 2130969476, 2130969722, 2130969762, 2130969857, 2130969858};
    public static final int[] TagFlowLayout = {2130969541, 2130969931};

    /**
     * Private, so no instance can be made from outside; the tables are read statically.
     */
    private R$styleable() {
    }
}
