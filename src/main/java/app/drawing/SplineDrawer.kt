/*
 * Holds a curve, a drawing origin, a target canvas and three paints for drawing a spline. The
 * highlight and shadow paints are configured once at construction, and the class exposes only this
 * state.
 */
package app.drawing

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path

class SplineDrawer(splineCurve: SplineCurve, originX: Float, originY: Float, canvas: Canvas,mPaint:Paint) {
    var style = 2
    /**
     * These are lateinit, so reading either point before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var startPoint: Point
    lateinit var endPoint: Point
    var curve: SplineCurve = splineCurve
    var originX = 0f
    var originY = 0f
    var paint = Paint(Paint.ANTI_ALIAS_FLAG)
    var shadowPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    var highlightPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    var canvas:Canvas?
    var path = Path()
    init {
        this.originX = originX
        this.originY = originY
        this.paint = mPaint
        this.canvas = canvas
        highlightPaint.color = Color.WHITE
        highlightPaint.strokeWidth = 50F
        highlightPaint.strokeCap = Paint.Cap.ROUND
        highlightPaint.strokeJoin = Paint.Join.ROUND
        // An alpha of 80 out of 255 makes the shadow about 31 percent opaque.
        shadowPaint.alpha = 80
        shadowPaint.strokeCap = Paint.Cap.BUTT
        shadowPaint.strokeJoin = Paint.Join.ROUND
        shadowPaint.strokeWidth = 12f
    }

}
