/*
 * Starts the splash screen with consent already stored and the guide state set to 2. It then
 * checks that no consent popup shows, and that the splash starts MainV2Activity and finishes.
 * Because the splash waits on real time, the test polls: each round sleeps, advances the main
 * looper and asks the application's shadow for the next started activity.
 */
package com.fentedex.keybordspeakerforlove;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.PopupWindow;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import start.BackendRunner;

/** A later launch, once the first one left consent given and the guide started. */
@RunWith(BackendRunner.class)
public class SecondLaunchTest {
    @Test
    public void noConsentPopupAndOnToTheMainScreen() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // Both values are written before the splash is built, so it reads them during setup.
        com.fentedex.baselib.utils.SpUtils.getConfigPrefs().edit().putBoolean("protocol_agree", true).apply();
        com.fentedex.baselib.utils.AppConfig.setUseGuideState(2);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        // A null popup and a hidden popup both count as no consent popup.
        assertTrue("no consent popup", popup == null || !popup.isShowing());
        Intent next = null;
        for (int i = 0; i < 60 && next == null; i++) { // the splash waits up to 3 s (wall clock) for the OAID
            // Sleeping advances the wall clock the splash waits on, while idleFor advances the
            // looper's clock by the same 100 ms; 60 rounds allow about 6 s.
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // getNextStartedActivity consumes the intent it returns, so the loop stops at the
            // first activity started.
            next = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("a screen after the splash", next);
        assertEquals(MainV2Activity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
