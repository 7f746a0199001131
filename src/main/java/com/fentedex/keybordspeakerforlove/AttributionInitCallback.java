/*
 * Handles the reply to the activation/registration request. On success it parses the response and
 * copies its fields into the shared UserBean and global config. It then saves the user, reports
 * funnel events and posts a UI task back to the GuideActivity. On a non-success code or a
 * transport failure it reports the error and restarts attribution through AttributionUtils.retry.
 * The caller's userBean is written in place, and parsing errors are caught and turned into a UI
 * task plus an error report.
 */
package com.fentedex.keybordspeakerforlove;

import androidx.appcompat.app.ErrorReporter;

import appcore.AppManager;

import com.fentedex.baselib.mgr.UserBean;
import com.fentedex.baselib.utils.AppConfig;
import com.fentedex.baselib.utils.AppUtils;
import com.fentedex.baselib.utils.AttributionUtils;
import com.fentedex.baselib.utils.FunnelReporter;

import http.HttpConfig;

import app.init.AppInitializer;

import app.payment.AppStartType;

import app.task.ActivityUiTask;

import org.json.JSONObject;

/**
 * 激活注册HTTP接口回调
 */
public final class AttributionInitCallback implements HttpConfig.HttpCallback {
    public final GuideActivity activity;
    public final UserBean userBean;

    public AttributionInitCallback(GuideActivity activity, UserBean userBean) {
        this.activity = activity;
        this.userBean = userBean;
    }

    @Override
    public void onSuccess(String entity) {
        try {
            ErrorReporter.log("currentThreadName="+Thread.currentThread().getName());
            ErrorReporter.log("initConfigUrl=" + entity);
            // A missing key or a non-JSON body throws from here on and lands in the catch block.
            // That block can run after some userBean fields and prefs have already been written.
            JSONObject jsonObject = new JSONObject(entity);
            String code = jsonObject.getString("code");
            String msg = jsonObject.getString("msg");
            String result = jsonObject.getString("result");
            // The code is compared as text. Only "1" is success, and any other value, including
            // "0", goes to the retry branch.
            if ("1".equals(code)) {
                // 上报归因激活数据
                AttributionUtils.reportAttribution(AppInitializer.getCurrentActivity());

                // The result field is parsed again as its own JSON object. Every getInt, getLong
                // and getString below requires its key, so a single absent field aborts the rest
                // of the success path.
                JSONObject resultObj = new JSONObject(result);

                int reportStatus = resultObj.getInt("reportStatus");
                userBean.reportState = reportStatus;

                int isopenrealname = resultObj.getInt("isOpenRealName");

                // 1表示首城市
                int isFirstCity = resultObj.getInt("isFirstCity");

                String acid = resultObj.getString("acs_userid");
                int testFlag = resultObj.getInt("testFlag");
                int activeTestId = resultObj.getInt("activeTestId");
                int attributionWay = resultObj.getInt("attributionWay");
                int adtype = resultObj.getInt("aiType");
                long acsRegTime = resultObj.getLong("acs_reg_time");
                userBean.userLogId = resultObj.getLong("userID");
                ErrorReporter.log("xiaoli 是否是实验组 = "+(testFlag == 1));
                ErrorReporter.log("xiaoli 是否是审核模式 = "+(isopenrealname == 1));

                // 全局保存首城市
                boolean isFirstCityBoolean = isFirstCity == 1;
                AppConfig.getConfigPrefs().edit().putBoolean("user_location", isFirstCityBoolean).apply();

                // 全局保存实验组和是否开启审核
                AppManager.saveTestConfig(testFlag, attributionWay, activeTestId);
                // The stored audit state is the inverse of the flag: isOpenRealName 1 stores 0,
                // and any other value stores 1.
                AppConfig.setAuditState(isopenrealname == 1 ? 0 : 1);

                // 全局保存用户code和注册时间
                userBean.registerTime = acsRegTime;
                userBean.userCode = acid;
                AppConfig.getConfigPrefs().edit().putLong("register_time_millis", acsRegTime).apply();
                userBean.is_register = true;
                userBean.attributionAdType = adtype;
                AppManager.saveUser();

                // 上报漏斗
                FunnelReporter.getInstance().reportFunnelEvent(0, FunnelReporter.funnelId1776);
                FunnelReporter.getInstance().reportFunnelEventChained(0, FunnelReporter.funnelId1786);
                FunnelReporter.getInstance().reportFunnelEventChained(0, FunnelReporter.funnelId1785);
                FunnelReporter.getInstance().reportFunnelEventChained(0, FunnelReporter.funnelId1784);
                FunnelReporter.getInstance().reportFunnelEvent(0, FunnelReporter.funnelId1783);
                FunnelReporter.getInstance().reportFunnelEventChained(0, FunnelReporter.funnelId1954);
                // The thread name is logged at the top because this callback may not be on the
                // main thread, so UI work is posted instead of run here. setAttributed(true) is
                // set right after posting, before the UI task has necessarily run.
                activity.runOnUiThread(new ActivityUiTask(1, this));
                AppConfig.setAttributed(true);
            } else {
                AppManager.reportError("attributioninit", msg, "&code=0");
                // 激活注册失败
                // 回到一开始的状态
                AttributionUtils.listener = null;
                AttributionUtils.retry(AppStartType.FirstStartApp);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // 回到一开始的状态
            activity.runOnUiThread(new AiKbTaskRunnable(0, this, e));
            ErrorReporter.logError("注册接口 catch 异常：" + e);
            AppManager.reportError("attributioninit", e.getMessage(), "&error=try");
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        // The error log, the error report and the UI runnable all receive the raw msg. Only the
        // event report below gets the truncated, URL-encoded form.
        ErrorReporter.logError("注册接口 catch 异常：" + code + "_" + msg);
        AppManager.reportError("attributioninit", msg, "&code="+code);
        activity.runOnUiThread(new GuideStartRunnable(this, code, msg));

        // 上报激活注册失败
        if (msg != null && msg.length() > 100) {
            msg = msg.substring(0, 100);
        }
        msg = AppUtils.urlEncode(msg);
        // errorType is fixed at 0 here, giving a string such as "&message=timeout&errorType=0".
        String paramExt = "&message=" + msg + "&errorType=" + 0;
        AppManager.reportEvent(activity, "attribution_fail", paramExt);
        // 回到一开始的状态
        AttributionUtils.listener = null;
        AttributionUtils.retry(AppStartType.FirstStartApp);
    }
}
