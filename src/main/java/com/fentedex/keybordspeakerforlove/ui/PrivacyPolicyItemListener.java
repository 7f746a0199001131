/*
 * Opens the privacy policy page, titled 隐私政策, in ProtocolWebActivity with a fixed address whenever
 * its settings item is clicked.
 */
package com.fentedex.keybordspeakerforlove.ui;

import com.fentedex.baselib.ui.ProtocolWebActivity;
import com.fentedex.baselib.utils.WeChatHelper;
import com.fentedex.keybordspeakerforlove.widgets.AiKbSettingsItemContainer;

public final class PrivacyPolicyItemListener implements AiKbSettingsItemContainer.OnSettingClickListener {
    @Override
    public final void onSettingClick() {
        WeChatHelper.getInstance();
        ProtocolWebActivity.launch("隐私政策", "https://legal.example/privacyAgreement?a=keybord&t=5");
    }
}
