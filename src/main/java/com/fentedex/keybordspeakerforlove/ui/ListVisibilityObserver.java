/*
 * On a true value, refreshes the user center: it updates VIP status, shows the login group and
 * binds the fragment's stored userInfo to its widget. False leaves the views as they are.
 */
package com.fentedex.keybordspeakerforlove.ui;

import android.view.View;

import androidx.lifecycle.Observer;

public final class ListVisibilityObserver implements Observer<Boolean> {
    public final UserCenterFragment fragment;

    public ListVisibilityObserver(UserCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Boolean isVisible) {
        if (isVisible) {
            UserCenterFragment self = fragment;
            int i = UserCenterFragment.DEFAULT_INDEX;
            self.updateVipStatus();
            self.loginGroup.setVisibility(View.VISIBLE);
            self.userInfoWidget.bind(self.userInfo);
        }
    }
}
