/*
 * A loading popup that can only be closed in code: the constructor turns off dismissal by outside
 * taps and by the back key, the content comes from a layout, and show() skips a dead activity.
 * Callers must dismiss it themselves.
 */
package com.fentedex.baselib.widgets;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.fentedex.baselib.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * Full-screen loading popup that the base activities show while a request runs. It stays up until
 * it is dismissed; taps outside and the back key leave it in place.
 */
public class LoadingPopView extends BasePopupWindow {

    public LoadingPopView(Context context) {
        super(context);
        setOutSideDismiss(false);
        setBackPressEnable(false);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.layout_loading_pop_view);
    }

    /**
     * Shows the popup unless its activity is already finishing or destroyed.
     */
    public void show() {
        // getContext() gives the Activity the popup was built with, and nothing is shown over an
        // activity that is finishing or destroyed.
        Activity activity = getContext();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        showPopupWindow();
    }
}
