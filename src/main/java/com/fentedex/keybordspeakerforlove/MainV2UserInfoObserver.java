/*
 * Handles the user-info result for MainV2Activity in the same shape as the MainActivity observer.
 * Null is ignored, and code 0 shows a toast plus an optional update popup. Other codes store the
 * info and branch on VIP state. This version does not load characters and reports only two funnel
 * events for non-VIP users. It also picks how to open the pay page from the static
 * MainV2Activity.navigating flag.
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

public final class MainV2UserInfoObserver implements Observer {
    public final MainV2Activity activity;

    public MainV2UserInfoObserver(MainV2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {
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
                activity.statsTracker.reportFunnelEvent(0, FunnelReporter.funnelId2006);
                if (AppManager.isVip()) {
                    activity.scheduleSubscriptionCheck();
                    AppManager.setVipState(true);
                } else {
                    activity.statsTracker.reportFunnelEvent(0, FunnelReporter.funnelId1778);
                    activity.statsTracker.reportFunnelEvent(0, FunnelReporter.funnelId2038);

                    // 如果是从键盘订阅入口进来，则不显示支付页
                    // 如果是从选列表页的添加角色按钮进来，则不显示支付页
                    if (activity.behaveFrom == PayPageEnterType.KB_ENTER_SUBSCRIBE.fromType ||
                        "PAGE_TO_ADD_CHAR".equals(activity.pageFrom)) {
                        return;
                    }

                    // 根据当前页面模式决定订阅页类型
                    if (MainV2Activity.navigating) {
                        VipTwoPayActivity.launchForResult(activity, false);
                    } else {
                        VipTwoPayActivity.guideMode = false;
                        AppManager.setPayFromType(PayPageEnterType.NOT_FIRST_LOGIN_ENTER.fromType);
                        activity.startActivityForResult(new Intent(activity, VipTwoPayActivity.class), 1000);
                    }
                }
            }
        }
    }
}
