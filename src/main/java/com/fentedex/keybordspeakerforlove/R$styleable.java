/*
 * Groups attribute ids into int arrays, one per custom view or layout, along with index constants
 * that name each slot. A view passes an array to obtainStyledAttributes and reads the returned
 * TypedArray at those indexes. Each array lists framework attrs first and values from R$attr after
 * them, in ascending order, and the index constants must match those positions exactly.
 */
package com.fentedex.keybordspeakerforlove;

public final class R$styleable {
  /**
   * A single slot holding R$attr.isFullScreen (2130969284), so the index below is 0.
   */
  public static final int[] AiKbDraggableView = { 2130969284 };

  public static final int AiKbDraggableView_isFullScreen = 0;

  /**
   * The two framework attrs, 16843033 and 16843199, come first because they are smaller. The index
   * names show that slot 0 is android_src and slot 1 is android_repeatCount, so
   * R$attr.isAutoPlayScale starts at slot 2.
   */
  public static final int[] AiKbScaleAnimImageView = { 16843033, 16843199,
      2130969280, 2130969288, 2130969752, 2130969753, 2130969754 };

  public static final int AiKbScaleAnimImageView_android_repeatCount = 1;

  public static final int AiKbScaleAnimImageView_android_src = 0;

  public static final int AiKbScaleAnimImageView_isAutoPlayScale = 2;

  public static final int AiKbScaleAnimImageView_isLoop = 3;

  public static final int AiKbScaleAnimImageView_scaleCenterFrom = 4;

  public static final int AiKbScaleAnimImageView_scaleCenterTo = 5;

  public static final int AiKbScaleAnimImageView_scaleDuration = 6;

  /**
   * Slot 0 is android_text (16843087), slot 1 is R$attr.clickType (2130968832) and slot 2 is
   * R$attr.settingInfo (2130969784).
   */
  public static final int[] AiKbSettingsInfoContainer = { 16843087, 2130968832,
      2130969784 };

  public static final int AiKbSettingsInfoContainer_android_text = 0;

  public static final int AiKbSettingsInfoContainer_clickType = 1;

  public static final int AiKbSettingsInfoContainer_settingInfo = 2;

  public static final int[] AiKbSettingsItemContainer = { 16843087 };

  public static final int AiKbSettingsItemContainer_android_text = 0;

  /**
   * Shares slots 0 and 2 with AiKbSettingsInfoContainer (android_text and settingInfo), but slot 1
   * holds R$attr.infoType (2130969275) instead of clickType, so index 1 means a different
   * attribute in each of the two arrays.
   */
  public static final int[] AiKbSettingsPersonalInfoContainer = { 16843087,
      2130969275, 2130969784 };

  public static final int AiKbSettingsPersonalInfoContainer_android_text = 0;

  public static final int AiKbSettingsPersonalInfoContainer_infoType = 1;

  public static final int AiKbSettingsPersonalInfoContainer_settingInfo = 2;

  /**
   * Holds 22 of the 26 wheel_ attrs and leaves out the four that DateWheelLayout uses. After
   * wheel_cyclicEnabled (2130970120, slot 8), the next slot jumps to wheel_indicatorColor
   * (2130970123, slot 9), so reading index 9 from a BaseWheelLayout TypedArray returns
   * indicatorColor, not dateMode.
   */
  public static final int[] BaseWheelLayout = { 2130970112, 2130970113,
      2130970114, 2130970115, 2130970116, 2130970117, 2130970118, 2130970119,
      2130970120, 2130970123, 2130970124, 2130970125, 2130970126, 2130970127,
      2130970128, 2130970129, 2130970130, 2130970131, 2130970132, 2130970133,
      2130970135, 2130970136 };

  /**
   * The TypedArray getters that take a default value return it when the attribute is not set, so a
   * layout that omits an attribute yields the default rather than an error.
   */
  public static final int BaseWheelLayout_wheel_atmosphericEnabled = 0;

  public static final int BaseWheelLayout_wheel_curtainColor = 1;

  public static final int BaseWheelLayout_wheel_curtainCorner = 2;

  public static final int BaseWheelLayout_wheel_curtainEnabled = 3;

  public static final int BaseWheelLayout_wheel_curtainRadius = 4;

