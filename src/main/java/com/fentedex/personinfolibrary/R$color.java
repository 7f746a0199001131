/*
 * Named integer constants for color resources; the private constructor keeps the class from being
 * instantiated.
 */
package com.fentedex.personinfolibrary;

public final class R$color {
  public static final int color_222222 = 2131099716;
  public static final int color_808080 = 2131099796;

  private R$color() {}
}
