/*
 * A Runnable that, when run, hides the loading indicator of the GuideActivity held by an
 * AttributionInitCallback and then opens that activity's next page.
 */
package com.fentedex.keybordspeakerforlove;

public final class GuideStartRunnable implements Runnable {
    private final Object guideHolder;
    private final Object tag;

    @Override
    public final void run() {
        AttributionInitCallback holder = (AttributionInitCallback) this.guideHolder;
        holder.activity.hideLoading();

        GuideActivity activity = holder.activity;
        activity.openNextPage();
    }

    public GuideStartRunnable(AttributionInitCallback holder, int flags, String tagValue) {
        this.guideHolder = holder;
        this.tag = tagValue;
    }
}
