/*
 * Reaches the keyboard's settings the way a user does. The keyboard is shown on a plain field, its
 * settings panel is opened, 设置 is tapped, and SettingsActivity is built from the intent that the
 * tap started before 主题 is tapped. The tests pick a tile, create a custom theme from a faked
 * cropper result, and copy then delete a theme. They check ThemeManager's lists, the theme files
 * on disk and the keyboard's drawn background. tapText and find locate views by their visible text
 * rather than by id. Tile positions are offset by one because the list starts with the new-theme
 * tile.
 */
package com.valmetia.imemodule.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.widget.Toolbar;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import com.canhub.cropper.CropImage;
import com.canhub.cropper.CropImageActivity;
import com.canhub.cropper.utils.GetUriForFileKt;
import com.valmetia.imemodule.R;
import com.valmetia.imemodule.data.theme.BuiltinThemes;
import com.valmetia.imemodule.data.theme.ThemeManager;
import com.valmetia.imemodule.data.theme.Themes;
import com.valmetia.imemodule.ui.fragment.theme.CustomThemeActivity;
import com.valmetia.imemodule.ui.fragment.theme.ThemeListFragment;
import com.valmetia.imemodule.view.keyboard.KeyboardPanelHost;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import start.BackendRunner;
import start.KeyboardHost;

