/*
 * Ignores the observed value and persists hadSelectChar as true; repeated events save the same
 * flag again.
 */
package com.fentedex.keybordspeakerforlove.ui;

import androidx.lifecycle.Observer;

import com.fentedex.baselib.utils.AppConfig;

/**
 * 记录用户已选择过角色。
 */
public final class SelectCharObserver implements Observer {

    public SelectCharObserver() {
    }

    @Override
    public final void onChanged(Object obj) {
        AppConfig.getConfig().hadSelectChar = true;
        AppConfig.saveConfig();
    }
}
