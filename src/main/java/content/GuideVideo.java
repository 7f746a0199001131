/*
 * Pairs each guide video with an integer icon resource value and a URL, made by appending a path
 * to ApiConstant.CDN_URL when the enum initialises. URLs repeat across constants: Teach_Huawei and
 * Teach_Honor share one file, and Guide and Guide_bnh share another. A URL therefore cannot be
 * mapped back to a single constant.
 */
package content;

import com.fentedex.baselib.net.ApiConstant;

public enum GuideVideo {
    Vip(2131689489, ApiConstant.CDN_URL + "/videos/test_vip.mp4"),
    Teach_Huawei(2131689481, ApiConstant.CDN_URL + "/videos/Guide/Huawei.mp4"),
    Teach_Honor(2131689481, ApiConstant.CDN_URL + "/videos/Guide/Huawei.mp4"),
    Teach_Xiaomi(2131689484, ApiConstant.CDN_URL + "/videos/Guide/xiaomi.mp4"),
    Teach_Oppo(2131689482, ApiConstant.CDN_URL + "/videos/Guide/oppo.mp4"),
    Teach_Vivo(2131689483, ApiConstant.CDN_URL + "/videos/Guide/vivo.mp4"),
    Guide(2131689480, ApiConstant.CDN_URL + "/videos/Intro.mp4"),
    Guide_bnh(2131689485, ApiConstant.CDN_URL + "/videos/Intro.mp4"),
    Guide_bnh_man(2131689704, ApiConstant.CDN_URL + "/videos/test1_male.mp4"),
    Guide_bnh_woman(2131689703, ApiConstant.CDN_URL + "/videos/test1_female.mp4"),
    Guide_Test_brs(2131689486, ApiConstant.CDN_URL + "/videos/test_Intro2.mp4"),
    Guide_kcb(2131689487, ApiConstant.CDN_URL + "/videos/test_Intro3.mp4"),
    Guide_Test_kcb(2131689705, ApiConstant.CDN_URL + "/videos/test2.mp4"),
    Guide_sxwh(2131689488, ApiConstant.CDN_URL + "/videos/test_Intro4.mp4"),;

    public String video_url;
    public int video_icon_res;

    /**
     * The icon argument comes first and the URL second, the reverse of the field order.
     */
    GuideVideo(int icon_res_id, String url) {
        video_url = url;
        video_icon_res = icon_res_id;

    }
}
