/*
 * Lists image resource identifiers as static final ints, ordered by name, with values rising from
 * 2131689472 to 2131689727. Code passes a value to an image setter or a resources lookup to get
 * the bitmap. Many names come in pairs or families whose members are independent constants, so
 * switching an image between states means choosing a different field, not adjusting a number.
 */
package com.fentedex.keybordspeakerforlove;

public final class R$mipmap {
  public static final int add_img_btn = 2131689472;

  public static final int airplane_img = 2131689476;

  public static final int btn_left_black_h = 2131689477;

  public static final int default_guide = 2131689480;

  /**
   * The four default_teach_ constants run from 2131689481 to 2131689484. Choosing among them is
   * left to the calling code, and nothing in this class maps any input to one of them.
   */
  public static final int default_teach_huawei = 2131689481;

  public static final int default_teach_oppo = 2131689482;

  public static final int default_teach_vivo = 2131689483;

  public static final int default_teach_xiaomi = 2131689484;

  /**
   * default_test_bnh, default_test_brs, default_test_kcb and default_test_sxwh run from 2131689485
   * to 2131689488. default_vip follows at 2131689489, so stepping one past the family lands on an
   * unrelated image.
   */
  public static final int default_test_bnh = 2131689485;

  public static final int default_test_brs = 2131689486;

  public static final int default_test_kcb = 2131689487;

  public static final int default_test_sxwh = 2131689488;

  public static final int default_vip = 2131689489;

  public static final int dh_pop_xs_left = 2131689491;

  public static final int dh_pop_xs_right = 2131689492;

  public static final int dh_pop_xx = 2131689493;

  /**
   * diaglog_close and dialog_close_btn are two distinct names and values (2131689494, 2131689495).
   * They sort in that order because 'g' comes before 'l' at the fourth letter, and each must be
   * written with its own spelling.
   */
  public static final int diaglog_close = 2131689494;

  public static final int dialog_close_btn = 2131689495;

  public static final int dialog_vip_pop_close = 2131689499;

  public static final int discount_evaluation = 2131689500;

  public static final int djrs_cxsc_img = 2131689502;

  public static final int emoji_tips = 2131689503;

  /**
   * female and female_icon (2131689504, 2131689505), like male and male_icon (2131689601,
   * 2131689602), are separate images. In both pairs, the shorter name sorts just before its _icon
   * form.
   */
  public static final int female = 2131689504;

  public static final int female_icon = 2131689505;

  public static final int frame_context_reply = 2131689507;

  public static final int gd_hbimg = 2131689510;

  public static final int gif_kb_change = 2131689511;

  public static final int gif_kb_turn_on = 2131689512;

  public static final int goon_goon = 2131689514;

  public static final int guide_banner_kayboard = 2131689515;

  /**
   * guide_boy, guide_boy_d and guide_boy_s run from 2131689516 to 2131689518, and guide_girl with
   * its _d and _s forms runs from 2131689523 to 2131689525. The families are 7 apart only because
   * of the names that sort between them, so code should pair them by name.
   */
  public static final int guide_boy = 2131689516;

  public static final int guide_boy_d = 2131689517;

  public static final int guide_boy_s = 2131689518;

  public static final int guide_character_img = 2131689519;

  public static final int guide_couple = 2131689520;

  public static final int guide_girl = 2131689523;

  public static final int guide_girl_d = 2131689524;

  public static final int guide_girl_s = 2131689525;

  public static final int guide_guide_head = 2131689526;

  public static final int guide_home_android = 2131689527;

  public static final int guide_home_boy_ava = 2131689528;

  public static final int guide_home_girl_ava = 2131689529;

  public static final int guide_loading_white = 2131689530;

  public static final int guide_pop_bg = 2131689531;

  public static final int guide_pop_bg_big = 2131689532;

  public static final int guide_red = 2131689533;

  public static final int guide_s = 2131689534;

  public static final int guide_s_n = 2131689535;

  public static final int guide_s_white = 2131689536;

  public static final int guide_sel_decoration = 2131689537;

  public static final int guide_select_close_white = 2131689538;

  public static final int guide_writingpaper = 2131689540;

  public static final int history_btn = 2131689546;

  public static final int home_bg_anzhuo = 2131689547;

  public static final int home_guide_arrow = 2131689548;

  public static final int home_guide_try_hand = 2131689549;

