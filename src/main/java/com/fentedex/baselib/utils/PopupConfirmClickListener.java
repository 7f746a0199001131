/*
 * Confirm-button handler that closes the given popup and then reports true to the callback.
 */
package com.fentedex.baselib.utils;

import android.view.View;

import com.fentedex.baselib.pop.PopReminder;

import razerdp.basepopup.BasePopupWindow;

public final class PopupConfirmClickListener implements View.OnClickListener {
    public final PopReminder popup;
    public final DialogUtil.PopupResultCallback callback;

    public PopupConfirmClickListener(PopReminder popup, DialogUtil.PopupResultCallback callback) {
        this.popup = popup;
        this.callback = callback;
    }

    /**
     * Dismiss is requested before onResult(true), so a null callback throws only after the popup
     * has been told to close.
     */
    @Override
    public final void onClick(View v) {
        BasePopupWindow popup = this.popup;
        DialogUtil.PopupResultCallback callback = this.callback;
        popup.dismiss();
        callback.onResult(true);
    }
}
