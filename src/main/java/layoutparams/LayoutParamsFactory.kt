package layoutparams

import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Layout params for views added in code.
 */
object LayoutParamsFactory {
    /** Params of a child of parent with the given width and height. */
    @JvmStatic
    fun create(parent: ConstraintLayout, width: Int, height: Int): ConstraintLayout.LayoutParams =
        ConstraintLayout.LayoutParams(width, height)
}
