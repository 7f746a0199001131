package util

import android.content.Context
import android.view.inputmethod.InputMethodManager

/**
 * Access to the system's input method service.
 */
object InputMethodServices {
    /** The input method manager of context. */
    @JvmStatic
    fun getInputMethodManager(context: Context): InputMethodManager =
        context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
}
