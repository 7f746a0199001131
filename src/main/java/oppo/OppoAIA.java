/*
 * Does nothing unless the app is on the one channel it checks. On that channel it raises the
 * launch counter, builds a form with the encrypted device parameters and a fixed app code, and
 * posts the form asynchronously with the shared OkHttp client. The answer goes to the splash
 * callback.
 */
package oppo;

import android.content.Context;

import com.fentedex.baselib.net.ApiConstant;
import com.fentedex.baselib.net.DataService;
import com.fentedex.baselib.utils.AppUtils;
import com.fentedex.baselib.utils.AttributionUtils;
import com.fentedex.keybordspeakerforlove.SplashActivity;
import com.fentedex.keybordspeakerforlove.SplashOppoAdCallback;

import okhttp3.FormBody;
import okhttp3.Request;

import state.LaunchState;

/**
 * OPPO ad attribution (AIA) at launch: on the oppo channel, asks the backend which ad type this
 * install came from; {@link SplashOppoAdCallback} stores the answer and lets the splash screen go
 * on. Other channels send nothing.
 */
public final class OppoAIA {

    private OppoAIA() {
    }

    /**
     * Sends the attribution request with the encrypted device parameters, counting it in
     * {@link LaunchState#count}.
     */
    public static void init(Context context, SplashActivity activity) {
        if (!"oppo".equals(AppUtils.getChannel())) {
            return;
        }
        // The counter rises only on this channel, and before the request is built.
        LaunchState.count++;
        String param = AttributionUtils.aesEncryptHex(AttributionUtils.buildActiveParams(context).toString());
        // A null encryption result is sent as an empty param; the field is still included.
        FormBody body = new FormBody.Builder()
                .add("param", param == null ? "" : param)
                .add("appCode", "keybord")
                .build();
        Request request = new Request.Builder()
                .post(body)
                .url(ApiConstant.BASE_URL + ApiConstant.OPPO_AIA)
                .build();
        // enqueue returns at once and runs the call off the calling thread; the callback gets
        // either the response or the failure.
        DataService.getOkHttpClient().newCall(request).enqueue(new SplashOppoAdCallback(activity));
    }
}
