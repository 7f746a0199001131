/*
 * Passing true enables the callback at once, so while it is registered the dispatcher routes back
 * presses to its empty handler.
 */
package com.fentedex.keybordspeakerforlove.ui;

/**
 * 引导页加载引擎时的返回键回调，拦截返回键且不做任何处理
 */
public final class BackPressCallback extends androidx.activity.OnBackPressedCallback {
    public BackPressCallback() {
        super(true);
    }

    @Override
    public final void handleOnBackPressed() {}
}
