/*
 * Gives each custom attribute a fixed int ID, and R$styleable repeats these exact values inside
 * its int arrays, so a value changed here without the matching array element would make the two
 * classes disagree.
 */
package com.valmetia.imemodule;

public final class R$attr {
    public static final int max=2130969528;
    public static final int min=2130969548;
    /**
     * Appears again as element 3 of R$styleable.AiKbPrinterTextView, with printTotalTime as
     * element 4.
     */
    public static final int printTimeInterval=2130969707;
    public static final int printTotalTime=2130969708;
    public static final int rectOtherBgColor=2130969731;
    public static final int rectOtherStrokeColor=2130969732;
    public static final int rectRadius=2130969733;
    public static final int rectSelfBgColor=2130969734;
    public static final int rectSelfStrokeColor=2130969735;
    public static final int rectStrokeWidth=2130969736;
    public static final int step=2130969871;
    public static final int unit=2130970086;
    public static final int useSimpleSummaryProvider=2130970093;
    private R$attr() {
    }

}
