/*
 * Holds the guide activity as the listener handed to the keyboard-enabling guide popup; it
 * overrides none of the listener's methods.
 */
package com.fentedex.keybordspeakerforlove.ui;

import com.fentedex.keybordspeakerforlove.pop.PopGuideGoTurnOnKeyboard;

public final class GuideLoadEngineTestBKeyboardCallback implements PopGuideGoTurnOnKeyboard.OnGuideListener {
    public final GuideLoadEngineTestBActivity activity;

    public GuideLoadEngineTestBKeyboardCallback(GuideLoadEngineTestBActivity activity) {
        this.activity = activity;
    }
}
