/*
 * Click handler that dismisses the PopReminder and then calls the callback with false;
 * PopTitleReminderClickListener is its counterpart and reports true.
 */
package com.fentedex.baselib.utils;

import android.view.View;

import com.fentedex.baselib.pop.PopReminder;

import razerdp.basepopup.BasePopupWindow;

public final class PopReminderClickListener implements View.OnClickListener {
  public final PopReminder reminder;
  public final DialogUtil.ConfirmCallback callback;

  @Override
  public final void onClick(View v) {
    BasePopupWindow reminder;
    DialogUtil.ConfirmCallback callback;
    reminder = this.reminder;
    callback = this.callback;
    reminder.dismiss();
    callback.onResult(false);
  }

  public PopReminderClickListener(PopReminder reminder, DialogUtil.ConfirmCallback callback) {
    this.reminder = reminder;
    this.callback = callback;
  }
}
