/*
 * Runs one of three deferred UI actions chosen by taskType, against a target whose required type
 * depends on that value. Type 0 needs an AppCommentManager, 1 a RenewalFragment and 2 a
 * HomeMindAnimEndListener. A mismatched target throws ClassCastException in run, and any other
 * taskType does nothing.
 */
package com.fentedex.keybordspeakerforlove;

import android.view.View;

import app.ui.HomeMindAnimEndListener;

import com.fentedex.baselib.presenters.SubscribePresenter;
import com.fentedex.baselib.utils.AppCommentManager;
import com.fentedex.keybordspeakerforlove.ui.RenewalFragment;
import com.fentedex.keybordspeakerforlove.widgets.AiKbHomeChatMindAnimView;

public final class DeferredTask implements Runnable {
    public final int taskType;
    public final Object target;

    public DeferredTask(int taskType, Object target) {
        this.taskType = taskType;
        this.target = target;
    }

    @Override
    public void run() {
        switch (taskType) {
            case 0:
                ((AppCommentManager) target).maybeShowCommentOnEnterCount();
                break;
            case 1:
                RenewalFragment self = (RenewalFragment) target;
                // Switches the renewal page into refund mode, then refund data loaded.
                self.binding.actionButton.setText("申请退费");
                ((SubscribePresenter) self.getPresenter()).loadRefundData(self);
                break;
            case 2:
                HomeMindAnimEndListener listener = (HomeMindAnimEndListener) target;
                // Takes the view at the listener's current animStep from animViews and animates it
                // as a bubble inside the listener's view. animStep must be a valid index into
                // animViews.
                View aiKbHomeChatMindAnimView = (View) listener.view.animViews.get(listener.view.animStep);
                AiKbHomeChatMindAnimView.animateBubbleIn(listener.view, aiKbHomeChatMindAnimView);
                break;
            default:
                break;
        }
    }
}
