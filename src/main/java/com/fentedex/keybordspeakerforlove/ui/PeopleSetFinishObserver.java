/*
 * Closes the character settings screen once the save call answers. It reports RESULT_OK only when
 * orderChanged is set; the reply content itself is not read.
 */
package com.fentedex.keybordspeakerforlove.ui;

import android.app.Activity;

import androidx.lifecycle.Observer;

public final class PeopleSetFinishObserver implements Observer<String> {
    public final AiPeopleSetActivity activity;

    public PeopleSetFinishObserver(AiPeopleSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(String data) {
        activity.hideLoading();
        if (activity.getOrderChanged()) {
            activity.setResult(Activity.RESULT_OK);
        }
        activity.finish();
    }
}
