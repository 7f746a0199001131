package com.valmetia.imemodule.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import com.fentedex.keybordspeakerforlove.R;
import com.fentedex.keybordspeakerforlove.ui.AiKbTutorialSearchActivity;
import com.fentedex.keybordspeakerforlove.ui.LoginTest;
import com.valmetia.imemodule.data.theme.ThemeManager;
import com.valmetia.imemodule.view.CandidatesBar;
import com.valmetia.imemodule.view.keyboard.KeyboardPanelHost;
import com.valmetia.imemodule.view.keyboard.container.HandwritingContainer;
import com.valmetia.imemodule.view.keyboard.container.SymbolRvContainerV2;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import start.BackendRunner;
import start.Device;
import start.KeyboardHost;

/** The keyboard's panels (symbols and emoji, clipboard, handwriting), each opened from the keyboard, typing into a field. */
@RunWith(BackendRunner.class)
public class KeyboardPanelsTest {
    private KeyboardHost keyboard;
    private EditText field;

    @Before
    public void setUp() throws Exception {
        BackendRunner.server().reset();
        Device.online(RuntimeEnvironment.getApplication());
        Activity search = Robolectric.buildActivity(AiKbTutorialSearchActivity.class).setup().get();
        field = ((AiKbTutorialSearchActivity) search).searchEdit;
        field.requestFocus();
        keyboard = KeyboardHost.show(search);
        idle();
    }

    @After
    public void tearDown() {
        keyboard.close();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The candidates bar's menu arrow opens the function panel; then its entry is tapped. */
    private void menu(String entry) {
        CandidatesBar bar = keyboard.inputView().findViewById(R.id.candidates_bar);
        bar.mMenuRightArrowBtn.performClick();
        idle();
        keyboard.key(entry);
        idle();
    }

    @Test
    public void theSymbolKeyTypesASymbolAndTheMenusEmojiEntryAnEmoji() {
        keyboard.key("符");
        idle();
        keyboard.key("，");
        menu("表情符号");
        RecyclerView categories = ((SymbolRvContainerV2) KeyboardPanelHost.getInstance().getCurrentContainer()).getBinding().getCategoryRecyclerView();
        categories.getChildAt(3).performClick(); // the smileys' icon
        idle();
        keyboard.key("😀");
        assertEquals("，😀", field.getText().toString());
    }

    @Test
    public void theChosenSymbolCategoryIsHighlightedWithRoundedCornersOff() {
        ThemeManager.prefs.useRounded.set(false); // 选中项圆角 switched off in the keyboard's settings
        keyboard.key("符");
        idle();
        RecyclerView categories = ((SymbolRvContainerV2) KeyboardPanelHost.getInstance().getCurrentContainer()).getBinding().getCategoryRecyclerView();
        categories.getChildAt(3).performClick();
        idle();
        GradientDrawable highlight = (GradientDrawable) categories.getChildAt(3).findViewById(R.id.view_bg).getBackground();
        assertNotNull("the highlight has a color", highlight.getColor());
    }

    @Test
    public void theClipboardPanelTypesATextCopiedInAnotherApp() {
        Device.copy(RuntimeEnvironment.getApplication(), "今晚一起吃饭吗");
        menu("剪贴板");
        keyboard.key("今晚一起吃饭吗");
        assertEquals("今晚一起吃饭吗", field.getText().toString());
    }

    @Test
    public void aStrokeOnTheHandwritingPadIsRecognisedAndTheChosenCharacterTyped() throws Exception {
        menu("手写");
        View pad = ((HandwritingContainer) KeyboardPanelHost.getInstance().getCurrentContainer()).getWritingPad();
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 100, 0));
        for (int x = 60; x <= 300; x += 40) {
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t + x, MotionEvent.ACTION_MOVE, x, 100, 0));
        }
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 340, MotionEvent.ACTION_UP, 300, 100, 0));
        LoginTest.later(1000);
        keyboard.key("一");
        idle();
        assertEquals("一", field.getText().toString());
    }
}
