package com.fentedex.keybordspeakerforlove.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.fentedex.baselib.utils.AppConfig;
import com.fentedex.keybordspeakerforlove.pop.PopBottomTip;

import org.json.JSONException;
import org.json.JSONObject;

import razerdp.basepopup.BasePopupWindow;

public final class CharStoreResultObserver implements Observer<String> {
    public final AiKbCharStoresFragment fragment;

    public CharStoreResultObserver(AiKbCharStoresFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Parses the response on the main handler, because the add-response handling touches views and
     * shows toasts.
     */
    @Override
    public final void onChanged(String s) {
        fragment.mainHandler.post(() -> handleAddResponse(fragment, s));
    }

    /**
     * Handles the reply to adding a character: toasts on failure; on success closes the details
     * popup, reloads the store, shows the bottom tip and marks the user's characters as changed.
     */
    static void handleAddResponse(AiKbCharStoresFragment fragment, String response) {
        if (TextUtils.isEmpty(response)) {
            fragment.hideLoading();
            Toast.makeText(fragment.fragmentActivity, "无法连接到网络", Toast.LENGTH_SHORT).show();
        } else {
            try {
                JSONObject object = new JSONObject(response);
                // The loading indicator is hidden only on failure paths. On success it is
                // left to the list refresh.
                if (object.getInt("code") != 1) {
                    fragment.hideLoading();
                    String msg = object.getString("msg");
                    Toast.makeText(fragment.fragmentActivity, TextUtils.isEmpty(msg) ? "添加失败" : msg, Toast.LENGTH_SHORT)
                            .show();
                } else {
                    BasePopupWindow detailsPopup = fragment.detailsPopup;
                    if (detailsPopup != null && detailsPopup.isShowing()) {
                        fragment.detailsPopup.dismiss();
                    }
                    fragment.mTabViewModel.refresh();
                    BasePopupWindow bottomTipPopup = fragment.mGiftPopup;
                    // The bottom tip is created lazily and shown only if it is not already
                    // showing, so repeated adds do not stack popups.
                    if (bottomTipPopup == null || !bottomTipPopup.isShowing()) {
                        if (fragment.mGiftPopup == null) {
                            fragment.mGiftPopup = new PopBottomTip(fragment.fragmentActivity);
                        }
                        PopBottomTip tip = fragment.mGiftPopup;
                        // A tap on the tip opens the character management screen.
                        tip.listener = () -> fragment.mPeopleSetResultLauncher.launch(
                                new Intent(fragment.fragmentActivity, AiPeopleSetActivity.class));
                        tip.showPopupWindow();
                    }
                    AppConfig.getSettings().hadCharacterChange = true;
                    AppConfig.save();
                }
            } catch (JSONException e) {
                fragment.hideLoading();
                Toast.makeText(fragment.fragmentActivity, "服务器异常，请稍后重试", Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
        }
    }
}
