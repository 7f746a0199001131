package com.valmetia.imemodule.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import com.valmetia.imemodule.R;
import com.valmetia.imemodule.data.theme.BuiltinThemes;
import com.valmetia.imemodule.data.theme.ThemeManager;
import com.valmetia.imemodule.ui.fragment.theme.ThemeListFragment;
import com.valmetia.imemodule.view.keyboard.KeyboardPanelHost;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import start.BackendRunner;
import start.KeyboardHost;

/** The keyboard's settings (设置 in its menu): a theme chosen there is the one the keyboard draws. */
@RunWith(BackendRunner.class)
public class ThemeSettingsTest {
    private KeyboardHost keyboard;

    @After
    public void tearDown() {
        if (keyboard != null) keyboard.close();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the clickable view that holds the text, as a finger on it would. */
    private static void tapText(View root, String text) {
        View v = find(root, text);
        while (v != null && !v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        if (v == null) throw new AssertionError("no " + text + " on screen");
        v.performClick();
        idle();
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    @Test
    public void aThemeChosenInTheSettingsIsTheOneTheKeyboardDraws() throws Exception {
        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        EditText field = new EditText(chat);
        chat.setContentView(field);
        field.requestFocus();
        keyboard = KeyboardHost.show(chat);
        idle();
        KeyboardPanelHost.getInstance().showKeyboard(KeyboardPanelHost.KeyboardListener.SETTINGS); // the menu arrow
        idle();
        keyboard.key("设置");
        Activity settings = Robolectric.buildActivity(SettingsActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        idle();
        tapText(settings.getWindow().getDecorView(), "主题");
        NavHostFragment host = (NavHostFragment) ((SettingsActivity) settings).getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment);
        ThemeListFragment themes = (ThemeListFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
        RecyclerView tiles = (RecyclerView) themes.requireView();
        int dark = 1 + ThemeManager.getAllThemes().indexOf(BuiltinThemes.dark); // after the "new theme" tile
        tiles.findViewHolderForAdapterPosition(dark).itemView.performClick();
        idle();
        assertEquals(BuiltinThemes.dark, ThemeManager.currentTheme());
        ColorDrawable drawn = (ColorDrawable) keyboard.inputView().findViewById(R.id.ll_input_keyboard_container).getBackground();
        assertEquals(((ColorDrawable) BuiltinThemes.dark.backgroundDrawable(false)).getColor(), drawn.getColor());
    }
}
