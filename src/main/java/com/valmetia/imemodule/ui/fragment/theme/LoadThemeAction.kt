/*
 * Runs as the editor's save step in a fixed order: check the cropped picture, write both pictures
 * and the theme on the IO dispatcher, then set the result and finish. The Created or Updated value
 * under the "result" extra is what ThemeListFragment's launcher reads back.
 */
package com.valmetia.imemodule.ui.fragment.theme

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import com.valmetia.imemodule.data.theme.ThemeManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.FileOutputStream

/**
 * Saves the theme of a [CustomThemeActivity]: the cropped picture and its source are written to
 * the theme folder, the theme is saved, and the editor closes with the result for the theme list.
 * A theme without a picture is not saved.
 */
class LoadThemeAction(private val activity: CustomThemeActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val state = activity.background
        val cropped = state.croppedBitmap
        if (cropped == null) {
            activity.cancel()
            return
        }
        val theme = activity.customTheme
        // If any write throws, the exception leaves invoke before setResult and finish are
        // reached.
        withContext(Dispatchers.IO) {
            FileOutputStream(activity.croppedFile()).use { cropped.compress(Bitmap.CompressFormat.PNG, 100, it) }
            state.srcImageBuffer?.let { bytes -> activity.srcFile().writeBytes(bytes) }
            ThemeManager.saveTheme(theme)
        }
        val result = if (activity.newCreated) {
            CustomThemeActivity.BackgroundResult.Created(theme.name)
        } else {
            CustomThemeActivity.BackgroundResult.Updated(theme.name)
        }
        // Reset so any later save from this activity reports Updated.
        activity.newCreated = false
        activity.setResult(Activity.RESULT_OK, Intent().putExtra("result", result))
        activity.finish()
    }
}
