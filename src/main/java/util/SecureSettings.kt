package util

import android.provider.Settings
import com.valmetia.imemodule.ImeSdkApplication

/**
 * Reads the system's secure settings about input methods.
 */
object SecureSettings {
    /**
     * The id (package/.Class) of the input method chosen as default, or null when none is set.
     */
    @JvmStatic
    fun getDefaultInputMethodId(): String? =
        Settings.Secure.getString(ImeSdkApplication.context.contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD)
}
