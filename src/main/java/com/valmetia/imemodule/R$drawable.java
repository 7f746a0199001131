/*
 * Maps drawable resource names to fixed int IDs so other code can refer to images and shapes by
 * constant. Every value here is larger than any in R$color, rising from 2131230848 to 2131231380
 * in declaration order, so no ID repeats across the two classes. Entries are ordered by name, and
 * related names often land on consecutive numbers, yet gaps appear between groups. The class holds
 * only static constants and its private constructor blocks instances.
 */
package com.valmetia.imemodule;

public final class R$drawable {
    /**
     * The first six entries, through bkg_theme_choose_image, take the consecutive IDs 2131230848
     * to 2131230853.
     */
    public static final int baseline_add_circle_24=2131230848;
    public static final int baseline_delete_24=2131230849;
    public static final int baseline_feedback_24=2131230850;
    public static final int baseline_keyboard_full_24=2131230851;
    public static final int baseline_theme_lens_24=2131230852;
    public static final int bkg_theme_choose_image=2131230853;
    /**
     * The ic_baseline_ group spans 2131230942 to 2131230961 without a gap, twenty IDs for twenty
     * names.
     */
    public static final int ic_baseline_arrow_down=2131230942;
    public static final int ic_baseline_arrow_up=2131230943;
    public static final int ic_baseline_check_24=2131230944;
    public static final int ic_baseline_check_circle_24=2131230945;
    public static final int ic_baseline_circle_close=2131230946;
    public static final int ic_baseline_delete_24=2131230947;
    public static final int ic_baseline_delete_circle_32=2131230948;
    public static final int ic_baseline_done_24=2131230949;
    public static final int ic_baseline_drag_handle_24=2131230950;
    public static final int ic_baseline_edit_24=2131230951;
    public static final int ic_baseline_edit_circle_32=2131230952;
    public static final int ic_baseline_handwriting_24=2131230953;
    public static final int ic_baseline_keyboard_24=2131230954;
    public static final int ic_baseline_language_24=2131230955;
    public static final int ic_baseline_more_horiz_24=2131230956;
    public static final int ic_baseline_plus_24=2131230957;
    public static final int ic_baseline_settings_24=2131230958;
    public static final int ic_baseline_top_circle_32=2131230959;
    public static final int ic_baseline_top_tips_32=2131230960;
    public static final int ic_baseline_untop_circle_32=2131230961;
    /**
     * ic_clipboard, ic_phrases and the two ic_sharp_ entries are split by gaps (2131230969,
     * 2131230982, 2131230986), so an ID here cannot be inferred from a neighbour.
     */
    public static final int ic_clipboard=2131230969;
    public static final int ic_phrases=2131230982;
    public static final int ic_sharp_light_mode_24=2131230986;
    public static final int ic_sharp_mode_night_24=2131230987;
    /**
     * The eleven icon_emojibar_ IDs run from 2131230989 to 2131230999 in name order, so recents
     * (2131230997) sits between people and smileys; any other order has to be written out by the
     * code that uses them.
     */
    public static final int icon_emojibar_activity=2131230989;
    public static final int icon_emojibar_car=2131230990;
    public static final int icon_emojibar_flags=2131230991;
    public static final int icon_emojibar_food=2131230992;
    public static final int icon_emojibar_hot=2131230993;
    public static final int icon_emojibar_nature=2131230994;
    public static final int icon_emojibar_objects=2131230995;
    public static final int icon_emojibar_people=2131230996;
    public static final int icon_emojibar_recents=2131230997;
    public static final int icon_emojibar_smileys=2131230998;
    public static final int icon_emojibar_symbols=2131230999;
    /**
     * icon_emoticon_1 to _5 happen to be 2131231000 to 2131231004, but the numbers follow from
     * sorting names, so adding to the first ID is not a lookup this class promises.
     */
    public static final int icon_emoticon_1=2131231000;
    public static final int icon_emoticon_2=2131231001;
    public static final int icon_emoticon_3=2131231002;
    public static final int icon_emoticon_4=2131231003;
    public static final int icon_emoticon_5=2131231004;
    public static final int icon_keyboard_switcher=2131231005;
    /**
     * The icon_symbol_ entries fill 2131231007 to 2131231020; the suffixes in sequence_1/_2 and
     * special_1/_2 show up in the IDs only as adjacency.
     */
    public static final int icon_symbol_chinese=2131231007;
    public static final int icon_symbol_english=2131231008;
    public static final int icon_symbol_greek=2131231009;
    public static final int icon_symbol_japanese_hiragana=2131231010;
    public static final int icon_symbol_japanese_katakana=2131231011;
    public static final int icon_symbol_math=2131231012;
    public static final int icon_symbol_parentheses=2131231013;
    public static final int icon_symbol_phonetic=2131231014;
    public static final int icon_symbol_pinyin=2131231015;
    public static final int icon_symbol_russian=2131231016;
    public static final int icon_symbol_sequence_1=2131231017;
    public static final int icon_symbol_sequence_2=2131231018;
    public static final int icon_symbol_special_1=2131231019;
    public static final int icon_symbol_special_2=2131231020;
    /**
     * keyboard_t9_full_display and keyboard_t9_normal are one apart, 2131231022 and 2131231023.
     */
    public static final int keyboard_t9_full_display=2131231022;
    public static final int keyboard_t9_normal=2131231023;
    /**
     * Each _test_b name comes one after its unsuffixed twin, for example 2131231024 then
     * 2131231025, and the same pairing repeats for the unchecked layer and the checked selector.
     */
    public static final int layer_ai_kb_perm_goods_checked=2131231024;
    public static final int layer_ai_kb_perm_goods_checked_test_b=2131231025;
    public static final int layer_ai_kb_perm_goods_unchecked=2131231026;
    public static final int layer_ai_kb_perm_goods_unchecked_test_b=2131231027;
    /**
     * The sdk_ entries from here through sdk_vector_vertical_scale form the unbroken run
     * 2131231169 to 2131231197, twenty-nine IDs, and the selece_ names continue it to 2131231203.
     */
    public static final int sdk_level_list_candidates_display=2131231169;
    public static final int sdk_shape_keyboard_shadow_bg=2131231170;
    public static final int sdk_skb_key_cursor_icon=2131231171;
    public static final int sdk_skb_key_delete_icon=2131231172;
    public static final int sdk_skb_key_input_mode_cn_icon=2131231173;
    public static final int sdk_skb_key_input_mode_en_icon=2131231174;
    public static final int sdk_skb_key_space_icon=2131231175;
    public static final int sdk_vector_keyboard_height_shadow_reset=2131231176;
    public static final int sdk_vector_keyboard_height_shadow_sure=2131231177;
    public static final int sdk_vector_keyboard_horizontal_line=2131231178;
    public static final int sdk_vector_menu_custom=2131231179;
    public static final int sdk_vector_menu_skb_dark=2131231180;
    public static final int sdk_vector_menu_skb_doutu=2131231181;
    public static final int sdk_vector_menu_skb_emoji=2131231182;
    public static final int sdk_vector_menu_skb_emoji_hot=2131231183;
    public static final int sdk_vector_menu_skb_emoticons=2131231184;
    public static final int sdk_vector_menu_skb_fanti=2131231185;
    public static final int sdk_vector_menu_skb_float=2131231186;
    public static final int sdk_vector_menu_skb_flower=2131231187;
    public static final int sdk_vector_menu_skb_height=2131231188;
    public static final int sdk_vector_menu_skb_keyboard=2131231189;
    public static final int sdk_vector_menu_skb_mnemonic=2131231190;
    public static final int sdk_vector_menu_skb_one_hand=2131231191;
    public static final int sdk_vector_menu_skb_setting=2131231192;
    public static final int sdk_vector_menu_skb_shuzihang=2131231193;
    public static final int sdk_vector_menu_skb_touch=2131231194;
    public static final int sdk_vector_skb_enlarge=2131231195;
    public static final int sdk_vector_vertical_move=2131231196;
    public static final int sdk_vector_vertical_scale=2131231197;
    /**
     * The selece_ spelling is part of the resource names and has to be used exactly as written by
     * any code referring to these fields.
     */
    public static final int selece_input_mode_dpy26=2131231198;
    public static final int selece_input_mode_handwriting=2131231199;
    public static final int selece_input_mode_lx17=2131231200;
    public static final int selece_input_mode_py26=2131231201;
    public static final int selece_input_mode_py9=2131231202;
    public static final int selece_input_mode_stroke=2131231203;
    /**
     * A gap of two follows the selece_ run, so this selector starts at 2131231206 rather than
     * 2131231204.
     */
    public static final int selector_ai_kb_perm_goods_checked=2131231206;
    public static final int selector_ai_kb_perm_goods_checked_test_b=2131231207;
    /**
     * A field with this same name exists in R$color with the value 2131100798; the two share a
     * name but not an ID, so the class qualifier decides which resource is meant.
     */
    public static final int selector_func_key_pressed=2131231215;
    public static final int selector_kb_characters_checked=2131231219;
    /**
     * The shape_ IDs rise with many gaps from 2131231251 to 2131231320; only
     * shape_corner_solid_stroke_8dp through shape_corner_solid_stroke_fb_4dp form a run,
     * 2131231291 to 2131231294.
     */
    public static final int shape_corner_0_3_solid_stroke_fb_8dp=2131231251;
    public static final int shape_corner_solid_5dp=2131231276;
    public static final int shape_corner_solid_stroke_12dp=2131231286;
    public static final int shape_corner_solid_stroke_4dp=2131231289;
    public static final int shape_corner_solid_stroke_8dp=2131231291;
    public static final int shape_corner_solid_stroke_blue_4dp=2131231292;
    public static final int shape_corner_solid_stroke_dark_12dp=2131231293;
    public static final int shape_corner_solid_stroke_fb_4dp=2131231294;
    public static final int shape_corner_solid_white_stroke_4dp=2131231299;
    public static final int shape_corner_solid_white_stroke_8dp=2131231300;
    public static final int shape_dash_line=2131231305;
    public static final int shape_delete_pressed=2131231306;
    public static final int shape_delete_unpressed=2131231307;
    public static final int shape_kb_vip_perm_goods_limit_tab=2131231314;
    public static final int shape_lock_view_mask=2131231315;
    public static final int shape_paste_corner_solid_stroke_8dp=2131231316;
    public static final int shape_rtb_corner_white_4dp=2131231319;
    public static final int shape_select_rectangle=2131231320;
    /**
     * The shift_ numbers sort by name, not by digit: shift_lock_2_icon is 2131231367 while
     * shift_off_0_icon is 2131231369, so the digit in a name cannot be used to compute its ID.
     */
    public static final int shift_lock_2_icon=2131231367;
    public static final int shift_lock_5_icon=2131231368;
    public static final int shift_off_0_icon=2131231369;
    public static final int shift_off_3_icon=2131231370;
    public static final int shift_on_1_icon=2131231371;
    public static final int shift_on_4_icon=2131231372;
    /**
     * skb_background_ and skb_prefix_ continue the shift_ run without a gap, so 2131231367 to
     * 2131231380 are all taken by these last fourteen names.
     */
    public static final int skb_background_blue=2131231373;
    public static final int skb_background_crimso=2131231374;
    public static final int skb_background_pink=2131231375;
    public static final int skb_background_purple=2131231376;
    public static final int skb_background_red=2131231377;
    public static final int skb_background_yellow=2131231378;
    public static final int skb_prefix_number=2131231379;
    public static final int skb_prefix_pinyin=2131231380;

    private R$drawable() {
    }
}