  /**
   * home_icon (2131689550) and home_icon_s (2131689551) are a base name and an _s partner, two
   * independent ints. Showing the other image means passing the other field, not adding one.
   */
  public static final int home_icon = 2131689550;

  public static final int home_icon_s = 2131689551;

  public static final int home_rssc_bg_anzhuo = 2131689554;

  public static final int home_rssc_ip = 2131689555;

  public static final int home_small_tit = 2131689556;

  public static final int home_sxwh_bg_anzhuo = 2131689557;

  public static final int home_sxwh_ip = 2131689558;

  public static final int home_sxwh_tab = 2131689559;

  public static final int home_sxwh_tab_sm = 2131689560;

  public static final int home_xgjp_arrow = 2131689561;

  public static final int hy_57 = 2131689563;

  public static final int image_failure = 2131689566;

  public static final int img_ai_kb_chat_boy = 2131689568;

  public static final int img_ai_kb_chat_girl = 2131689569;

  public static final int intel_failed = 2131689575;

  public static final int jc = 2131689577;

  public static final int jphf_icon = 2131689579;

  public static final int jphf_icon_s = 2131689580;

  public static final int jtsm_correct = 2131689581;

  public static final int jtsm_error = 2131689582;

  public static final int jtsmts_btn = 2131689583;

  public static final int keyboard_change_switch_2 = 2131689584;

  public static final int keyboard_change_turnon_1 = 2131689585;

  public static final int lack_font_bg = 2131689588;

  public static final int lajc_icon = 2131689589;

  public static final int lajc_icon_s = 2131689590;

  /**
   * login_n (2131689597) and login_s (2131689600) are not adjacent, because login_return and
   * login_return_blue sort between them. login_n + 1 is login_return, not login_s.
   */
  public static final int login_n = 2131689597;

  public static final int login_return = 2131689598;

  public static final int login_return_blue = 2131689599;

  public static final int login_s = 2131689600;

  public static final int male = 2131689601;

  public static final int male_icon = 2131689602;

  public static final int me_edit_icon = 2131689604;

  public static final int me_editclose_icon = 2131689605;

  public static final int me_kayboard_del = 2131689606;

  public static final int me_keyoard_banner = 2131689607;

  public static final int mf_sy_n_experiment = 2131689609;

  public static final int mf_sy_s_experiment = 2131689610;

  public static final int mfcsyw_icon = 2131689611;

  public static final int movin_replay_sc = 2131689613;

  public static final int new_vip_sel_n = 2131689615;

  public static final int new_vip_sel_s = 2131689616;

  public static final int paid_animation_brand = 2131689617;

  public static final int paid_animation_dialog = 2131689618;

  public static final int paid_animation_dialog_btn_ljsx = 2131689619;

  public static final int paid_animation_dialog_card = 2131689620;

  public static final int paid_animation_dialog_font1 = 2131689621;

  public static final int paid_animation_dialog_img1 = 2131689622;

  public static final int paid_animation_dialog_img2 = 2131689623;

  /**
   * paid_animation_dialog_tit1 to paid_animation_dialog_tit7 run from 2131689624 to 2131689630
   * without a gap. A sequence over them is best built from an explicit array of the seven fields,
   * which does not depend on how the values are spaced.
   */
  public static final int paid_animation_dialog_tit1 = 2131689624;

  public static final int paid_animation_dialog_tit2 = 2131689625;

  public static final int paid_animation_dialog_tit3 = 2131689626;

  public static final int paid_animation_dialog_tit4 = 2131689627;

  public static final int paid_animation_dialog_tit5 = 2131689628;

  public static final int paid_animation_dialog_tit6 = 2131689629;

  public static final int paid_animation_dialog_tit7 = 2131689630;

  /**
   * The three paid_animation_dialog_vip_bg names (plain, _big and _yellow) hold 2131689631 to
   * 2131689633. The unsuffixed one sorts first, because a name that is a prefix of another always
   * does.
   */
  public static final int paid_animation_dialog_vip_bg = 2131689631;

  public static final int paid_animation_dialog_vip_bg_big = 2131689632;

  public static final int paid_animation_dialog_vip_bg_yellow = 2131689633;

  public static final int paid_animation_dialog_vip_close = 2131689634;

  public static final int paid_animation_dialog_vip_tips = 2131689635;

  public static final int paid_animation_dialog_vip_top = 2131689636;

