/*
 * Calls UserCenterFragment's static refreshLoginState for its fragment each time the observed
 * Boolean is true; false values do nothing.
 */
package com.fentedex.keybordspeakerforlove.ui;

import androidx.lifecycle.Observer;

public final class RefreshOnTrueObserver implements Observer<Boolean> {
    public final UserCenterFragment fragment;

    public RefreshOnTrueObserver(UserCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Boolean triggered) {
        if (triggered) {
            UserCenterFragment.refreshLoginState(fragment);
        }
    }
}
