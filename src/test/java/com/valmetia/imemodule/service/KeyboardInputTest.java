package com.valmetia.imemodule.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import com.fentedex.keybordspeakerforlove.R;
import com.fentedex.keybordspeakerforlove.ui.AiKbTutorialSearchActivity;
import com.fentedex.keybordspeakerforlove.ui.LoginActivity;
import com.valmetia.imemodule.view.keyboard.InputView;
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
        if (keyboard != null) keyboard.close();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aPhoneFieldGetsTheNumberKeysAndTheirDigits() throws Exception {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText account = login.findViewById(R.id.et_login_account);
        account.requestFocus();
        keyboard = KeyboardHost.show(login);
        idle();
        keyboard.key("1");
        keyboard.key("3");
        keyboard.key("8");
        idle();
        assertEquals("138", account.getText().toString());
    }

    @Test
    public void nineKeyPinyinCommitsTheChosenWordAndTheBarThenOffersTheWordsThatFollow() throws Exception {
        Activity search = Robolectric.buildActivity(AiKbTutorialSearchActivity.class).setup().get();
        EditText field = ((AiKbTutorialSearchActivity) search).searchEdit;
        field.requestFocus();
        keyboard = KeyboardHost.show(search);
        idle();
        for (String digit : "64426".split("")) keyboard.key(digit);
        idle();
        keyboard.key("你好");
        idle();
        assertEquals("你好", field.getText().toString());
        // the system tells the keyboard where the cursor now stands, as after every edit
        ((InputView) keyboard.inputView()).getService().onUpdateSelection(0, 0, 2, 2, -1, -1);
        idle();
        keyboard.key("久不见");
        idle();
        assertEquals("你好久不见", field.getText().toString());
    }
}
