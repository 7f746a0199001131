/*
 * ViewModel base that gives each subclass its own Gson wrapper instance, plus two static helpers
 * for request parameters. Both helpers return AttributionUtils.encodeParams(), so they differ only
 * in the name callers use.
 */
package adapter

import androidx.lifecycle.ViewModel
import com.fentedex.baselib.utils.AttributionUtils
import json.GsonUtils

/**
 * Base of the app's ViewModels: a shared Gson wrapper for parsing responses and the encoded
 * request parameters.
 */
open class BaseViewModel : ViewModel() {
    @JvmField
    val gson: GsonUtils = GsonUtils()

    companion object {
        /**
         * The encrypted device and user parameters sent as "acsparam".
         */
        @JvmStatic
        fun acsParam(): String = AttributionUtils.encodeParams()

        /**
         * The encrypted device and user parameters sent with search and list requests.
         */
        @JvmStatic
        fun getEncodedParams(): String = AttributionUtils.encodeParams()
    }
}
