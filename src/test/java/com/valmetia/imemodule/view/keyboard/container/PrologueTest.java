/*
 * The generateLines method logs in, shows the keyboard on a plain field, opens the 开场白 tab and
 * generates lines. Every test therefore starts with lines fetched from getPrologueTalk and the
 * first line already typed. The line method finds a shown view by its text, and item climbs from
 * it to its list row so that the row's own mask or check view can be tapped. The last test goes
 * from a locked line, through the membership panel, to the pay page, and checks which goods the
 * server was asked to order.
 */
package com.valmetia.imemodule.view.keyboard.container;

import static com.fentedex.keybordspeakerforlove.ui.LoginTest.later;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.fentedex.baselib.utils.AppConfig;
import com.fentedex.keybordspeakerforlove.ui.VipTwoPayActivity;
import com.valmetia.imemodule.R;
import java.util.ArrayList;
import java.util.List;
import com.fentedex.keybordspeakerforlove.ui.LoginTest;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import start.BackendRunner;
import start.Device;
import start.KeyboardHost;

/**
 * The keyboard's opening-lines tab (开场白): lines for the chosen type and scene, a tapped line is typed, more
 * lines show their text, a locked line opens the membership panel, whose chosen goods the pay page orders.
 */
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

    /** Opens the opening-lines tab in another app's chat field and generates lines; returns the field. */
    private EditText generateLines() throws Exception {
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
        return field;
    }

    /** The shown line with this text, or null. */
    private TextView line(String text) {
        ArrayList<View> found = new ArrayList<>();
        keyboard.inputView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // FIND_VIEWS_WITH_TEXT matches views whose text contains the given string, ignoring case.
        // Only the first match is returned, cast to TextView.
        return found.isEmpty() ? null : (TextView) found.get(0);
    }

    /** The list row that holds the view. */
    private static View item(View v) {
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    @Test
    public void theOpeningLinesTabOffersLinesForTheSceneAndTypesTheChosenOne() throws Exception {
        EditText field = generateLines();
        assertTrue(BackendRunner.server().calls().contains("/kbapp/getPrologueTalk"));
        String first = "图书馆偶遇遇见你，你笑起来一定很好看。";
        assertEquals(first, field.getText().toString()); // the first line is printed and typed at once
    }

    @Test
    public void moreLinesAndNewLinesShowTheirText() throws Exception {
        generateLines();
        String second = "作为一名学生，想借着图书馆偶遇认识你：你笑起来一定很好看。";
        // Before 查看更多开场白 is tapped, the second line isn't bound anywhere in the input view.
        assertNull(line(second));
        keyboard.key("查看更多开场白");
        later(1000);
        assertNotNull(line(second)); // bound after the first line printed, without printing
        keyboard.key("换一换");
        // 换一换 fetches a new set, and the second line must still be shown after it arrives.
        later(20000);
        assertNotNull(line(second));
    }

    @Test
    public void aLockedLineOpensThePayPanelWhichOrdersTheChosenGoods() throws Exception {
        ShadowChoreographer.setPaused(true); // the pay page's barrage animates for ever: frames follow the clock
        EditText field = generateLines();
        keyboard.key("查看更多开场白");
        later(1000);
        item(line("你笑起来一定很好看！图书馆偶遇的你，能聊两句吗？")).findViewById(R.id.view_mask).performClick(); // its lock shows for a user without membership
        later(3000);
        // The field still holds only the first line, which was typed at generation.
        assertEquals("图书馆偶遇遇见你，你笑起来一定很好看。", field.getText().toString()); // not typed
        // The 年会员 row's check view picks those goods before the pay button is tapped.
        item(line("年会员")).findViewById(R.id.view_goods_check).performClick();
        keyboard.key("立即开通会员");
        Intent pay = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The pay page is built from the intent that the membership button started, and it places
        // the order.
        Robolectric.buildActivity(VipTwoPayActivity.class, pay).setup();
        later(3000);
        // Exactly one order was recorded, for the goods that the chosen row carries.
        assertEquals(List.of(103), BackendRunner.server().orderedGoods());
        assertFalse(AppConfig.isVip()); // the order stays unpaid
    }
}
