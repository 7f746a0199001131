/*
 * Names layout resources as static final int constants that code passes to calls such as
 * setContentView or LayoutInflater.inflate. After inflation, views are reached with R$id values.
 * Values rise in name order from 2131492892 to 2131493257.
 */
package com.fentedex.keybordspeakerforlove;

public final class R$layout {
  /**
   * A layout id is a different kind of key from a view id, and no R$id constant shares a value
   * with any constant here. Passing one of these to findViewById therefore searches for a value
   * that no R$id field holds.
   */
  public static final int activity_ai_kb_about_app = 2131492892;

  public static final int activity_ai_kb_app_message = 2131492893;

  /**
   * activity_ai_kb_born_context_reply and its _v2 form are consecutive (2131492894, 2131492895)
   * but independent. A caller inflates one or the other, and the view ids it can then find depend
   * on which one it chose.
   */
  public static final int activity_ai_kb_born_context_reply = 2131492894;

  public static final int activity_ai_kb_born_context_reply_v2 = 2131492895;

  public static final int activity_ai_kb_characters_basic_settings = 2131492896;

  public static final int activity_ai_kb_context_reply_history = 2131492897;

  public static final int activity_ai_kb_context_reply_preview = 2131492898;

  public static final int activity_ai_kb_func_test_rh = 2131492899;

  public static final int activity_ai_kb_renewal_unsubscribe = 2131492900;

  public static final int activity_ai_kb_tutorial_image = 2131492901;

  public static final int activity_ai_kb_tutorial_search = 2131492902;

  public static final int activity_ai_kb_tutorial_video = 2131492903;

  public static final int activity_ai_kb_use_guide = 2131492904;

  public static final int activity_ai_kb_virtual_chat = 2131492905;

  public static final int activity_ai_keyboard_change = 2131492906;

  public static final int activity_ai_people_set = 2131492907;

  /**
   * activity_guide through activity_guide_load_engine_b run from 2131492910 to 2131492914 without
   * a gap. activity_guide_load_engine and its _b form are separate layouts, selected only by the
   * constant the caller passes.
   */
  public static final int activity_guide = 2131492910;

  public static final int activity_guide_kb_change = 2131492911;

  public static final int activity_guide_load = 2131492912;

  public static final int activity_guide_load_engine = 2131492913;

  public static final int activity_guide_load_engine_b = 2131492914;

  public static final int activity_login = 2131492915;

  public static final int activity_login_first = 2131492916;

  /**
   * activity_main (2131492917) and activity_main_v2 (2131492918) are separate constants.
   * Referencing the wrong one compiles and inflates the other layout, so any R$id lookup for a
   * view that only one of them contains returns null.
   */
  public static final int activity_main = 2131492917;

  public static final int activity_main_v2 = 2131492918;

  public static final int activity_permission_set = 2131492920;

  public static final int activity_renewal_result = 2131492924;

  public static final int activity_second_guide = 2131492925;

  public static final int activity_splash = 2131492930;

  public static final int activity_test_ui = 2131492931;

  /**
   * activity_vip_pay, activity_vip_pay_test_b and activity_vip_two_pay run from 2131492932 to
   * 2131492934. activity_vip_pay_test_b sorts before activity_vip_two_pay because 'p' comes before
   * 't'.
   */
  public static final int activity_vip_pay = 2131492932;

  public static final int activity_vip_pay_test_b = 2131492933;

  public static final int activity_vip_two_pay = 2131492934;

  public static final int character_item_layout = 2131492935;

  public static final int character_person_mine_item_layout = 2131492936;

  public static final int character_tag_item_layout = 2131492937;

  /**
   * The 22 fragment_ layouts span 2131492966 to 2131492987 without a gap. Each is an independent
   * id, and the _b and _test forms beside some of them are separate entries, not variants recorded
   * on one constant.
   */
  public static final int fragment_ai_kb_char_stores = 2131492966;

  public static final int fragment_ai_kb_context_reply = 2131492967;

  public static final int fragment_ai_kb_home_page = 2131492968;

  public static final int fragment_ai_kb_love_tutorial = 2131492969;

  public static final int fragment_ai_kb_love_tutorial_item = 2131492970;

  public static final int fragment_ai_kb_love_tutorial_page = 2131492971;

  public static final int fragment_ai_kb_mine = 2131492972;

  public static final int fragment_ai_kb_virtual_chat = 2131492973;

  public static final int fragment_ai_kb_virtual_chat_test_b = 2131492974;

  public static final int fragment_guide_around_auto_video = 2131492975;

  public static final int fragment_guide_ask_question = 2131492976;

  public static final int fragment_guide_auto_video = 2131492977;

  public static final int fragment_guide_auto_video_test = 2131492978;

  /**
   * fragment_guide_chose_birthday and its _b form differ by one (2131492979, 2131492980), and so
   * do fragment_guide_sex_age and its _b form at 2131492985 and 2131492986. A mistyped suffix
   * inflates the other layout with no compile error.
   */
  public static final int fragment_guide_chose_birthday = 2131492979;

  public static final int fragment_guide_chose_birthday_b = 2131492980;

  public static final int fragment_guide_chose_character_market = 2131492981;

  public static final int fragment_guide_chose_character_set = 2131492982;

  public static final int fragment_guide_chose_lexicon = 2131492983;

  public static final int fragment_guide_had_question = 2131492984;

  public static final int fragment_guide_sex_age = 2131492985;

