/*
 * Dismisses the reminder popup and finishes the renewal fragment's host activity when the bound
 * view is tapped, doing the same two steps in the same order as PopReminderCloseClickListener.
 */
package com.fentedex.keybordspeakerforlove.ui;

import android.view.View;

import com.fentedex.baselib.pop.PopReminder;

import razerdp.basepopup.BasePopupWindow;

public final class PopReminderDismissClickListener implements View.OnClickListener {
    public final RenewalFragment owner;

    public final PopReminder popup;

    public PopReminderDismissClickListener(RenewalFragment owner, PopReminder popup) {
        this.owner = owner;
        this.popup = popup;
    }

    @Override
    public final void onClick(View v) {
        RenewalFragment fgt = owner;
        BasePopupWindow popup = this.popup;
        int initialState = RenewalFragment.INITIAL_STATE;

        // 隐藏弹出窗口
        popup.dismiss();

        // 关闭所在 Activity
        fgt.fragmentActivity.finish();
    }
}
