/*
 * Used by the about screen as a plain function. It reads this package's versionName and
 * versionCode, copies them to the clipboard as "name (code)", and shows the same text in a short
 * toast.
 */
package settings

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import com.valmetia.imemodule.ui.fragment.AboutFragment

/**
 * The build entry of the about screen: copies the app's version to the clipboard, for reports.
 */
class GitHashClickAction(private val fragment: AboutFragment) : () -> Unit {
    override fun invoke() {
        // requireContext throws IllegalStateException when the fragment is not attached, so this
        // must run only while the about screen is shown.
        val context = fragment.requireContext()
        val info = context.packageManager.getPackageInfo(context.packageName, 0)
        // A name N with code 7 gives the text "N (7)".
        val version = "${info.versionName} (${info.versionCode})"
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("version", version))
        Toast.makeText(context, version, Toast.LENGTH_SHORT).show()
    }
}
