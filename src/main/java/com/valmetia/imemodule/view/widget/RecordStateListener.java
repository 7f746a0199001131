/*
 * Logs each recording state change under the record_audio tag, then looks up its branch in
 * AiKbVoiceInputView's switch map at index recordState minus 1.
 */
package com.valmetia.imemodule.view.widget;

import android.util.Log;

import androidx.appcompat.widget.c_2;

import recording.OnRecordStateChangeListener;

/**
 * 录制状态的监听器
 */
public final class RecordStateListener implements OnRecordStateChangeListener {
    /**
     * 状态变化时的回调方法
     *
     * @param recordState 录制状态
     */
    @Override
    public final void onStateChange(int recordState) {
        StringBuilder sb = new StringBuilder();
        sb.append("录制状态 onStateChange: ");
        sb.append(c_2.e(recordState));
        Log.e("record_audio", sb.toString());

        int[] cases = AiKbVoiceInputView.RecordStateSwitchMap.cases;
        // A state of 0 throws a NullPointerException before the lookup, as throw null does; any
        // other value indexes cases at recordState - 1.
        if (recordState == 0) {
            throw null;
        }
        int stateCase = cases[recordState - 1];
    }
}
