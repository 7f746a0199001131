/*
 * Handles a tap on the renewal page's reminder popup: it dismisses the popup and then finishes the
 * fragment's host activity, so the tap leaves the whole page rather than just closing the popup.
 */
package com.fentedex.keybordspeakerforlove.ui;

import android.view.View;

import com.fentedex.baselib.pop.PopReminder;

import razerdp.basepopup.BasePopupWindow;

public final class PopReminderCloseClickListener implements View.OnClickListener {
    public final RenewalFragment owner;

    public final PopReminder popup;

    public PopReminderCloseClickListener(RenewalFragment owner, PopReminder popup) {
        this.owner = owner;
        this.popup = popup;
    }

    @Override
    public final void onClick(View v) {
        RenewalFragment fragment = owner;
        BasePopupWindow popup = this.popup;
        int initialState = RenewalFragment.INITIAL_STATE;

        // 隐藏弹出窗口并关闭所在 Activity
        popup.dismiss();
        fragment.fragmentActivity.finish();
    }
}
