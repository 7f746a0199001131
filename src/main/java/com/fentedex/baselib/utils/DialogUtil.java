/*
 * Builds confirmation popups on PopReminder and PopTitleReminder and routes their button taps to a
 * boolean callback. The two-button overloads share createReminder for button texts and the
 * outside-tap rule, then configure the message with one confirm and one cancel listener and show
 * the popup at once, returning it so callers can dismiss it themselves. showConfirm,
 * showPermissionDialog and confirm only fix some arguments of the ConfirmCallback overload.
 */
package com.fentedex.baselib.utils;

import android.app.Activity;
import android.content.Context;

import com.fentedex.baselib.pop.PopReminder;
import com.fentedex.baselib.pop.PopTitleReminder;

import app.init.AppInitializer;

/**
 * Confirmation dialogs built on the reminder popups. Each reports the user's choice to a callback:
 * true for the confirm button, false for cancel.
 */
public final class DialogUtil {

    /**
     * Answer of a confirmation dialog.
     */
    public interface ConfirmCallback {
        /**
         * Same shape as PopupResultCallback; the type alone picks the showConfirmDialog overload,
         * so an untyped lambda argument is ambiguous between them and needs a typed variable or a
         * cast.
         */
        void onResult(boolean confirmed);
    }

    /**
     * Answer of a confirmation popup shown for an agreement check.
     */
    public interface PopupResultCallback {
        void onResult(boolean confirmed);
    }

    /**
     * Shows msg with the two button texts. outsideDismiss lets a tap outside close the dialog
     * without an answer.
     */
    public static PopReminder showConfirmDialog(Context context, String msg, String confirmText,
                                                String cancelText, boolean outsideDismiss,
                                                ConfirmCallback callback) {
        PopReminder reminder = createReminder(context, confirmText, cancelText, outsideDismiss);
        // Confirm dismisses the popup before answering true, so it is gone when the callback runs;
        // cancel goes to PopReminderClickListener with the same reminder and callback.
        reminder.configure(msg, v -> {
            reminder.dismiss();
            callback.onResult(true);
        }, new PopReminderClickListener(reminder, callback));
        reminder.showPopupWindow();
        return reminder;
    }

    /**
     * Same dialog for a {@link PopupResultCallback}.
     */
    public static PopReminder showConfirmDialog(Context context, String msg, String confirmText,
                                                String cancelText, boolean outsideDismiss,
                                                PopupResultCallback callback) {
        PopReminder reminder = createReminder(context, confirmText, cancelText, outsideDismiss);
        // The roles are swapped here: confirm goes to PopupConfirmClickListener, and cancel is the
        // inline listener that dismisses and answers false.
        reminder.configure(msg, new PopupConfirmClickListener(reminder, callback), v -> {
            reminder.dismiss();
            callback.onResult(false);
        });
        reminder.showPopupWindow();
        return reminder;
    }

    /**
     * Shows a titled dialog over the current activity; only the confirm button answers (true).
     */
    public static PopTitleReminder showConfirmDialog(String title, String msg, ConfirmCallback callback) {
        // The popup attaches to whatever AppInitializer reports as the current activity, not to a
        // context from the caller.
        PopTitleReminder reminder = new PopTitleReminder(AppInitializer.getCurrentActivity());
        reminder.titleText.setText(title);
        reminder.msgText.setText(msg);
        // Only correctButton gets a listener, so this callback never hears false.
        reminder.correctButton.setOnClickListener(new PopTitleReminderClickListener(reminder, callback));
        reminder.showPopupWindow();
        return reminder;
    }

    /**
     * Same as {@link #showConfirmDialog(Context, String, String, String, boolean, ConfirmCallback)}.
     */
    public static PopReminder showConfirm(Context context, String msg, String confirmText,
                                          String cancelText, boolean outsideDismiss,
                                          ConfirmCallback callback) {
        return showConfirmDialog(context, msg, confirmText, cancelText, outsideDismiss, callback);
    }

    /**
     * Explains why a permission is needed before it is requested.
     */
    public static PopReminder showPermissionDialog(Context context, String msg, String confirmText,
                                                   String cancelText, boolean outsideDismiss,
                                                   ConfirmCallback callback) {
        return showConfirmDialog(context, msg, confirmText, cancelText, outsideDismiss, callback);
    }

    /**
     * Asks the user to agree to the user agreement and privacy policy before logging in.
     */
    public static PopReminder confirm(Activity activity, ConfirmCallback callback) {
        // outsideDismiss is false, so the user must tap 同意 or 不同意 to close it.
        return showConfirmDialog(activity, "请阅读并同意《用户协议》和《隐私政策》", "同意", "不同意", false, callback);
    }

    private static PopReminder createReminder(Context context, String confirmText, String cancelText,
                                              boolean outsideDismiss) {
        // Texts and the outside-tap rule are set here, before the callers configure and show the
        // popup.
        PopReminder reminder = new PopReminder(context);
        reminder.correctButton.setText(confirmText);
        reminder.cancelButton.setText(cancelText);
        reminder.setOutSideDismiss(outsideDismiss);
        return reminder;
    }
}
