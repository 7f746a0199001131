/*
 * Draws a pen stroke onto a bitmap canvas as a chain of filled quadrilaterals that follow a cubic
 * B-spline through the last four input points, with a width that eases from one span to the next.
 * Each call to addPoint, once four points are buffered, samples one span, draws each piece on the
 * canvas through a SplineDrawer and drops the oldest point. The same edges are also traced into
 * bPath and outlinePoints. The mutable fields (currentX/Y, prevX/Y, lastWidth, lastK,
 * startPoint/endPoint) carry the previous sample into the next call, so points must come in stroke
 * order. A main-thread Handler either queues another RedrawTask while replaying or clears the
 * bitmap once the path list is empty.
 */
package app.drawing

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import androidx.appcompat.app.ErrorReporter
import com.fentedex.keybordspeakerforlove.ui.RedrawTask
import concurrency.ExecutorHolder
import java.util.Vector
import kotlin.jvm.JvmField
import kotlin.math.abs
import kotlin.math.acos
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sqrt

/*
 * ペンストローク（線）の描画を管理するクラス
 * 主な機能:
 *   - スプライン曲線による滑らかな線の描画
 *   - 速度に応じた線の太さ調整
 *   - 筆跡の再描画
 */
class StrokeRenderer(strokeView: View, paths: PathList) {
    /**
     * Used with a non-null assertion both when the SplineDrawer is first built and in the clear
     * branch of the handler, so it must be set before the first span is drawn.
     */
    var viewPaint: Paint? = null
    var lastPointX = 0f  // 前回描画点X座標
    var lastPointY = 0f  // 前回描画点Y座標
    var currentX = 0f  // 現在の描画点X座標
    var currentY = 0f  // 現在の描画点Y座標
    var prevX = 0f  // 前々回の描画点X座標
    var prevY = 0f  // 前々回の描画点Y座標
    /**
     * While true, the first sample draws a rounded start cap instead of a join, and the density
     * table is skipped in favour of a step of 1; the first-point branch resets it to false.
     */
    var is_write_first_point = false  // 最初の点フラグ
    /**
     * Selects replay behaviour: a sampling step derived from curve length, no per-step width
     * limit, an end cap on the last samples of each span, and handler-driven rescheduling of
     * RedrawTask.
     */
    var isLaunchedAtReplaying = false  // 再生中フラグ;回显的时候用
    /**
     * Slope of the previous sample, compared with the current slope (up to sign) to skip the join
     * fill when the stroke goes straight on.
     */
    var lastK = 0f  // 前回の傾きK値
    /**
     * Target of every drawPath call, and dereferenced with a non-null assertion, so it must be set
     * before addPoint or a handler message that clears.
     */
    var canvas: Canvas? = null  // 描画先のキャンバス
    var bitmap: Bitmap? = null

    /* SplineDrawerインスタンス */
    var segment: SplineDrawer? = null
    var lastWidth = 0f
    var speed = 0f
    /**
     * Guards against queuing a second RedrawTask before the handler has run; the handler clears it
     * first and then sets it again only when it queues one.
     */
    var isRedrawQueued = false
    var lastInteractionTimeMillis: Long = 0
    val maxWidth = 50.0f

    /**
     * Collects one vertex of each drawn piece, always the one on the side opposite to where bPath
     * was extended.
     */
    var outlinePoints = Vector<Point>()
    /**
     * leftBound and rightBound are handed to the SplineDrawer as startPoint and endPoint, so the
     * loop's updates to those points also change these two objects.
     */
    var leftBound = Point()
    var rightBound = Point()

