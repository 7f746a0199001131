/*
 * menuItems builds the five entries afresh on each call, with labels from the context's resources.
 * onMenuClick dispatches on an entry's SkbMenuMode. It either shows a panel through the shared
 * KeyboardPanelHost, reveals the input view's keyboard picker, or opens the settings.
 */
package menu

import android.content.Context
import app.ime.editor.InputEditorHelper
import app.ime.helper.AiEventDispatcher
import com.valmetia.imemodule.R
import com.valmetia.imemodule.entity.SkbFunItem
import com.valmetia.imemodule.view.keyboard.InputView
import com.valmetia.imemodule.view.keyboard.KeyboardPanelHost

/**
 * The keyboard's function menu: its entries and what each does.
 */
object MenuHelper {

    /** The menu entries, in menu order. */
    @JvmStatic
    fun menuItems(context: Context): List<SkbFunItem> = listOf(
        SkbFunItem(context.getString(R.string.changeKeyboard), R.drawable.sdk_vector_menu_skb_keyboard, SkbMenuMode.SwitchKeyboard),
        SkbFunItem(context.getString(R.string.clipboard), R.drawable.ic_clipboard, SkbMenuMode.ClipBoard),
        SkbFunItem(context.getString(R.string.emoji_setting), R.drawable.sdk_vector_menu_skb_emoji, SkbMenuMode.Emojicon),
        SkbFunItem(context.getString(R.string.keyboard_name_hand), R.drawable.ic_baseline_handwriting_24, SkbMenuMode.Handwriting),
        SkbFunItem(context.getString(R.string.skb_item_settings), R.drawable.sdk_vector_menu_skb_setting, SkbMenuMode.Settings)
    )

    /**
     * Runs the entry item on the keyboard of inputView.
     */
    @JvmStatic
    fun onMenuClick(item: SkbFunItem, inputView: InputView) {
        val host = KeyboardPanelHost.getInstance()
        when (item.skbMenuMode) {
            // Showing the picker only makes the input view's frame visible; no host panel is
            // shown.
            SkbMenuMode.SwitchKeyboard -> inputView.frameKbPop.visibility = android.view.View.VISIBLE
            SkbMenuMode.ClipBoard -> host.showKeyboard(KeyboardPanelHost.KeyboardListener.ClipBoard)
            SkbMenuMode.Emojicon -> host.showKeyboard(KeyboardPanelHost.KeyboardListener.SYMBOL)
            SkbMenuMode.Handwriting -> {
                // The input view is switched to handwriting mode with "pinyin" first, and the
                // handwriting panel is shown after that.
                inputView.setCurrentIms(InputEditorHelper.MODE_HANDWRITING, "pinyin")
                host.showKeyboard(KeyboardPanelHost.KeyboardListener.HANDWRITING)
            }
            // Opens the settings with R.id.settingsFragment as the destination, using the input
            // view's context.
            SkbMenuMode.Settings -> AiEventDispatcher.openSettings(inputView.context, R.id.settingsFragment)
        }
    }
}