  public static final int BaseWheelLayout_wheel_curvedEnabled = 5;

  public static final int BaseWheelLayout_wheel_curvedIndicatorSpace = 6;

  public static final int BaseWheelLayout_wheel_curvedMaxAngle = 7;

  public static final int BaseWheelLayout_wheel_cyclicEnabled = 8;

  public static final int BaseWheelLayout_wheel_indicatorColor = 9;

  public static final int BaseWheelLayout_wheel_indicatorEnabled = 10;

  public static final int BaseWheelLayout_wheel_indicatorSize = 11;

  public static final int BaseWheelLayout_wheel_itemSpace = 12;

  public static final int BaseWheelLayout_wheel_itemTextAlign = 13;

  public static final int BaseWheelLayout_wheel_itemTextBoldSelected = 14;

  public static final int BaseWheelLayout_wheel_itemTextColor = 15;

  public static final int BaseWheelLayout_wheel_itemTextColorSelected = 16;

  public static final int BaseWheelLayout_wheel_itemTextSize = 17;

  public static final int BaseWheelLayout_wheel_itemTextSizeSelected = 18;

  public static final int BaseWheelLayout_wheel_maxWidthText = 19;

  public static final int BaseWheelLayout_wheel_sameWidthEnabled = 20;

  public static final int BaseWheelLayout_wheel_visibleItemCount = 21;

  /**
   * Holds only the four date attrs, 2130970121, 2130970122, 2130970134 and 2130970137, at slots 0
   * to 3. A view that needs both these and the wheel appearance attrs must obtain two TypedArrays.
   */
  public static final int[] DateWheelLayout = { 2130970121, 2130970122,
      2130970134, 2130970137 };

  public static final int DateWheelLayout_wheel_dateMode = 0;

  public static final int DateWheelLayout_wheel_dayLabel = 1;

  public static final int DateWheelLayout_wheel_monthLabel = 2;

  public static final int DateWheelLayout_wheel_yearLabel = 3;

  /**
   * Holds the same 22 values in the same order as BaseWheelLayout, so each WheelView_ index equals
   * the BaseWheelLayout_ index of the same name.
   */
  public static final int[] WheelView = { 2130970112, 2130970113, 2130970114,
      2130970115, 2130970116, 2130970117, 2130970118, 2130970119, 2130970120,
      2130970123, 2130970124, 2130970125, 2130970126, 2130970127, 2130970128,
      2130970129, 2130970130, 2130970131, 2130970132, 2130970133, 2130970135,
      2130970136 };

  public static final int WheelView_wheel_atmosphericEnabled = 0;

  public static final int WheelView_wheel_curtainColor = 1;

  public static final int WheelView_wheel_curtainCorner = 2;

  public static final int WheelView_wheel_curtainEnabled = 3;

  public static final int WheelView_wheel_curtainRadius = 4;

  public static final int WheelView_wheel_curvedEnabled = 5;

  public static final int WheelView_wheel_curvedIndicatorSpace = 6;

  public static final int WheelView_wheel_curvedMaxAngle = 7;

  public static final int WheelView_wheel_cyclicEnabled = 8;

  public static final int WheelView_wheel_indicatorColor = 9;

  public static final int WheelView_wheel_indicatorEnabled = 10;

  public static final int WheelView_wheel_indicatorSize = 11;

  public static final int WheelView_wheel_itemSpace = 12;

  public static final int WheelView_wheel_itemTextAlign = 13;

  public static final int WheelView_wheel_itemTextBoldSelected = 14;

  public static final int WheelView_wheel_itemTextColor = 15;

  public static final int WheelView_wheel_itemTextColorSelected = 16;

  public static final int WheelView_wheel_itemTextSize = 17;

  public static final int WheelView_wheel_itemTextSizeSelected = 18;

  public static final int WheelView_wheel_maxWidthText = 19;

  public static final int WheelView_wheel_sameWidthEnabled = 20;

  public static final int WheelView_wheel_visibleItemCount = 21;

  /**
   * The private constructor blocks instances. Note that final on the array fields fixes only the
   * reference: their elements stay writable and are shared by every caller.
   */
  private R$styleable() {
  }
}
