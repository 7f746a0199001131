/*
 * Holds view identifiers as static final ints, used to find views and tell them apart. After a
 * layout from R$layout is inflated, code passes these values to findViewById or compares them with
 * View.getId in click or check handlers. Values rise strictly in name order and so are all
 * distinct, which lets any of them appear together as case labels in one switch. Since they are
 * compile-time constants, every caller holds its own copy of each number.
 */
package com.fentedex.keybordspeakerforlove;

/**
 * All values lie between 2131296279 and 2131297794, so none equals View.NO_ID (-1), and none can
 * be mistaken for a view with no id.
 */
public final class R$id {
  /**
   * The six abp_ ids run from 2131296279 to 2131296284 with no gap. Code should still name each
   * field rather than add an offset to abp_engine, because the run depends only on which names
   * exist and sort between them.
   */
  public static final int abp_engine = 2131296279;

  public static final int abp_engine_2 = 2131296280;

  public static final int abp_engine_name = 2131296281;

  public static final int abp_enter = 2131296282;

  public static final int abp_had_question = 2131296283;

  public static final int abp_sex = 2131296284;

  public static final int age = 2131296358;

  /**
   * ai_box_pay_type and ai_box_two_pay_type hold different values (2131296359 and 2131296362). In
   * a switch over View.getId, each needs its own case label, and they can share a branch only by
   * listing both.
   */
  public static final int ai_box_pay_type = 2131296359;

  public static final int ai_box_protocol = 2131296360;

  public static final int ai_box_sub_gift_anim = 2131296361;

  public static final int ai_box_two_pay_type = 2131296362;

  public static final int ai_calc_record = 2131296363;

  public static final int ai_cancel_personal = 2131296364;

  public static final int ai_context_answer_printer = 2131296365;

  public static final int ai_delete_account = 2131296367;

  public static final int ai_drag_view = 2131296368;

  public static final int ai_func_test_polish = 2131296369;

  public static final int ai_func_test_prologue = 2131296370;

  public static final int ai_func_test_rh = 2131296371;

  public static final int ai_home_chat_anim = 2131296372;

  /**
   * ai_kb_age (2131296373) and ai_kb_sex (2131296386) are separate ids. findViewById with either
   * returns null when the current hierarchy holds no view carrying it, so code that may run
   * against more than one layout must check the result.
   */
  public static final int ai_kb_age = 2131296373;

  public static final int ai_kb_become_vip = 2131296375;

  public static final int ai_kb_goods_widget = 2131296377;

  public static final int ai_kb_input_view = 2131296378;

  public static final int ai_kb_main_page_tab = 2131296380;

  public static final int ai_kb_moying_debug = 2131296381;

  public static final int ai_kb_protocol = 2131296382;

  public static final int ai_kb_settings_list = 2131296385;

  public static final int ai_kb_sex = 2131296386;

  public static final int ai_kb_sub_gift = 2131296387;

  public static final int ai_kb_video_view = 2131296388;

  public static final int ai_kb_vip_enter = 2131296389;

  public static final int ai_kb_virtual = 2131296391;

  public static final int ai_load_view = 2131296394;

  public static final int ai_log_out = 2131296395;

  public static final int ai_pay_type = 2131296396;

  public static final int ai_permission = 2131296397;

  public static final int ai_personal_record = 2131296398;

  public static final int ai_privacy_protocol = 2131296399;

  public static final int ai_renewal = 2131296400;

  public static final int ai_reset_input = 2131296401;

  public static final int ai_scanner_show_back = 2131296402;

  public static final int ai_sdk = 2131296403;

  public static final int ai_setting_about_app = 2131296404;

  public static final int ai_setting_characters = 2131296405;

  public static final int ai_setting_msg_notify = 2131296406;

  public static final int ai_setting_report = 2131296407;

  public static final int ai_setting_service = 2131296408;

  public static final int ai_setting_use_guide = 2131296409;

  public static final int ai_setting_user_code = 2131296410;

  public static final int ai_setting_version = 2131296411;

  /**
   * ai_show_back (2131296412) and ai_scanner_show_back (2131296402) are unrelated values despite
   * the shared suffix. Sorting by full name places them ten apart.
   */
  public static final int ai_show_back = 2131296412;

  public static final int ai_status_bar = 2131296413;

  public static final int ai_top_bar = 2131296415;

  public static final int ai_user_info = 2131296417;

  public static final int ai_user_protocol = 2131296418;

  public static final int ai_video_view = 2131296419;

  /**
   * all, bottom, center, left, none, right and top are short generic names, but each is still one
   * unique int here; for example, left is 2131296940 and right is 2131297222. A comparison against
   * one of them cannot match the others.
   */
  public static final int all = 2131296423;

