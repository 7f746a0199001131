/*
 * A popup whose confirm button resets stored consent state and finishes all activities through
 * ActivityExitHelper, while cancel only dismisses it. onViewCreated builds the message from a
 * format string filled with the app name, taking both from the current activity, so an activity
 * must be current when the view is created.
 */
package com.fentedex.baselib.pop;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import app.init.AppInitializer;

import com.fentedex.baselib.R;
import com.fentedex.baselib.entities.CollectInfo;
import com.fentedex.baselib.utils.ActivityExitHelper;
import com.fentedex.baselib.utils.SpUtils;

import com.fentedex.baselib.utils.AppConfig;

import razerdp.basepopup.BasePopupWindow;

public class PopAgreeCancel extends BasePopupWindow implements View.OnClickListener {
    public TextView tvCancel;
    public TextView tvCorrect;
    public TextView tvMessage;

    @Override
    public final View onCreateContentView() {
        return createPopupById(R.layout.pop_agree_cancel);
    }

    public PopAgreeCancel(Activity activity) {
        super(activity);
    }

    @Override
    public final void onViewCreated(View view) {
        this.tvCorrect = (TextView) view.findViewById(R.id.tv_correct);
        this.tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        this.tvMessage = (TextView) view.findViewById(R.id.tv_dialog_msg);
        this.tvCancel.setOnClickListener(this);
        this.tvCorrect.setOnClickListener(this);
        this.tvMessage.setText(AppInitializer.getCurrentActivity().getString(R.string.string_cancel_agree, AppInitializer.getCurrentActivity().getString(R.string.ar_app_name)));
    }

    @Override
    public final void onClick(View view) {
        if (view == this.tvCancel) {
            dismiss();
        } else if (view == this.tvCorrect) {
            // The 手机号 entry of personalCollect is replaced by a new CollectInfo with count 0 and
            // an empty string, and AppConfig.save persists it; get must return a non-null entry
            // here or getCollectStr throws.
            CollectInfo collectInfo = AppConfig.getConfig().personalCollect.get("手机号");
            CollectInfo collectInfo2 = new CollectInfo();
            collectInfo2.setCollectCount("".equals(collectInfo.getCollectStr()) ? 0 : 0);
            collectInfo2.setCollectStr("");
            AppConfig.getConfig().personalCollect.put("手机号", collectInfo2);
            AppConfig.save();
            SpUtils.setUserState(-1);
            SpUtils.getInstance().getClass();
            // protocol_agree is stored as false, and apply writes it asynchronously, after
            // setUserState(-1) and before the activities are finished.
            SpUtils.getPrefs().edit().putBoolean("protocol_agree", false).apply();
            ActivityExitHelper.finishAllActivities();
        }
    }
}
