/*
 * Maps layout resource names to fixed int IDs, rising from 2131492919 to 2131493253 in name order,
 * in a class that offers nothing but static constants. Several layouts come in numbered variants
 * whose IDs sit side by side.
 */
package com.valmetia.imemodule;

public final class R$layout {
    /**
     * Like every field in these classes, the value is a compile-time constant and is copied into
     * callers when they compile, so editing it here alone does not update them.
     */
    public static final int activity_media_projection=2131492919;
    public static final int activity_settings=2131492928;
    public static final int activity_setup=2131492929;
    public static final int fragment_setup=2131492988;
    /**
     * The seven guide_ layouts take the consecutive IDs 2131492990 to 2131492996.
     */
    public static final int guide_ai_kb_context_select_layout=2131492990;
    public static final int guide_ai_kb_context_shot_layout=2131492991;
    public static final int guide_ai_kb_helper_born_layout=2131492992;
    public static final int guide_ai_kb_helper_paste_layout=2131492993;
    public static final int guide_ai_kb_helper_select_char_layout=2131492994;
    public static final int guide_ai_kb_helper_select_reply_layout=2131492995;
    public static final int guide_ai_kb_helper_send_layout=2131492996;
    /**
     * The item_ IDs skip 2131493008 and 2131493010 and then run unbroken from 2131493011 to
     * 2131493020.
     */
    public static final int item_ai_kb_add_characters_layout=2131493007;
    public static final int item_ai_kb_characters_layout=2131493009;
    public static final int item_ai_kb_func_list_layout=2131493011;
    public static final int item_ai_kb_func_test_characters_layout=2131493012;
    public static final int item_ai_kb_perm_goods_layout=2131493013;
    /**
     * The _test_b layout follows its plain counterpart by one, 2131493013 then 2131493014.
     */
    public static final int item_ai_kb_perm_goods_layout_test_b=2131493014;
    public static final int item_ai_kb_prologue_char_layout=2131493015;
    public static final int item_ai_kb_reply_lock_layout=2131493016;
    public static final int item_ai_kb_reply_unlock_layout=2131493017;
    public static final int item_ai_keyboard_symbol_category_layout=2131493018;
    public static final int item_ai_prologue_answer_layout=2131493019;
    public static final int item_ai_prologue_type_layout=2131493020;
    /**
     * Each base container and its _v2 or _v3 variants are adjacent: this one is 2131493039 and its
     * _v2 is 2131493040, and the polish, prologue and reply_helper triples run 2131493082 to
     * 2131493090.
     */
    public static final int layout_ai_context_reply_container=2131493039;
    public static final int layout_ai_context_reply_container_v2=2131493040;
    public static final int layout_ai_func_test_rh_container=2131493041;
    public static final int layout_ai_func_test_rh_container_v2=2131493042;
    /**
     * Among the answer and printer layouts some numbers are absent (2131493044, 2131493048 and
     * 2131493049 among them), so neighbours do not predict one another's IDs.
     */
    public static final int layout_ai_kb_answer_print_view=2131493043;
    public static final int layout_ai_kb_characters_data_retry_view=2131493045;
    public static final int layout_ai_kb_context_answer_print_view=2131493046;
    public static final int layout_ai_kb_context_printer_container=2131493047;
    public static final int layout_ai_kb_func_list_container=2131493050;
    public static final int layout_ai_kb_perm_container=2131493058;
    public static final int layout_ai_kb_printer_container=2131493059;
    public static final int layout_ai_kb_reply_load_view=2131493060;
    public static final int layout_ai_kb_scanner_back_view=2131493062;
    public static final int layout_ai_kb_test_ui_container=2131493069;
    public static final int layout_ai_kb_voice_input_view=2131493074;
    public static final int layout_ai_key_board_tab_item=2131493076;
    public static final int layout_ai_keyboard_delete_view=2131493077;
    public static final int layout_ai_keyboard_symbol_view=2131493078;
    public static final int layout_ai_keyboard_tab_layout=2131493079;
    public static final int layout_ai_main_context_answer_print_view=2131493080;
    public static final int layout_ai_main_context_printer_container=2131493081;
    public static final int layout_ai_polish_container=2131493082;
    public static final int layout_ai_polish_container_v2=2131493083;
    public static final int layout_ai_polish_container_v3=2131493084;
    public static final int layout_ai_prologue_container=2131493085;
    public static final int layout_ai_prologue_container_v2=2131493086;
    public static final int layout_ai_prologue_container_v3=2131493087;
    public static final int layout_ai_reply_helper_container=2131493088;
    public static final int layout_ai_reply_helper_container_v2=2131493089;
    public static final int layout_ai_reply_helper_container_v3=2131493090;
    public static final int layout_ime_keyboard_height_shadow=2131493097;
    public static final int layout_polish_back_text_view=2131493099;
    public static final int layout_polish_tips_text_view=2131493100;
    /**
     * pop_key_board_type (2131493182) stands far from its neighbours, well after the layout_ names
     * end at 2131493100.
     */
    public static final int pop_key_board_type=2131493182;
    /**
     * The sdk_ layouts form the unbroken run 2131493237 to 2131493249, thirteen IDs; the spelling
     * noraml in this name is part of the resource name and has to be kept.
     */
    public static final int sdk_item_list_alpha_symbol_noraml=2131493237;
    public static final int sdk_item_pager_symbols_emoji=2131493238;
    public static final int sdk_item_recycler_symbol_type=2131493239;
    public static final int sdk_item_recyclerview_candidates=2131493240;
    public static final int sdk_item_recyclerview_candidates_bar=2131493241;
    public static final int sdk_item_recyclerview_candidates_menu=2131493242;
    public static final int sdk_item_recyclerview_symbols_emoji=2131493243;
    public static final int sdk_item_skb_menu_entrance=2131493244;
    public static final int sdk_skb_container=2131493245;
    public static final int sdk_skb_holder_layout=2131493246;
    public static final int sdk_skb_preview=2131493247;
    public static final int sdk_view_rv_prefix=2131493248;
    public static final int sdk_view_symbols_emoji_type=2131493249;
    /**
     * At 2131493253 this is the highest layout ID in the class.
     */
    public static final int skb_add_phrases_container=2131493253;

    private R$layout() {
    }

}
