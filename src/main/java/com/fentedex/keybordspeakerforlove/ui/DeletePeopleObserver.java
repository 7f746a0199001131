/*
 * Handles the server reply to deleting a character on the character settings screen. It hides the
 * loading indicator, parses the JSON string, and then either shows an error toast or removes the
 * selected item from the adapter.
 */
package com.fentedex.keybordspeakerforlove.ui;

import android.text.TextUtils;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import org.json.JSONException;
import org.json.JSONObject;

import com.fentedex.baselib.utils.AppConfig;

public final class DeletePeopleObserver implements Observer<String> {
    public final AiPeopleSetActivity activity;

    public DeletePeopleObserver(AiPeopleSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(String result) {
        activity.hideLoading();
        // An empty or null reply is treated as a network failure.
        if (TextUtils.isEmpty(result)) {
            Toast.makeText(activity, "无法连接到网络", Toast.LENGTH_SHORT).show();
        } else {
            try {
                JSONObject object = new JSONObject(result);
                // Only code 1 counts as success. Otherwise the server's msg is shown, with a
                // generic delete-failed text when msg is empty.
                if (object.getInt("code") != 1) {
                    String msg = object.getString("msg");
                    Toast.makeText(activity, TextUtils.isEmpty(msg) ? "删除失败" : msg, Toast.LENGTH_SHORT).show();
                } else {
                    // On success the character change is persisted, so other screens reload, and
                    // orderChanged makes finish report RESULT_OK.
                    AppConfig.getSettings().hadCharacterChange = true;
                    AppConfig.save();
                    activity.setOrderChanged(true);
                    // Removal uses the position the activity recorded as selected, so that
                    // position must still point at the deleted item when this reply arrives.
                    activity.getAdapter().removeItem(activity.getSelectedPosition());
                }
            } catch (JSONException e) {
                Toast.makeText(activity, "服务器异常，请稍后重试", Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
        }
    }
}
