/*
 * Tells whether AiKbImeService of this app's package is an enabled input method, and whether it is
 * the one currently selected.
 */
package app.ime.helper

import android.content.ComponentName
import android.os.Build
import com.valmetia.imemodule.ImeSdkApplication
import com.valmetia.imemodule.service.AiKbImeService
import util.InputMethodServices
import util.SecureSettings

object ImeStatus {
    @JvmField
    val aiImeServiceName: String = AiKbImeService::class.java.name

    /**
     * Computed once as the short package/class form, the same form the default input method
     * setting stores, so the two strings can be compared directly.
     */
    @JvmField
    val aiImeShortName: String = run {
        val context = ImeSdkApplication.AppContextHolder.getAppContext()
        ComponentName(context, AiKbImeService::class.java).flattenToShortString()
    }

    @JvmStatic
    fun isImeEnabled(): Boolean {
        val context = ImeSdkApplication.AppContextHolder.getAppContext()
        // Check if the component is within the enabled input method list
        return InputMethodServices.getInputMethodManager(context).enabledInputMethodList.any {
            it.packageName == context.packageName && it.serviceName == aiImeServiceName
        }
    }

    @JvmStatic
    fun isImeSelected(): Boolean {
        val context = ImeSdkApplication.AppContextHolder.getAppContext()
        // From Android 14 the manager reports the current input method itself; older versions
        // compare the default input method id with aiImeShortName.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            val imi = InputMethodServices.getInputMethodManager(context).currentInputMethodInfo
            imi != null && imi.packageName == context.packageName && imi.serviceName == aiImeServiceName
        } else {
            SecureSettings.getDefaultInputMethodId() == aiImeShortName
        }
    }
}
