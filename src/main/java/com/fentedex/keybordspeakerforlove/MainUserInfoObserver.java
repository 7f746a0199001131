/*
 * Reacts to the user-info result delivered to MainActivity. A null result is ignored, and code 0
 * shows a failure toast plus, when isUpdate is 1, an update popup with the server message. Any
 * other code stores the user info, loads characters for users who have not picked one, and then
 * branches on VIP state. VIP users get a subscription refresh and a keyboard check. Non-VIP users
 * get funnel reports and the pay page with request code 1000, unless the activity was entered from
 * the keyboard subscribe entry or the add-character page.
 */
package com.fentedex.keybordspeakerforlove;

import android.content.Intent;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import appcore.AppManager;

import com.fentedex.baselib.entities.UserInfoEntity;
import com.fentedex.baselib.net.HttpResult;
import com.fentedex.baselib.utils.FunnelReporter;
import com.fentedex.keybordspeakerforlove.pop.PopServiceUpdate;
import com.fentedex.keybordspeakerforlove.ui.VipTwoPayActivity;

import app.payment.PayPageEnterType;

public final class MainUserInfoObserver implements Observer {
    public final MainActivity activity;

    public MainUserInfoObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {
        // This is an unchecked cast: the LiveData must carry HttpResult<UserInfoEntity>, and any
        // other type throws ClassCastException here.
        HttpResult<UserInfoEntity> result = (HttpResult<UserInfoEntity>) o;
        if (result != null) {
            if (result.code == 0) {
                Toast.makeText(activity, "用户信息获取失败", Toast.LENGTH_SHORT).show();
                if (result.isUpdate == 1) {
                    PopServiceUpdate update = new PopServiceUpdate(activity);
                    update.contentView.setText(result.msg);
                    update.showPopupWindow();
                }
            } else {
                activity.userInfo = result.result;
                // Characters are loaded only until the user has selected one; SelectCharObserver
                // sets hadSelectChar.
                if (!AppManager.getUser().hadSelectChar) {
                    activity.characterViewModel.loadCharacters();
                }
                activity.commonHelper.reportFunnelEvent(0, FunnelReporter.funnelId2006);
                if (AppManager.isVip()) {
                    activity.refreshSubscriptionStatusDelayed();
                    AppManager.setVipState(true);
                    activity.checkKeyboardStateAndShowGuide();
                } else {
                    activity.commonHelper.reportFunnelEventChained(0, FunnelReporter.funnelId1976);
                    activity.commonHelper.reportFunnelEventChained(0, FunnelReporter.funnelId1872);
                    activity.commonHelper.reportFunnelEventChained(0, FunnelReporter.funnelId1863);
                    activity.commonHelper.reportFunnelEventChained(0, FunnelReporter.funnelId1862);
                    activity.commonHelper.reportFunnelEvent(0, FunnelReporter.funnelId1992);
                    activity.commonHelper.reportFunnelEvent(0, FunnelReporter.funnelId1955);
                    activity.commonHelper.reportFunnelEvent(0, FunnelReporter.funnelId1782);
                    activity.commonHelper.reportFunnelEvent(0, FunnelReporter.funnelId1781);
                    activity.commonHelper.reportFunnelEvent(0, FunnelReporter.funnelId1780);
                    activity.commonHelper.reportFunnelEvent(0, FunnelReporter.funnelId1779);
                    activity.commonHelper.reportFunnelEvent(0, FunnelReporter.funnelId1778);
                    activity.commonHelper.reportFunnelEvent(0, FunnelReporter.funnelId1777);

                    // 如果是从键盘订阅入口进来，则不显示支付页
                    // 如果是从选列表页的添加角色按钮进来，则不显示支付页
                    if (activity.behaveFrom == PayPageEnterType.KB_ENTER_SUBSCRIBE.fromType ||
                        "PAGE_TO_ADD_CHAR".equals(activity.pageFrom)) {
                        return;
                    }

                    // Both static settings are written before startActivityForResult so they are
                    // in place when VipTwoPayActivity starts. The reply returns to this activity
                    // under request code 1000.
                    VipTwoPayActivity.guideMode = false;
                    AppManager.setPayFromType(PayPageEnterType.NOT_FIRST_LOGIN_ENTER.fromType);
                    activity.startActivityForResult(new Intent(activity, VipTwoPayActivity.class), 1000);
                }
            }
        }
    }
}
