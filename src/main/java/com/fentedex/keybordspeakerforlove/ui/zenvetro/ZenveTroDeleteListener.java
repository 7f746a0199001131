/*
 * Carries the history activity to the delete popup: the constructor stores it in a final public
 * field, and that field is the listener's only state.
 */
package com.fentedex.keybordspeakerforlove.ui.zenvetro;

import com.fentedex.baselib.pop.PopDeleteRemind;

/**
 * Confirms deleting the selected context replies of the history screen; the delete popup works
 * on this listener's activity (its adapter, empty view and delete button).
 */
public final class ZenveTroDeleteListener implements PopDeleteRemind.DeleteConfirmListener {
    public final AiKbZenveTroHistoryActivity activity;

    public ZenveTroDeleteListener(AiKbZenveTroHistoryActivity activity) {
        this.activity = activity;
    }
}
