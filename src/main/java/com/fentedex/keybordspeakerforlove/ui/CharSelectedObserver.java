/*
 * On any change of the observed value, marks the saved user info as having selected a character,
 * saves it, and has the home activity reload its character data.
 */
package com.fentedex.keybordspeakerforlove.ui;

import androidx.lifecycle.Observer;

import com.fentedex.baselib.utils.AppConfig;

public final class CharSelectedObserver implements Observer {
    public final MainHomeActivity presenter;

    public CharSelectedObserver(MainHomeActivity presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onChanged(Object obj) {
        MainHomeActivity presenter = this.presenter;
        String jsonString = (String) obj;
        int i = MainHomeActivity.instanceCounter;
        presenter.getClass();
        AppConfig.getUserInfo().hadSelectChar = true;
        AppConfig.saveUserInfo();
        presenter.loadCharacterData();
    }
}
