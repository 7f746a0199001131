/*
 * Turns a received broadcast into a keyboard callback: onReceive reads a boolean state and an int
 * height from the intent extras and passes both to the listener assigned to the public field.
 */
package com.valmetia.imemodule.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Ai思考 状态广播接收器
 * 用于监听 键盘区域高度 变化状态
 */
public class AiKbStateBroadcastReceiver extends BroadcastReceiver {
    /** 键盘状态监听 */
    public KeyboardStateListener listener;

    @Override
    public final void onReceive(Context context, Intent intent) {
        // 获取键盘状态：boolean
        final boolean state = intent.getBooleanExtra("KEY_BUNDLE_DATA", false);
        // 获取键盘高度：int
        final int height = intent.getIntExtra("KEY_KB_HEIGHT", 0);
        // 回调监听
        if (listener != null) {
            // Missing extras arrive as false and 0; with no listener set, the broadcast is
            // dropped.
            listener.onKeyboardStateChanged(height, state);
        }
    }

    public interface KeyboardStateListener {
        /**
         * 键盘状态变更监听
         * @param height 键盘高度
         * @param state 键盘状态
         */
        void onKeyboardStateChanged(int height, boolean state);
    }
}
