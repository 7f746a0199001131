/*
 * Maps color resource names to int IDs, one public static final constant each, in a class whose
 * private constructor leaves it as a plain namespace. Values rise in declaration order, from
 * 2131099681 for black to 2131100824 for the last entry, with gaps between many neighbours.
 */
package com.valmetia.imemodule;

public final class R$color {
    /**
     * Each field is a static final int set from a literal, so Java inlines the number into every
     * class that reads it, and a changed value only reaches those classes once they are
     * recompiled.
     */
    public static final int black=2131099681;
    /**
     * The int is an ID, not the color itself: 2131099697 shares nothing with the hex digits 004EE1
     * in the name, so the constant cannot stand in for a packed color value.
     */
    public static final int color_004EE1=2131099697;
    public static final int color_1488CC=2131099706;
    public static final int color_29AE04=2131099722;
    public static final int color_37B7DE=2131099732;
    public static final int color_37DEB2=2131099733;
    public static final int color_383F4B=2131099735;
    public static final int color_5E75F9=2131099758;
    public static final int color_6168EC=2131099760;
    public static final int color_76777F=2131099786;
    public static final int color_89898A=2131099801;
    public static final int color_929292=2131099806;
    public static final int color_95969B=2131099809;
    public static final int color_999999=2131099812;
    public static final int color_9EACFB=2131099815;
    public static final int color_A3AFF4=2131099818;
    public static final int color_A7A7A7=2131099820;
    public static final int color_B1B1B1=2131099829;
    public static final int color_BFD5FE=2131099846;
    public static final int color_C1C1C1=2131099847;
    public static final int color_CCCCCC=2131099850;
    public static final int color_D0D0D0=2131099853;
    public static final int color_D3D5E1=2131099857;
    public static final int color_DFDFFF=2131099865;
    public static final int color_E2E3E8=2131099866;
    public static final int color_E9EAEF=2131099875;
    public static final int color_EDF0FF=2131099877;
    public static final int color_F2F7FF=2131099883;
    public static final int color_F75D16=2131099893;
    public static final int color_F8F8F8=2131099895;
    public static final int color_F9CC6F=2131099896;
    public static final int color_FBFBFB=2131099901;
    public static final int color_FBFBFC=2131099902;
    public static final int color_FEFEFC=2131099910;
    public static final int color_FF7535=2131099913;
    public static final int color_FF7665=2131099914;
    public static final int color_FFD900=2131099917;
    public static final int color_gray=2131099933;
    public static final int red_400=2131100782;
    /**
     * Names are kept exactly as written, including the selector_ and trans_ prefixes, and nothing
     * in this class records which kind of resource sits behind each ID.
     */
    public static final int selector_born_func_key_pressed=2131100789;
    public static final int selector_func_key_pressed=2131100798;
    public static final int selector_special_func_key_pressed=2131100806;
    public static final int skb_key_text_color=2131100809;
    public static final int skb_shadow_bg_color=2131100810;
    public static final int skb_shadow_icon_color=2131100811;
    public static final int trans_30_37B7DE=2131100821;
    public static final int trans_30_FFD900=2131100822;
    public static final int trans_50_29AE04=2131100823;
    public static final int trans_50_5E75F9=2131100824;

    private R$color() {
    }
}
