/*
 * Ignores the emitted value: any change marks the user as having selected a character and saves
 * the user at once.
 */
package com.fentedex.keybordspeakerforlove;

import androidx.lifecycle.Observer;

import appcore.AppManager;

public final class SelectCharObserver implements Observer {
    @Override
    public void onChanged(Object o) {
        AppManager.getUser().hadSelectChar = true;
        AppManager.saveUser();
    }
}
