/*
 * Named integer identifiers for views, held as compile-time constants. PersonInfoActivity looks up
 * views named img_back, rv_personal_list, tv_hint and view_top_bg in createContentView.
 * PersonInfoDetailActivity looks up img_back, rl_header_layout, rv_personinfo_detail_list and
 * tv_detail_title there.
 */
package com.fentedex.personinfolibrary;

public final class R$id {
  public static final int img_back = 2131296774;
  public static final int rl_detail_content = 2131297227;
  public static final int rl_detail_gather = 2131297228;
  public static final int rl_detail_goal = 2131297229;
  public static final int rl_detail_scene = 2131297230;
  public static final int rl_header_layout = 2131297231;
  public static final int rv_personal_list = 2131297250;
  public static final int rv_personinfo_detail_list = 2131297251;
  public static final int tv_child_person_gather_reason = 2131297462;
  public static final int tv_child_person_gather_title = 2131297463;
  public static final int tv_child_person_goal_reason = 2131297464;
  public static final int tv_child_person_reason = 2131297465;
  public static final int tv_child_person_scene_reason = 2131297466;
  public static final int tv_child_person_scene_title = 2131297467;
  public static final int tv_child_person_title = 2131297468;
  public static final int tv_child_person_title_goal = 2131297469;
  public static final int tv_detail_title = 2131297492;
  public static final int tv_hint = 2131297523;
  public static final int tv_personal_title = 2131297590;
  public static final int view_line = 2131297733;
  public static final int view_top_bg = 2131297756;

  /**
   * The private constructor keeps other classes from creating instances.
   */
  private R$id() {}
}
