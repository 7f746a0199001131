/*
 * On each click of the settings item, creates a new PopAgreeCancel on the activity AppInitializer
 * reports as current and shows it.
 */
package com.fentedex.keybordspeakerforlove.ui;

import app.init.AppInitializer;

import com.fentedex.baselib.pop.PopAgreeCancel;
import com.fentedex.keybordspeakerforlove.widgets.AiKbSettingsItemContainer;

/**
 * 协议弹窗触发器
 */
public final class AgreementPopupOpener implements AiKbSettingsItemContainer.OnSettingClickListener {
    @Override
    public final void onSettingClick() {
        new PopAgreeCancel(AppInitializer.getCurrentActivity()).showPopupWindow();
    }
}