/**
 * The keyboard's settings (设置 in its menu): a theme chosen there is the one the keyboard draws; a new theme takes
 * a cropped picture; a copied builtin theme can be deleted.
 */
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
        // find searches depth-first and returns the first view in child order whose text matches
        // exactly.
        View v = find(root, text);
        while (v != null && !v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        if (v == null) throw new AssertionError("no " + text + " on screen");
        v.performClick();
        idle();
    }

    private static View find(View v, String text) {
        // contentEquals compares the String with the TextView's CharSequence character by
        // character, so styled text matches as well.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** The keyboard on a chat field, then its menu's 设置 -> 主题: the settings screen showing the theme list. */
    private SettingsActivity openThemes() throws Exception {
        // A plain Activity holding one EditText is enough to host the keyboard.
        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        EditText field = new EditText(chat);
        chat.setContentView(field);
        field.requestFocus();
        keyboard = KeyboardHost.show(chat);
        idle();
        KeyboardPanelHost.getInstance().showKeyboard(KeyboardPanelHost.KeyboardListener.SETTINGS); // the menu arrow
        idle();
        keyboard.key("设置");
        // getNextStartedActivity takes the intent that the 设置 key started, and the settings screen
        // is built from it.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        idle();
        tapText(settings.getWindow().getDecorView(), "主题");
        return settings;
    }

    private static RecyclerView tiles(SettingsActivity settings) {
        // The theme list is the nav host's primary navigation fragment, and that fragment's root
        // view is the RecyclerView.
        NavHostFragment host = (NavHostFragment) settings.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return (RecyclerView) host.getChildFragmentManager().getPrimaryNavigationFragment().requireView();
    }

    @Test
    public void aThemeChosenInTheSettingsIsTheOneTheKeyboardDraws() throws Exception {
        RecyclerView tiles = tiles(openThemes());
        // For example, if dark is at index 2 in getAllThemes, its tile sits at adapter position 3.
        int dark = 1 + ThemeManager.getAllThemes().indexOf(BuiltinThemes.dark); // after the "new theme" tile
        tiles.findViewHolderForAdapterPosition(dark).itemView.performClick();
        idle();
        assertEquals(BuiltinThemes.dark, ThemeManager.currentTheme());
        // The keyboard container's background is compared by colour with the dark theme's
        // non-image background. Both casts require a ColorDrawable.
        ColorDrawable drawn = (ColorDrawable) keyboard.inputView().findViewById(R.id.ll_input_keyboard_container).getBackground();
        assertEquals(((ColorDrawable) BuiltinThemes.dark.backgroundDrawable(false)).getColor(), drawn.getColor());
    }

    /** A new theme first asks the cropper for its picture; saved, it keeps the cropped picture. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // pictures with real pixels
    public void aNewThemeIsSavedWithThePictureCropped() throws Exception {
        SettingsActivity settings = openThemes();
        // 新建主题 starts CustomThemeActivity for a result. As it starts, the editor itself starts the
        // cropper for a result, which is the intent checked next.
        tapText(settings.getWindow().getDecorView(), "新建主题");
        CustomThemeActivity editor = Robolectric.buildActivity(CustomThemeActivity.class,
                shadowOf(settings).getNextStartedActivityForResult().intent).setup().get();
        Intent crop = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(CropImageActivity.class.getName(), crop.getComponent().getClassName());
        // the cropper's answer: the picked picture cropped, in its own file
        File file = new File(editor.getCacheDir(), "cropped.png");
        // The cropped picture is 60 by 20 and filled red, so the saved file's pixel can be
        // checked.
        Bitmap picture = Bitmap.createBitmap(60, 20, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The result gives the file's content URI as both URIs and a crop rectangle covering the
        // whole 60 by 20 picture.
        Uri uri = GetUriForFileKt.getUriForFile(editor, file);
        Rect whole = new Rect(0, 0, 60, 20);
        shadowOf(editor).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT,
                new CropImage.ActivityResult(uri, uri, null, new float[8], whole, 0, whole, 1)));
        tapText(editor.getWindow().getDecorView(), "保存");
        // The loop polls for at most 500 rounds of 10 ms, about 5 seconds, idling each round, and
        // stops as soon as the editor finishes.
        for (int i = 0; i < 500 && !editor.isFinishing(); i++) { // the files are written off the main thread
            Thread.sleep(10);
            idle();
        }
        // The new theme is the only custom theme, so it is at index 0.
        Themes.Custom saved = ThemeManager.getCustomThemes().get(0);
        assertEquals(saved.name, editor.getCustomTheme().name);
        Bitmap kept = BitmapFactory.decodeFile(saved.backgroundImage.croppedFilePath);
        // The centre pixel is read from the file that the theme points to as its cropped image, so
        // it must still be red.
        assertEquals(Color.RED, kept.getPixel(kept.getWidth() / 2, kept.getHeight() / 2));
    }

    /** A long press on a builtin tile copies it; the copy, deleted in its editor, leaves no file and no tile. */
    @Test
    public void aCopiedThemeDeletedIsGone() throws Exception {
        SettingsActivity settings = openThemes();
        RecyclerView tiles = tiles(settings);
        int dark = ThemeManager.getAllThemes().indexOf(BuiltinThemes.dark);
        // A long press on the dark tile opens a dialog that lists the builtin themes to copy from.
        tiles.findViewHolderForAdapterPosition(1 + dark).itemView.performLongClick();
        idle();
        View copyDialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The custom area of the AppCompat dialog holds the builtins list as its first child, with
        // positions following BuiltinThemes.all.
        RecyclerView builtins = (RecyclerView) ((ViewGroup) copyDialog.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0);
        builtins.findViewHolderForAdapterPosition(BuiltinThemes.all.indexOf(BuiltinThemes.dark)).itemView.performClick();
        idle();
        Themes.Custom copy = ThemeManager.getCustomThemes().get(0);
        // Each custom theme is stored as a JSON file named after it in themeDir, which must exist
        // after the copy.
        File file = new File(ThemeManager.themeDir(), copy.name + ".json");
        assertTrue(file.exists());
        ((ThemeListFragment.TileHolder) tiles.findViewHolderForAdapterPosition(1)).getTile().getEditButton().performClick();
        Intent edit = shadowOf(settings).getNextStartedActivityForResult().intent;
        CustomThemeActivity editor = Robolectric.buildActivity(CustomThemeActivity.class, edit).setup().get();
        // In the editor's content view, the first child is a column whose first child is the
        // Toolbar; menu item 0 is the delete entry.
        ViewGroup column = (ViewGroup) ((ViewGroup) editor.findViewById(android.R.id.content)).getChildAt(0);
        MenuItem delete = ((Toolbar) column.getChildAt(0)).getMenu().getItem(0);
        assertEquals("删除主题", delete.getTitle().toString());
        ((MenuItemImpl) delete).invoke();
        idle();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The two activities were built apart, so the editor's result code and intent are handed
        // to the settings screen by hand. The list's refreshed count depends on this.
        shadowOf(settings).receiveResult(edit, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        idle();
        assertFalse(file.exists());
        assertTrue(ThemeManager.getCustomThemes().isEmpty());
        // Only the new-theme tile and one tile per builtin theme remain.
        assertEquals(1 + BuiltinThemes.all.size(), tiles.getAdapter().getItemCount());
    }
}
