/*
 * Extension that sends a string to logcat at debug level, under the tag devlog unless another tag
 * is given.
 */
package adapter

import android.util.Log

/**
 * Writes this string to the debug log under [tag].
 */
fun String.Logd(tag: String = "devlog") {
    Log.d(tag, this)
}
