/*
 * Watches the global layouts of the chat fragment's root to detect the soft keyboard and sizes a
 * spacer so the input stays above it. Each pass reads the visible window frame and derives a
 * keyboard height. If FuncUsePermUtil.permChecked is set, it zeroes the height and hides the
 * keyboard. Otherwise it sets the height of the params read from sendButton and applies them to
 * contentView. host.pendingLoad records whether the keyboard is treated as open, so the layout and
 * scroll run once per transition. A saved refreshLayoutCount allows a few extra reapplications.
 */
package com.fentedex.keybordspeakerforlove.ui;

import android.app.Activity;
import android.graphics.Rect;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;


import com.fentedex.baselib.utils.FuncUsePermUtil;
import com.fentedex.baselib.utils.ScreenUtils;
import com.fentedex.keybordspeakerforlove.R;
import com.valmetia.imemodule.mgr.InputMethodHelper;
import com.fentedex.baselib.utils.AppConfig;

public final class KeyboardLayoutListener2 implements ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * The input field's window position, captured on the first pass with the keyboard open and
     * reused on every later pass.
     */
    public int[] inputLocation;
    public final VirtualChatFragment host;
    /**
     * A single Rect reused on every pass; it is cleared before each read.
     */
    public final Rect visibleFrame;

    public KeyboardLayoutListener2(VirtualChatFragment host) {
        this.host = host;
        this.visibleFrame = new Rect();
    }

    @Override
    public final void onGlobalLayout() {
        visibleFrame.setEmpty();
        host.binding.root.getWindowVisibleDisplayFrame(visibleFrame);
        int screenHeight = host.fragmentActivity.getResources().getDisplayMetrics().heightPixels;
        int visibleBottom = visibleFrame.bottom;
        int visibleHeight = visibleBottom - visibleFrame.top;
        androidx.appcompat.app.ErrorReporter.log("spaceHeight = " + visibleHeight);
        // Keyboard height is the screen height minus the visible height minus 54dp. For example,
        // with a 2400px screen, 1500px visible and 54dp = 162px at 3x: 2400 - 1500 - 162 = 738.
        int keyboardHeight = screenHeight - visibleHeight - (int) host.fragmentActivity.getResources().getDimension(R.dimen.dp_54);
        ViewGroup.LayoutParams panelParams = host.binding.sendButton.getLayoutParams();
        if (FuncUsePermUtil.permChecked) {
            panelParams.height = 0;
            host.pendingLoad = false;
            InputMethodHelper.getInstance(host.fragmentActivity);
            Activity activity = host.fragmentActivity;
            EditText editText = host.inputEditText;
            InputMethodHelper.hideKeyboard(activity, editText);
        } else {
            androidx.appcompat.app.ErrorReporter.log("heightDiff = " + keyboardHeight);
            // Above 200px the keyboard counts as shown; 200px or less counts as no keyboard.
            if (keyboardHeight > 200) {
                if (inputLocation == null) {
                    inputLocation = new int[2];
                    host.inputEditText.getLocationInWindow(inputLocation);
                }
                int inputViewY = inputLocation[1];
                // The input's bottom is taken as its top plus a fixed 58dp.
                int inputViewBottom = ScreenUtils.dpToPx(58) + inputViewY;
                androidx.appcompat.app.ErrorReporter.log("当前输入框所在位置 bottom y = " + Math.abs(inputViewBottom - keyboardHeight));
                androidx.appcompat.app.ErrorReporter.logError("输入框的 top = " + inputViewY);
                androidx.appcompat.app.ErrorReporter.logError("输入框的 bottom = " + inputViewBottom);
                androidx.appcompat.app.ErrorReporter.log("可见区域 r bottom = " + visibleBottom);
                int distance = visibleBottom - inputViewBottom;
                androidx.appcompat.app.ErrorReporter.log("输入框与键盘之间的距离 offset = " + distance);
                androidx.appcompat.app.ErrorReporter.log("=======================================================================");
                // The absolute gap is used, so an input that lies below the visible bottom still
                // gives a positive height.
                panelParams.height = Math.abs(distance);
                // Params are applied and the list scrolled only on the transition into the open
                // state. The saved counter is reset, so the extra reapplications below start over.
                if (!host.pendingLoad) {
                    AppConfig.getSettings().refreshLayoutCount = 0;
                    AppConfig.save();
                    host.contentView.setLayoutParams(panelParams);
                    host.scrollToBottom();
                    host.pendingLoad = true;
                }
            } else {
                panelParams.height = 0;
                // On the transition back to closed, the zero height is applied once and the
                // counter reset.
                if (host.pendingLoad) {
                    AppConfig.getSettings().refreshLayoutCount = 0;
                    AppConfig.save();
                    host.contentView.setLayoutParams(panelParams);
                }
                host.pendingLoad = false;
            }
            // While the saved count is under 4, each pass applies the params again and increments
            // the count. Each open or close transition resets it, allowing four more
            // reapplications.
            if (AppConfig.getSettings().refreshLayoutCount < 4) {
                host.contentView.setLayoutParams(panelParams);
                AppConfig.getSettings().refreshLayoutCount++;
                AppConfig.save();
            }
        }
    }
}