  public static final int app_bar_layout = 2131296431;

  public static final int bottom = 2131296449;

  public static final int bottom_container = 2131296450;

  public static final int btn_phone_login = 2131296467;

  public static final int btn_request_location = 2131296468;

  public static final int c_guide = 2131296470;

  public static final int c_teach = 2131296471;

  /**
   * The card_ ids are not one unbroken run: card_img is 2131296481 and card_login_logo is
   * 2131296483. Arithmetic on card ids can therefore land on a value that no field in this class
   * holds.
   */
  public static final int card_ads = 2131296477;

  public static final int card_avatar = 2131296478;

  public static final int card_data = 2131296479;

  public static final int card_icon = 2131296480;

  public static final int card_img = 2131296481;

  public static final int card_login_logo = 2131296483;

  public static final int card_logo = 2131296484;

  public static final int card_table = 2131296485;

  public static final int card_video = 2131296486;

  public static final int card_video_view = 2131296487;

  /**
   * The cb_ ids run from cb_ab_test at 2131296489 to cb_show at 2131296502, each distinct. A
   * shared listener can tell them apart only by comparing View.getId with these constants one by
   * one or in a switch.
   */
  public static final int cb_ab_test = 2131296489;

  public static final int cb_check = 2131296491;

  public static final int cb_checker = 2131296492;

  public static final int cb_content_bgm = 2131296493;

  /**
   * cb_female (2131296494) and cb_male (2131296497) are not adjacent, because cb_goods_check and
   * cb_low_in sort between them. Logic that pairs them must refer to both by name.
   */
  public static final int cb_female = 2131296494;

  public static final int cb_goods_check = 2131296495;

  public static final int cb_low_in = 2131296496;

  public static final int cb_male = 2131296497;

  public static final int cb_material_not_perm = 2131296498;

  public static final int cb_protocol = 2131296500;

  public static final int cb_renewal_reason = 2131296501;

  public static final int cb_show = 2131296502;

  public static final int center = 2131296504;

  public static final int collapse_layout = 2131296528;

  /**
   * The container_ ids span 2131296537 to 2131296570 with gaps. container_empty, container_failed
   * and container_loading are different ids, so each view needs its own lookup.
   */
  public static final int container_add_char = 2131296537;

  public static final int container_answer = 2131296539;

  public static final int container_commend = 2131296541;

  public static final int container_complete = 2131296542;

  public static final int container_data = 2131296543;

  public static final int container_empty = 2131296544;

  public static final int container_failed = 2131296545;

  public static final int container_first_guide = 2131296546;

  public static final int container_gift = 2131296547;

  public static final int container_gift_anim = 2131296548;

  public static final int container_go_context = 2131296549;

  public static final int container_item_goods = 2131296552;

  public static final int container_load_error = 2131296554;

  public static final int container_loading = 2131296555;

  public static final int container_normal = 2131296556;

  public static final int container_pay = 2131296557;

  public static final int container_price = 2131296558;

  public static final int container_reply = 2131296559;

  public static final int container_scroll = 2131296564;

  public static final int container_shot = 2131296565;

  public static final int container_table = 2131296568;

  public static final int container_user_info = 2131296569;

  public static final int container_wheel = 2131296570;

  public static final int coordinator_layout = 2131296577;

  public static final int copy = 2131296578;

  /**
   * datePicker is one of three camel-case names here, along with imageView and soulPlanetView. It
   * still sorts by raw character codes, which places it between copy (2131296578) and dm_barrage
   * (2131296616).
   */
  public static final int datePicker = 2131296591;

  public static final int dm_barrage = 2131296616;

  public static final int empty_space = 2131296639;

  /**
   * An id says nothing about the class of the view that carries it. A cast after findViewById with
   * any of the et_ ids (2131296650 to 2131296657) throws ClassCastException if the id sits on a
   * view of another type.
   */
  public static final int et_input = 2131296650;

  public static final int et_login_account = 2131296652;

  public static final int et_login_psw = 2131296653;

  public static final int et_other_reason = 2131296654;

  public static final int et_search_input = 2131296657;

  public static final int fl_tag_list = 2131296677;

  public static final int flow_hot_search = 2131296682;

  public static final int frame_container = 2131296696;

  public static final int frame_female = 2131296700;

  public static final int frame_img = 2131296702;

  public static final int frame_male = 2131296705;

  public static final int frame_renewal_type_container = 2131296706;

  public static final int frame_video = 2131296708;

  public static final int g_left_manage = 2131296713;

  public static final int goods_container = 2131296718;

