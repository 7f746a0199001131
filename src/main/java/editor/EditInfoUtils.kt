/*
 * setEditorInfo replaces the single shared editorInfo, and both isShouldDisableIme and imeAction
 * read it. Both therefore answer for whichever editor was set last, and passing null clears it.
 */
package editor

import android.text.InputType
import android.view.inputmethod.EditorInfo

/**
 * Keeps the editor the keyboard types into and answers questions about it.
 */
object EditInfoUtils {
    /** The current editor, or null before the first one. */
    @JvmStatic
    var editorInfo: EditorInfo? = null
        private set

    @JvmStatic
    fun setEditorInfo(info: EditorInfo?) {
        editorInfo = info
    }

    /**
     * True when the editor takes no text at all (input type TYPE_NULL), so composing is not shown.
     */
    @JvmStatic
    fun isShouldDisableIme(): Boolean {
        val info = editorInfo ?: return false
        // Only the class bits are compared, so variation and flag bits such as multi-line do not
        // affect the result. A class of 0 gives true.
        return info.inputType and InputType.TYPE_MASK_CLASS == InputType.TYPE_NULL
    }

    /** The editor's enter action, one of [ImeOptions.ImeActionType]. */
    @JvmStatic
    fun imeAction(): ImeOptions.ImeActionType = ImeOptions.ImeActionType.of(editorInfo)
}