  public static final int fragment_guide_sex_age_b = 2131492986;

  public static final int fragment_renewal_cancel_agreement = 2131492987;

  public static final int guide_ai_kb_chat_layout = 2131492989;

  public static final int guide_character_setting_item = 2131492997;

  public static final int guide_child_words_item = 2131492998;

  public static final int guide_try_keyboard_layout = 2131492999;

  public static final int guide_words_item = 2131493000;

  /**
   * The item_ layouts (2131493006 to 2131493037) are inflated like any other layout. Code that
   * inflates one must look up child views with R$id constants that layout actually uses, or
   * findViewById returns null.
   */
  public static final int item_ai_box_barrage_layout = 2131493006;

  public static final int item_ai_kb_app_message_layout = 2131493008;

  public static final int item_ai_kb_context_characters_layout = 2131493010;

  public static final int item_chat_record = 2131493022;

  public static final int item_context_reply_history_layout = 2131493023;

  public static final int item_goods_forever_vip = 2131493024;

  public static final int item_goods_normal = 2131493025;

  public static final int item_goods_vip_test_b = 2131493026;

  public static final int item_guide_char_selected_layout = 2131493027;

  public static final int item_home_character_layout = 2131493028;

  public static final int item_hot_search_layout = 2131493029;

  public static final int item_love_tutorial_layout = 2131493030;

  public static final int item_permission_animal_info_set_layout = 2131493031;

  public static final int item_permission_set_layout = 2131493032;

  public static final int item_renewal_reason_layout = 2131493033;

  public static final int item_tutorial_hot_search_layout = 2131493035;

  public static final int item_two_goods_layout_test_b = 2131493036;

  public static final int item_vip_comment_layout = 2131493037;

  /**
   * layout_ai_kb_main_page_tab_layout and its _test_b form (2131493055, 2131493056) are separate
   * entries, as are layout_goods_widget_two_v2 and layout_goods_widget_v2 (2131493095,
   * 2131493096). The _two_v2 name sorts first because 't' comes before 'v'.
   */
  public static final int layout_ai_kb_become_vip_widget = 2131493044;

  public static final int layout_ai_kb_draggable_view = 2131493049;

  public static final int layout_ai_kb_func_test_input_view = 2131493051;

  public static final int layout_ai_kb_gift_anim_widget = 2131493052;

  public static final int layout_ai_kb_home_chat_mind_anim_view = 2131493053;

  public static final int layout_ai_kb_main_page_tab_layout = 2131493055;

  public static final int layout_ai_kb_main_page_tab_layout_test_b = 2131493056;

  public static final int layout_ai_kb_moying_debug_container = 2131493057;

  public static final int layout_ai_kb_rotation_view = 2131493061;

  public static final int layout_ai_kb_settings_info_container = 2131493063;

  public static final int layout_ai_kb_settings_item_container = 2131493064;

  public static final int layout_ai_kb_settings_list_container = 2131493065;

  public static final int layout_ai_kb_settings_message_container = 2131493066;

  public static final int layout_ai_kb_settings_personal_info_container = 2131493067;

  public static final int layout_ai_kb_settings_service_container = 2131493068;

  public static final int layout_ai_kb_tutorial_image_view = 2131493072;

  public static final int layout_ai_kb_user_info_widget = 2131493073;

  public static final int layout_final_twenty_pop = 2131493093;

  public static final int layout_goods_test_b_widget = 2131493094;

  public static final int layout_goods_widget_two_v2 = 2131493095;

  public static final int layout_goods_widget_v2 = 2131493096;

  /**
   * The pop_ layouts run from 2131493165 to 2131493195 with gaps. pop_ai_kb_age_sets,
   * pop_ai_kb_chat_sets and pop_ai_kb_sex_sets are consecutive, so a literal that is off by one
   * would hit a neighbour, which is why they should be referenced only by name.
   */
  public static final int pop_ai_kb_age_sets = 2131493165;

  public static final int pop_ai_kb_chat_sets = 2131493166;

  public static final int pop_ai_kb_sex_sets = 2131493167;

  public static final int pop_ai_type_test = 2131493168;

  public static final int pop_already_forever_vip = 2131493169;

  public static final int pop_application_reason = 2131493170;

  public static final int pop_bottom_tip_layout = 2131493171;

  public static final int pop_character_details_layout = 2131493172;

  public static final int pop_count_limit_remind = 2131493176;

  public static final int pop_free_update_vip = 2131493178;

  public static final int pop_goods_discount = 2131493180;

  public static final int pop_guide_go_turn_on_keyboard = 2131493181;

  public static final int pop_pay_subscribe_vip = 2131493186;

  public static final int pop_phone_login = 2131493189;

  public static final int pop_screen_shot_illegal = 2131493192;

  public static final int pop_screen_shot_info = 2131493193;

  public static final int pop_service_update = 2131493194;

  public static final int pop_sub_gift_animation = 2131493195;

  public static final int tab_item_pager_point_layout = 2131493255;

  public static final int tab_tutorial_layout = 2131493256;

  /**
   * wheel_picker_date holds the largest layout value, 2131493257. R$id has six ids whose names
   * start with wheel_picker_date_, but this constant only names the layout and records nothing
   * about which views it holds.
   */
  public static final int wheel_picker_date = 2131493257;

  /**
   * The private constructor leaves the class as a namespace for its constants only.
   */
  private R$layout() {
  }
}
