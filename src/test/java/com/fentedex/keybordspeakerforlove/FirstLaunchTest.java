/*
 * Robolectric tests, run by BackendRunner, of the consent popup on the splash screen when no
 * agreement is stored. setUp resets the backend and takes the application. launch then builds
 * SplashActivity from the manifest's launcher intent and drains the main looper before returning.
 * Popups are read through the application's shadow as the latest one shown, so each step inspects
 * the popup that opened most recently.
 */
package com.fentedex.keybordspeakerforlove;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.PopupWindow;
import android.widget.TextView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import start.BackendRunner;

/** The first launch, as Android runs it: IApplication from the manifest, then the launcher activity. */
@RunWith(BackendRunner.class)
public class FirstLaunchTest {
    Application app;

    @Before
    public void setUp() {
        // Resetting first makes each test start from the server's initial state.
        BackendRunner.server().reset();
        app = RuntimeEnvironment.getApplication();
    }

    Activity launch() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Fails here, rather than later with a null intent, if the manifest declares no launcher
        // activity.
        assertNotNull(launch);
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // Running the main looper's queued work lets what the activity posted during setup, such
        // as showing the popup, finish before the caller inspects the screen.
        shadowOf(Looper.getMainLooper()).idle();
        return splash;
    }

    @Test
    public void firstLaunchShowsTheConsentPopup() {
        // The application instance must be the manifest's IApplication, so the app's own startup
        // code has run.
        assertTrue(app instanceof IApplication);
        launch();
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertNotNull("consent popup", popup);
        assertTrue(popup.isShowing());
        TextView desc = popup.getContentView().findViewById(com.fentedex.baselib.R.id.tv_protocol_desc);
        // Only the link text 《隐私政策》 is required, not the whole description.
        assertTrue(desc.getText().toString().contains("《隐私政策》"));
        assertNotNull(popup.getContentView().findViewById(com.fentedex.baselib.R.id.tv_protocol_agree));
    }

    @Test
    public void disagreeingClosesTheAppAndAgreeingIsRemembered() {
        Activity splash = launch();
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        popup.getContentView().findViewById(com.fentedex.baselib.R.id.tv_protocol_disagree).performClick();
        // Disagreeing must finish the splash activity.
        assertTrue(splash.isFinishing());

        // The second launch builds a fresh splash activity; because consent was refused, a popup
        // is shown again and the agree button can be clicked.
        Activity again = launch();
        PopupWindow second = shadowOf(app).getLatestPopupWindow();
        second.getContentView().findViewById(com.fentedex.baselib.R.id.tv_protocol_agree).performClick();
        // Idling lets work queued by the agree handler, such as dismissing the popup, finish
        // before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(second.isShowing());
        // The agreement must persist as protocol_agree in the preferences, with false as the
        // default when the key is absent.
        assertEquals(true, com.fentedex.baselib.utils.SpUtils.getPreferences().getBoolean("protocol_agree", false));
    }
}
