/*
 * Integer IDs of color resources. An ID is not itself a color: code turns it into an ARGB int with
 * ContextCompat.getColor or Resources.getColor, or into a ColorStateList with getColorStateList,
 * and XML refers to the same entries by name. The fields are listed in character-code order of
 * their names, uppercase before lowercase, and the values rise in that same order, though with
 * uneven gaps.
 */
package com.fentedex.baselib;

/**
 * Every field is static final and set by a constant expression, so Java copies the number into
 * each class that reads it at compile time; a changed value here reaches a caller only after that
 * caller is recompiled. The same fact lets these fields serve as switch case labels.
 */
public final class R$color {
    /**
     * Pass this to a resolver, not to a color setter: setTextColor(R$color.black) would take
     * 2131099681 itself as the ARGB value, while setTextColor(ContextCompat.getColor(context,
     * R$color.black)) uses the color the resource defines.
     */
    public static final int black = 2131099681;
    public static final int colorMainTheme = 2131099696;
    /**
     * The hex-like suffix is only part of the field name; the color a lookup returns comes from
     * the resource definition, so a name and its color can drift apart without any compile error.
     */
    public static final int color_01000A = 2131099698;
    /**
     * Consecutive fields do not have consecutive values: color_101010 is 2131099700 and
     * color_111111 is 2131099702, a step of 2, while color_111111 to color_121212 is a step of 1,
     * so one ID must never be computed from another by adding an offset.
     */
    public static final int color_101010 = 2131099700;
    public static final int color_111111 = 2131099702;
    public static final int color_121212 = 2131099703;
    public static final int color_123DAF = 2131099704;
    public static final int color_191919 = 2131099707;
    public static final int color_1A394749 = 2131099708;
    public static final int color_1A57B666 = 2131099709;
    public static final int color_1A57DC = 2131099710;
    public static final int color_1A626262 = 2131099711;
    public static final int color_1C294C = 2131099712;
    public static final int color_1D1D1D = 2131099713;
    public static final int color_200AFF = 2131099714;
    /**
     * Ordering is by character, not by the color the name suggests: color_200AFF (2131099714)
     * comes before color_20_000000 (2131099715) because '0' has a lower code than '_', and the
     * values follow that order.
     */
    public static final int color_20_000000 = 2131099715;
    public static final int color_222222 = 2131099716;
    public static final int color_26386A = 2131099718;
    public static final int color_272727 = 2131099719;
    public static final int color_2868C4 = 2131099720;
    public static final int color_28C445 = 2131099721;
    public static final int color_2B2B2B = 2131099723;
    public static final int color_2D2D2D = 2131099724;
    public static final int color_2E2E2E = 2131099726;
    public static final int color_333333 = 2131099727;
    public static final int color_334E84 = 2131099728;
    public static final int color_353054 = 2131099729;
    public static final int color_353434 = 2131099730;
    public static final int color_38325F = 2131099734;
    public static final int color_3E3E3E = 2131099736;
    public static final int color_414441 = 2131099740;
    public static final int color_415FDF = 2131099741;
    public static final int color_42CBFF = 2131099742;
    public static final int color_4546A4 = 2131099743;
    public static final int color_484848 = 2131099744;
    public static final int color_4A4095 = 2131099745;
    public static final int color_4D000000 = 2131099746;
    public static final int color_4D66D1 = 2131099747;
    public static final int color_4E4E4E = 2131099748;
    public static final int color_50_000000 = 2131099749;
    public static final int color_565656 = 2131099750;
    public static final int color_586EF9 = 2131099751;
    public static final int color_5873F9 = 2131099753;
    public static final int color_5978FA = 2131099754;
    public static final int color_5B88FE = 2131099756;
    public static final int color_5E75F9 = 2131099758;
    public static final int color_60_000000 = 2131099759;
    public static final int color_646464 = 2131099764;
    public static final int color_66000000 = 2131099765;
    public static final int color_666666 = 2131099766;
    public static final int color_6782FF = 2131099767;
    public static final int color_682401 = 2131099768;
    public static final int color_6883FA = 2131099769;
    public static final int color_6B68FC = 2131099770;
    public static final int color_6B6BFF = 2131099771;
    public static final int color_6B80FF = 2131099772;
    public static final int color_6C6C6C = 2131099774;
    public static final int color_6E6E6E = 2131099775;
    public static final int color_706F6F = 2131099776;
    public static final int color_707070 = 2131099777;
    public static final int color_709DFF = 2131099778;
    public static final int color_70_0A0C13 = 2131099779;
    public static final int color_70_F9FBFF = 2131099780;
    public static final int color_715FFF = 2131099781;
    public static final int color_7161FF = 2131099782;
    public static final int color_725FFF = 2131099783;
    public static final int color_735DFF = 2131099784;
    public static final int color_737373 = 2131099785;
    public static final int color_777777 = 2131099787;
    public static final int color_77A2FF = 2131099788;
    public static final int color_7868FF = 2131099789;
    public static final int color_797979 = 2131099791;
    public static final int color_7B7B7B = 2131099792;
    public static final int color_7D7C7C = 2131099793;
    public static final int color_7D7D7D = 2131099794;
    public static final int color_80_F9FBFF = 2131099797;
    public static final int color_80_FFFFFF = 2131099798;
    public static final int color_865044 = 2131099799;
    public static final int color_888888 = 2131099800;
    public static final int color_8BA0FB = 2131099802;
    public static final int color_8CF0F2 = 2131099803;
    public static final int color_8EBFFF = 2131099804;
    public static final int color_933232 = 2131099807;
    public static final int color_959595 = 2131099808;
    public static final int color_9789FF = 2131099811;
    public static final int color_A0CCFF = 2131099816;
    public static final int color_A8A8A8 = 2131099821;
    public static final int color_A92929 = 2131099822;
    public static final int color_A9A9A9 = 2131099823;
    public static final int color_AAAAAA = 2131099824;
    public static final int color_AEAEAE = 2131099827;
    public static final int color_B02727 = 2131099828;
    public static final int color_B1B1B1 = 2131099829;
    public static final int color_B2B2B2 = 2131099830;
    public static final int color_B3000000 = 2131099831;
    public static final int color_B30A0C13 = 2131099832;
    public static final int color_B4B4B5 = 2131099834;
    public static final int color_B5B5B5 = 2131099835;
    public static final int color_B7B7B7 = 2131099836;
    public static final int color_BABABA = 2131099841;
    public static final int color_BDBDBD = 2131099843;
    public static final int color_BFBFBF = 2131099845;
    public static final int color_CFCFCF = 2131099852;
    public static final int color_D6D6D6 = 2131099858;
    public static final int color_D6DEFF = 2131099859;
    public static final int color_D8D8D8 = 2131099860;
    public static final int color_DAA859 = 2131099861;
    public static final int color_DBE5FF = 2131099862;
    public static final int color_DEFEF7 = 2131099863;
    public static final int color_DFDFDF = 2131099864;
    public static final int color_E2E3E8 = 2131099866;
    public static final int color_E43737 = 2131099868;
    public static final int color_E63D2A = 2131099872;
    public static final int color_E6EDFF = 2131099873;
    public static final int color_E9EAEF = 2131099875;
    public static final int color_EDF3FF = 2131099878;
    public static final int color_F3F3F3 = 2131099884;
    public static final int color_F3F5FF = 2131099885;
    public static final int color_F3FBFE = 2131099886;
    public static final int color_F5F6F7 = 2131099889;
    public static final int color_F5F6FA = 2131099890;
    public static final int color_F6F6F6 = 2131099891;
    public static final int color_F6F8FF = 2131099892;
    public static final int color_F9FBFF = 2131099898;
    public static final int color_FBFBFB = 2131099901;
    public static final int color_FEEBE7 = 2131099908;
    public static final int color_FEF6E6 = 2131099909;
    /**
     * Uppercase hex-style names end just above: color_FEF6E6 (2131099909) precedes color_black_000
     * (2131099918) because 'F' sorts before 'b', so word-style names such as color_black_,
     * color_gray_ and color_trans_ form a second run below the hex-style ones.
     */
    public static final int color_black_000 = 2131099918;
    public static final int color_black_333 = 2131099919;
    public static final int color_black_393939 = 2131099920;
    public static final int color_black_555 = 2131099921;
    public static final int color_blue_00BCFF = 2131099922;
    /**
     * The _a10 ending here, on color_green_00B977_a10 and on color_red_FF756A_a10 is only text in
     * the name; each is a separate resource with its own ID, one above its unsuffixed neighbour
     * where that exists (color_green_00B977 is 2131099956, its _a10 form 2131099957).
     */
    public static final int color_blue_00C1FF_a10 = 2131099923;
    public static final int color_blue_4995FF = 2131099924;
    public static final int color_brown_7D5314 = 2131099925;
    public static final int color_brown_81581B = 2131099926;
    public static final int color_brown_926156 = 2131099927;
    public static final int color_brown_976A2F = 2131099928;
    public static final int color_brown_AF867B = 2131099929;
    public static final int color_brown_AF9670 = 2131099930;
    public static final int color_brown_B48D58 = 2131099931;
    public static final int color_dddddd = 2131099932;
    public static final int color_gray_4C4C4C = 2131099934;
    public static final int color_gray_666 = 2131099935;
    /**
     * A name that extends another sorts right after it: color_gray_666 is 2131099935 and
     * color_gray_666_80 is 2131099936. The two are separate resources, and nothing here ties one
     * color to the other.
     */
    public static final int color_gray_666_80 = 2131099936;
    public static final int color_gray_757575 = 2131099937;
    public static final int color_gray_7F7F7F = 2131099938;
    public static final int color_gray_8E8E8E = 2131099939;
    public static final int color_gray_979797 = 2131099940;
    public static final int color_gray_999999 = 2131099941;
    public static final int color_gray_A3A3A3 = 2131099942;
    public static final int color_gray_AAB1C2 = 2131099943;
    public static final int color_gray_ADADAD = 2131099944;
    public static final int color_gray_C2C2C2 = 2131099945;
    public static final int color_gray_D2D2D2 = 2131099946;
    public static final int color_gray_D6D6D6 = 2131099947;
    public static final int color_gray_D8D8D8 = 2131099948;
    public static final int color_gray_E9E7E7 = 2131099949;
    public static final int color_gray_EAEAEA = 2131099950;
    public static final int color_gray_ECECEC = 2131099951;
    public static final int color_gray_F0F0F0 = 2131099952;
    public static final int color_gray_F2F2F2 = 2131099953;
    public static final int color_gray_F6F6F6 = 2131099954;
    public static final int color_gray_F7F7F7 = 2131099955;
    public static final int color_green_00B977 = 2131099956;
    public static final int color_green_00B977_a10 = 2131099957;
    public static final int color_green_02A96E = 2131099958;
    public static final int color_green_09A608 = 2131099959;
    public static final int color_orange_F99320 = 2131099960;
    public static final int color_purple_E2CBEC = 2131099961;
    public static final int color_red_723A2F = 2131099962;
    public static final int color_red_9C4230 = 2131099963;
    public static final int color_red_BF5054 = 2131099964;
    public static final int color_red_CA0B0B = 2131099965;
    public static final int color_red_D71717 = 2131099966;
    public static final int color_red_EDD5CC = 2131099967;
    public static final int color_red_FF0000 = 2131099968;
    public static final int color_red_FF2424 = 2131099969;
    public static final int color_red_FF756A = 2131099970;
    public static final int color_red_FF756A_a10 = 2131099971;
    public static final int color_trans_0 = 2131099972;
    public static final int color_trans_30 = 2131099973;
    public static final int color_trans_F5F6F7_50 = 2131099974;
    public static final int color_trans_black_10 = 2131099975;
    public static final int color_trans_black_15 = 2131099976;
    public static final int color_trans_black_20 = 2131099977;
    public static final int color_trans_black_30 = 2131099978;
    /**
     * Numeric parts compare as text, so this entry (2131099979) falls between color_trans_black_30
     * (2131099978) and color_trans_black_40 (2131099980) instead of before color_trans_black_10;
     * scan the whole run when looking for a value.
     */
    public static final int color_trans_black_4 = 2131099979;
    public static final int color_trans_black_40 = 2131099980;
    public static final int color_trans_black_50 = 2131099981;
    public static final int color_trans_black_60 = 2131099982;
    public static final int color_trans_black_70 = 2131099983;
    public static final int color_trans_black_80 = 2131099984;
    public static final int color_trans_black_90 = 2131099985;
    public static final int color_trans_org_70 = 2131099986;
    public static final int color_trans_white_10 = 2131099987;
    public static final int color_trans_white_20 = 2131099988;
    public static final int color_trans_white_30 = 2131099989;
    public static final int color_trans_white_40 = 2131099990;
    public static final int color_trans_white_50 = 2131099991;
    public static final int color_trans_white_60 = 2131099992;
    public static final int color_trans_white_70 = 2131099993;
    public static final int color_trans_white_90 = 2131099994;
    public static final int color_white_FFF = 2131099995;
    public static final int color_yellow_F3D5A3 = 2131099996;
    public static final int color_yellow_FFD600 = 2131099997;
    public static final int color_yellow_FFE5B1 = 2131099998;
    /**
     * These four also sort as text, so 200 comes before 50. The next field,
     * selector_born_video_enabled, is 2131100790, a jump of 726 from light_blue_900's 2131100064,
     * which again shows that the values are not a dense range.
     */
    public static final int light_blue_200 = 2131100061;
    public static final int light_blue_50 = 2131100062;
    public static final int light_blue_600 = 2131100063;
    public static final int light_blue_900 = 2131100064;
    /**
     * Entries named selector_ are looked up the same way as the others. If such a resource is a
     * state list, getColorStateList returns every state and a view switches colors as it becomes
     * checked, enabled or pressed, while getColor returns only its default color, so a view given
     * that single int stays one color in every state.
     */
    public static final int selector_born_video_enabled = 2131100790;
    public static final int selector_cb_age_checked = 2131100791;
    public static final int selector_correct_select_enabled = 2131100794;
    public static final int selector_dark_exchange_enabled = 2131100795;
    public static final int selector_font_type_face_text_color = 2131100796;
    public static final int selector_func_delete_enabled = 2131100797;
    public static final int selector_item_translate_img_gray = 2131100800;
    public static final int selector_item_translate_trans_0_gray = 2131100801;
    public static final int selector_main_tool_txt_translate_checked = 2131100803;
    public static final int selector_main_tool_voice_translate_checked = 2131100804;
    public static final int selector_thumb_animal_info_set_checked = 2131100807;
    public static final int selector_track_animal_info_set_checked = 2131100808;
    /**
     * transparent and white sort after the selector_ entries and apart from color_trans_0 and
     * color_white_FFF; each name maps to its own ID, 2131100825 and 2131100826 here against
     * 2131099972 and 2131099995.
     */
    public static final int transparent = 2131100825;
    public static final int white = 2131100826;

    /**
     * Private, so the class cannot be instantiated outside itself; it serves only as a holder for
     * the static IDs above.
     */
    private R$color() {
    }
}