  /**
   * The group_ ids run from 2131296721 to 2131296732 with gaps. group_vip and group_vip_lock are
   * consecutive (2131296731, 2131296732) only because no other name sorts between them.
   */
  public static final int group_chat = 2131296721;

  public static final int group_login = 2131296724;

  public static final int group_per_price = 2131296725;

  public static final int group_search_commend = 2131296727;

  public static final int group_skip_vip = 2131296728;

  public static final int group_top_bar = 2131296730;

  public static final int group_vip = 2131296731;

  public static final int group_vip_lock = 2131296732;

  public static final int header_space = 2131296739;

  /**
   * id_edit_text and imageView are adjacent names but not adjacent values (2131296760 and
   * 2131296765), so code must not rely on the spacing between ids.
   */
  public static final int id_edit_text = 2131296760;

  public static final int imageView = 2131296765;

  /**
   * The img_ block runs from img_ads at 2131296768 to img_woman_chose at 2131296892. Because '_'
   * sorts before lowercase letters, every img_load_ name comes before img_loading.
   */
  public static final int img_ads = 2131296768;

  public static final int img_anim = 2131296770;

  public static final int img_arrow = 2131296771;

  public static final int img_audio_play = 2131296772;

  public static final int img_avatar = 2131296773;

  public static final int img_back = 2131296774;

  public static final int img_background = 2131296775;

  public static final int img_bottom_view = 2131296776;

  public static final int img_characters_del = 2131296779;

  public static final int img_characters_icon = 2131296780;

  public static final int img_chat_avatar = 2131296781;

  public static final int img_chat_bg = 2131296782;

  public static final int img_chose_state = 2131296783;

  public static final int img_close = 2131296784;

  public static final int img_complete_tag = 2131296785;

  public static final int img_context_reply = 2131296786;

  public static final int img_context_scanner = 2131296787;

  public static final int img_correct = 2131296789;

  public static final int img_delete = 2131296790;

  public static final int img_emoji = 2131296791;

  public static final int img_empty = 2131296792;

  public static final int img_failed = 2131296793;

  public static final int img_female = 2131296794;

  public static final int img_festival_bg = 2131296795;

  public static final int img_front = 2131296797;

  public static final int img_gift_box = 2131296800;

  public static final int img_gift_cover = 2131296801;

  public static final int img_gift_receive = 2131296802;

  public static final int img_guide = 2131296803;

  public static final int img_guide_hand = 2131296804;

  public static final int img_guide_hand_second = 2131296805;

  public static final int img_guide_view = 2131296806;

  public static final int img_icon = 2131296807;

  public static final int img_icon_top = 2131296808;

  public static final int img_info_correct = 2131296810;

  public static final int img_info_wrong = 2131296811;

  public static final int img_left = 2131296813;

  public static final int img_left_desc_bg = 2131296814;

  public static final int img_light = 2131296816;

  /**
   * img_load_1 through img_load_6 hold 2131296817 to 2131296822 in order. A loop could map index i
   * to img_load_1 + i - 1, but that ties the loop to the current name set; an explicit array of
   * the six constants does not depend on how the values are spaced.
   */
  public static final int img_load_1 = 2131296817;

  public static final int img_load_2 = 2131296818;

  public static final int img_load_3 = 2131296819;

  public static final int img_load_4 = 2131296820;

  public static final int img_load_5 = 2131296821;

  public static final int img_load_6 = 2131296822;

  /**
   * img_load_error (2131296823) and img_loading (2131296824) come right after the numbered run, so
   * stepping one past img_load_6 by arithmetic lands on img_load_error.
   */
  public static final int img_load_error = 2131296823;

  public static final int img_loading = 2131296824;

  /**
   * img_login_close, img_login_logo and img_logo are three distinct ids (2131296827, 2131296828,
   * 2131296829). img_login_logo and card_login_logo (2131296483) are separate as well, so each
   * view must be found with its own constant.
   */
  public static final int img_login_close = 2131296827;

  public static final int img_login_logo = 2131296828;

  public static final int img_logo = 2131296829;

  public static final int img_male = 2131296830;

  public static final int img_man_chose = 2131296831;

  public static final int img_mid_bg = 2131296832;

  public static final int img_page_back = 2131296833;

  public static final int img_page_close = 2131296834;

  public static final int img_pay_vip = 2131296835;

  public static final int img_pop_bg = 2131296838;

  public static final int img_pop_close = 2131296839;

  public static final int img_pop_tag = 2131296840;

  public static final int img_preview = 2131296841;

  public static final int img_price_down = 2131296842;

  public static final int img_return = 2131296845;

