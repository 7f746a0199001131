/*
 * Integer IDs that name views in layouts. Code passes them to findViewById to get a view from an
 * inflated layout and compares them with View.getId() in click or check handlers; the same number
 * is what android:id sets in XML. Values rise down the file in name order, so no two fields share
 * a value.
 */
package com.fentedex.baselib;

/**
 * The fields are static final constants, so they may appear as switch case labels, for example
 * switch (v.getId()) { case R$id.tv_ok: ... }; since every value here is distinct, no two cases
 * built from this class can clash.
 */
public final class R$id {
    public static final int activity_feed_back_webview = 2131296354;
    public static final int ai_kb_seek_bar = 2131296384;
    public static final int ai_volume = 2131296420;
    public static final int cb_ali_pay = 2131296490;
    public static final int cb_protocol = 2131296500;
    public static final int cb_wx_pay = 2131296503;
    /**
     * center, left, right, decelerate, disable and uniform sit in the same sorted list as the view
     * names; findViewById with any of them returns a view only if the searched tree gives one of
     * its views that ID, and null otherwise.
     */
    public static final int center = 2131296504;
    public static final int close_dialog = 2131296525;
    public static final int container_data = 2131296543;
    public static final int container_root = 2131296561;
    public static final int cv_video = 2131296589;
    public static final int decelerate = 2131296594;
    public static final int disable = 2131296609;
    public static final int et_input_report = 2131296651;
    public static final int group_vip_lock = 2131296732;
    public static final int img_ali = 2131296769;
    public static final int img_change = 2131296778;
    public static final int img_close = 2131296784;
    public static final int img_first_frame = 2131296796;
    public static final int img_illegal_tag = 2131296809;
    public static final int img_local_picture = 2131296825;
    public static final int img_logo = 2131296829;
    public static final int img_page_close = 2131296834;
    public static final int img_pic_preview = 2131296836;
    public static final int img_play = 2131296837;
    public static final int img_pop_close = 2131296839;
    public static final int img_remind_tag = 2131296843;
    public static final int img_return = 2131296845;
    public static final int img_tool_bg = 2131296869;
    public static final int img_tool_bg_top = 2131296870;
    public static final int img_upload_first = 2131296880;
    public static final int img_upload_second = 2131296881;
    public static final int img_upload_third = 2131296882;
    public static final int img_vip_logo = 2131296888;
    public static final int img_wx = 2131296893;
    public static final int left = 2131296940;
    public static final int linear_ali_pay = 2131296950;
    public static final int linear_empty_state = 2131296956;
    public static final int linear_upload_pic = 2131296972;
    public static final int linear_wx_pay = 2131296977;
    public static final int lottie_comment = 2131296996;
    public static final int lottie_loading = 2131297002;
    public static final int permission_content = 2131297143;
    public static final int permission_title = 2131297144;
    public static final int pop_container = 2131297146;
    public static final int pop_title = 2131297147;
    public static final int rb_select_picture = 2131297188;
    public static final int recycler_view_picture = 2131297208;
    public static final int retry_network = 2131297217;
    public static final int right = 2131297222;
    public static final int rl_top_layout = 2131297233;
    public static final int scroll_view = 2131297267;
    /**
     * A field with the same name lives in R$string, but its value is 2131952199, not 2131297338;
     * findViewById needs this one and getString or setText needs the string one, and swapping them
     * looks up an unrelated or absent resource.
     */
    public static final int string_network_hint = 2131297338;
    public static final int textView2 = 2131297375;
    public static final int tv_after_moment = 2131297427;
    public static final int tv_ali_pay = 2131297433;
    public static final int tv_arithmetic = 2131297438;
    public static final int tv_arithmetic_name = 2131297439;
    public static final int tv_arithmetic_number = 2131297440;
    public static final int tv_bottom = 2131297446;
    public static final int tv_btn = 2131297447;
    public static final int tv_cancel = 2131297449;
    /**
     * If an ID such as this appears in several places in one view tree, findViewById returns the
     * first match it meets, so call it on the nearest container holding the intended view.
     */
    public static final int tv_content = 2131297477;
    public static final int tv_correct = 2131297482;
    public static final int tv_correct_select = 2131297483;
    public static final int tv_customertitle = 2131297486;
    public static final int tv_dialog_msg = 2131297493;
    public static final int tv_dialog_title = 2131297494;
    public static final int tv_example_tip = 2131297500;
    public static final int tv_go_comment = 2131297512;
    public static final int tv_hint_content = 2131297524;
    public static final int tv_moxing_name = 2131297562;
    public static final int tv_moxingbianhao_name = 2131297563;
    public static final int tv_ok = 2131297573;
    public static final int tv_page_title = 2131297577;
    public static final int tv_permission_name = 2131297588;
    public static final int tv_permission_remind = 2131297589;
    public static final int tv_pop_msg = 2131297592;
    public static final int tv_pop_reminder = 2131297593;
    public static final int tv_pop_report_title = 2131297594;
    public static final int tv_pop_title = 2131297595;
    public static final int tv_protocol = 2131297602;
    public static final int tv_protocol_agree = 2131297603;
    public static final int tv_protocol_desc = 2131297604;
    public static final int tv_protocol_disagree = 2131297605;
    public static final int tv_remind_cancel = 2131297610;
    public static final int tv_remind_correct = 2131297611;
    public static final int tv_remind_msg = 2131297612;
    public static final int tv_remind_title = 2131297613;
    public static final int tv_report_submit = 2131297618;
    public static final int tv_special_info = 2131297652;
    public static final int tv_title = 2131297664;
    public static final int tv_toast = 2131297665;
    /**
     * Each tool action has a plain ID and a _top ID (copy, delete, report), with values 2131297666
     * to 2131297671 alternating between the two forms; handlers that treat both alike must list
     * both IDs.
     */
    public static final int tv_tool_copy = 2131297666;
    public static final int tv_tool_copy_top = 2131297667;
    public static final int tv_tool_delete = 2131297668;
    public static final int tv_tool_delete_top = 2131297669;
    public static final int tv_tool_report = 2131297670;
    public static final int tv_tool_report_top = 2131297671;
    public static final int tv_upload_pic = 2131297681;
    public static final int tv_user_code = 2131297686;
    public static final int tv_vip_title = 2131297694;
    public static final int tv_vip_unlock = 2131297696;
    public static final int tv_web_title = 2131297697;
    public static final int tv_wx_pay = 2131297699;
    public static final int uniform = 2131297707;
    public static final int v1 = 2131297712;
    public static final int v_video_play = 2131297715;
    public static final int video_view = 2131297719;
    public static final int view_bg = 2131297722;
    public static final int view_bottom_bg = 2131297726;
    public static final int view_click_check = 2131297730;
    public static final int view_pop_bg = 2131297742;
    /**
     * view_split_line, view_split_line_2, view_split_line_top and view_split_line_top_2 are four
     * separate IDs, 2131297744 to 2131297747; code that hides or shows all of them has to name
     * each one.
     */
    public static final int view_split_line = 2131297744;
    public static final int view_split_line_2 = 2131297745;
    public static final int view_split_line_top = 2131297746;
    public static final int view_split_line_top_2 = 2131297747;
    public static final int view_status = 2131297748;
    public static final int view_top_bg = 2131297756;
    public static final int view_vip_mask = 2131297762;
    public static final int web_protocol = 2131297769;

    /**
     * Private constructor; the class is a constant holder and is never instantiated from outside.
     */
    private R$id() {
    }
}
