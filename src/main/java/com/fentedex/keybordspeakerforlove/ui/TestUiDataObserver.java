/*
 * Passes a successful result's list to the scanner view as its locations. A null result or any
 * code other than 1 leaves the view unchanged.
 */
package com.fentedex.keybordspeakerforlove.ui;

import androidx.lifecycle.Observer;

import com.fentedex.baselib.net.HttpResult;

import java.util.List;

public final class TestUiDataObserver implements Observer {
    public final TestUiActivity activity;
    public TestUiDataObserver(TestUiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object obj) {
        HttpResult result = (HttpResult) obj;
        if (result == null || result.code != 1) {
            return;
        }
        List list = (List) result.result;
        activity.scannerView.setLocations(list);
    }
}