  public static final int img_right = 2131296846;

  public static final int img_right_bg = 2131296847;

  public static final int img_right_tag = 2131296848;

  public static final int img_search_back = 2131296850;

  public static final int img_second_arrow = 2131296851;

  public static final int img_shot_history = 2131296853;

  public static final int img_skip_vip = 2131296855;

  public static final int img_skip_wechat = 2131296856;

  public static final int img_smallhead = 2131296857;

  public static final int img_smiling_face = 2131296858;

  public static final int img_special_tag = 2131296859;

  public static final int img_star = 2131296860;

  public static final int img_table_bg = 2131296863;

  /**
   * img_tag (2131296864) is followed by img_tag_1 to img_tag_4 at 2131296865 to 2131296868. A
   * lookup for img_tag never returns a view that carries one of the numbered ids.
   */
  public static final int img_tag = 2131296864;

  public static final int img_tag_1 = 2131296865;

  public static final int img_tag_2 = 2131296866;

  public static final int img_tag_3 = 2131296867;

  public static final int img_tag_4 = 2131296868;

  public static final int img_top = 2131296871;

  public static final int img_top_tag = 2131296872;

  public static final int img_top_view = 2131296873;

  public static final int img_try_arrow = 2131296874;

  public static final int img_try_hand = 2131296875;

  public static final int img_tutorial_frame = 2131296876;

  public static final int img_tutorial_hot = 2131296877;

  public static final int img_unlock = 2131296878;

  public static final int img_upgrades_tag = 2131296879;

  public static final int img_user_avatar = 2131296883;

  public static final int img_video_first_frame = 2131296884;

  public static final int img_video_tag = 2131296885;

  public static final int img_vip = 2131296886;

  public static final int img_vip_power = 2131296889;

  public static final int img_vip_tag = 2131296890;

  public static final int img_woman_chose = 2131296892;

  public static final int include_final_pop = 2131296895;

  public static final int inter_base_tool_bar = 2131296903;

  public static final int kym_robot_img = 2131296937;

  public static final int left = 2131296940;

  /**
   * The linear_ ids cover 2131296953 to 2131296976. linear_vip_power and linear_vip_user are
   * adjacent at 2131296974 and 2131296975, and linear_power (2131296966) has no link to
   * linear_vip_power by value.
   */
  public static final int linear_control = 2131296953;

  public static final int linear_data = 2131296954;

  public static final int linear_desc = 2131296955;

  public static final int linear_func_test = 2131296958;

  public static final int linear_guide_control = 2131296959;

  public static final int linear_info = 2131296960;

  public static final int linear_invalid = 2131296961;

  public static final int linear_left_content = 2131296962;

  public static final int linear_load_view = 2131296963;

  public static final int linear_normal_user = 2131296964;

  public static final int linear_pay_tag = 2131296965;

  public static final int linear_power = 2131296966;

  public static final int linear_protocol = 2131296968;

  public static final int linear_right_content = 2131296969;

  public static final int linear_vip_power = 2131296974;

  public static final int linear_vip_user = 2131296975;

  public static final int linear_wheel = 2131296976;

  public static final int ll_characters_layout = 2131296980;

  public static final int ll_contrast_next = 2131296981;

  public static final int ll_experiment_next = 2131296982;

  public static final int ll_tab_layout_bg = 2131296991;

  public static final int login_container = 2131296995;

  /**
   * The lottie_ ids (2131296997 to 2131297005) are plain view ids and record nothing about what
   * the views display.
   */
  public static final int lottie_dot_load = 2131296997;

  public static final int lottie_expand = 2131296998;

  public static final int lottie_guide_load = 2131296999;

  public static final int lottie_load = 2131297001;

  public static final int lottie_remind_anim = 2131297003;

  public static final int lottie_robot_anim = 2131297004;

  public static final int lottie_robot_head = 2131297005;

  /**
   * main (2131297010) is a short generic name. When read as R$id.main, it cannot clash with a
   * local variable or field of the same name.
   */
  public static final int main = 2131297010;

  /**
   * month_day, year_month and year_month_day sit far apart in value (2131297041, 2131297793,
   * 2131297794) because they sort under different first letters, even though the names overlap.
   */
  public static final int month_day = 2131297041;

  public static final int nested_character_view = 2131297085;

  public static final int nested_login = 2131297086;

  public static final int no_history_manage = 2131297095;

  /**
   * none is a real view id with the value 2131297097, not a sentinel. Testing a view's id against
   * it is true only for a view that was given this id.
   */
  public static final int none = 2131297097;

  public static final int progress_start = 2131297162;

  public static final int question_container = 2131297179;

