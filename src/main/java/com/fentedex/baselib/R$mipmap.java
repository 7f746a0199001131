/*
 * Integer IDs of mipmap images. A lookup picks the variant that best matches the screen density,
 * so the same ID can yield bitmaps of different pixel sizes on different devices, and views
 * showing them are best sized in dp rather than from the bitmap.
 */
package com.fentedex.baselib;

public final class R$mipmap {
    public static final int add_photo_img = 2131689473;
    public static final int copy_btn = 2131689478;
    public static final int dialog_close_white = 2131689496;
    public static final int dialog_jg_img = 2131689497;
    public static final int dialog_lookout = 2131689498;
    public static final int fivestar_request_comment = 2131689506;
    public static final int front = 2131689508;
    public static final int home_pendant = 2131689552;
    public static final int home_pendant_font = 2131689553;
    public static final int hy_banner_bg_pop1 = 2131689564;
    /**
     * Loaded like any other entry here, with ContextCompat.getDrawable or setImageResource; the
     * mipmap type changes only which folders hold the images, not how code reads them.
     */
    public static final int ic_ai_kb_launcher = 2131689565;
    public static final int img_blur_test = 2131689570;
    public static final int individual_enter = 2131689574;
    public static final int iphone_login = 2131689576;
    public static final int limited_discount_bg = 2131689594;
    public static final int limited_discount_btn = 2131689595;
    public static final int loading_sxw = 2131689596;
    public static final int me_ava_img = 2131689603;
    public static final int mfcsyw_img = 2131689612;
    public static final int movin_replay_sc_big = 2131689614;
    public static final int pay_audio = 2131689645;
    public static final int pay_audio_close = 2131689646;
    public static final int pay_sel_n = 2131689657;
    public static final int pay_sel_n_new = 2131689658;
    public static final int pay_sel_s = 2131689659;
    public static final int pop_dialog = 2131689664;
    public static final int pop_dialog_top = 2131689665;
    public static final int rear = 2131689668;
    public static final int request_comment = 2131689670;
    public static final int scan_img_heng = 2131689682;
    public static final int scan_img_small = 2131689683;
    public static final int small_wx_login = 2131689691;
    public static final int tab_return_btn = 2131689701;
    public static final int th_icon = 2131689706;
    public static final int toast_tips = 2131689710;
    public static final int vip_goldframe_btn = 2131689711;
    public static final int wx_icon = 2131689721;
    public static final int yhfk_close_white = 2131689725;
    public static final int zfb_icon = 2131689726;

    /**
     * Private, so no instance can be made from outside; callers read only the static IDs.
     */
    private R$mipmap() {
    }
}
