/*
 * Task object whose run dispatches on taskType. Type 0 processes the add-character server reply
 * for the character store fragment. Any other type reports a screenshot file's path to the media
 * projection service's static callback. target and payload are untyped and cast per type, so type
 * 0 needs a fragment and a String, and every other type needs a File payload.
 */
package com.fentedex.keybordspeakerforlove.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import callback.ScreenshotCallback;
import com.fentedex.keybordspeakerforlove.pop.PopBottomTip;
import com.valmetia.imemodule.screenshot.AiKbMediaProjectionService;
import com.fentedex.baselib.utils.AppConfig;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

import razerdp.basepopup.BasePopupWindow;

public final class TaskRunnable implements Runnable {
    /**
     * 0 selects the add-character handler; every other value selects the screenshot branch.
     */
    public final int taskType;
    public final Object target;
    public final Object payload;

    public TaskRunnable(int taskType, Object target, Object payload) {
        this.taskType = taskType;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.taskType) {
            case 0: {
                AiKbCharStoresFragment fragment = (AiKbCharStoresFragment) this.target;
                String response = (String) this.payload;
                // An empty or null reply is treated as a network failure.
                if (TextUtils.isEmpty(response)) {
                    fragment.hideLoading();
                    Toast.makeText(fragment.fragmentActivity, "无法连接到网络", Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        JSONObject object = new JSONObject(response);
                        // Non-1 codes hide loading and show the server msg, or a generic
                        // add-failed text when msg is empty.
                        if (object.getInt("code") != 1) {
                            fragment.hideLoading();
                            String msg = object.getString("msg");
                            Toast.makeText(fragment.fragmentActivity, TextUtils.isEmpty(msg) ? "添加失败" : msg, Toast.LENGTH_SHORT)
                                    .show();
                        } else {
                            // On success, an open details popup is closed and the tab data is
                            // refreshed.
                            BasePopupWindow detailsPopup = fragment.detailsPopup;
                            if (detailsPopup != null && detailsPopup.isShowing()) {
                                fragment.detailsPopup.dismiss();
                            }
                            fragment.mTabViewModel.refresh();
                            BasePopupWindow bottomTipPopup = fragment.mGiftPopup;
                            // The bottom tip popup is created lazily on first need and then
                            // reused. It is shown only when it is not already on screen, and its
                            // listener is reassigned each time it is shown.
                            if (bottomTipPopup == null || !bottomTipPopup.isShowing()) {
                                if (fragment.mGiftPopup == null) {
                                    fragment.mGiftPopup = new PopBottomTip(fragment.fragmentActivity);
                                }
                                PopBottomTip tip = fragment.mGiftPopup;
                                // A tap on the tip opens the character management screen.
                                tip.listener = () -> fragment.mPeopleSetResultLauncher.launch(new Intent(fragment.fragmentActivity, AiPeopleSetActivity.class));
                                tip.showPopupWindow();
                            }
                            // Saves the flag recording that the character set changed.
                            AppConfig.getSettings().hadCharacterChange = true;
                            AppConfig.save();
                        }
                    } catch (JSONException e) {
                        fragment.hideLoading();
                        Toast.makeText(fragment.fragmentActivity, "服务器异常，请稍后重试", Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                }
                return;
            }
            default: {
                // The screenshot path is delivered with result code 3000, and only when a callback
                // is registered.
                File file = (File) this.payload;
                String path = file.getPath();
                ScreenshotCallback callback = AiKbMediaProjectionService.callback;
                if (callback != null) {
                    callback.onResult(3000, path);
                }
                return;
            }
        }
    }
}