  /**
   * rb_characters_store through rb_woman span 2131297182 to 2131297190. A check-change callback
   * that reports one of these ids can be matched in a switch, because all of them are distinct
   * constants.
   */
  public static final int rb_characters_store = 2131297182;

  public static final int rb_context_reply = 2131297183;

  public static final int rb_home_page = 2131297184;

  public static final int rb_love_tutorial = 2131297185;

  /**
   * rb_man (2131297186) and rb_woman (2131297190) are separated by rb_mine and rb_virtual_chat.
   * Code that tells the two apart should compare against both explicitly rather than treat every
   * other id as the second one.
   */
  public static final int rb_man = 2131297186;

  public static final int rb_mine = 2131297187;

  public static final int rb_virtual_chat = 2131297189;

  public static final int rb_woman = 2131297190;

  /**
   * The recycler_ and rv_ ids form two separate runs, 2131297196 to 2131297213 and 2131297243 to
   * 2131297255, because of their prefixes. The prefix is part of the name only, and the compiler
   * checks nothing about it.
   */
  public static final int recycler_perm_view = 2131297196;

  public static final int recycler_renewal_reason = 2131297197;

  public static final int recycler_view_app_msg = 2131297200;

  public static final int recycler_view_character = 2131297202;

  public static final int recycler_view_comment = 2131297203;

  public static final int recycler_view_history = 2131297206;

  public static final int recycler_view_other_goods = 2131297207;

  public static final int recycler_view_selected = 2131297211;

  public static final int recycler_view_tutorial = 2131297213;

  /**
   * rg_sex and rg_tab are adjacent (2131297220, 2131297221) and differ from every rb_ id, so
   * comparing View.getId against them never matches a view that carries an rb_ id.
   */
  public static final int rg_sex = 2131297220;

  public static final int rg_tab = 2131297221;

  public static final int right = 2131297222;

  public static final int rolling_tv_guide_price_forever = 2131297234;

  public static final int rv_character_list = 2131297243;

  public static final int rv_character_setting_list = 2131297244;

  public static final int rv_character_title_list = 2131297245;

  public static final int rv_characters = 2131297246;

  public static final int rv_chat_list = 2131297247;

  public static final int rv_lexicon = 2131297249;

  public static final int rv_searched = 2131297253;

  public static final int rv_tutorial_hot = 2131297255;

  public static final int scroll_desc = 2131297265;

  public static final int scroll_input = 2131297266;

  public static final int scroll_view = 2131297267;

  /**
   * sex (2131297288) and age (2131296358) also appear inside longer names such as ai_kb_sex and
   * ai_kb_age. All four are separate values, so a view found with sex is never the one found with
   * ai_kb_sex.
   */
  public static final int sex = 2131297288;

  /**
   * soulPlanetView keeps its camel-case spelling as the field name. References must match that
   * case exactly, because Java identifiers are case-sensitive.
   */
  public static final int soulPlanetView = 2131297308;

  public static final int splash_icon = 2131297316;

  /**
   * string_no_history belongs to this class, so it is a view id with the value 2131297339. No
   * R$string constant has this value, so it must not be used as a text resource key.
   */
  public static final int string_no_history = 2131297339;

  public static final int swipe_m = 2131297346;

  public static final int switch_reach = 2131297349;

  /**
   * tab_layout (2131297352) and tab_layout_point (2131297353) are consecutive because one name is
   * a prefix of the other, and a prefix always sorts first.
   */
  public static final int tab_layout = 2131297352;

  public static final int tab_layout_point = 2131297353;

  public static final int top = 2131297397;

  /**
   * The tv_ block is the longest in the class, from tv_about at 2131297419 to tv_wx_login at
   * 2131297698. With this many similar names, a wrong but valid constant compiles and fails only
   * as a null or a wrong view at run time.
   */
  public static final int tv_about = 2131297419;

  public static final int tv_above_one_week_pay = 2131297420;

  public static final int tv_active_vip = 2131297421;

  public static final int tv_add_char = 2131297422;

  public static final int tv_add_character = 2131297423;

  public static final int tv_add_more = 2131297424;

  public static final int tv_add_new = 2131297425;

  public static final int tv_after_moment = 2131297427;

  public static final int tv_age_constellation = 2131297428;

  public static final int tv_age_star_type = 2131297429;

  public static final int tv_already_login = 2131297435;

  public static final int tv_app_message = 2131297436;

  public static final int tv_app_name = 2131297437;

  public static final int tv_article_desc = 2131297441;

  public static final int tv_article_user = 2131297442;

  public static final int tv_can_renewal_num = 2131297448;

