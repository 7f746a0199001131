/*
 * Integer IDs of string resources, read with Context.getString or passed to TextView.setText,
 * which resolve the text for the device's current locale; the same ID can therefore yield
 * different text on different devices.
 */
package com.fentedex.baselib;

public final class R$string {
    public static final int add_widget = 2131951648;
    public static final int app_widget_description = 2131951658;
    public static final int appwidget_text = 2131951660;
    public static final int ar_app_name = 2131951661;
    /**
     * If this text holds format specifiers, getString(id, args...) fills them in by String.format
     * rules; getString(id) alone returns the specifiers untouched, and too few args throws
     * MissingFormatArgumentException.
     */
    public static final int format_lottie_name_anim_json = 2131951789;
    public static final int format_lottie_name_images_assets_folder = 2131951790;
    public static final int format_str_day_str_yuan = 2131951803;
    public static final int string_after_moment = 2131952149;
    public static final int string_agree = 2131952151;
    public static final int string_ali_pay = 2131952152;
    public static final int string_cancel_agree = 2131952160;
    public static final int string_disagree = 2131952169;
    public static final int string_feedback_submit = 2131952170;
    public static final int string_illegal_report_desc = 2131952175;
    public static final int string_join_vip_need_read_and_agree_protocol_v2 = 2131952176;
    public static final int string_login_read_protocol = 2131952179;
    public static final int string_mobo_agree = 2131952184;
    public static final int string_mobo_copy = 2131952185;
    public static final int string_mobo_delete = 2131952186;
    public static final int string_mobo_disagree = 2131952187;
    public static final int string_mobo_huawei_try_vip_num_35_weekly = 2131952189;
    public static final int string_mobo_report = 2131952195;
    public static final int string_mobo_try_vip_num_45_weekly = 2131952196;
    /**
     * R$id has a field with this name holding 2131297338; this one, 2131952199, is the one
     * getString accepts.
     */
    public static final int string_network_hint = 2131952199;
    public static final int string_request_album_read_permission = 2131952209;
    public static final int string_retry = 2131952210;
    public static final int string_subscribe_join_vip = 2131952216;
    public static final int string_tjyc_huawei_try_vip_num_35_weekly = 2131952218;
    public static final int string_tjyc_try_vip_num_35_weekly = 2131952219;
    public static final int string_vip_page_protocol_content = 2131952226;
    public static final int string_vip_page_protocol_normal_v2_content = 2131952227;
    public static final int string_vip_page_protocol_normal_v3_content = 2131952228;
    public static final int string_vip_page_protocol_normal_v4_content = 2131952229;
    public static final int string_vip_page_protocol_subscribe_content = 2131952230;
    public static final int string_wx_pay = 2131952233;

    /**
     * Private, so the class cannot be instantiated outside itself; it only holds static IDs.
     */
    private R$string() {
    }
}
