/*
 * LiveData that marks each new value as pending and wraps every observer in SingleEventObserver,
 * so a value is delivered once and is not replayed to an observer that subscribes again later.
 */
package com.fentedex.keybordspeakerforlove.vm;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 每次设值后只分发一次的 LiveData
 */
public class SingleLiveEvent<T> extends MutableLiveData<T> {
    public final AtomicBoolean pending = new AtomicBoolean(false);

    @Override
    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        super.observe(owner, new SingleEventObserver(this,observer));
    }

    @Override
    public void postValue(T value) {
        // The flag is raised before posting, so it is already set when the main thread dispatches
        // the value.
        pending.set(true);
        super.postValue(value);
    }

    @Override
    public void setValue(T value) {
        pending.set(true);
        super.setValue(value);
    }
}
