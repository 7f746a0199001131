/*
 * Shows a modal prompt that can't be closed by back press or an outside tap, with one button that
 * returns the user to keyboard enabling. The button finishes the activity held by the
 * GuideLoadEngineTestBKeyboardCallback listener. It then starts GuideKbChangeActivity for a result
 * from whatever activity AppInitializer reports as current.
 */
package com.fentedex.keybordspeakerforlove.pop;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.fentedex.keybordspeakerforlove.R;
import com.fentedex.keybordspeakerforlove.ui.GuideLoadEngineTestBActivity;
import com.fentedex.keybordspeakerforlove.ui.GuideLoadEngineTestBKeyboardCallback;
import com.fentedex.keybordspeakerforlove.ui.guide.GuideKbChangeActivity;

import app.init.AppInitializer;

import razerdp.basepopup.BasePopupWindow;

/**
 * 返回键盘启用弹窗
 */
public class PopGuideGoTurnOnKeyboard extends BasePopupWindow implements View.OnClickListener {

    public TextView turnOnButton;

    public PopGuideGoTurnOnKeyboard(GuideLoadEngineTestBActivity context) {
        super(context);
        setBackgroundColor(context.getColor(2131099983));
        setBackPressEnable(false);
        setOutSideDismiss(false);
    }

    @Override
    public final View onCreateContentView() {
        return createPopupById(2131493181);
    }

    @Override
    public final void onViewCreated(View contentView) {
        turnOnButton = contentView.findViewById(R.id.turnOnButton);
        turnOnButton.setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        if (v == turnOnButton) {
            // 返回键盘启用页面
            if (listener == null) {
                // Without a listener the button does nothing, and since back and outside taps are
                // blocked, the popup stays up.
                return;
            }
            ((GuideLoadEngineTestBKeyboardCallback) listener).activity.finish();
            Activity activity = AppInitializer.getCurrentActivity();
            // Started for a result with a fixed request code, from the activity looked up just
            // above.
            activity.startActivityForResult(new Intent(activity, GuideKbChangeActivity.class), 3191702);
        }
    }

    @Override
    public final boolean onBackPressed() {
        // Returning true consumes back presses, so the popup never closes that way.
        return true;
    }

    public OnGuideListener listener;

    public interface OnGuideListener {
    }
}
