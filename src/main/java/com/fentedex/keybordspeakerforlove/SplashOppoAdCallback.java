/*
 * Handles the OkHttp reply to the OPPO attribution request for SplashActivity. It parses the body
 * into OppoAIABean and, on code 1, stores the returned ad type in LaunchState.sequence and reports
 * it. Both onFailure and onResponse call SplashActivity.scheduleOaidCheck, so the splash flow
 * moves on after a failure as well as after a response.
 */
package com.fentedex.keybordspeakerforlove;

import androidx.appcompat.app.ErrorReporter;

import appcore.AppManager;

import state.LaunchState;

import com.fentedex.baselib.entities.OppoAIABean;

import java.io.IOException;

import json.GsonUtils;
import json.JsonConvertException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * - Oppo请求回调
 */
public final class SplashOppoAdCallback implements Callback {
    public final SplashActivity activity;

    public SplashOppoAdCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call call, IOException exception) {
        SplashActivity.scheduleOaidCheck(activity);
        //请求失败
        ErrorReporter.log("ypl oppoAIA onError::: " + exception);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        ResponseBody body;
        body = response.body();
        // string() reads the entire body into memory. The body is then closed explicitly on both
        // return paths below.
        String tencentResponseBody = body.string();
        ErrorReporter.log("ypl oppoAIA success::: " + tencentResponseBody);

        final GsonUtils gson = new GsonUtils();
        try {
            OppoAIABean result = gson.fromJson(OppoAIABean.class, tencentResponseBody);
            // A null parse result sets sequence to 1. A reply with a code other than 1 leaves the
            // earlier sequence untouched.
            if (result == null) {
                LaunchState.sequence = 1;
                SplashActivity.scheduleOaidCheck(activity);
                body.close();
                return;
            }

            if (result.getCode() == 1) {
                LaunchState.sequence = result.getResult().getAdtype();
                //归因激活(oppo)接口
                AppManager.reportInfo("oppoaia", "", "&OPPO_AIA=" + LaunchState.sequence);
            }
        } catch (JsonConvertException e) {
            e.printStackTrace();
        }

        SplashActivity.scheduleOaidCheck(activity);
        body.close();
    }
}
