/*
 * Logs in and shows the keyboard on a plain field that already holds a draft, opens the polish tab
 * and starts polishing. It then taps the polished version by its text. It checks that the version
 * replaced the draft and that the backend received both the polish request and the usage log. The
 * long later waits leave room for the streamed answer.
 */
package com.valmetia.imemodule.view.keyboard.container;

import static com.fentedex.keybordspeakerforlove.ui.LoginTest.later;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import com.fentedex.keybordspeakerforlove.ui.LoginTest;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import start.BackendRunner;
import start.Device;
import start.KeyboardHost;

/** The keyboard's polish tab (帮润色) in another app's chat field: the typed draft is polished, a chosen version replaces it. */
@RunWith(BackendRunner.class)
@Config(qualifiers = "w360dp-h800dp-xxhdpi") // a phone-sized screen, so the AI panel has room for its answers
public class PolishTest {
    private KeyboardHost keyboard;

    @Before
    public void setUp() {
        BackendRunner.server().reset();
        Device.online(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        if (keyboard != null) keyboard.close();
    }

    @Test
    public void thePolishTabPolishesTheTypedDraftAndTheChosenVersionReplacesIt() throws Exception {
        LoginTest.logIn(null); // this channel asks for a login before the AI functions
        Activity chat = Robolectric.buildActivity(Activity.class).setup().get(); // another app's chat field
        EditText field = new EditText(chat);
        chat.setContentView(field);
        field.requestFocus();
        field.setText("今天的晚霞真好看"); // the draft the user has typed
        // The caret is placed after the draft, as it would be after typing it.
        field.setSelection(field.length());
        keyboard = KeyboardHost.show(chat);
        shadowOf(Looper.getMainLooper()).idle();
        keyboard.key("帮润色");
        later(3000);
        keyboard.key("开始润色");
        later(20000);
        assertTrue(BackendRunner.server().calls().contains("/kbapp/getAiContentV2"));
        // This text is the backend's answer for this draft, and the keyboard shows it as a
        // tappable label.
        String polished = "其实我想说：今天的晚霞真好看（你笑起来一定很好看）";
        keyboard.key(polished);
        later(1000);
        assertEquals(polished, field.getText().toString()); // the polished version replaces the draft
        assertTrue(BackendRunner.server().calls().contains("/kbapp/recordLog")); // the character's use is recorded
    }
}
