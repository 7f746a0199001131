/*
 * Opens the user agreement, titled 用户协议, in ProtocolWebActivity when its settings item is clicked,
 * and also holds two static integer helpers.
 */
package com.fentedex.keybordspeakerforlove.ui;

import com.fentedex.baselib.ui.ProtocolWebActivity;
import com.fentedex.baselib.utils.WeChatHelper;
import com.fentedex.keybordspeakerforlove.widgets.AiKbSettingsItemContainer;


public final class UserAgreementItemListener implements AiKbSettingsItemContainer.OnSettingClickListener {
    @Override
    public void onSettingClick() {
        WeChatHelper.getInstance();
        ProtocolWebActivity.launch("用户协议", "https://legal.example/AiUserAgreement?a=keybord");
    }

    /**
     * floorMod wraps the summed position into 0..totalLength-1, negative sums included, and then
     * totalHeight is added. Example: 2 + (-5) + 0 with length 4 and height 10 gives floorMod(-3,
     * 4) + 10 = 11. A totalLength of 0 throws ArithmeticException.
     */
    public static int offsetIndex(int startIndex, int offset, int emptyFillSum, int totalLength, int totalHeight) {
        return Math.floorMod(startIndex + offset + emptyFillSum, totalLength) + totalHeight;
    }

    /**
     * The sum and product wrap on int overflow without error, and a null seed throws
     * NullPointerException.
     */
    public static int hashSeeded(String seed, int addend, int multiplier) {
        return (seed.hashCode() + addend) * multiplier;
    }

}
