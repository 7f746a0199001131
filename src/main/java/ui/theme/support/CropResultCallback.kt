/*
 * Handles the crop screen's result for one background section. On success it stores the crop
 * rectangle and a keyboard-sized bitmap and drawable, and for a new theme also the source image
 * bytes and extension. It then hands the section to the activity's state update.
 */
package ui.theme.support

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.webkit.MimeTypeMap
import androidx.activity.result.ActivityResultCallback
import com.canhub.cropper.CropImageView
import com.valmetia.imemodule.ui.fragment.theme.CustomThemeActivity
import app.layout.KeyboardLayoutState

class CropResultCallback(
    val activity: CustomThemeActivity,
    val section: CustomThemeActivity.BackgroundStates
) : ActivityResultCallback<CropImageView.CropResult> {
    override fun onActivityResult(result: CropImageView.CropResult) {
        // A non-null error means the crop did not succeed; a newly created theme is then cancelled,
        // while an existing one keeps its current state.
        if (result.error != null) {
            if (activity.newCreated) {
                activity.cancel()
            }
        } else {
            if (activity.newCreated) {
                // Only a newly created theme records its source image: the extension comes from
                // the MIME type the content resolver reports.
                val typeMap = MimeTypeMap.getSingleton()
                val resolver = activity.contentResolver
                val uri = result.originalUri!!
                section.srcImageExtension = typeMap.getExtensionFromMimeType(resolver.getType(uri))
            }
            if (activity.newCreated) {
                // The whole source image is read into memory, and the stream is closed by use. The
                // call expects originalUri and the stream to be non-null, or the !! throws
                // NullPointerException.
                section.srcImageBuffer = activity.contentResolver.openInputStream(result.originalUri!!).use { input -> input!!.readBytes() }
            }
            section.cropRect = result.cropRect!!
            val bgBitmap = result.getBitmap(activity)!!
            val width = KeyboardLayoutState.getInstance().keyboardWidth
            val height = KeyboardLayoutState.getInstance().keyboardHeight
            // Scaling with filtering to the keyboard size, for example a 1200x800 crop to
            // 1080x720, makes the preview drawable match the keyboard's pixels exactly.
            val scaledBitmap = Bitmap.createScaledBitmap(bgBitmap, width, height, true)
            section.croppedBitmap = scaledBitmap
            section.filteredDrawable = BitmapDrawable(activity.resources, section.croppedBitmap)
            activity.updateState(section)
        }
    }
}
