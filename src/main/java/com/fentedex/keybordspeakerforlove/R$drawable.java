/*
 * Lists drawable resource identifiers as static final int constants, ordered by name, with values
 * rising from 2131230883 to 2131231366. Callers pass a value to an image or background setter or
 * to a resources lookup. The class has no behavior, and its values are copied into referencing
 * classes at compile time.
 */
package com.fentedex.keybordspeakerforlove;

public final class R$drawable {
  public static final int custom_divider = 2131230883;

  public static final int flowlayout_bg = 2131230928;

  public static final int flowlayout_text_color = 2131230929;

  /**
   * ic_launcher_background and ic_launcher_foreground are adjacent ids, 2131230973 and 2131230974.
   * Like every field here, each is a distinct positive int, so none equals Resources.ID_NULL (0).
   */
  public static final int ic_launcher_background = 2131230973;

  public static final int ic_launcher_foreground = 2131230974;

  public static final int layer_cb_had_question_list = 2131231028;

  public static final int layer_guide_load_progress_bar = 2131231029;

  public static final int layer_rb_reason_list = 2131231031;

  public static final int selector_ai_kb_chat_checked = 2131231205;

  public static final int selector_characters_store_icon_checked = 2131231210;

  public static final int selector_context_reply_delete_enabled = 2131231211;

  public static final int selector_context_reply_history_checked = 2131231212;

  public static final int selector_context_reply_icon_checked = 2131231213;

  public static final int selector_had_question = 2131231216;

  public static final int selector_home_page_icon_checked = 2131231217;

  public static final int selector_kb_context_characters_checked = 2131231220;

  public static final int selector_login_protocol_checked = 2131231222;

  public static final int selector_love_tutorial_icon_checked = 2131231223;

  public static final int selector_mine_icon_checked = 2131231224;

  /**
   * selector_new_goods_checked (2131231225) and selector_new_goods_checked_test_b (2131231226) are
   * independent ids. Choosing between them happens in the calling code, and nothing here ties them
   * together.
   */
  public static final int selector_new_goods_checked = 2131231225;

  public static final int selector_new_goods_checked_test_b = 2131231226;

  public static final int selector_renewal_reason_checked_22dp = 2131231229;

  public static final int selector_two_goods_checked = 2131231230;

  /**
   * The two vip_pay selectors differ only by the _b part of the name. Mixing them up compiles
   * without complaint because both are plain ints.
   */
  public static final int selector_vip_pay_b_gradient_enabled_16dp = 2131231231;

  public static final int selector_vip_pay_gradient_enabled_16dp = 2131231232;

  public static final int selector_vip_sub_pay_protocol_checked = 2131231234;

  public static final int selector_virtual_chat_icon_checked = 2131231235;

  /**
   * shape_5e75f9_corner_12dp and shape_5e75f9_corner_8dp are separate ids, 2131231239 and
   * 2131231240. The sizes in the names sort as text, not as numbers, so 12dp comes before 8dp.
   */
  public static final int shape_5e75f9_corner_12dp = 2131231239;

  public static final int shape_5e75f9_corner_8dp = 2131231240;

  public static final int shape_89898a_corner_8dp = 2131231241;

  public static final int shape_blr_corner_mask_14dp = 2131231242;

  public static final int shape_c1c1c1_corner_8dp = 2131231243;

  public static final int shape_character_details_bg = 2131231245;

  public static final int shape_character_header_bg = 2131231246;

  public static final int shape_corner_gradient_hor_orange_24dp = 2131231265;

  public static final int shape_corner_gradient_open_kb_4dp = 2131231266;

  public static final int shape_corner_solid_gradient_gold_30dp = 2131231280;

  public static final int shape_corner_solid_stroke_14dp = 2131231287;

  public static final int shape_corner_stroke_login_bg_22dp = 2131231303;

  public static final int shape_d8d8d8_round = 2131231304;

  public static final int shape_e8ebf3_corner_8dp = 2131231308;

  public static final int shape_home_chat_guide_bg = 2131231312;

  public static final int shape_solid_5978fa_corner_18dp = 2131231322;

  public static final int shape_solid_d8d8d8_corner_18dp = 2131231329;

  public static final int shape_solid_gray_corner_stroke_6dp = 2131231335;

  public static final int shape_top_corner_16dp_f5f6fa = 2131231359;

  public static final int shape_try_keyboard_guide_bg = 2131231361;

  public static final int shape_vip_subscribe_perm_bg = 2131231365;

  public static final int shape_white_round = 2131231366;

  /**
   * The private constructor leaves the class as a namespace for its constants only.
   */
  private R$drawable() {
  }
}
