/*
 * Describes three attribute sets, each as an int array of attribute IDs plus index constants
 * giving each attribute's position in that array. The app-defined elements equal values in R$attr,
 * and the indices follow array order, not the alphabetical order of the field declarations.
 */
package com.valmetia.imemodule;

public final class R$styleable {
    /**
     * Trace: this index is 2, and element 2 of AiKbPrinterTextView is 0x0101014f, marked
     * android:text; index 3 likewise picks 2130969707, which is R$attr.printTimeInterval.
     */
    public static final int AiKbPrinterTextView_android_text=2;
    public static final int AiKbPrinterTextView_android_textSize=0;
    public static final int AiKbPrinterTextView_android_textStyle=1;
    public static final int AiKbPrinterTextView_printTimeInterval=3;
    public static final int AiKbPrinterTextView_printTotalTime=4;
    public static final int AiKbShowBackImageView_rectOtherBgColor=0;
    public static final int AiKbShowBackImageView_rectOtherStrokeColor=1;
    public static final int AiKbShowBackImageView_rectRadius=2;
    public static final int AiKbShowBackImageView_rectSelfBgColor=3;
    public static final int AiKbShowBackImageView_rectSelfStrokeColor=4;
    public static final int AiKbShowBackImageView_rectStrokeWidth=5;
    public static final int DialogSeekBarPreference_max=0;
    public static final int DialogSeekBarPreference_min=1;
    public static final int DialogSeekBarPreference_step=2;
    public static final int DialogSeekBarPreference_unit=3;
    public static final int DialogSeekBarPreference_useSimpleSummaryProvider=4;
    /**
     * Entries are in ascending numeric order, framework IDs before app IDs, and the index
     * constants above depend on it, so moving an element breaks every index after it.
     */
    public static final int[] AiKbPrinterTextView = {
            0x01010095,/*android:textSize*/
0x01010097,/*android:textStyle*/
0x0101014f,/*android:text*/
2130969707, 2130969708
    };
    public static final int[] AiKbShowBackImageView = {
            2130969731, 2130969732, 2130969733, 2130969734,
            2130969735, 2130969736
    };
    public static final int[] DialogSeekBarPreference = {
            2130969528, 2130969548, 2130969871, 2130970086,
            2130970093
    };
    private R$styleable() {
    }

}