  /**
   * tv_cancel (2131297449) and tv_change (2131297450) differ by two letters and by one in value.
   * In a switch, a case for one without a break falls through into whatever case follows it.
   */
  public static final int tv_cancel = 2131297449;

  public static final int tv_change = 2131297450;

  public static final int tv_change_expand = 2131297451;

  public static final int tv_change_remind = 2131297452;

  public static final int tv_change_second = 2131297453;

  /**
   * The five tv_characters_ ids run from 2131297454 to 2131297458 without a gap, and
   * tv_chat_content follows at 2131297459. No field groups them, so code that handles all five
   * must list each one.
   */
  public static final int tv_characters_introduce = 2131297454;

  public static final int tv_characters_name = 2131297455;

  public static final int tv_characters_page = 2131297456;

  public static final int tv_characters_title = 2131297457;

  public static final int tv_characters_use = 2131297458;

  public static final int tv_chat_content = 2131297459;

  public static final int tv_chat_female = 2131297460;

  public static final int tv_chat_male = 2131297461;

  public static final int tv_clear = 2131297470;

  public static final int tv_click_check = 2131297472;

  /**
   * tv_comment (2131297475) and tv_comment_content (2131297476) are consecutive and distinct, so
   * findViewById with tv_comment never returns the view that carries tv_comment_content.
   */
  public static final int tv_comment = 2131297475;

  public static final int tv_comment_content = 2131297476;

  public static final int tv_content = 2131297477;

  public static final int tv_content_correct = 2131297478;

  public static final int tv_copy = 2131297481;

  public static final int tv_correct = 2131297482;

  public static final int tv_debug = 2131297488;

  public static final int tv_delete = 2131297490;

  public static final int tv_desc = 2131297491;

  public static final int tv_drag_tip = 2131297495;

  public static final int tv_edit = 2131297497;

  public static final int tv_edit_cancel = 2131297498;

  public static final int tv_empty_state = 2131297499;

  public static final int tv_expire_time = 2131297501;

  public static final int tv_festival = 2131297502;

  public static final int tv_forever_pay_tag = 2131297505;

  public static final int tv_free_user = 2131297506;

  public static final int tv_func_get_verify = 2131297508;

  public static final int tv_func_login = 2131297509;

  public static final int tv_go_func = 2131297513;

  public static final int tv_go_search = 2131297514;

  public static final int tv_goods_intro = 2131297516;

  public static final int tv_goods_title = 2131297517;

  public static final int tv_guide_continue = 2131297518;

  public static final int tv_guide_o_price = 2131297519;

  public static final int tv_guide_price_tag = 2131297520;

  public static final int tv_guide_skip = 2131297521;

  public static final int tv_helper_feedback = 2131297522;

  public static final int tv_hint = 2131297523;

  public static final int tv_history = 2131297525;

  public static final int tv_hot_content = 2131297526;

  public static final int tv_hot_search = 2131297527;

  public static final int tv_hot_search_content = 2131297528;

  public static final int tv_i_know = 2131297529;

  public static final int tv_img_desc = 2131297530;

  public static final int tv_jump = 2131297531;

  public static final int tv_kb_settings = 2131297535;

  public static final int tv_know_func = 2131297537;

  /**
   * tv_left_15 sorts before tv_left_content because digits come before letters, giving 2131297538
   * and 2131297539. The digits are part of the name only.
   */
  public static final int tv_left_15 = 2131297538;

  public static final int tv_left_content = 2131297539;

  public static final int tv_left_days = 2131297540;

  public static final int tv_left_desc = 2131297541;

  public static final int tv_left_first_mind = 2131297542;

  public static final int tv_left_second_mind = 2131297543;

  public static final int tv_left_title = 2131297544;

  /**
   * tv_load_1 to tv_load_6 hold 2131297547 to 2131297552, a second six-id run like img_load_1 to
   * img_load_6. The two runs are 730 apart here, but pairing them by that offset breaks as soon as
   * the set of names between them changes.
   */
  public static final int tv_load_1 = 2131297547;

  public static final int tv_load_2 = 2131297548;

  public static final int tv_load_3 = 2131297549;

  public static final int tv_load_4 = 2131297550;

  public static final int tv_load_5 = 2131297551;

  public static final int tv_load_6 = 2131297552;

  public static final int tv_load_error = 2131297553;

  public static final int tv_login_remind = 2131297555;

  public static final int tv_manage_char = 2131297556;

  public static final int tv_message_remind = 2131297558;

  public static final int tv_mine_character_setting = 2131297559;

  public static final int tv_month_percent = 2131297560;

  public static final int tv_more_login_way = 2131297561;

