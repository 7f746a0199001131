/*
 * Integer IDs of drawable resources. Code passes them to ContextCompat.getDrawable,
 * setImageResource or setBackgroundResource, and XML layouts refer to the same entries by name. As
 * in the other resource classes here, the fields run in character-code order of their names and
 * the values rise with them, with gaps between some neighbours.
 */
package com.fentedex.baselib;

/**
 * Drawables loaded from one ID share their constant state, so changing the alpha, tint or color of
 * one loaded copy can show up in every view using the same resource; call mutate() on the result
 * before changing it.
 */
public final class R$drawable {
    public static final int crop_frame_background = 2131230882;
    /**
     * Sizes and colors in names such as round6 or 42cbff are only part of the label; the drawable
     * a lookup returns comes from the resource file, so check that file rather than the name
     * before relying on a radius or color.
     */
    public static final int gradient_42cbff_to_7868ff_round6 = 2131230932;
    public static final int gradient_5b88fe_to_725fff_round12 = 2131230933;
    public static final int gradient_5b88fe_to_735dff_bottom_round12 = 2131230934;
    public static final int gradient_5b88fe_to_735dff_round18 = 2131230935;
    public static final int gradient_5b88fe_to_735dff_round21 = 2131230936;
    public static final int gradient_5b88fe_to_735dff_round_1_5 = 2131230937;
    public static final int gradient_8cf0f2_to_a0ccff_round21 = 2131230938;
    public static final int icon_round_close_30dp = 2131231006;
    /**
     * If a layer_ resource is a layer list, it loads as a LayerDrawable whose layers are drawn in
     * declaration order, the first at the bottom.
     */
    public static final int layer_list_virtual_chat_input_back = 2131231030;
    public static final int layer_rb_reason_list_v2 = 2131231032;
    public static final int layer_video_play_progress_bar = 2131231033;
    /**
     * Like every entry here, this ID can be handed to ImageView.setImageResource, which reads and
     * decodes the resource on the calling thread; for large images, loading earlier or off that
     * thread avoids a pause in drawing.
     */
    public static final int ps_image_placeholder = 2131231151;
    /**
     * If a selector_ resource is a state list, the view picks the image from its current checked,
     * enabled or pressed state on each change, so updating the state with setChecked or setEnabled
     * is enough and swapping drawables is not needed.
     */
    public static final int selector_age_cb_checked = 2131231204;
    public static final int selector_born_ppt_enabled_21dp = 2131231208;
    public static final int selector_born_video_enabled_21dp = 2131231209;
    public static final int selector_font_type_face_checked = 2131231214;
    public static final int selector_item_cb_checked = 2131231218;
    public static final int selector_login_btn_enable = 2131231221;
    public static final int selector_picture_select_checked = 2131231228;
    public static final int selector_vip_pay_protocol_checked = 2131231233;
    /**
     * Fields from here to shape_vip_lock_vertical_gradient share the shape_ prefix and sort by
     * character, so shape_corner_solid_10dp (2131231268) comes before shape_corner_solid_12dp
     * (2131231269), and shape_corner_solid_2e2e2e_16dp (2131231273) after shape_corner_solid_28dp
     * (2131231272).
     */
    public static final int shape_1c294c_round14 = 2131231236;
    public static final int shape_1d1d1d_round12 = 2131231237;
    public static final int shape_1d1d1d_round14 = 2131231238;
    public static final int shape_cc000000_corner_solid_28dp = 2131231244;
    public static final int shape_city_dialog_bg = 2131231247;
    public static final int shape_city_dialog_bg_v2 = 2131231248;
    public static final int shape_comment_tag_corner_10dp = 2131231249;
    public static final int shape_comment_tag_corner_10dp_2e2e2e = 2131231250;
    public static final int shape_corner_10dp_66000000 = 2131231252;
    public static final int shape_corner_12dp_66000000 = 2131231253;
    public static final int shape_corner_28c445_solid_6dp = 2131231254;
    public static final int shape_corner_black_22dp = 2131231255;
    public static final int shape_corner_gradient_12dp = 2131231256;
    public static final int shape_corner_gradient_22dp = 2131231257;
    public static final int shape_corner_gradient_26dp = 2131231258;
    public static final int shape_corner_gradient_8dp = 2131231259;
    public static final int shape_corner_gradient_blue_12dp = 2131231260;
    public static final int shape_corner_gradient_blue_26dp = 2131231261;
    public static final int shape_corner_gradient_dark_22dp = 2131231262;
    public static final int shape_corner_gradient_enabled_22dp = 2131231263;
    public static final int shape_corner_gradient_gold_30dp = 2131231264;
    public static final int shape_corner_lr_solid_white_16dp = 2131231267;
    public static final int shape_corner_solid_10dp = 2131231268;
    public static final int shape_corner_solid_12dp = 2131231269;
    public static final int shape_corner_solid_16dp = 2131231270;
    public static final int shape_corner_solid_26dp = 2131231271;
    public static final int shape_corner_solid_28dp = 2131231272;
    public static final int shape_corner_solid_2e2e2e_16dp = 2131231273;
    public static final int shape_corner_solid_2e2e2e_8dp = 2131231274;
    public static final int shape_corner_solid_4d66d1_27dp = 2131231275;
    public static final int shape_corner_solid_5e75f9_27dp = 2131231277;
    public static final int shape_corner_solid_6883fa_27dp = 2131231278;
    public static final int shape_corner_solid_d6d6d6_22dp = 2131231279;
    public static final int shape_corner_solid_gray_22dp = 2131231281;
    public static final int shape_corner_solid_gray_8dp = 2131231282;
    public static final int shape_corner_solid_gray_stroke_blue_12dp = 2131231283;
    public static final int shape_corner_solid_left_bottom_0_16dp = 2131231284;
    public static final int shape_corner_solid_right_bottom_0_16dp = 2131231285;
    public static final int shape_corner_solid_stroke_12dp = 2131231286;
    public static final int shape_corner_solid_stroke_18dp = 2131231288;
    public static final int shape_corner_solid_stroke_7dp = 2131231290;
    public static final int shape_corner_solid_stroke_8dp = 2131231291;
    public static final int shape_corner_solid_top_left_right_2e2e2e_16dp = 2131231295;
    public static final int shape_corner_solid_white_6dp = 2131231296;
    public static final int shape_corner_solid_white_80_16dp = 2131231297;
    public static final int shape_corner_solid_white_8dp = 2131231298;
    public static final int shape_corner_speak_gradient_22dp = 2131231301;
    public static final int shape_corner_stroke_black_12dp = 2131231302;
    public static final int shape_dash_line = 2131231305;
    public static final int shape_edit_corner_solid_16dp = 2131231309;
    public static final int shape_edit_corner_solid_f5f6f7_16dp = 2131231310;
    public static final int shape_font_size_solid_corner_stroke_12dp = 2131231311;
    public static final int shape_input_indicator = 2131231313;
    public static final int shape_solid_353434_corner_11dp = 2131231321;
    public static final int shape_solid_black_corner_stroke_6dp = 2131231323;
    public static final int shape_solid_black_vertical_0_70_gradient = 2131231324;
    public static final int shape_solid_black_vertical_76_0_gradient = 2131231325;
    public static final int shape_solid_corner_3dp = 2131231326;
    public static final int shape_solid_corner_4dp = 2131231327;
    public static final int shape_solid_corner_6dp = 2131231328;
    public static final int shape_solid_gray_corner_12dp = 2131231330;
    public static final int shape_solid_gray_corner_20dp = 2131231331;
    public static final int shape_solid_gray_corner_6dp = 2131231332;
    public static final int shape_solid_gray_corner_stroke_12dp = 2131231333;
    public static final int shape_solid_gray_corner_stroke_1d1d1d_12dp = 2131231334;
    public static final int shape_solid_gray_corner_stroke_purple_12dp = 2131231336;
    public static final int shape_solid_gray_horizontal_gradient = 2131231337;
    public static final int shape_solid_purple_corner_stroke_purple_12dp = 2131231338;
    public static final int shape_solid_purple_corner_stroke_purple_14dp = 2131231339;
    public static final int shape_solid_purple_cursor = 2131231340;
    public static final int shape_solid_white_bottom_corner_12dp = 2131231341;
    public static final int shape_solid_white_corner_12dp = 2131231342;
    public static final int shape_solid_white_corner_15dp = 2131231343;
    public static final int shape_solid_white_corner_18dp = 2131231344;
    public static final int shape_solid_white_corner_24dp = 2131231345;
    public static final int shape_solid_white_corner_32dp = 2131231346;
    public static final int shape_solid_white_corner_8dp = 2131231347;
    public static final int shape_solid_white_corner_f9fbff_6dp = 2131231348;
    public static final int shape_solid_white_horizontal_gradient = 2131231349;
    public static final int shape_solid_white_top_corner_12dp = 2131231350;
    public static final int shape_solid_white_vertical_0_255_gradient = 2131231351;
    public static final int shape_solid_white_vertical_gradient = 2131231352;
    public static final int shape_stroke_solid_corner_6dp = 2131231353;
    public static final int shape_tlr_corner_solid_12dp = 2131231354;
    public static final int shape_tlr_corner_solid_14dp = 2131231355;
    public static final int shape_tlr_corner_solid_15dp = 2131231356;
    public static final int shape_tlr_corner_solid_16dp = 2131231357;
    public static final int shape_tlr_solid_corner_20dp = 2131231358;
    public static final int shape_tran_0_item_translate = 2131231360;
    public static final int shape_tutorial_tab_selected = 2131231362;
    public static final int shape_vertical_gradient = 2131231363;
    public static final int shape_vip_lock_vertical_gradient = 2131231364;
    public static final int solid_img_contrast_line = 2131231381;
    /**
     * Text ordering places the solid_round21_ and solid_round22_ entries (2131231382 to
     * 2131231386) before solid_round2_80000000 (2131231387), because '1' and '2' sort before '_';
     * code must use the field name, never its position or a neighbour's value.
     */
    public static final int solid_round21_272727 = 2131231382;
    public static final int solid_round21_5b88fe = 2131231383;
    public static final int solid_round21_725fff = 2131231384;
    public static final int solid_round22_484848 = 2131231385;
    public static final int solid_round22_999999 = 2131231386;
    public static final int solid_round2_80000000 = 2131231387;
    public static final int solid_round6_2868c4 = 2131231388;
    public static final int solid_round7_ffffff = 2131231389;
    public static final int stroke_1_709dff_solid_f6f8ff_round21 = 2131231390;

    /**
     * Private, so no instance can be made from outside; callers only read the static IDs.
     */
    private R$drawable() {
    }
}
