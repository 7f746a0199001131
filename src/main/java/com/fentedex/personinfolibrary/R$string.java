/*
 * Named integer identifiers for six string resources, held as compile-time constants; the private
 * constructor keeps the class from being instantiated.
 */
package com.fentedex.personinfolibrary;

public final class R$string {
  public static final int personal_detail_content = 2131952010;
  public static final int personal_detail_gather = 2131952011;
  public static final int personal_detail_goal = 2131952012;
  public static final int personal_detail_scene = 2131952013;
  public static final int personal_hint_title = 2131952014;
  public static final int personal_title = 2131952015;

  private R$string() {}
}
