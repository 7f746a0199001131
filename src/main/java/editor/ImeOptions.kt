/*
 * Maps an editor's imeOptions to an ImeActionType. of returns NONE for a missing editor or when
 * the no-enter-action flag is set. Otherwise it masks out the action bits and finds the constant
 * holding that value.
 */
package editor

import android.view.inputmethod.EditorInfo

/**
 * The editor options the keyboard reads.
 */
object ImeOptions {
    /**
     * The action of the enter key, from the editor's imeOptions. [code] is the EditorInfo action
     * value, used with key code 66 to pick the enter key's icon.
     */
    enum class ImeActionType(private val action: Int) {
        UNSPECIFIED(EditorInfo.IME_ACTION_UNSPECIFIED),
        NONE(EditorInfo.IME_ACTION_NONE),
        GO(EditorInfo.IME_ACTION_GO),
        SEARCH(EditorInfo.IME_ACTION_SEARCH),
        SEND(EditorInfo.IME_ACTION_SEND),
        NEXT(EditorInfo.IME_ACTION_NEXT),
        DONE(EditorInfo.IME_ACTION_DONE),
        PREVIOUS(EditorInfo.IME_ACTION_PREVIOUS);

        fun code(): Int = action

        companion object {
            /**
             * The action of [info]; NONE when the editor asks for no enter action or there is no
             * editor.
             */
            @JvmStatic
            fun of(info: EditorInfo?): ImeActionType {
                // The flag check runs first, so an editor with IME_ACTION_SEND plus
                // IME_FLAG_NO_ENTER_ACTION still yields NONE.
                if (info == null || info.imeOptions and EditorInfo.IME_FLAG_NO_ENTER_ACTION != 0) return NONE
                val action = info.imeOptions and EditorInfo.IME_MASK_ACTION
                // An action value that no constant holds falls back to UNSPECIFIED.
                return values().firstOrNull { it.action == action } ?: UNSPECIFIED
            }
        }
    }
}
