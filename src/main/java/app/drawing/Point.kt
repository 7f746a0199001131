/*
 * A mutable two-dimensional float point whose fields are plain Java fields and default to zero.
 */
package app.drawing

class Point {
    @JvmField
    var x = 0f
    @JvmField
    var y = 0f

    constructor(x: Float, y: Float) {
        this.x = x
        this.y = y
        System.currentTimeMillis()
    }

    constructor()
}
