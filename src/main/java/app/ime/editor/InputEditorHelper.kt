/*
 * Picks the keyboard for each editor from its input type and keeps the user's letter keyboard in
 * private shared preferences. updateEditorInfo and setEditorInfo store the editor and set the
 * mode; switchMode changes the mode and saves letter keyboards; the query methods read
 * editorState. The saved choice is read again each time an editor without a fixed keyboard starts.
 */
package app.ime.editor

import android.text.InputType
import android.view.inputmethod.EditorInfo
import com.valmetia.imemodule.ImeSdkApplication
import session.ImeSessionHolder

/**
 * Tracks the editor being typed into and the keyboard's input mode. The mode is a keyboard code:
 * 4096 full pinyin keyboard, 8192 nine-key (T9) pinyin, 12288 handwriting, 16384 English full
 * keyboard, 20480 numbers, 24576 17-key pinyin, and 32768 and up for the AI panels. The last
 * Chinese or English letter keyboard the user chose is remembered across editors.
 */
object InputEditorHelper {
    const val MODE_QWERTY_PINYIN = 4096
    const val MODE_T9_PINYIN = 8192
    const val MODE_HANDWRITING = 12288
    const val MODE_QWERTY_ABC = 16384
    const val MODE_NUMBER = 20480
    const val MODE_LX17 = 24576

    /**
     * The preferences file and key that keep the last chosen letter mode across editors.
     */
    private const val PREFS_NAME = "ime_input_mode"
    private const val KEY_LETTER_MODE = "letter_mode"

    /** The editor last started, or null before the first one. */
    @JvmStatic
    var editorInfo: EditorInfo? = null
        private set

    /** The current input mode code. */
    @JvmStatic
    var editorState: Int = MODE_T9_PINYIN
        /**
         * Nine-key pinyin until the first editor or switch sets it; only this object can write it.
         */
        private set

    /**
     * Takes the new editor and picks the keyboard it needs: numbers for number, phone and date
     * fields, the English keyboard for addresses and passwords, else the last letter keyboard.
     */
    @JvmStatic
    fun updateEditorInfo(info: EditorInfo?) {
        editorInfo = info
        // The mode is recomputed for every new editor, so a number field after a text field
        // switches to MODE_NUMBER and back again.
        editorState = modeFor(info)
    }

    /**
     * Same as [updateEditorInfo]; used when a panel goes back to typing into the editor.
     */
    @JvmStatic
    fun setEditorInfo(info: EditorInfo?) = updateEditorInfo(info)

    /** The keyboard code for the current editor. */
    @JvmStatic
    fun getKeyboardType(): Int = editorState

    /** True while a Chinese keyboard (pinyin, T9, 17-key or handwriting) is in use. */
    @JvmStatic
    fun isChineseKeyboard(): Boolean = editorState == MODE_QWERTY_PINYIN || editorState == MODE_T9_PINYIN ||
            editorState == MODE_HANDWRITING || editorState == MODE_LX17

    /** True while the English keyboard is in use. */
    @JvmStatic
    fun isEnglishInput(): Boolean = editorState == MODE_QWERTY_ABC

    /**
     * Makes [mode] the current mode. A letter keyboard mode is also remembered as the choice for
     * later editors.
     */
    @JvmStatic
    fun switchMode(mode: Int) {
        editorState = mode
        // MODE_NUMBER and the AI panel codes are not saved, so the next ordinary text editor
        // returns to the last letter keyboard rather than staying numeric.
        if (mode == MODE_QWERTY_PINYIN || mode == MODE_T9_PINYIN || mode == MODE_HANDWRITING ||
            mode == MODE_QWERTY_ABC || mode == MODE_LX17
        ) {
            // apply writes to disk in the background but updates the in-memory value at once, so
            // lastLetterMode sees the new mode immediately.
            prefs().edit().putInt(KEY_LETTER_MODE, mode).apply()
        }
    }

    /** The letter keyboard the user chose last; nine-key pinyin at first. */
    @JvmStatic
    fun lastLetterMode(): Int = prefs().getInt(KEY_LETTER_MODE, MODE_T9_PINYIN)

    /**
     * Ends the polish input mode, in which the keyboard types the text to polish instead of into
     * the editor, unless [keepPolishMode] is true.
     */
    fun resetInputModeOnFinish(keepPolishMode: Boolean) {
        // Throws NullPointerException if no session is held, because instance is asserted with !!.
        ImeSessionHolder.instance!!.sessionState.polishInputMode.set(keepPolishMode)
    }

    private fun modeFor(info: EditorInfo?): Int {
        // With no editor, falls back to the saved letter keyboard.
        if (info == null) return lastLetterMode()
        val inputType = info.inputType
        // For example, TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_PASSWORD masks to class TEXT and
        // variation PASSWORD, giving MODE_QWERTY_ABC, while a plain text field gives
        // lastLetterMode().
        val variation = inputType and InputType.TYPE_MASK_VARIATION
        return when (inputType and InputType.TYPE_MASK_CLASS) {
            // Number, phone and date fields always get the number pad, whatever the saved choice.
            InputType.TYPE_CLASS_NUMBER, InputType.TYPE_CLASS_PHONE, InputType.TYPE_CLASS_DATETIME -> MODE_NUMBER
            InputType.TYPE_CLASS_TEXT -> when (variation) {
                InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS, InputType.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS,
                InputType.TYPE_TEXT_VARIATION_URI, InputType.TYPE_TEXT_VARIATION_PASSWORD,
                InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD -> MODE_QWERTY_ABC
                else -> lastLetterMode()
            }
            else -> lastLetterMode()
        }
    }

    /**
     * Fetched on each call from the process-wide context; Android caches the instance, so repeated
     * calls do not reload the file.
     */
    private fun prefs() = ImeSdkApplication.context.getSharedPreferences(PREFS_NAME, android.content.Context.MODE_PRIVATE)
}
