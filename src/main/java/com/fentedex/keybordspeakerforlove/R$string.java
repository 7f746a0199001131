/*
 * Names text resources as static final int constants, running from 2131951656 to 2131952244 in
 * name order. Code turns a value into text through getString or getText. The format_ entries are
 * templates that take arguments, and the number and types of those arguments are set by the stored
 * text rather than by this class, so the compiler cannot check a call against them.
 */
package com.fentedex.keybordspeakerforlove;

public final class R$string {
  /**
   * app_name (2131951656) and string_app_name (2131952155) are two different ids. Reading one
   * never returns the text stored under the other.
   */
  public static final int app_name = 2131951656;

  /**
   * getString(id, args) formats the text by java.util.Formatter rules. A template with more
   * specifiers than supplied arguments throws MissingFormatArgumentException at run time, while
   * extra arguments are ignored.
   */
  public static final int format_age_star_type = 2131951784;

  public static final int format_expire_str_date = 2131951785;

  public static final int format_keep_pay_num_yuan_per_week = 2131951786;

  /**
   * format_limit_cheap_count_down_h_m_s_ms is a single id. The letter groups in its name do not
   * tell the compiler how many arguments the template takes.
   */
  public static final int format_limit_cheap_count_down_h_m_s_ms = 2131951787;

  public static final int format_mobo_count_down_s = 2131951791;

  public static final int format_new_user_try_num_week_num = 2131951792;

  public static final int format_pay_num_no_renewal_b_vip = 2131951794;

  public static final int format_price_b_yuan_num_per_day = 2131951796;

  public static final int format_price_yuan_num_per_day = 2131951798;

  public static final int format_renewal_auto_state = 2131951799;

  public static final int format_renewal_num_money_b_vip = 2131951800;

  public static final int format_renewal_pay_for_last_price_after = 2131951801;

  public static final int format_rmb_num = 2131951802;

  public static final int format_subscribe_order_can_renewal_total_str = 2131951804;

  public static final int format_subscribe_order_pay_total_str = 2131951805;

  public static final int format_vip_expire_time_date = 2131951806;

  public static final int format_vip_left_days_num = 2131951807;

  public static final int format_vip_left_desc_num_month_money = 2131951808;

  public static final int format_vip_left_desc_num_wk_money = 2131951809;

  public static final int format_vip_pay_festival_cheap = 2131951810;

  public static final int format_year_month_day = 2131951811;

  public static final int hello_blank_fragment = 2131951832;

  /**
   * The string_ entries span 2131952146 to 2131952232. Like the rest, they are lookup keys, and
   * reading an id that is absent from the packaged resource table throws
   * Resources.NotFoundException rather than returning null.
   */
  public static final int string_about = 2131952146;

  public static final int string_about_app_and_name = 2131952147;

  public static final int string_age = 2131952150;

  public static final int string_already_forever_vip = 2131952153;

  public static final int string_already_forever_vip_renewal_success = 2131952154;

  public static final int string_app_name = 2131952155;

  public static final int string_auto_pay_setting = 2131952158;

  public static final int string_become_vip = 2131952159;

  public static final int string_change_kb_chat_with_ta = 2131952161;

  public static final int string_change_the_app_keyboard = 2131952162;

  public static final int string_characters_basic_settings = 2131952163;

  public static final int string_characters_store = 2131952164;

  public static final int string_contact_in_work_time_pls = 2131952167;

  public static final int string_day_vip = 2131952168;

  public static final int string_forever_vip = 2131952171;

  public static final int string_forever_vip_v2 = 2131952172;

  public static final int string_free_update_forever_vip = 2131952173;

  public static final int string_help_and_feedback = 2131952174;

  public static final int string_keyboard_settings = 2131952177;

  public static final int string_login_now = 2131952178;

  public static final int string_love_tutorial = 2131952180;

  public static final int string_message_notify = 2131952181;

  public static final int string_message_remind = 2131952182;

  public static final int string_mine = 2131952183;

  public static final int string_mobo_get_verify = 2131952188;

  public static final int string_mobo_input_phone_num = 2131952190;

  public static final int string_mobo_input_verify = 2131952191;

  public static final int string_mobo_login = 2131952192;

  public static final int string_mobo_login_remind = 2131952193;

  public static final int string_mobo_renewal_desc = 2131952194;

  public static final int string_mobo_verify_login = 2131952197;

  public static final int string_network_error = 2131952198;

  public static final int string_no_app_message = 2131952200;

  public static final int string_no_renewal_b_vip = 2131952201;

  public static final int string_ok_i_know = 2131952202;

  /**
   * string_one_month_vip, string_one_week_vip and string_one_year_vip are consecutive (2131952203
   * to 2131952205) only because of the alphabetical order of their names, so their numeric order
   * carries no meaning.
   */
  public static final int string_one_month_vip = 2131952203;

  public static final int string_one_week_vip = 2131952204;

  public static final int string_one_year_vip = 2131952205;

  public static final int string_quarter_year_vip = 2131952207;

  public static final int string_report_and_report = 2131952208;

  public static final int string_select_sex = 2131952211;

  public static final int string_service_error = 2131952214;

  public static final int string_sex = 2131952215;

  public static final int string_teach_use = 2131952217;

  public static final int string_turn_on_kb_chat_with_ta = 2131952220;

  public static final int string_turn_on_the_app_keyboard = 2131952221;

  public static final int string_upgrade_to_forever_vip = 2131952222;

  public static final int string_use_guide = 2131952223;

  public static final int string_user_code = 2131952224;

  public static final int string_version_info = 2131952225;

  public static final int string_virtual_chat = 2131952231;

  public static final int string_virtual_chat_sets = 2131952232;

  /**
   * wx_appid holds the largest value here, 2131952244. Like every entry, it is read as text
   * through a resources lookup, and this class holds only its numeric key.
   */
  public static final int wx_appid = 2131952244;

  /**
   * Private so the class cannot be instantiated; every member is static.
   */
  private R$string() {
  }
}
