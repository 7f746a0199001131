/*
 * Gates features behind two checks. The first is a one-time usage-permission popup, shown only on
 * some distribution channels. The second is a free-use limit that sends non-VIP users to the pay
 * page.
 */
package com.fentedex.baselib.utils;

import androidx.appcompat.app.ErrorReporter;
import android.app.Activity;
import android.content.Intent;

import com.fentedex.baselib.pop.PopFuncUsePerm;

import com.fentedex.baselib.utils.AppConfig;
import app.init.AppInitializer;
import app.payment.PayPageEnterType;

public final class FuncUsePermUtil {

    public static boolean permChecked;

    /**
     * True means the popup is now showing and the grant will arrive through the listener; false
     * means no popup was needed. On channels other than oppo and moying, the permission is
     * recorded as granted and saved, so the popup never appears there.
     */
    public static boolean checkFuncUsePerm(PopFuncUsePerm.PermissionGrantListener grantListener) {

        String channelName = AppConfig.getChannel();
        if (!channelName.equals("oppo") && !channelName.equals("moying")) {
            AppConfig.getConfig().hadFuncUsePerm = true;
            AppConfig.saveConfig();
            return false;
        }
        if (AppConfig.getConfig().hadFuncUsePerm) {
            return false;
        }
        Activity activity = AppInitializer.getCurrentActivity();
        PopFuncUsePerm mPopFuncUsePerm = new PopFuncUsePerm(activity);
        mPopFuncUsePerm.listener = grantListener;
        mPopFuncUsePerm.showPopupWindow();
        return true;
    }

    /**
     * Returns whether the limit is on, even after the pay page is launched; WeChatHelper's
     * callback must already be set, because it is called without a null check.
     */
    public static boolean checkFuncUseLimit() {
        boolean isFuncUseLimit = AppConfig.isFuncUseLimit();
        ErrorReporter.debug("rsmith isFuncUseLimit=" + isFuncUseLimit);
        if (isFuncUseLimit) {
            boolean isVip = AppConfig.isVip();
            ErrorReporter.debug("rsmith judgeAiBoxFuncPermLimit_isVip=" + isVip);
            if (!isVip) {
                AppConfig.setPayFromType(PayPageEnterType.GUIDE_ENTER.fromType);
                WeChatHelper weChatHelper = WeChatHelper.getInstance();
                Intent intent = new Intent();
                intent.putExtra("PAY_PAGE_TITLE", "免费次数已用尽");
                WeChatHelper.WeChatCallback callback = weChatHelper.callback;
                Activity activity = AppInitializer.getCurrentActivity();
                callback.startPayActivity(activity, intent);
            }
        }
        return isFuncUseLimit;
    }

}
