package com.fentedex.keybordspeakerforlove.ui;

import static com.fentedex.keybordspeakerforlove.MainTabsTest.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.fentedex.baselib.utils.AppConfig;
import com.fentedex.baselib.viewmodel.AiKbUserInfoViewModel;
import com.fentedex.keybordspeakerforlove.R;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import start.BackendRunner;
import start.Device;

/** The screens the user centre opens: personal settings, my characters, messages. */
@RunWith(BackendRunner.class)
public class SettingsScreensTest {
    Application app;

    @Before
    public void setUp() {
        BackendRunner.server().reset();
        AppConfig.getConfigPrefs().edit().clear().commit();
        app = RuntimeEnvironment.getApplication();
        Device.online(app);
    }

    static String info(AiKbCharactersBasicSettingsActivity screen, int row) {
        return ((TextView) screen.findViewById(row).findViewById(R.id.tv_settings_info)).getText().toString();
    }

    @Test
    public void genderBirthdayAndPartnerAreSavedAndShownAgain() throws Exception {
        AiKbCharactersBasicSettingsActivity screen = Robolectric.buildActivity(AiKbCharactersBasicSettingsActivity.class).setup().get();
        tapRow(screen.sexContainer);
        screen.sexPopup.onItemSelected(1); // the wheel settles on 女
        screen.sexPopup.confirmButton.performClick();
        LoginTest.later(3000);
        tapRow(screen.bornDateContainer);
        screen.agePopup.confirmButton.performClick(); // the wheels' default, 2000-1-1
        LoginTest.later(2000);
        String age = String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - 2000);
        assertEquals(age + "岁 | 摩羯座", info(screen, R.id.ai_kb_age));
        tapRow(screen.roleContainer);
        screen.chatPopup.leftCheckBox.setChecked(true); // 高冷御姐
        screen.chatPopup.confirmButton.performClick();
        LoginTest.later(2000);
        assertEquals("2", BackendRunner.server().userInfo("gender"));
        assertEquals(age, BackendRunner.server().userInfo("age"));
        assertEquals("2000-1-1", BackendRunner.server().userInfo("birthday"));
        assertEquals("2", BackendRunner.server().userInfo("virtualCharactersId"));

        AiKbCharactersBasicSettingsActivity again = Robolectric.buildActivity(AiKbCharactersBasicSettingsActivity.class).setup().get();
        assertEquals("女", info(again, R.id.ai_kb_sex));
        assertEquals("00后 | 摩羯座", info(again, R.id.ai_kb_age));
        assertEquals("高冷御姐", info(again, R.id.ai_kb_virtual));
    }

    @Test
    public void aDeleteAndAReorderAreHeldByTheBackend() throws Exception {
        AiPeopleSetActivity screen = Robolectric.buildActivity(AiPeopleSetActivity.class).setup().get();
        LoginTest.later(3000);
        List<Integer> bound = new ArrayList<>(BackendRunner.server().boundCharacters());
        RecyclerView list = screen.binding.recyclerView;
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_delete).performClick();
        LoginTest.later(2000);
        bound.remove(0);
        assertEquals(bound, BackendRunner.server().boundCharacters());

        screen.getAdapter().onItemMove(0, 1); // a row dragged past its neighbour
        screen.getOnBackPressedDispatcher().onBackPressed();
        LoginTest.later(2000);
        Collections.swap(bound, 0, 1);
        assertEquals(bound, BackendRunner.server().boundCharacters());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void openedMessagesAreRead() throws Exception {
        AiKbUserInfoViewModel userInfo = new AiKbUserInfoViewModel();
        userInfo.getUserInfo(false);
        LoginTest.later(1000);
        assertTrue("the welcome message is unread", AppConfig.getInstance().hadTips);
        AiKbAppMessageActivity screen = Robolectric.buildActivity(AiKbAppMessageActivity.class).setup().get();
        LoginTest.later(2000);
        RecyclerView list = screen.findViewById(R.id.rv_message);
        TextView tip = list.getChildAt(0).findViewById(R.id.tv_message_item_tip);
        assertTrue(tip.getText().toString().startsWith("欢迎"));
        userInfo.getUserInfo(false);
        LoginTest.later(1000);
        assertFalse(AppConfig.getInstance().hadTips);
    }
}
