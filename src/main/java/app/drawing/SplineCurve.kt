/*
 * Keeps the four points of one cubic spline segment and estimates its length. It samples the
 * companion's basis function once per axis at evenly spaced parameter values, then adds up the
 * straight chords between consecutive samples.
 */
package app.drawing

class SplineCurve(point1: Point, point2: Point, point3: Point, point4: Point) {
    @JvmField
    var resolution = 10
    var start: Point
    @JvmField
    var control1: Point
    @JvmField
    var control2: Point
    var end: Point

    init {
        this.start = point1
        this.control1 = point2
        this.control2 = point3
        this.end = point4
    }

    /**
     * Samples resolution + 1 points at t = i / resolution, so the default of 10 gives 11 points
     * and 10 chords. A resolution of 0 or less adds no chord and returns 0.
     */
    fun measureLength(): Float {
        var prev_x = 0.0
        var prev_y = 0.0
        var sum = 0
        var i = 0
        while (i <= resolution) {
            val t = i.toFloat() / resolution.toFloat()
            val x = bezierValue(
                t,
                start.x,
                control1.x,
                control2.x,
                end.x
            )
            val y = bezierValue(
                t,
                start.y,
                control1.y,
                control2.y,
                end.y
            )
            if (i > 0) {
                var xdiff = x - prev_x
                var ydiff = y - prev_y
                xdiff *= xdiff
                ydiff *= ydiff
                // Each chord length is truncated to a whole number before it is added, so ten
                // chords of 2.9 give 20, not 29.
                sum += Math.sqrt(xdiff.toDouble() + ydiff.toDouble()).toInt()
            }
            prev_x = x
            prev_y = y
            i++
        }
        return sum.toFloat()
    }

    companion object {
        // Uniform cubic B-spline basis evaluated at t
        fun bezierValue(
            t: Float,
            p0: Float,
            p1: Float,
            p2: Float,
            p3: Float
        ): Double {
            // The four weights sum to one. At t = 0 the value is (p0 + 4p1 + p2) / 6, so the curve
            // does not pass exactly through the start point.
            val oneMinusT = 1.0 - t
            val threeT = 3 * t
            val threeTSquared = threeT * t
            return p3 * t * t * t / 6.0 + ((-3 * t * t * t + threeTSquared + threeT + 1) * p2 / 6.0
                    + ((threeTSquared * t - 6 * t * t + 4) * p1 / 6.0 + p0 * oneMinusT * oneMinusT * oneMinusT / 6.0))
        }
    }
}