  public static final int tv_msg = 2131297564;

  public static final int tv_msg_time = 2131297565;

  public static final int tv_my_char = 2131297566;

  public static final int tv_name = 2131297567;

  public static final int tv_new_price = 2131297568;

  public static final int tv_next = 2131297569;

  public static final int tv_no_excited = 2131297570;

  public static final int tv_num_tag = 2131297571;

  public static final int tv_o_price = 2131297572;

  /**
   * tv_ok and tv_ok_know, 2131297573 and 2131297574, can serve as case labels because they are
   * compile-time constants. A field computed at run time could not.
   */
  public static final int tv_ok = 2131297573;

  public static final int tv_ok_know = 2131297574;

  public static final int tv_one_week_pay = 2131297575;

  public static final int tv_page_page = 2131297576;

  public static final int tv_pager_page = 2131297578;

  public static final int tv_parent_name = 2131297579;

  public static final int tv_pay_correct = 2131297581;

  public static final int tv_pay_desc = 2131297582;

  public static final int tv_per_price = 2131297584;

  public static final int tv_per_price_tag = 2131297585;

  public static final int tv_percent_price = 2131297587;

  public static final int tv_permission_name = 2131297588;

  public static final int tv_pop_msg = 2131297592;

  public static final int tv_pop_title = 2131297595;

  public static final int tv_price = 2131297596;

  public static final int tv_price_tag = 2131297597;

  public static final int tv_progress_start = 2131297599;

  public static final int tv_protocol = 2131297602;

  /**
   * tv_question1 and tv_question2 are adjacent at 2131297606 and 2131297607. Apart from the shared
   * word, they have no link to question_container (2131297179).
   */
  public static final int tv_question1 = 2131297606;

  public static final int tv_question2 = 2131297607;

  public static final int tv_record_state = 2131297608;

  public static final int tv_remind_msg = 2131297612;

  public static final int tv_renewal_desc = 2131297614;

  public static final int tv_renewal_func = 2131297615;

  /**
   * The seven tv_reset_ ids run from 2131297619 to 2131297625 without a gap, each a separate
   * target. tv_retry (2131297626) and tv_retry_intel (2131297627) follow directly.
   */
  public static final int tv_reset_commentable = 2131297619;

  public static final int tv_reset_discount = 2131297620;

  public static final int tv_reset_enter_count = 2131297621;

  public static final int tv_reset_kb_guide = 2131297622;

  public static final int tv_reset_use_count = 2131297623;

  public static final int tv_reset_vip = 2131297624;

  public static final int tv_reset_vip_anim = 2131297625;

  public static final int tv_retry = 2131297626;

  public static final int tv_retry_intel = 2131297627;

  public static final int tv_right_content = 2131297629;

  public static final int tv_right_first_mind = 2131297630;

  public static final int tv_right_second_mind = 2131297631;

  public static final int tv_right_title = 2131297632;

  public static final int tv_right_top_title = 2131297633;

  public static final int tv_robot_question = 2131297634;

  public static final int tv_scanning = 2131297635;

  public static final int tv_screen_shot_info = 2131297637;

  public static final int tv_search = 2131297639;

  public static final int tv_selected_char = 2131297641;

  public static final int tv_set_audit = 2131297642;

  public static final int tv_set_custom_use_count = 2131297643;

  public static final int tv_settings_info = 2131297644;

  public static final int tv_settings_name = 2131297645;

  public static final int tv_skip_font = 2131297646;

  public static final int tv_skip_guide = 2131297647;

  /**
   * tv_skip_to_test_ui, tv_skip_to_two_vip and tv_skip_to_vip run from 2131297648 to 2131297650.
   * tv_skip_to_two_vip sorts before tv_skip_to_vip because 't' comes before 'v'.
   */
  public static final int tv_skip_to_test_ui = 2131297648;

  public static final int tv_skip_to_two_vip = 2131297649;

  public static final int tv_skip_to_vip = 2131297650;

  public static final int tv_special_goods = 2131297651;

  public static final int tv_special_price_end = 2131297653;

  public static final int tv_sub_count_down = 2131297658;

  public static final int tv_sub_pay = 2131297659;

  public static final int tv_sub_state = 2131297660;

  public static final int tv_sub_title = 2131297661;

  public static final int tv_tab_name = 2131297662;

  public static final int tv_teach = 2131297663;

  /**
   * tv_title (2131297664) is distinct from the other ids ending in _title, such as tv_sub_title,
   * tv_left_title, tv_right_title, tv_pop_title and tv_vip_title. A lookup needs the exact
   * constant, not any title-like one.
   */
  public static final int tv_title = 2131297664;

