/*
 * Advances the tutorial pager one page and reposts itself, so the pages cycle every 5000 ms until
 * the task is removed.
 */
package com.fentedex.keybordspeakerforlove.ui;

public final class AutoScrollRunnable implements Runnable {
    public final AiKbTutorialImageActivity activity;

    @Override
    public final void run() {
        // The modulo wraps around: with 4 pages, item 3 goes to 0.
        int position = (this.activity.pager.getCurrentItem() + 1) % this.activity.adapter.getCount();
        androidx.appcompat.app.ErrorReporter.log("当前 position = " + position);
        this.activity.pager.setCurrentItem(position);
        this.activity.mainHandler.postDelayed(this, 5000);
    }

    public AutoScrollRunnable(AiKbTutorialImageActivity activity) {
        this.activity = activity;
    }
}
