/*
 * Opens a PopDeleteRemind over the given activity when run, sets its message, hands it the confirm
 * listener and shows it. The only constructor always sets the message to a fixed confirmation
 * prompt, so the isEmpty check always passes.
 */
package com.fentedex.baselib.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.fentedex.baselib.pop.PopDeleteRemind;

public final class DeleteRemindRunnable implements Runnable {
  public final Activity activity;
  public final String message;
  public final PopDeleteRemind.DeleteConfirmListener callback;

  @Override
  public final void run() {
    Activity activity;
    String message;
    PopDeleteRemind.DeleteConfirmListener callback;
    activity = this.activity;
    message = this.message;
    callback = this.callback;
    PopDeleteRemind popup = new PopDeleteRemind(activity);
    if (!TextUtils.isEmpty(message)) {
      popup.messageView.setText(message);
    }
    popup.listener = callback;
    popup.showPopupWindow();
  }

  public DeleteRemindRunnable(Activity activity, PopDeleteRemind.DeleteConfirmListener callback) {
    this.activity = activity;
    this.message = "确定删除？";
    this.callback = callback;
  }
}
