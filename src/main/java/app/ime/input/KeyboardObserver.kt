/*
 * Reacts only to text with visible characters; blank or empty values leave the stored timestamp
 * untouched.
 */
package app.ime.input

import com.valmetia.imemodule.service.AiKbImeService
import session.ImeSessionHolder

/**
 * Watches the session store for the service: a new non-blank text starts the period in which
 * the keyboard offers it, by stamping the current time.
 */
class KeyboardObserver(val service: AiKbImeService) : ImeSessionHolder.StoreObserver {
    override fun onChanged(value: String) {
        if (value.isNotBlank()) {
            // Throws NullPointerException if no session is held, since instance is asserted with
            // !!.
            ImeSessionHolder.instance!!.session.resetTimestamp.set(System.currentTimeMillis())
        }
    }
}
