/*
 * Robolectric tests of MainV2Activity's tabs, checked against BackendRunner's server. setUp resets
 * the server, clears the config preferences and marks the device online, so the tests do not
 * depend on each other's stored settings. openTab builds the main activity, gives it time,
 * optionally clicks a tab by view id and gives it time again. row and tapRow find and press rows.
 * Each test then compares what is on screen with what the server records, such as its bound
 * characters.
 */
package com.fentedex.keybordspeakerforlove;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import chat.CharacterListAdapter;
import com.fentedex.baselib.entities.CharacterBean;
import com.fentedex.baselib.utils.AppConfig;
import com.fentedex.keybordspeakerforlove.ui.AiKbAboutAppActivity;
import com.fentedex.keybordspeakerforlove.ui.LoginTest;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import start.BackendRunner;
import start.Device;

/** The main screen's tabs: the home list, the character store, the user centre. */
@RunWith(BackendRunner.class)
public class MainTabsTest {
    Application app;

    @Before
    public void setUp() {
        BackendRunner.server().reset();
        // commit rather than apply ensures the cleared preferences are written before the activity
        // is built.
        AppConfig.getConfigPrefs().edit().clear().commit();
        app = RuntimeEnvironment.getApplication();
        Device.online(app);
    }

    static MainV2Activity openTab(int tab) throws InterruptedException {
        MainV2Activity main = Robolectric.buildActivity(MainV2Activity.class).setup().get();
        // later(3000) before the tab click and later(2000) after it give the first page and then
        // the chosen tab time to load.
        LoginTest.later(3000);
        // A tab of 0 means staying on the first tab; any other value is a view id to click, for
        // example R.id.keyboard_tab.
        if (tab != 0) main.findViewById(tab).performClick();
        LoginTest.later(2000);
        return main;
    }

    /** The row of a list whose view {@code id} shows {@code text}. */
    static View row(RecyclerView list, int id, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            // Matching uses contentEquals, so a styled CharSequence still matches the plain
            // String. Only laid-out children are searched, so a row scrolled out of view is not
            // found.
            if (text.contentEquals(((TextView) list.getChildAt(i).findViewById(id)).getText())) return list.getChildAt(i);
        }
        return null;
    }

    /** A settings row: its clickable content. */
    public static void tapRow(View row) {
        ((ViewGroup) row).getChildAt(0).performClick();
    }

    @Test
    public void homeListsTheUsersCharacters() throws Exception {
        RecyclerView list = openTab(0).findViewById(R.id.rv_character_list);
        // The list must show exactly as many rows as the server has characters bound.
        assertEquals(BackendRunner.server().boundCharacters().size(), list.getAdapter().getItemCount());
        // row finds only laid-out children, so this checks that the item was rendered, not just
        // counted.
        assertNotNull("laid out and shown", row(list, R.id.tv_character_name, "撩女生"));
    }

    @Test
    public void aCharacterAddedInTheStoreShowsAsUsed() throws Exception {
        RecyclerView list = openTab(R.id.keyboard_tab).findViewById(R.id.aiCharKbStoresCharacterRecycler);
        List<CharacterBean.ResultBean.CharactersListBean> items = ((CharacterListAdapter) list.getAdapter()).items;
        int free = 0; // the first character neither used nor VIP-only, scrolled into view
        while (items.get(free).getBindStatus() == 1 || items.get(free).getIsVip() == 1) free++;
        // The name is kept to check that the same adapter position still shows this character
        // after the click.
        String name = items.get(free).getName();
        // Scrolling first gives that position a view holder, since
        // findViewHolderForAdapterPosition returns null for rows that are not laid out.
        list.scrollToPosition(free);
        LoginTest.later(500);
        // The count is read just before the click, so the assertion measures exactly one added
        // character; for example, 3 before gives 4 after.
        int bound = BackendRunner.server().boundCharacters().size();
        list.findViewHolderForAdapterPosition(free).itemView.findViewById(R.id.tv_characters_use).performClick();
        LoginTest.later(3000);
        assertEquals(bound + 1, BackendRunner.server().boundCharacters().size());
        View row = list.findViewHolderForAdapterPosition(free).itemView;
        assertEquals(name, ((TextView) row.findViewById(R.id.tv_characters_name)).getText().toString());
        // 已使用 on the button shows that the store row now counts as used.
        assertEquals("已使用", ((TextView) row.findViewById(R.id.tv_characters_use)).getText().toString());
    }

    @Test
    public void userCentreShowsTheLoginCopiesTheUserIdAndLogsOut() throws Exception {
        // The login happens before the activity is built, so the user centre reads the logged-in
        // state during setup.
        LoginTest.logIn(null);
        MainV2Activity main = openTab(R.id.more_tab);
        TextView state = main.findViewById(R.id.tv_already_login);
        assertEquals("已登录", state.getText().toString());

        tapRow(main.findViewById(R.id.ai_setting_user_code));
        // The system clipboard is read back to see what tapping the user-code row copied.
        ClipboardManager clipboard = app.getSystemService(ClipboardManager.class);
        assertEquals(AppConfig.getMoyingUserCode("test"), clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // About's 退出登录, confirmed in its 注销账户 dialog
        AiKbAboutAppActivity about = Robolectric.buildActivity(AiKbAboutAppActivity.class).setup().get();
        tapRow(about.findViewById(R.id.ai_log_out));
        // The confirmation is the latest popup the application shows, and tv_correct confirms it.
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_correct).performClick();
        LoginTest.later(1000);
        // state still belongs to the main activity opened earlier, so logging out from About must
        // update that already open screen.
        assertEquals("未登录", state.getText().toString());
    }
}
