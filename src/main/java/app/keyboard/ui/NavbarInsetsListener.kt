/*
 * On each insets dispatch, records the navigation bar's bottom inset in the shared
 * KeyboardLayoutState and sets the minimum height of the input view's bottom holder from it.
 */
package app.keyboard.ui

import androidx.appcompat.app.ErrorReporter
import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.valmetia.imemodule.view.keyboard.InputView
import app.layout.KeyboardLayoutState
import session.ImeSessionHolder

class NavbarInsetsListener(
    val inputView: InputView
) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(
        view: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        val state = KeyboardLayoutState.getInstance()
        state.navbarBottom = insets
            .getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
        ErrorReporter.log(
            "底部 systemNavbarWindowsBottom bottom = " +
                insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
        )
        // ImeSessionHolder.instance must be set before insets arrive, or this line throws.
        val session = ImeSessionHolder.instance!!
        val isSoftKeyboard = session.settings.softKeyboard.value
        inputView.mLlKeyboardBottomHolder.setMinimumHeight(
            when {
                state.isHidden() -> 0
                // For example, with keyboardHeight 600 and navbarBottom 48, the holder's minimum
                // height becomes 648; when the softKeyboard setting is off, it is 48.
                isSoftKeyboard -> state.keyboardHeight + state.navbarBottom
                else -> state.navbarBottom
            }
        )
        // The insets are returned unchanged, so nothing is consumed here.
        return insets
    }
}
