package com.fentedex.baselib.presenters;

import adapter.BaseView;
import adapter.ResultObserver;

/**
 * Result observer for fire-and-forget requests: the answer and any failure are ignored.
 */
public class EmptyResultCallback<T> extends ResultObserver<T> {

    public EmptyResultCallback(BaseView view) {
        super(view);
    }

    @Override
    public void onSuccess(T result) {
    }

    @Override
    public void onFailure(String message) {
    }
}
