/*
 * Declares named int identifiers for custom view attributes, one static final constant each, with
 * no behavior of its own. R$styleable lists the same numbers inside its attribute arrays, so the
 * two classes must agree value for value. Because each field is a constant with a literal
 * initializer, Java copies the number into every class that reads it at compile time, and a
 * changed value reaches a caller only after that caller is recompiled.
 */
package com.fentedex.keybordspeakerforlove;

public final class R$attr {
  public static final int WheelStyle = 2130968579;

  public static final int clickType = 2130968832;

  public static final int infoType = 2130969275;

  public static final int isAutoPlayScale = 2130969280;

  /**
   * 2130969284 is also the only element of R$styleable.AiKbDraggableView, which is why
   * AiKbDraggableView_isFullScreen is index 0.
   */
  public static final int isFullScreen = 2130969284;

  public static final int isLoop = 2130969288;

  public static final int scaleCenterFrom = 2130969752;

  public static final int scaleCenterTo = 2130969753;

  public static final int scaleDuration = 2130969754;

  public static final int settingInfo = 2130969784;

  /**
   * The 26 wheel_ values form an unbroken run from 2130970112 to 2130970137. R$styleable puts
   * dateMode, dayLabel, monthLabel and yearLabel into DateWheelLayout and the other 22 into both
   * BaseWheelLayout and WheelView.
   */
  public static final int wheel_atmosphericEnabled = 2130970112;

  public static final int wheel_curtainColor = 2130970113;

  public static final int wheel_curtainCorner = 2130970114;

  public static final int wheel_curtainEnabled = 2130970115;

  public static final int wheel_curtainRadius = 2130970116;

  public static final int wheel_curvedEnabled = 2130970117;

  public static final int wheel_curvedIndicatorSpace = 2130970118;

  public static final int wheel_curvedMaxAngle = 2130970119;

  public static final int wheel_cyclicEnabled = 2130970120;

  public static final int wheel_dateMode = 2130970121;

  public static final int wheel_dayLabel = 2130970122;

  public static final int wheel_indicatorColor = 2130970123;

  public static final int wheel_indicatorEnabled = 2130970124;

  public static final int wheel_indicatorSize = 2130970125;

  public static final int wheel_itemSpace = 2130970126;

  public static final int wheel_itemTextAlign = 2130970127;

  public static final int wheel_itemTextBoldSelected = 2130970128;

  public static final int wheel_itemTextColor = 2130970129;

  public static final int wheel_itemTextColorSelected = 2130970130;

  public static final int wheel_itemTextSize = 2130970131;

  public static final int wheel_itemTextSizeSelected = 2130970132;

  public static final int wheel_maxWidthText = 2130970133;

  public static final int wheel_monthLabel = 2130970134;

  public static final int wheel_sameWidthEnabled = 2130970135;

  public static final int wheel_visibleItemCount = 2130970136;

  public static final int wheel_yearLabel = 2130970137;

  /**
   * The private constructor keeps the class from being instantiated, so only its static fields are
   * read.
   */
  private R$attr() {
  }
}
