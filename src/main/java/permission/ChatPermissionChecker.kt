/*
 * Keeps one shared instance whose checkPermission only forwards to the static shouldIntercept.
 * That check runs in order: members pass, users without the use limit pass, and everyone else has
 * the membership panel shown through AiEventDispatcher and the request blocked.
 */
package permission

import app.ime.helper.AiEventDispatcher
import app.payment.PayPageEnterType
import com.fentedex.baselib.utils.AppConfig
import com.valmetia.imemodule.view.keyboard.InputView

/**
 * Checks before an AI request from the keyboard whether the user may still use the AI: members
 * always may; other users only while their free uses are not spent. When they are spent the
 * keyboard's membership panel is shown instead.
 */
class ChatPermissionChecker private constructor() {

    /**
     * @return true when the request must not be sent (the membership panel is shown instead)
     */
    fun checkPermission(inputView: InputView): Boolean = shouldIntercept(inputView)

    companion object {
        private val checker = ChatPermissionChecker()

        @JvmStatic
        fun getInstance(): ChatPermissionChecker = checker

        /**
         * @return true when the free uses are spent and the user is no member; the membership
         * panel is then shown over the keyboard
         */
        @JvmStatic
        fun shouldIntercept(inputView: InputView): Boolean {
            if (AppConfig.isVip()) return false
            // For example, a non-member for whom isFuncUseLimit is false gets false and sees no
            // panel; only the final case has a side effect.
            if (!AppConfig.isFuncUseLimit()) return false
            AiEventDispatcher.showAiKeyboardVip(PayPageEnterType.Keyboard_Free_ENTER, inputView, true)
            return true
        }
    }
}
