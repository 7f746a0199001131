/*
 * Integer IDs of layout files, passed to setContentView or LayoutInflater.inflate to build a view
 * tree. With inflate(id, parent, false) the parent supplies layout parameters without attaching
 * the new views, and the caller adds them itself; with true they are attached at once.
 */
package com.fentedex.baselib;

public final class R$layout {
    public static final int activity_arithmetic_layout = 2131492908;
    public static final int activity_customer_service = 2131492909;
    public static final int activity_protocol_web = 2131492923;
    public static final int activity_select_picture = 2131492926;
    public static final int activity_select_preview = 2131492927;
    public static final int custom_popup_layout = 2131492941;
    public static final int item_select_picture = 2131493034;
    public static final int layout_ai_camera_video_view = 2131493038;
    public static final int layout_ai_kb_control_video_view = 2131493048;
    public static final int layout_ai_kb_loading_view = 2131493054;
    public static final int layout_ai_kb_toast_view = 2131493070;
    public static final int layout_ai_kb_top_bar = 2131493071;
    public static final int layout_ai_kb_volume_video_view = 2131493075;
    public static final int layout_empty_state = 2131493092;
    public static final int layout_loading_pop_view = 2131493098;
    public static final int network_error = 2131493152;
    public static final int permission_layout = 2131493159;
    /**
     * The pop_ entries run from 2131493164 to 2131493197 with gaps; views inside them are found
     * through R$id after inflating, and an R$id value resolves only in a tree that contains a view
     * with that ID.
     */
    public static final int pop_agree_cancel = 2131493164;
    public static final int pop_chat_manage_tool = 2131493173;
    public static final int pop_comment_reminder = 2131493174;
    public static final int pop_comment_star_reminder = 2131493175;
    public static final int pop_delete_remind = 2131493177;
    public static final int pop_func_use_perm = 2131493179;
    public static final int pop_kf_teach = 2131493183;
    public static final int pop_layout_reminder = 2131493184;
    public static final int pop_oppo_comment_reminder = 2131493185;
    public static final int pop_permission_reminder = 2131493187;
    public static final int pop_permission_set_reminder = 2131493188;
    public static final int pop_picture_illegal_reminder = 2131493190;
    public static final int pop_protocol = 2131493191;
    public static final int pop_title_reminder = 2131493196;
    public static final int pop_video_illegal_report = 2131493197;
    public static final int widget_layout_pay_type_container_v2 = 2131493258;
    public static final int widget_layout_protocol = 2131493259;
    public static final int widget_layout_two_pay_type_container = 2131493260;

    /**
     * Private, so the class cannot be instantiated outside itself; only its static IDs are used.
     */
    private R$layout() {
    }
}
