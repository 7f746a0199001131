/*
 * Forwards each String emitted by the observed LiveData to MainActivity.selectDefaultCharacters.
 * The call is posted to the activity's mainHandler, so it runs later from that handler's queue
 * rather than inside onChanged.
 */
package com.fentedex.keybordspeakerforlove;

import androidx.lifecycle.Observer;

/**
 * - 被观察者发送数据
 */
public final class MainStringObserver implements Observer {
    public final MainActivity activity;

    public MainStringObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {
        String value = (String) o;
        activity.mainHandler.post(() -> MainActivity.selectDefaultCharacters(activity, value));
    }
}
