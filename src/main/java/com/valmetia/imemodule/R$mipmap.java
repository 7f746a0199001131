/*
 * Maps mipmap image names to fixed int IDs, listed by name with values rising from 2131689474 to
 * 2131689720; several names are only two or three letters long and are used exactly as they stand.
 */
package com.valmetia.imemodule;

public final class R$mipmap {
    public static final int add_rs_icon=2131689474;
    public static final int ai_hf_icon=2131689475;
    public static final int cut_screen_btn=2131689479;
    public static final int del=2131689490;
    public static final int djjp_icon=2131689501;
    public static final int fwqx_img3=2131689509;
    public static final int gn=2131689513;
    public static final int guide_fontsize=2131689521;
    public static final int guide_fontsize_top=2131689522;
    public static final int guide_smallhead=2131689539;
    /**
     * Name order puts heart100 before heart30 and heart70, so heart100 gets the lowest of the
     * three IDs, 2131689541, even though its number is the largest.
     */
    public static final int heart100=2131689541;
    public static final int heart30=2131689542;
    public static final int heart70=2131689543;
    public static final int hf_n=2131689544;
    public static final int hf_s=2131689545;
    public static final int hy=2131689562;
    public static final int img_3_9_8_ads=2131689567;
    public static final int img_heart_load=2131689571;
    public static final int img_reply_bg=2131689572;
    public static final int img_voice_input_bg=2131689573;
    public static final int jc=2131689577;
    public static final int jgg_icon=2131689578;
    public static final int keyboard_enter=2131689586;
    public static final int keyboard_sq_icon=2131689587;
    /**
     * layer_pay_bg and layer_pay_bg_heart are adjacent, 2131689591 and 2131689592, and layer_vip
     * follows at 2131689593.
     */
    public static final int layer_pay_bg=2131689591;
    public static final int layer_pay_bg_heart=2131689592;
    public static final int layer_vip=2131689593;
    public static final int me_rs_icon_black=2131689608;
    public static final int qjp_icon=2131689666;
    public static final int qtjrs_img=2131689667;
    public static final int recording_spaces=2131689669;
    public static final int rs_icon_black=2131689676;
    public static final int scjp_icon=2131689684;
    public static final int suo=2131689694;
    /**
     * tab_back and tab_back_purple are likewise one apart, 2131689697 and 2131689698.
     */
    public static final int tab_back=2131689697;
    public static final int tab_back_purple=2131689698;
    public static final int tips_img=2131689707;
    public static final int vip_tips_img=2131689715;
    public static final int weigui_nr=2131689718;
    public static final int wx=2131689720;

    private R$mipmap() {
    }

}
