/*
 * Handles the OkHttp result of the activation report. A transport failure goes to
 * AppConfig.reportNetError. A parsed response with code 1 calls markActiveUserReported, and any
 * other code is sent to reportApiError. Parse failures are only logged.
 */
package report;

import android.util.Log;

import com.fentedex.baselib.utils.AppConfig;

import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Result of the activation report: a code of 1 marks the user as reported, so it is not sent
 * again; anything else is reported as an api error.
 */
public final class ActiveReportCallback implements Callback {
    @Override
    public void onFailure(Call call, IOException e) {
        Log.e("ActiveReportCallback", "activeUserReport 激活失败", e);
        // The exception message is the only detail reported; it may be null.
        AppConfig.reportNetError("activate", e.getMessage());
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        ResponseBody body = response.body();
        // A missing body becomes an empty string. Parsing that fails and ends in the catch block,
        // so nothing is marked and nothing is reported as an api error.
        String json = body == null ? "" : body.string();
        try {
            JSONObject object = new JSONObject(json);
            // A missing or non-numeric code reads as 0 and takes the failure branch.
            if (object.optInt("code", 0) == 1) {
                AppConfig.markActiveUserReported();
                Log.d("ActiveReportCallback", "activeUserReport 激活成功 msg -> " + json);
            } else {
                AppConfig.reportApiError("activate", object.optString("msg", ""), "&code=0");
                Log.d("ActiveReportCallback", "activeUserReport 激活失败 msg -> " + json);
            }
        } catch (Exception e) {
            // Catches JSON errors and anything the AppConfig calls throw; these are only logged.
            Log.e("ActiveReportCallback", "activeUserReport " + e.getMessage());
        }
    }
}
