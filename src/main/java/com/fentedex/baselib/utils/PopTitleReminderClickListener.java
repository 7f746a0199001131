/*
 * Click handler that dismisses the PopTitleReminder first and then reports true to the callback,
 * so the callback runs after dismiss() has been called.
 */
package com.fentedex.baselib.utils;

import android.view.View;

import com.fentedex.baselib.pop.PopTitleReminder;

import razerdp.basepopup.BasePopupWindow;

public final class PopTitleReminderClickListener implements View.OnClickListener {
  public final PopTitleReminder reminder;
  public final DialogUtil.ConfirmCallback callback;

  @Override
  public final void onClick(View v) {
    BasePopupWindow reminder;
    DialogUtil.ConfirmCallback callback;
    reminder = this.reminder;
    callback = this.callback;
    reminder.dismiss();
    callback.onResult(true);
  }

  public PopTitleReminderClickListener(PopTitleReminder reminder, DialogUtil.ConfirmCallback callback) {
    this.reminder = reminder;
    this.callback = callback;
  }
}
