/*
 * Names three style resources as int constants for theme and style lookups.
 */
package com.fentedex.keybordspeakerforlove;

public final class R$style {
  public static final int AiKbSettingItemTitleStyle = 2132017153;

  public static final int Theme_AiKeyboardSpeaker = 2132017724;

  public static final int WheelDefault = 2132017949;

  private R$style() {
  }
}
