/*
 * Whenever the selection result emits, marks in the saved user info that characters have been
 * chosen; the emitted value itself is ignored.
 */
package com.fentedex.keybordspeakerforlove.ui.guide;

import androidx.lifecycle.Observer;

import com.fentedex.baselib.utils.AppConfig;

public final class SelectCharObserver implements Observer {
    public SelectCharObserver() {
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int defaultMode = CharacterSelectFragment.DEFAULT_MODE;
        AppConfig.getUserInfo().hadSelectChar = true;
        AppConfig.saveUserInfo();
    }
}
