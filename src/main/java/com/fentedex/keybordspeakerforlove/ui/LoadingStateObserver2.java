/*
 * Mirrors a Boolean LiveData onto the chat fragment's loading indicator, calling showLoading on
 * true and hideLoading on false, so each posted value toggles the indicator directly and no state
 * is kept here.
 */
package com.fentedex.keybordspeakerforlove.ui;

import androidx.lifecycle.Observer;

public final class LoadingStateObserver2 implements Observer {
    public final VirtualChatFragment owner;

    public LoadingStateObserver2(VirtualChatFragment owner) {
        this.owner = owner;
    }

    // 当LiveData的值发生变化时调用此方法。
    @Override
    public final void onChanged(Object object) {
        // 获取LiveData中的值，并将其转换为Boolean类型。
        boolean value = ((Boolean) object).booleanValue();

        // 如果值为true，则调用showLoading方法。
        if (value) {
            owner.showLoading();
            return;
        }

        // 如果值为false，则调用hideLoading方法。
        owner.hideLoading();
    }
}
