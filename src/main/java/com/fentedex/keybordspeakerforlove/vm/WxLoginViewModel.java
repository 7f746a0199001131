/*
 * Performs a login request: wxLogin builds activation params from the application, encrypts them
 * to hex, posts them with the given code to the wxloginai endpoint, and reports the result on
 * wxLoginResult.
 */
package com.fentedex.keybordspeakerforlove.vm;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.init.AppInitializer;

import com.fentedex.baselib.net.ApiConstant;
import com.fentedex.baselib.net.DataService;
import com.fentedex.baselib.utils.AttributionUtils;

import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Response;

public final class WxLoginViewModel extends ViewModel {

    /**
     * An empty string after a network failure, otherwise the unparsed response body, so an error
     * body from the server still arrives as a non-empty value.
     */
    public final MutableLiveData<String> wxLoginResult;

    public WxLoginViewModel() {
        wxLoginResult = new MutableLiveData<>();
    }

    /**
     * 调用微信登录接口
     *
     * @param code 微信回调的 code
     */
    public void wxLogin(final String code) {

        // Unlike the other requests, which send encodeParams under acsparam, this one builds
        // params from the application context, hex-encrypts them and sends them under param.
        JSONObject jsonParam = AttributionUtils.buildActiveParams(AppInitializer.application);
        String param = AttributionUtils.aesEncryptHex(jsonParam.toString());

        FormBody params = new FormBody.Builder()
                .add("param", param)
                .add("appCode", "keybord")
                .add("code", code)
                .build();

        DataService.postEnqueue(ApiConstant.BASE_URL.concat(ApiConstant.wxloginai),
                params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                            // An empty string marks a failed call for the observer.
                            wxLoginResult.postValue("");
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String ret = response.body().string();
                        // The body is posted unparsed, whatever status the response carries.
                        wxLoginResult.postValue(ret);
                    }
                });
    }

}
