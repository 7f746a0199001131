package com.fentedex.baselib.presenters;

import com.fentedex.baselib.base.BasePresenter;

import adapter.BaseView;

/**
 * Presenter for requests that need no screen-specific handling, such as sending a report.
 */
public class CommonPresenter extends BasePresenter {

    public CommonPresenter(BaseView view) {
        super(view);
    }
}