  public static final int paid_animation_dialog_vip_ture = 2131689637;

  public static final int paid_animation_gift_bottom = 2131689638;

  public static final int paid_animation_gift_top = 2131689639;

  public static final int paid_animation_light = 2131689640;

  public static final int paid_animation_star = 2131689641;

  public static final int paid_animation_starpoint = 2131689642;

  public static final int paid_animation_zxj = 2131689643;

  public static final int pay_ai_icon = 2131689644;

  public static final int pay_banner = 2131689647;

  public static final int pay_close_new = 2131689648;

  public static final int pay_gdrm_img = 2131689649;

  public static final int pay_heart_icon = 2131689650;

  public static final int pay_jpyjbxc_heng_b_bg = 2131689651;

  public static final int pay_jpyjbxc_heng_bg = 2131689652;

  public static final int pay_kayboard_icon = 2131689653;

  /**
   * pay_music (2131689654) and pay_music_s (2131689655) follow the base-and-_s pattern.
   * pay_vip_img (2131689660) and pay_vip_sel_s (2131689661) are adjacent too, but their names
   * differ by more than the suffix.
   */
  public static final int pay_music = 2131689654;

  public static final int pay_music_s = 2131689655;

  public static final int pay_protagonist_icon = 2131689656;

  public static final int pay_vip_img = 2131689660;

  public static final int pay_vip_sel_s = 2131689661;

  public static final int pay_zdrgm_heng_bg = 2131689662;

  public static final int pay_zdrgm_tips = 2131689663;

  /**
   * returnpremium_succuess and returnpremium_succuess_small hold 2131689671 and 2131689672. They
   * must be spelled exactly as declared, because Java resolves fields by exact identifier.
   */
  public static final int returnpremium_succuess = 2131689671;

  public static final int returnpremium_succuess_small = 2131689672;

  public static final int rs_bg = 2131689673;

  public static final int rs_emoji = 2131689674;

  /**
   * rs_icon is 2131689675 but rs_icon_s is 2131689677, so this base-and-_s pair is two apart.
   * Adding one to rs_icon gives 2131689676, which no field in this class holds.
   */
  public static final int rs_icon = 2131689675;

  public static final int rs_icon_s = 2131689677;

  public static final int rs_pendant = 2131689678;

  public static final int rs_return = 2131689679;

  public static final int rs_unlock = 2131689680;

  public static final int rs_vip = 2131689681;

  public static final int search_img = 2131689685;

  public static final int search_jcrs = 2131689686;

  public static final int search_jcrs_tag = 2131689687;

  /**
   * sel_pic, sel_pic_s and sel_seleted run from 2131689688 to 2131689690. sel_seleted keeps its
   * own spelling and is a separate constant from sel_pic_s.
   */
  public static final int sel_pic = 2131689688;

  public static final int sel_pic_s = 2131689689;

  public static final int sel_seleted = 2131689690;

  /**
   * sn_icon and sn_icon_s (2131689692, 2131689693) and wd_icon and wd_icon_s (2131689716,
   * 2131689717) are adjacent pairs, unlike rs_icon and rs_icon_s, so pairs must be referenced by
   * name.
   */
  public static final int sn_icon = 2131689692;

  public static final int sn_icon_s = 2131689693;

  public static final int super_vip_img = 2131689695;

  public static final int super_vip_tips_img = 2131689696;

  public static final int tab_back_white = 2131689699;

  public static final int tab_back_white_arrows = 2131689700;

  public static final int tab_return_btn_s_right = 2131689702;

  public static final int test1_female = 2131689703;

  public static final int test1_male = 2131689704;

  public static final int test2_kcb = 2131689705;

  public static final int tit_guide_bg = 2131689708;

  public static final int tit_guide_bg_n = 2131689709;

  public static final int vip_goldframe_btn_1 = 2131689712;

  public static final int vip_img = 2131689713;

  public static final int vip_img_n = 2131689714;

  public static final int wd_icon = 2131689716;

  public static final int wd_icon_s = 2131689717;

  public static final int wurenshe_img = 2131689719;

  public static final int wx = 2131689720;

  public static final int wxdl_icon = 2131689722;

  public static final int xndh_return = 2131689723;

  public static final int xxtz_kong = 2131689724;

  public static final int zwnr_img = 2131689727;

  /**
   * The private constructor keeps the class a holder of constants only.
   */
  private R$mipmap() {
  }
}
