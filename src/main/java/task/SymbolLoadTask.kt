/*
 * Runs one symbol check off the main thread and posts the Boolean answer to callback on the main
 * looper.
 */
package task

import android.graphics.Paint
import android.os.Handler
import android.os.Looper

/**
 * Background check for one symbol of the symbol keyboard; the answer goes to callback on the
 * main thread. kind 2 asks whether the device font lacks a glyph for the symbol, so its list item
 * can mark it; other kinds answer false.
 */
class SymbolLoadTask(
    val kind: Int,
    val symbol: String,
    val callback: (Any?) -> Unit
) : Runnable {
    override fun run() {
        val answer = when (kind) {
            // A fresh Paint uses the default typeface. hasGlyph is negated, so true means the font
            // cannot draw the symbol.
            2 -> !Paint().hasGlyph(symbol)
            else -> false
        }
        // The callback always runs on the main thread, whichever thread ran this task.
        Handler(Looper.getMainLooper()).post { callback(answer) }
    }
}
