/*
 * Shows the storage-permission prompt, whose confirm button opens this app's settings page.
 */
package com.fentedex.baselib.utils;

import android.content.Context;
import android.view.View;

import com.fentedex.baselib.pop.PopReminder;

/**
 * 存储权限申请提示弹窗
 */
public final class StoragePermissionHelper {

    /**
     * 显示存储权限申请提示弹窗
     * @param context Activity上下文
     * @param cancelListener 取消请求监听器（可为null）
     */
    public static void showStoragePermissionPopup(Context context, View.OnClickListener cancelListener) {
        PopReminder reminder = new PopReminder(context);

        // Without a cancel listener, the message is set directly, only the confirm button is
        // wired, and back press and outside taps are both disabled.
        if (cancelListener == null) {
            AppSettingsClickListener confirmListener = new AppSettingsClickListener(reminder, context);

            // 配置消息文案
            String message = "请开启手机存储权限，为您提供上传图片功能";
            reminder.message = message;
            reminder.messageText.setText(message);

            // 设置点击监听器
            reminder.correctButton.setOnClickListener(confirmListener);

            reminder.setBackPressEnable(false);
            reminder.setOutSideDismiss(false);

            // 显示弹窗
            reminder.showPopupWindow();
        } else {
            // With a cancel listener, the text and both listeners go through configure, and the
            // dialog variant of the settings listener is used.
            AppSettingsDialogClickListener confirmListener = new AppSettingsDialogClickListener(reminder, context);
            reminder.configure("请开启手机存储权限，为您提供上传图片功能", confirmListener, cancelListener);
            reminder.showPopupWindow();
        }
    }
}
