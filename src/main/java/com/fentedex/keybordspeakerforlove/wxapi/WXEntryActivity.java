/*
 * Receives the WeChat login callback. Each incoming intent is handed to the shared
 * WXApiHolder.api, which calls back onResp. A successful auth response's code is posted to
 * WXApiHolder.loginCodeEvent, a failed one shows a toast, and any response closes the activity.
 */
package com.fentedex.keybordspeakerforlove.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import hc.WXApiHolder;

/**
 * 微信登录授权回调页，用于获取授权 code
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // If handling the launch intent throws, the trace is printed and the activity closes
            // instead of staying open.
            WXApiHolder.api.handleIntent(getIntent(), this);
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent is stored so that later getIntent calls see the latest callback, not the
        // launch intent.
        setIntent(intent);
        WXApiHolder.api.handleIntent(intent, this);
    }


    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        // Responses of other types skip both branches but still reach finish.
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            if (resp.errCode == 0) {
                String code = ((SendAuth.Resp) resp).code;
                // The log line records only that a code arrived, never the code's value.
                Log.d("WXEntry", "requestAccessToken_code received");
                WXApiHolder.loginCodeEvent.postValue(code);//回调成功，通过 SingleLiveEvent 传递 code
            } else {
                Toast.makeText(WXEntryActivity.this,"微信登录失败",Toast.LENGTH_SHORT).show();
            }
        }
        finish();
    }
}
