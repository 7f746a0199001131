/*
 * Shows the app's keyboard on focused fields of real app screens through KeyboardHost, taps its
 * keys by their labels and checks the text that reaches each field. Each test resets the backend
 * and goes online first. Whichever test shows the keyboard sets the keyboard field, and tearDown
 * closes it. The idle helper drains the main looper so that key taps and view updates have
 * happened before a check reads the field.
 */
package com.valmetia.imemodule.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.EditText;
import com.fentedex.keybordspeakerforlove.R;
import com.fentedex.keybordspeakerforlove.ui.AiKbTutorialSearchActivity;
import com.fentedex.keybordspeakerforlove.ui.AiKbVirtualChatActivity;
import com.fentedex.keybordspeakerforlove.ui.LoginActivity;
import com.fentedex.keybordspeakerforlove.ui.LoginTest;
import com.valmetia.imemodule.view.CandidatesBar;
import java.util.Collections;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import start.BackendRunner;
import start.Device;
import start.KeyboardHost;

/** The keyboard (AiKbImeService and its input view) typing into app screens' fields. */
@RunWith(BackendRunner.class)
public class KeyboardInputTest {
    @Before
    public void setUp() {
        BackendRunner.server().reset();
        Device.online(RuntimeEnvironment.getApplication());
    }

    private KeyboardHost keyboard;

    @After
    public void tearDown() {
        // The keyboard is still null when a test fails before showing it.
        if (keyboard != null) keyboard.close();
    }

    private static void idle() {
        // This runs only the main looper's queued tasks. Server answers that need more time use
        // LoginTest.later instead.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The tutorial search screen's field, focused, with the keyboard shown on it. */
    private EditText keyboardOnSearchField() throws Exception {
        AiKbTutorialSearchActivity search = Robolectric.buildActivity(AiKbTutorialSearchActivity.class).setup().get();
        // The field must have focus before the keyboard is shown, so that the keyboard attaches to
        // it.
        search.searchEdit.requestFocus();
        keyboard = KeyboardHost.show(search);
        idle();
        return search.searchEdit;
    }

    @Test
    public void aPhoneFieldGetsTheNumberKeysAndTheirDigits() throws Exception {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText account = login.findViewById(R.id.et_login_account);
        account.requestFocus();
        keyboard = KeyboardHost.show(login);
        idle();
        // The account field gets the number keys, so each label here is a single digit, typed in
        // order.
        keyboard.key("1");
        keyboard.key("3");
        keyboard.key("8");
        idle();
        assertEquals("138", account.getText().toString());
    }

    @Test
    public void nineKeyPinyinCommitsTheChosenWordAndTheBarThenOffersTheWordsThatFollow() throws Exception {
        EditText field = keyboardOnSearchField();
        // Splitting "64426" yields the key labels 6, 4, 4, 2 and 6, which spell the nine-key
        // pinyin for nihao: n on 6, i on 4, h on 4, a on 2 and o on 6.
        for (String digit : "64426".split("")) keyboard.key(digit);
        idle();
        keyboard.key("你好");
        idle();
        assertEquals("你好", field.getText().toString());
        // After the commit, the candidates bar offers follow-on words, and tapping 久不见 appends
        // them to 你好.
        keyboard.key("久不见");
        idle();
        assertEquals("你好久不见", field.getText().toString());
    }

    @Test
    public void theKeyboardOnTheChatFieldAsksForTheUserAndTheChatScreenHearsWhenItGoes() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // These three Device calls prepare the device with this app's keyboard picked, which the
        // isEnabled check below relies on.
        Device.inputMethods(app);
        Device.enableAppIme(app);
        Device.pickAppIme(app);
        Activity chat = Robolectric.buildActivity(AiKbVirtualChatActivity.class).setup().get();
        LoginTest.later(2000);
        EditText field = chat.findViewById(R.id.et_input);
        assertTrue("the chat takes input with this keyboard picked", field.isEnabled());
        // The getuserinfo calls are counted before the keyboard is shown, so the later check
        // proves that showing it asked exactly once more.
        int asked = Collections.frequency(BackendRunner.server().calls(), "/papp/getuserinfo");
        field.requestFocus();
        keyboard = KeyboardHost.show(chat);
        LoginTest.later(2000);
        assertTrue(keyboard.inputView().findViewById(R.id.candidates_bar).isShown());
        assertEquals(asked + 1, Collections.frequency(BackendRunner.server().calls(), "/papp/getuserinfo"));
        Device.inputMethods(app); // the user turns this keyboard off: the system hides its window
        keyboard.hide();
        idle();
        assertFalse("the chat screen heard the keyboard's state broadcast", field.isEnabled());
    }

    @Test
    public void theFullBoardTypesPinyinLettersAndCommitsTheChosenWord() throws Exception {
        EditText field = keyboardOnSearchField();
        CandidatesBar bar = keyboard.inputView().findViewById(R.id.candidates_bar);
        bar.mMenuRightArrowBtn.performClick(); // the function panel
        idle();
        // Two taps change the layout: 切换键盘 opens the layout choice and 全键盘 picks the full board.
        keyboard.key("切换键盘");
        keyboard.key("全键盘");
        idle();
        // Splitting "nihao" yields the keys n, i, h, a and o, one letter per tap.
        for (String letter : "nihao".split("")) keyboard.key(letter);
        idle();
        keyboard.key("你好");
        idle();
        assertEquals("你好", field.getText().toString());
    }
}
