/*
 * Checks that withdrawing consent in AiKbAboutAppActivity clears the stored agreement and closes
 * the activity. The test stores consent, taps the withdraw row, confirms the latest popup, then
 * reads the flag and the finishing state.
 */
package com.fentedex.keybordspeakerforlove.ui;

import static com.fentedex.keybordspeakerforlove.MainTabsTest.tapRow;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.fentedex.baselib.utils.SpUtils;
import com.fentedex.keybordspeakerforlove.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import start.BackendRunner;

/**
 * About: withdrawing consent. Its own class: the popup opens over AppInitializer's current activity, which only the
 * sandbox's first test keeps up to date (IApplication registers its activity callbacks once per sandbox).
 */
@RunWith(BackendRunner.class)
public class AboutTest {
    @Test
    public void withdrawingConsentForgetsTheAgreementAndClosesTheApp() throws Exception {
        // commit writes synchronously, so the flag is in place before the activity is built.
        SpUtils.getPrefs().edit().putBoolean("protocol_agree", true).commit();
        AiKbAboutAppActivity about = Robolectric.buildActivity(AiKbAboutAppActivity.class).setup().get();
        tapRow(about.findViewById(R.id.ai_cancel_personal));
        // The pause gives the popup time to open before it is read.
        LoginTest.later(500);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_correct).performClick();
        // Because the default here is true, a removed key would fail this check; the flag must be
        // stored as false.
        assertFalse(SpUtils.getPrefs().getBoolean("protocol_agree", true));
        assertTrue(about.isFinishing());
    }
}
