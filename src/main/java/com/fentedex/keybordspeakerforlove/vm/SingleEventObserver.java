/*
 * Wraps an observer so a value reaches it only while the owning SingleLiveEvent's pending flag is
 * set, and clears the flag in the same atomic step.
 */
package com.fentedex.keybordspeakerforlove.vm;

import androidx.lifecycle.Observer;

/**
 * 单个事件观察者,确保事件仅在发生后执行一次
 */
public class SingleEventObserver implements Observer {
    public final SingleLiveEvent liveData;
    public final Observer observer;

    public SingleEventObserver(SingleLiveEvent liveData, Observer observer) {
        this.liveData = liveData;
        this.observer = observer;
    }

    @Override
    public void onChanged(Object value) {
        // With several observers, only the first one notified after a set receives the value.
        if (liveData.pending.compareAndSet(true, false)) {
            observer.onChanged(value);
        }
    }
}
