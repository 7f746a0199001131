/*
 * Runs on every global layout of the chat fragment and resizes the bottom input panel so the input
 * field stays above the soft keyboard. It measures the visible window frame and treats a height
 * gap above 200 px as an open keyboard. It takes the space view's layout params, sets their height
 * to the distance between the input field's bottom and the visible bottom, and applies them to the
 * input panel. The host's shouldResumeKeyboard flag carries the open or closed state between
 * calls. The static instanceCounter limits how often the params are reapplied. When
 * FuncUsePermUtil.permChecked is set, the height is zeroed and the keyboard is hidden instead.
 */
package com.fentedex.keybordspeakerforlove.ui;

import android.graphics.Rect;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.fentedex.baselib.utils.FuncUsePermUtil;
import com.fentedex.baselib.utils.ScreenUtils;
import com.fentedex.keybordspeakerforlove.R;
import com.valmetia.imemodule.mgr.InputMethodHelper;

public final class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * The input field's window position is captured the first time the keyboard counts as open,
     * and is then reused for later calls.
     */
    public int[] location;
    public final VirtualChatFragment2 host;
    public final Rect visibleRect;

    public KeyboardLayoutListener(VirtualChatFragment2 host) {
        this.host = host;
        visibleRect = new Rect();
    }

    @Override
    public final void onGlobalLayout() {
        visibleRect.setEmpty();
        host.fragmentBinding.root.getWindowVisibleDisplayFrame(visibleRect);
        int rootViewHeight = host.fragmentActivity.getResources().getDisplayMetrics().heightPixels;
        int spaceHeight = visibleRect.bottom - visibleRect.top;
        androidx.appcompat.app.ErrorReporter.log("spaceHeight = " + spaceHeight);
        int navigationBarHeight = (int) host.fragmentActivity.getResources().getDimension(R.dimen.dp_54);
        // Example: a 2400 px display with a 1500 px visible frame and a 150 px dp_54 dimension
        // gives 2400 - 1500 - 150 = 750. That is above 200, so the keyboard counts as open.
        int heightDiff = rootViewHeight - spaceHeight - navigationBarHeight;
        ViewGroup.LayoutParams layoutParams = host.fragmentBinding.spaceView.getLayoutParams();
        if (FuncUsePermUtil.permChecked) {
            layoutParams.height = 0;
            host.shouldResumeKeyboard = false;
            InputMethodHelper.getInstance(host.fragmentActivity).hideKeyboard(host.fragmentActivity, host.currentInputEditText);
        } else {
            androidx.appcompat.app.ErrorReporter.log("heightDiff = " + heightDiff);
            // 小于200，说明是关闭键盘了
            if (heightDiff > 200) {
                // 表示前置键盘状态已经显示
                if (location == null) {
                    location = new int[2];
                    host.currentInputEditText.getLocationInWindow(location);
                }
                int srcTop = location[1];
                // The field's bottom is taken as its top plus 58 dp, not its measured height.
                int srcTopOffset = srcTop + ScreenUtils.dpToPx(58);

                androidx.appcompat.app.ErrorReporter.log("当前输入框所在位置 bottom y = " + Math.abs(srcTopOffset - heightDiff));
                androidx.appcompat.app.ErrorReporter.logError("输入框的 top = " + srcTop);
                androidx.appcompat.app.ErrorReporter.logError("输入框的 bottom = " + srcTopOffset);
                androidx.appcompat.app.ErrorReporter.log("可见区域 r bottom = " + visibleRect.bottom);
                // Example: a visible bottom of 1500 and a field bottom of 1100 give an offset of
                // 400. The absolute value is used, so a field lying below the visible bottom also
                // yields a positive height.
                int offset = visibleRect.bottom - srcTopOffset;
                androidx.appcompat.app.ErrorReporter.log("输入框与键盘之间的距离 offset = " + offset);
                androidx.appcompat.app.ErrorReporter.log("=======================================================================");

                layoutParams.height = Math.abs(offset);
                // The counter reset and the scroll to the bottom happen only on the change from
                // closed to open; later layouts while the keyboard stays open skip them.
                if (!host.shouldResumeKeyboard) {
                    VirtualChatFragment2.instanceCounter = 0;
                    host.bottomInputPanel.setLayoutParams(layoutParams);
                    host.scrollToBottom();
                    host.shouldResumeKeyboard = true;
                }
            } else {
                // 关闭键盘，表示前置键盘状态已经关闭
                layoutParams.height = 0;
                // The change from open to closed resets the counter, so the zero height is
                // reapplied on the next few layouts.
                if (host.shouldResumeKeyboard) {
                    VirtualChatFragment2.instanceCounter = 0;
                    host.bottomInputPanel.setLayoutParams(layoutParams);
                }
                host.shouldResumeKeyboard = false;
            }
            // The counter is static, so every instance shares it. After each reset this block
            // applies the params at most four times before the next open or close change.
            if (VirtualChatFragment2.instanceCounter < 4) {
                //由于onGlobalLayout执行多次,此处减少设置
                host.bottomInputPanel.setLayoutParams(layoutParams);
                VirtualChatFragment2.instanceCounter++;
            }
        }
    }
}
