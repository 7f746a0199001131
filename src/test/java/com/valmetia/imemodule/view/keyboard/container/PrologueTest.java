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

/** The keyboard's opening-lines tab (开场白): lines for the chosen type and scene, a tapped line is typed. */
@RunWith(BackendRunner.class)
@Config(qualifiers = "w360dp-h800dp-xxhdpi") // a phone-sized screen, so the AI panel has room for its lines
public class PrologueTest {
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
    public void theOpeningLinesTabOffersLinesForTheSceneAndTypesTheChosenOne() throws Exception {
        LoginTest.logIn(null); // this channel asks for a login before the AI functions
        Activity chat = Robolectric.buildActivity(Activity.class).setup().get(); // another app's chat field
        EditText field = new EditText(chat);
        chat.setContentView(field);
        field.requestFocus();
        keyboard = KeyboardHost.show(chat);
        shadowOf(Looper.getMainLooper()).idle();
        keyboard.key("开场白");
        later(3000);
        keyboard.key("生成开场白"); // first type (学生) and its first scene (图书馆偶遇) are preselected
        later(20000);
        assertTrue(BackendRunner.server().calls().contains("/kbapp/getPrologueTalk"));
        String first = "图书馆偶遇遇见你，你笑起来一定很好看。";
        assertEquals(first, field.getText().toString()); // the first line is printed and typed at once
    }
}
