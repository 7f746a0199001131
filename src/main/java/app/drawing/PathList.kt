/*
 * Wraps a Vector of entries, each holding one Android Path.
 */
package app.drawing

import android.graphics.Path
import java.util.Vector

class PathList {
    @JvmField
    val paths = Vector<PathEntry>()

    inner class PathEntry {
        var path: Path = Path()

    }
}
