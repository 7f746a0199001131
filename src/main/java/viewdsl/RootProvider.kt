/*
 * Contract for code-built UI pieces that expose one root view.
 */
package viewdsl

import android.view.View

/**
 * A piece of UI built in code; root is the view to add to a parent.
 */
interface RootProvider {
    val root: View
}
