/*
 * Maps color names to int resource identifiers held as static final constants, with no behavior. A
 * caller resolves one through the Android resources API to get the actual color or color state
 * list. The number is a lookup key, so it must not be passed straight to a method that expects a
 * packed ARGB color: Java sees two ints and cannot tell them apart, and the call compiles but
 * paints an unintended color.
 */
package com.fentedex.keybordspeakerforlove;

public final class R$color {
  /**
   * Values rise in the same order as the names sort, from black at 2131099681 to white at
   * 2131100826. The numbers carry no meaning beyond identity, so code should refer to each entry
   * by name.
   */
  public static final int black = 2131099681;

  /**
   * The suffix is part of the name only. The field's value, 2131099699, is an identifier rather
   * than a color, so the color shown on screen comes from the resources lookup.
   */
  public static final int color_052B51 = 2131099699;

  public static final int color_110311 = 2131099701;

  public static final int color_14003B = 2131099705;

  public static final int color_246481 = 2131099717;

  public static final int color_2D2D30 = 2131099725;

  public static final int color_333333 = 2131099727;

  public static final int color_355373 = 2131099731;

  public static final int color_3E4B5F = 2131099737;

  public static final int color_3F4043 = 2131099738;

  public static final int color_414141 = 2131099739;

  public static final int color_586EF9 = 2131099751;

  /**
   * color_5870F9 (2131099752) and color_5873F9 (2131099753) differ by one character and by one in
   * value, so a typo between them still compiles and only shows up on screen.
   */
  public static final int color_5870F9 = 2131099752;

  public static final int color_5873F9 = 2131099753;

  public static final int color_5978FA = 2131099754;

  public static final int color_5A7CFA = 2131099755;

  public static final int color_5E5E5E = 2131099757;

  public static final int color_5E75F9 = 2131099758;

  public static final int color_6180FF = 2131099761;

  public static final int color_626A87 = 2131099762;

  public static final int color_62BBFF = 2131099763;

  public static final int color_6782FF = 2131099767;

  public static final int color_682401 = 2131099768;

  public static final int color_6B83FC = 2131099773;

  public static final int color_787878 = 2131099790;

  public static final int color_7F7F7F = 2131099795;

  public static final int color_91491C = 2131099805;

  public static final int color_969696 = 2131099810;

  public static final int color_9C9A9A = 2131099813;

  public static final int color_9C9DA0 = 2131099814;

  public static final int color_A1A1A1 = 2131099817;

  public static final int color_A5A5A5 = 2131099819;

  public static final int color_A7A7A7 = 2131099820;

  public static final int color_AAFFD3 = 2131099825;

  public static final int color_ABB6FC = 2131099826;

  public static final int color_B3B3B3 = 2131099833;

  public static final int color_B7FFF8 = 2131099837;

  public static final int color_B8B8B8 = 2131099838;

  public static final int color_B9B9B9 = 2131099839;

  public static final int color_B9C6FD = 2131099840;

  public static final int color_BCBCBC = 2131099842;

  public static final int color_BEBEBE = 2131099844;

  public static final int color_C2C3C8 = 2131099848;

  public static final int color_C7CFFE = 2131099849;

  public static final int color_CDD4FD = 2131099851;

  public static final int color_D0D9FF = 2131099854;

  public static final int color_D1D1D1 = 2131099855;

  public static final int color_D38749 = 2131099856;

  public static final int color_D8D8D8 = 2131099860;

  public static final int color_E2E3E8 = 2131099866;

  public static final int color_E3B893 = 2131099867;

  public static final int color_E4E4E4 = 2131099869;

  public static final int color_E5E5E5 = 2131099870;

  public static final int color_E63920 = 2131099871;

  public static final int color_E8EBF3 = 2131099874;

  public static final int color_EA402E = 2131099876;

  public static final int color_EFF1F3 = 2131099879;

  public static final int color_EFF1FF = 2131099880;

  public static final int color_F0F0F0 = 2131099881;

  public static final int color_F0F1F3 = 2131099882;

  public static final int color_F53303 = 2131099887;

  public static final int color_F5F5F5 = 2131099888;

  public static final int color_F5F6FA = 2131099890;

  public static final int color_F6F6F6 = 2131099891;

  public static final int color_F7FFFD = 2131099894;

  public static final int color_F9FAFC = 2131099897;

  public static final int color_FB7406 = 2131099899;

  public static final int color_FBBA7F = 2131099900;

  public static final int color_FDFDFF = 2131099903;

  public static final int color_FE458D = 2131099904;

  public static final int color_FE468B = 2131099905;

  public static final int color_FE4A0F = 2131099906;

  public static final int color_FEC209 = 2131099907;

  public static final int color_FEFEFE = 2131099911;

  public static final int color_FF001E = 2131099912;

  public static final int color_FF7D3E = 2131099915;

  public static final int color_FF8816 = 2131099916;

  /**
   * The five selector_ entries sit beside the plain colors and are read through the same int type.
   * Whether a lookup yields a single color or a state-dependent list depends on the stored
   * resource, not on anything this constant records.
   */
  public static final int selector_change_keyboard_enabled = 2131100792;

  public static final int selector_change_keyboard_text_enabled = 2131100793;

  public static final int selector_get_verify_enabled = 2131100799;

  public static final int selector_main_page_tab_txt_color = 2131100802;

  public static final int selector_renewal_reason_txt_checked = 2131100805;

  /**
   * white holds the largest value here. black and white are the only entries without the color_ or
   * selector_ prefix.
   */
  public static final int white = 2131100826;

  /**
   * Private so the holder cannot be instantiated; every member is static.
   */
  private R$color() {
  }
}
