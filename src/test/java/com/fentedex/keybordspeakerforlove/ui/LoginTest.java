package com.fentedex.keybordspeakerforlove.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import com.fentedex.baselib.utils.AppConfig;
import com.fentedex.keybordspeakerforlove.R;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import start.BackendRunner;
import start.Device;

/** Phone login: the backend texts a code, the right code logs the user in, a wrong one does not. */
@RunWith(BackendRunner.class)
public class LoginTest {
    static final String PHONE = "13800138000";

    @Before
    public void setUp() {
        BackendRunner.server().reset();
        Device.online(RuntimeEnvironment.getApplication());
    }

    /** The app's network calls run on OkHttp's threads; their answers come back through the main looper. */
    public static void later(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 250) {
            Thread.sleep(100); // real time for the stand-in's answers, also on a busy machine
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        }
    }

    /** Logs in on LoginActivity with the code the backend texted; returns the finished screen. */
    public static Activity logIn(String code) throws InterruptedException {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_login_account)).setText(PHONE);
        login.findViewById(R.id.tv_func_get_verify).performClick();
        later(3000);
        ((EditText) login.findViewById(R.id.et_login_psw)).setText(code != null ? code : BackendRunner.server().smsCode(PHONE));
        later(1000);
        login.findViewById(R.id.tv_func_login).performClick();
        later(3000);
        return login;
    }

    @Test
    public void theTextedCodeLogsTheUserIn() throws Exception {
        assertFalse(AppConfig.isLoggedIn());
        Activity login = logIn(null);
        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertTrue(AppConfig.isLoggedIn());
    }

    @Test
    public void aWrongCodeKeepsTheUserOut() throws Exception {
        Activity login = logIn("000000");
        assertFalse(login.isFinishing());
        assertFalse(AppConfig.isLoggedIn());
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
    }
}
