/*
 * Maps seven style names to int IDs in a class that holds only constants.
 */
package com.valmetia.imemodule;

public final class R$style {
    public static final int ActivityDialogTheme=2132017152;
    public static final int AiReplyHelperGuideTextStepTagStyle=2132017154;
    public static final int AiReplyHelperGuideTextStyle=2132017155;
    /**
     * Underscores stand where the style name has dots, since a dot cannot appear in a Java
     * identifier.
     */
    public static final int Base_V7_Theme_AppCompat_Light_Dialog=2132017347;
    public static final int PopupKeyboardTypeMenuStyle=2132017492;
    public static final int Theme_AppTheme=2132017747;
    public static final int Theme_CropActivityTheme=2132017748;

    private R$style() {
    }

}
