/*
 * Named integer layout identifiers; the first two names match the layouts the two activities
 * inflate in createContentView.
 */
package com.fentedex.personinfolibrary;

public final class R$layout {
  public static final int activity_person_info = 2131492921;
  public static final int activity_person_info_detail = 2131492922;
  public static final int person_detail_message_item_layout = 2131493160;
  public static final int person_message_item_layout = 2131493161;

  private R$layout() {}
}
