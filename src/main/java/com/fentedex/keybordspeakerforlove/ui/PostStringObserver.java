package com.fentedex.keybordspeakerforlove.ui;

import androidx.lifecycle.Observer;

/**
 * Forwards each posted string to the home activity. The work is posted on the root view so it runs
 * on the UI thread after layout.
 */
public final class PostStringObserver implements Observer {
    public final MainHomeActivity presenter;

    public PostStringObserver(MainHomeActivity presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onChanged(Object obj) {
        MainHomeActivity presenter = this.presenter;
        String str = (String) obj;
        presenter.rootView.post(new TaskRunnable2(presenter, str, 0));
    }
}