    @SuppressLint("HandlerLeak")
    var redrawHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            isRedrawQueued = false
            if (isLaunchedAtReplaying) {
                ErrorReporter.log("是否清空笔迹 = " + (paths.paths.size <= 0))

                //还有数据,需要画
                if (paths.paths.size > 0) {
                    if (!isRedrawQueued) {
                        isRedrawQueued = true
                        ExecutorHolder.executor!!.execute(RedrawTask(1, this@StrokeRenderer))
                    }
                } else {
                    //数据清空
                    canvas!!.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)

                    val bitmapCanvas = canvas!!
                    val bitmapPaint = viewPaint!!
                    paths.paths.apply {
                        if (this.isNullOrEmpty())
                            return@apply
                        forEach {
                            val renderPath = it.path
                            bitmapPaint.alpha = 255
                            if (!renderPath.isEmpty) {
                                bitmapCanvas.drawPath(renderPath, bitmapPaint)
                            }
                        }
                    }
                    // Asks the view to redraw so the cleared bitmap is shown.
                    strokeView.invalidate()
                }
            }
        }
    }

    var paths: PathList = paths
    /**
     * Pen-position record of the outline; lastPointX/lastPointY always hold where this path
     * currently ends, which decides which edge each later lineTo follows.
     */
    var bPath: Path? = Path() //描线条记录

    /**
     * A sliding window: drawing starts on the fourth point, and each call that draws removes the
     * oldest point, so the window holds three points between calls and spans overlap by three
     * points.
     */
    @JvmField
    var controlPoints = Vector<Point>()  // スプライン制御点のリスト

    /**
     * ポイントを追加して描画を処理する
     * @param point 追加するポイント座標
     * @param speed 描画速度（線の太さに影響）
     */
    fun addPoint(point: Point, speed: Float) {
        //将点添加入路径池
        controlPoints.add(point)

        if (controlPoints.size > 3) {
            //控制点数组描曲线
            val p0 = controlPoints[0]
            val p1 = controlPoints[1]
            val p2 = controlPoints[2]
            val p3 = controlPoints[3]
            // The four buffered points become start, control1, control2 and end of the span that
            // the loop samples.
            val spline = SplineCurve(p0, p1, p2, p3)

            // Reset to 14 on every call, so the width smoothing and the clamp below are measured
            // from 14 rather than from the width reached in the previous span.
            lastWidth = 14f
            val vec = this.speed
            // this.speed (the field) acts as a ceiling and the speed argument scales it. Example:
            // field 5, argument 0.5 gives ((50-1)*0.5+1)*0.1 = 2.55, min(5, 2.55)*0.9 = 2.295.
            val strokeWidth: Double =
                min(vec.toDouble(), (((vec * 10 - 1) * speed + 1) * 0.1f).toDouble()) * 0.9f
            // Continuing the example: 2.295 + 1.4 = 3.695, which is below 14, so the clamp yields
            // max(3.695, 11) = 11; with lastWidth fixed at 14 the result always lies in 11..17.
            val expectedWidth = (strokeWidth + 0.1f * lastWidth).toFloat()

            //宽度每次最多变化3
            val newWidth =
                (if (expectedWidth > lastWidth) min(expectedWidth.toDouble(), (lastWidth + 3f).toDouble())
                else max(expectedWidth.toDouble(), (lastWidth - 3f).toDouble())
            ).toFloat()

            ErrorReporter.log("新的画笔宽度 = " + newWidth + "；mLastWidth=" + lastWidth)
            var mWidth2: Float
            // A NaN from the speed arithmetic would spread into every vertex, so the width falls
            // back to lastWidth.
            mWidth2 = if (newWidth.isNaN()) {
                lastWidth
            } else {
                newWidth
            }

            //画段管理者
            if (segment == null) {
                // Built once and reused; from then on only the curve and the two widths are
                // replaced, and path, canvas, paint and the bound points carry over between spans.
                segment = SplineDrawer(spline, lastWidth, mWidth2, canvas!!, viewPaint!!)
                segment!!.startPoint = leftBound
                segment!!.endPoint = rightBound
            } else {
                // originX is used below as the span's start width and originY as its end width.
                segment!!.curve = spline
                segment!!.originX = lastWidth
                segment!!.originY = mWidth2
            }

            //当前的段
            val segment1 = segment!!

            // Holds the most recent slope computed anywhere in the loop, which can be the cap or
            // edge slope rather than the centreline slope when it is copied into lastK.
            var slope = 0f

            // 计算密度、也就是起点到终点要遍历的点的数量
            var i = floor(segment1.curve.measureLength().toDouble()).toInt()

            //随着点数量的增加，增加采样步长，减少运算负载
            if (isLaunchedAtReplaying) {
                // i is the floor of the value returned by measureLength, and style becomes the
                // loop step. Example: i = 10 gives style (10-2)/2 = 4, so samples fall at time 0,
                // 4, 8.
                segment1.style = if (i > 2) (i - 2) / 2 else 1
                if (segment1.style < 1) {
                    segment1.style = 1 // Ensure a minimum density of 1
                }
                // A zero-length span still gets two samples when replaying.
                if (i == 0) i = 2
            } else if (!is_write_first_point) {
                // Longer spans get coarser steps. Example: i = 45 falls in the >40 band, style 15,
                // so samples fall at time 0, 15, 30.
                segment1.style =
                        if(i>100)
                            40
                        else if(i>80)
                            35
                        else if(i>70)
                            30
                        else if(i>60)
                            25
                        else if(i>50)
                            20
                        else if(i>40)
                            15
                        else if(i>30)
                            13
                        else if(i>20)
                            9
                        else if(i>10)
                            7
                        else if(i>=4)
                            3
                        else
                            1
            } else {
                // The first span is sampled at every unit so the start cap sits on the first
                // sample.
                segment1.style = 1
                if (i == 0) i = 2
            }

            //线宽从起点宽度过渡到终点宽度
            val originDiff = segment1.originY - segment1.originX
            // Keeps i positive, which avoids dividing by zero in s = time / i and makes the loop
            // run at least once.
            if (i == 0) i = 1

            //沿着Spline绘制内部点的串联，从起点到终点
            var time = 0
            var step = 1
            // time rises by style each pass, so a span gives ceil(i / style) samples and s stays
            // in [0, 1).
            while (time < i) {
                // 点池先复位，新的计算
                segment1.path.reset()

                //三次B样条曲线上的点
                val s = time.toFloat() / i
                val s2 = s * s
                val s3 = s2 * s
                val red = 1 - s
                val red3 = red * red * red
                // Uniform cubic B-spline basis: (1-s)^3, 3s^3-6s^2+4, -3s^3+3s^2+3s+1 and s^3,
                // each over 6. The four weights add up to 6, so each point is an affine blend. At
                // s = 0, x = (start + 4*control1 + control2) / 6.
                val weight1 = 3 * s3 - 6 * s2 + 4
                val weight2 = 3 * s + (s2 * 3 + -3 * s3) + 1
                val curve = segment1.curve
                val x = curve.start.x * red3 / 6.0f +
                        curve.control1.x * weight1 / 6.0f +
                        curve.control2.x * weight2 / 6.0f +
                        curve.end.x * s3 / 6.0f
                val y = red3 * curve.start.y / 6.0f +
                        weight1 * curve.control1.y / 6.0f +
                        weight2 * curve.control2.y / 6.0f +
                        s3 * curve.end.y / 6.0f

                //s随着比例值的增加是起点到终点
                val widthDelta = s * originDiff
                // Linear easing of the width across the span. Example: start 14, end 11, s = 1/3
                // gives 13.
                var vecW = segment1.originX + widthDelta
                //非回放时每一步的宽度变化受限
                if (!isLaunchedAtReplaying) {
                    // Live drawing allows a change of only 0.2 per step. In the example, step 2
                    // limits the delta of -1 to -0.4, so vecW = 13.6.
                    val maxDelta = step * 0.2f
                    if (abs(widthDelta.toDouble()) > maxDelta) {
                        vecW = if (widthDelta > 0f) segment1.originX + maxDelta else segment1.originX - maxDelta
                    }
                }
                /*获取垂直线的点坐标（范围是线宽）*/
                val n0X: Float
                val n0Y: Float
                val m0X: Float
                val m0Y: Float
                val nx: Float
                val ny: Float
                val mx: Float
                val my: Float
                // When the segment is not vertical, each edge point is offset along the normal
                // (-slope, 1) / sqrt(slope^2 + 1) by half the width. Example: slope 0 puts n0 at
                // (currentX, currentY + lastWidth/2) and m0 at (currentX, currentY - lastWidth/2).
                if (x != currentX) {
                    slope = (y - currentY) / (x - currentX)
                    val theta = -slope
                    val thetaCos = sqrt(((slope * slope) + 1).toDouble()).toFloat()
                    //当前点的垂线一侧
                    n0X = currentX + (lastWidth / 2) * theta / thetaCos
                    n0Y = currentY + (lastWidth / 2) / thetaCos

                    //当前点的垂线另一侧
                    m0X = currentX - (lastWidth / 2) * theta / thetaCos
                    m0Y = currentY - (lastWidth / 2) / thetaCos

                    //下一个点的垂线两侧
                    nx = x + (vecW / 2) * theta / thetaCos
                    ny = y + (vecW / 2) / thetaCos
                    mx = x - (vecW / 2) * theta / thetaCos
                    my = y - (vecW / 2) / thetaCos
                } else {
                    //取平移
                    n0X = currentX + (lastWidth / 2)
                    // A vertical segment has no finite slope, so the edges are offset horizontally
                    // instead.
                    n0Y = currentY
                    m0X = currentX - (lastWidth / 2)
                    m0Y = currentY
                    nx = x + (vecW / 2)
                    ny = y
                    mx = x - (vecW / 2)
                    my = y
                }
                //绘制第一部分
                if (is_write_first_point) {
                    val p1x: Float
                    val p1y: Float
                    val p2x: Float
                    val p2y: Float
                    val p3x: Float
                    val p3y: Float
                    val p4x: Float
                    val p4y: Float
                    // Start cap: p1..p4 lie one full lastWidth out along the normal of the edge
                    // line m0-n0, and c1/c2 and c3/c4 are the midpoints used as quadratic control
                    // points on either side.
                    if (n0X != m0X) {
                        slope = (n0Y - m0Y) / (n0X - m0X)
                        val theta1 = -slope
                        val thetaCos1 = sqrt((slope * slope + 1).toDouble()).toFloat()

                        p2x = n0X + lastWidth * theta1 / thetaCos1
                        p2y = n0Y + lastWidth / thetaCos1
                        p4x = n0X - lastWidth * theta1 / thetaCos1
                        p4y = n0Y - lastWidth / thetaCos1

                        p1x = m0X + lastWidth * theta1 / thetaCos1
                        p1y = m0Y + lastWidth / thetaCos1
                        p3x = m0X - lastWidth * theta1 / thetaCos1
                        p3y = m0Y - lastWidth / thetaCos1
                    } else {
                        //取平移
                        p2x = n0X + lastWidth
                        p2y = n0Y
                        p4x = -lastWidth + n0X
                        p4y = n0Y
                        p1x = m0X + lastWidth
                        p1y = m0Y
                        p3x = m0X - lastWidth / 2
                        p3y = m0Y
                    }

                    val c1 = (p1x + p2x) / 2
                    val c2 = (p1y + p2y) / 2
                    System.currentTimeMillis()
                    val c3 = (p3x + p4x) / 2
                    val c4 = (p3y + p4y) / 2
                    System.currentTimeMillis()

                    //控制点与第四个控制点是否在直线的不同侧
                    val duicha: Boolean
                    // The sign product is at most zero when controlPoints[3] and the c1/c2 control
                    // point lie on opposite sides of the edge line through n0 (or on it); that
                    // case picks c1/c2 as the bulge of the cap.
                    if (n0X != m0X) {
                        val intercept = n0Y - n0X * slope
                        duicha = (controlPoints[3].y - controlPoints[3].x * slope - intercept) *
                                (c2 - slope * c1 - intercept) <= 0f
                    } else {
                        duicha = (controlPoints[3].y - n0Y) * (c2 - n0Y) <= 0f
                    }

                    // Draws the cap and the first quadrilateral as one closed shape, then clears
                    // the flag so later samples take the join branch.
                    segment1.path.moveTo(m0X, m0Y)
                    if (duicha) {
                        segment1.path.quadTo(c1, c2, n0X, n0Y)
                    } else {
                        segment1.path.quadTo(c3, c4, n0X, n0Y)
                    }
                    segment1.path.lineTo(nx, ny)
                    segment1.path.lineTo(mx, my)
                    segment1.path.lineTo(m0X, m0Y)
                    segment1.canvas!!.drawPath(segment1.path, segment1.paint)
                    segment1.path.reset()
                    is_write_first_point = false

                    // The outline starts at m0 and runs round the cap to the n side, so the edge
                    // points on the m side go into outlinePoints.
                    bPath?.moveTo(m0X, m0Y)
                    if (duicha) {
                        bPath?.quadTo(c1, c2, n0X, n0Y)
                    } else {
                        bPath?.quadTo(c3, c4, n0X, n0Y)
                    }
                    bPath?.lineTo(nx, ny)
                    lastPointX = nx
                    lastPointY = ny
                    outlinePoints.add(Point(m0X, m0Y))
                    outlinePoints.add(Point(mx, my))
                } else {
                    //上一个点、当前点、下一个点不共线时，补画连接处
                    if ((!(prevX == currentX && currentX == x)) && (!(prevX != currentX && currentX != x) || !(slope == lastK || -slope == lastK)))
                    {
                        // angleBetween measures the angle at its middle point, so A and B are
                        // taken at the previous point and C and D at the new sample. Comparing
                        // them picks the order in which the previous far edge (startPoint,
                        // endPoint) is joined to n0 and m0.
                        val angleA = angleBetween(currentX, currentY, prevX, prevY, n0X, n0Y)
                        val angleB = angleBetween(currentX, currentY, prevX, prevY, m0X, m0Y)
                        val angleC = angleBetween(
                            currentX, currentY, x, y,
                            segment1.startPoint!!.x, segment1.startPoint!!.y
                        )
                        val angleD = angleBetween(
                            currentX,
                            currentY,
                            x, y, segment1.endPoint!!.x, segment1.endPoint!!.y
                        )

                        //发生交错，画中间的梯形
                        if ((angleA >= angleB && angleC >= angleD) || (angleA <= angleB && angleC <= angleD)) {
                            // Fills the gap between the last piece's far edge and this piece's
                            // near edge, so turns leave no wedge between pieces.
                            segment1.path.moveTo(n0X, n0Y)
                            segment1.path.lineTo(segment1.startPoint!!.x, segment1.startPoint!!.y)
                            segment1.path.lineTo(segment1.endPoint!!.x, segment1.endPoint!!.y)
                            segment1.path.lineTo(m0X, m0Y)
                            segment1.path.lineTo(n0X, n0Y)
                            segment1.canvas!!.drawPath(segment1.path, segment1.paint)
                            segment1.path.reset()

                            // The outline follows whichever edge it did not end on last time, and
                            // the point it skips goes into outlinePoints.
                            if (lastPointX != segment1.startPoint!!.x || lastPointY != segment1.startPoint!!.y) {
                                bPath?.lineTo(m0X, m0Y)
                                outlinePoints.add(Point(n0X, n0Y))
                                lastPointX = m0X
                                lastPointY = m0Y
                            } else {
                                bPath?.lineTo(n0X, n0Y)
                                outlinePoints.add(Point(m0X, m0Y))
                                lastPointX = n0X
                                lastPointY = n0Y
                            }
                        } else {
                            // Same fill with the previous edge's ends taken in the other order.
                            segment1.path.moveTo(n0X, n0Y)
                            segment1.path.lineTo(segment1.endPoint!!.x, segment1.endPoint!!.y)
                            segment1.path.lineTo(segment1.startPoint!!.x, segment1.startPoint!!.y)
                            segment1.path.lineTo(m0X, m0Y)
                            segment1.path.lineTo(n0X, n0Y)
                            segment1.canvas!!.drawPath(segment1.path, segment1.paint)
                            segment1.path.reset()

                            if (lastPointX != segment1.endPoint!!.x || lastPointY != segment1.endPoint!!.y) {
                                bPath?.lineTo(m0X, m0Y)
                                outlinePoints.add(Point(n0X, n0Y))
                                lastPointX = m0X
                                lastPointY = m0Y
                            } else {
                                bPath?.lineTo(n0X, n0Y)
                                outlinePoints.add(Point(m0X, m0Y))
                                lastPointX = n0X
                                lastPointY = n0Y
                            }
                        }
                    }

                    //正梯形
                    segment1.path.moveTo(n0X, n0Y)
                    // The main piece is the quadrilateral n0, n, m, m0, whose widths are lastWidth
                    // at the near edge and vecW at the far edge.
                    segment1.path.lineTo(nx, ny)
                    segment1.path.lineTo(mx, my)
                    segment1.path.lineTo(m0X, m0Y)
                    //闭合
                    segment1.path.lineTo(n0X, n0Y)
                    segment1.canvas!!.drawPath(segment1.path, segment1.paint)
                    //重置路径
                    segment1.path.reset()

                    // If the outline currently ends at n0 it carries on along the n side to n;
                    // otherwise it moves to m. In both cases the point not taken is added to
                    // outlinePoints.
                    if (lastPointX == n0X && lastPointY == n0Y) {
                        bPath?.lineTo(nx, ny)
                        outlinePoints.add(Point(mx, my))
                        lastPointX = nx
                        lastPointY = ny
                    } else {
                        bPath?.lineTo(mx, my)
                        outlinePoints.add(Point(nx, ny))
                        lastPointX = mx
                        lastPointY = my
                    }
                }

                //回放时最后几步做封口处理
                if (isLaunchedAtReplaying && time >= i - segment1.style) {
                    // Only when replaying, and only for samples within style of the span's end, a
                    // rounded cap is drawn on the far edge n-m, so the stroke looks closed
                    // wherever the replay stops.
                    val p1x: Float
                    val p1y: Float
                    val p2x: Float
                    val p2y: Float
                    val p3x: Float
                    val p3y: Float
                    val p4x: Float
                    val p4y: Float
                    if (nx != mx) {
                        slope = (ny - my) / (nx - mx)
                        val theta1 = -slope
                        val thetaCos1 = sqrt((slope * slope + 1).toDouble()).toFloat()
                        // p1 equals p2 and p3 equals p4 here, so each control point lies a full
                        // vecW out from n or from m along the edge normal.
                        p1x = nx + vecW * theta1 / thetaCos1
                        p1y = ny + vecW / thetaCos1
                        p3x = mx - vecW * theta1 / thetaCos1
                        p3y = my - vecW / thetaCos1
                        p2x = nx + vecW * theta1 / thetaCos1
                        p2y = ny + vecW / thetaCos1
                        p4x = mx - vecW * theta1 / thetaCos1
                        p4y = my - vecW / thetaCos1
                    } else {
                        //取平移
                        p1x = nx + vecW
                        p1y = ny
                        p3x = mx - vecW
                        p3y = my
                        p2x = nx + vecW
                        p2y = ny
                        p4x = mx - vecW
                        p4y = my
                    }

                    val c1 = (p1x + p2x) / 2
                    val c2 = (p1y + p2y) / 2
                    System.currentTimeMillis()
                    val c3 = (p3x + p4x) / 2
                    val c4 = (p3y + p4y) / 2
                    System.currentTimeMillis()

                    //当前点与控制点是否在直线的不同侧
                    val duicha: Boolean
                    // Tests the side against currentX/currentY, which still hold the previous
                    // sample at this point, so the cap bulges away from the body of the stroke.
                    if (nx != mx) {
                        val intercept = ny - nx * slope
                        duicha = (currentY - currentX * slope - intercept) *
                                (c2 - slope * c1 - intercept) <= 0f
                    } else {
                        duicha = (currentY - ny) * (c2 - ny) <= 0f
                    }

                    segment1.path.moveTo(nx, ny)
                    if (duicha) {
                        segment1.path.quadTo(c1, c2, mx, my)
                        // Closes the outline round the cap towards whichever edge point it is not
                        // already on.
                        if (lastPointX == nx && lastPointY == ny) {
                            bPath?.quadTo(c1, c2, mx, my)
                        } else {
                            bPath?.quadTo(c1, c2, nx, ny)
                        }
                    } else {
                        segment1.path.quadTo(c3, c4, mx, my)
                        if (lastPointX == nx && lastPointY == ny) {
                            bPath?.quadTo(c3, c4, mx, my)
                        } else {
                            bPath?.quadTo(c3, c4, nx, ny)
                        }
                    }
                    segment1.path.lineTo(nx, ny)
                    segment1.canvas!!.drawPath(segment1.path, segment1.paint)
                    segment1.path.reset()
                }

                //更新
                segment1.startPoint!!.x = nx
                segment1.startPoint!!.y = ny
                segment1.endPoint!!.x = mx
                segment1.endPoint!!.y = my
                // Carries the eased width forward so the next piece starts exactly as wide as this
                // one ended.
                lastWidth = vecW
                prevX = currentX
                prevY = currentY
                currentX = x
                currentY = y
                lastK = slope
                // step counts samples whatever the style, so the width limit in live mode grows by
                // 0.2 per sample.
                time += segment1.style
                step++
            }

            //去除已经加入计算的点
            controlPoints.removeAt(0)
        }
    }

    /**
     * Angle helper used by the join logic; it needs no instance state.
     */
    companion object {
        /**
         * 计算三点间的夹角
         * @param x1 点1的X坐标
         * @param y1 点1的Y坐标
         * @param x2 点2的X坐标
         * @param y2 点2的Y坐标
         * @param xq 点3的X坐标
         * @param yq 点3的Y坐标
         * @return 夹角（度数）
         */
        @JvmStatic
        fun angleBetween(x1: Float, y1: Float, x2: Float, y2: Float, xq: Float, yq: Float): Float {
            // a is the side from point 1 to point 2, b from point 2 to point 3 and c from point 1
            // to point 3, so the law of cosines gives the angle at point 2.
            val a = sqrt(((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2)).toDouble()).toFloat()

            val b = sqrt(((x2 - xq) * (x2 - xq) + (y2 - yq) * (y2 - yq)).toDouble()).toFloat()

            val c = sqrt(((x1 - xq) * (x1 - xq) + (y1 - yq) * (y1 - yq)).toDouble()).toFloat()

            // A zero-length side next to the vertex leaves the angle undefined, so 0 is returned.
            if (b == 0f || a == 0f) {
                return 0f
            }

            // Converts radians to degrees. Example: (1,0), (0,0), (0,1) gives a = b = 1, c =
            // sqrt(2), cosine 0, so 90.
            var tmp = acos(((b * b + a * a - c * c) / (2 * a * b)).toDouble()).toFloat() * 180 / 3.1415927f

            // Float rounding can push the cosine just outside [-1, 1], where acos returns NaN;
            // that case is reported as 0.
            if (tmp.isNaN()) tmp = 0f

            return tmp
        }
    }
}