  public static final int tv_top_price = 2131297672;

  public static final int tv_total_pay = 2131297674;

  public static final int tv_try_virtual_chat = 2131297675;

  /**
   * tv_turn_on_kb and tv_turn_on_keyboard are separate ids (2131297676, 2131297677) with
   * overlapping names. They are easy to swap, and either one compiles.
   */
  public static final int tv_turn_on_kb = 2131297676;

  public static final int tv_turn_on_keyboard = 2131297677;

  public static final int tv_tutorial_desc = 2131297678;

  public static final int tv_tutorial_user = 2131297679;

  public static final int tv_upload_screen_shot = 2131297682;

  public static final int tv_use = 2131297683;

  public static final int tv_use_online = 2131297684;

  public static final int tv_use_remind = 2131297685;

  public static final int tv_user_phone = 2131297687;

  public static final int tv_verify_login_tag = 2131297688;

  public static final int tv_video_desc = 2131297689;

  public static final int tv_video_user = 2131297690;

  public static final int tv_vip_power = 2131297691;

  public static final int tv_vip_title = 2131297694;

  public static final int tv_vip_type = 2131297695;

  public static final int tv_vip_unlock = 2131297696;

  public static final int tv_wx_login = 2131297698;

  /**
   * v_btn_wx_login (2131297713) and tv_wx_login (2131297698) are separate ids, so a view looked up
   * with one is never the view that carries the other.
   */
  public static final int v_btn_wx_login = 2131297713;

  public static final int v_cover = 2131297714;

  /**
   * video_guide_auto_view, video_view and video_view_introduce hold 2131297717, 2131297719 and
   * 2131297720. video_view is a prefix of video_view_introduce and so sorts directly before it.
   */
  public static final int video_guide_auto_view = 2131297717;

  public static final int video_view = 2131297719;

  public static final int video_view_introduce = 2131297720;

  public static final int view_bg = 2131297722;

  /**
   * view_big_phone_show, view_big_phone_show1 and view_big_phone_show2 hold 2131297723 to
   * 2131297725. The unsuffixed name comes first and is not numbered, so code that indexes the
   * three should use an explicit array.
   */
  public static final int view_big_phone_show = 2131297723;

  public static final int view_big_phone_show1 = 2131297724;

  public static final int view_big_phone_show2 = 2131297725;

  public static final int view_bottom_bg = 2131297726;

  public static final int view_bottom_contain = 2131297727;

  public static final int view_check = 2131297728;

  public static final int view_click_check = 2131297730;

  public static final int view_guide_line = 2131297732;

  public static final int view_login = 2131297735;

  public static final int view_pager = 2131297738;

  public static final int view_pager_img = 2131297739;

  public static final int view_place_holder = 2131297740;

  public static final int view_point = 2131297741;

  public static final int view_pop_bg = 2131297742;

  public static final int view_remind = 2131297743;

  public static final int view_status_bar = 2131297749;

  public static final int view_time_bg = 2131297754;

  public static final int view_top_bar_bg = 2131297755;

  public static final int view_top_bg = 2131297756;

  public static final int view_vip_mask = 2131297762;

  public static final int view_vip_mask_2 = 2131297763;

  public static final int virtual_sets = 2131297765;

  /**
   * The six wheel_picker_date_ ids run from 2131297771 to 2131297776 as label and wheel pairs for
   * day, month and year, ordered by name. R$layout.wheel_picker_date shares the prefix but is a
   * layout id, 2131493257.
   */
  public static final int wheel_picker_date_day_label = 2131297771;

  public static final int wheel_picker_date_day_wheel = 2131297772;

  public static final int wheel_picker_date_month_label = 2131297773;

  public static final int wheel_picker_date_month_wheel = 2131297774;

  public static final int wheel_picker_date_year_label = 2131297775;

  public static final int wheel_picker_date_year_wheel = 2131297776;

  /**
   * wheel_view and its _day, _month and _year forms follow at 2131297777 to 2131297780. These ids
   * differ from the wheel_picker_date_ wheels, so a lookup must use the family that matches the
   * view actually inflated.
   */
  public static final int wheel_view = 2131297777;

  public static final int wheel_view_day = 2131297778;

  public static final int wheel_view_month = 2131297779;

  public static final int wheel_view_year = 2131297780;

  /**
   * year_month and year_month_day hold the two largest values in this class, 2131297793 and
   * 2131297794.
   */
  public static final int year_month = 2131297793;

  public static final int year_month_day = 2131297794;

  /**
   * The private constructor keeps the class from being instantiated from outside, so it serves
   * only as a holder of constants.
   */
  private R$id() {
  }
}
