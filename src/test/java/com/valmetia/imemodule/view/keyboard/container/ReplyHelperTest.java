/*
 * Exercises the app's keyboard typing into another app's text field, under BackendRunner so the
 * app talks to the BackendStub server. setUp clears the server's recorded state and marks the
 * network online before every test. The test logs in, shows the keyboard on a focused EditText,
 * puts a message on the clipboard, and taps the keyboard's labelled keys. It then checks that the
 * server received the AI-content call and that tapping the reply typed it into the field. tearDown
 * destroys the keyboard service only when a test created one.
 */
package com.valmetia.imemodule.view.keyboard.container;

import static com.fentedex.keybordspeakerforlove.ui.LoginTest.later;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Looper;
import android.widget.EditText;
import com.fentedex.keybordspeakerforlove.ui.LoginTest;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import start.BackendRunner;
import start.Device;
import start.KeyboardHost;

/** The keyboard's reply helper (帮你回) in another app's chat field: paste, generate, pick a reply. */
@RunWith(BackendRunner.class)
public class ReplyHelperTest {
    private KeyboardHost keyboard;

    @Before
    public void setUp() {
        // The server is created once per JVM by BackendRunner and shared by every test, so its
        // state is reset before each one.
        BackendRunner.server().reset();
        Device.online(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        // keyboard is still null when a test fails before KeyboardHost.show returns, so there is
        // then nothing to close.
        if (keyboard != null) keyboard.close();
    }

    @Test
    public void theReplyHelperAnswersThePastedMessageAndTypesTheChosenReply() throws Exception {
        LoginTest.logIn(null); // this channel asks for a login before the AI functions
        Activity chat = Robolectric.buildActivity(Activity.class).setup().get(); // another app's chat field
        EditText field = new EditText(chat);
        chat.setContentView(field);
        field.requestFocus();
        keyboard = KeyboardHost.show(chat);
        // Runs the main-thread work queued while the input view was built and started, before any
        // key is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        chat.getSystemService(ClipboardManager.class).setPrimaryClip(ClipData.newPlainText("", "今天好累啊"));
        keyboard.key("点击粘贴TA发来的消息");
        later(1000);
        keyboard.key("生成回复");
        later(20000);
        // The reply tapped next contains the pasted message, so its key can only appear once the
        // generate request has been answered.
        assertTrue(BackendRunner.server().calls().contains("/kbapp/getAiContentV2"));
        String reply = "收到“今天好累啊”啦，你笑起来一定很好看。";
        keyboard.key(reply);
        later(1000);
        assertEquals(reply, field.getText().toString());
    }
}
