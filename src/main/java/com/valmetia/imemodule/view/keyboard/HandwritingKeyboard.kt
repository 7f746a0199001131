/*
 * Turns touch strokes into ML Kit digital-ink input and feeds the recognition result into the
 * input view and the shared candidate state. Each gesture is kept twice: as a Path drawn in onDraw
 * and as an Ink stroke collected in inkBuilder. Lifting the pen schedules recognize 500 ms later
 * on the main handler, and the next pen-down cancels it, so strokes written in quick succession
 * are recognized as one character. recognize clears the pad before the asynchronous result
 * arrives, then the success listener sets the composing text, replaces the candidates and
 * refreshes the composing line.
 */
package com.valmetia.imemodule.view.keyboard

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import app.ime.input.CandidateManager
import com.google.mlkit.vision.digitalink.Ink
import com.valmetia.imemodule.data.theme.ThemeManager
import com.valmetia.imemodule.mgr.HandwritingRecognizer
import com.valmetia.inputmethod.core.CandidateListItem

/**
 * The writing pad of the handwriting keyboard. The strokes written on it are drawn and, half a
 * second after the pen is lifted, recognized; the best match becomes the composing text of
 * [mService] and every match a candidate. The pad is cleared for the next character.
 */
@SuppressLint("ViewConstructor")
class HandwritingKeyboard(context: Context, var mService: InputView?) : View(context) {

    /** Told of the recognized candidates, best first. */
    var onRecognized: ((List<String>) -> Unit)? = null

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
        strokeWidth = 6 * context.resources.displayMetrics.density
        // The color is taken from the theme once, at creation.
        color = ThemeManager.currentTheme().keyTextColor
    }
    private val path = Path()
    private var inkBuilder = Ink.builder()
    private var strokeBuilder: Ink.Stroke.Builder? = null
    private val handler = Handler(Looper.getMainLooper())
    /**
     * A single Runnable instance, so removeCallbacks can cancel exactly the pending recognition.
     */
    private val recognizeRunnable = Runnable { recognize() }

    init {
        val recognizer = HandwritingRecognizer.getInstance()
        // The language is set only while no recognizer exists, so an existing recognizer is kept
        // as it is.
        if (recognizer.inkRecognizer == null) {
            recognizer.setLanguage(LANGUAGE)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawPath(path, paint)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val x = event.x
        val y = event.y
        // Point timestamps come from the wall clock at the time the event is handled.
        val time = System.currentTimeMillis()
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Cancels a pending recognition, so a stroke started within 500 ms joins the
                // strokes already written.
                handler.removeCallbacks(recognizeRunnable)
                path.moveTo(x, y)
                strokeBuilder = Ink.Stroke.builder().also { it.addPoint(Ink.Point.create(x, y, time)) }
            }
            MotionEvent.ACTION_MOVE -> {
                path.lineTo(x, y)
                // Adds one point per move event, at its current position.
                strokeBuilder?.addPoint(Ink.Point.create(x, y, time))
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                path.lineTo(x, y)
                // strokeBuilder is null if a clear happened mid-stroke; then only the path gets
                // the last segment.
                strokeBuilder?.let {
                    it.addPoint(Ink.Point.create(x, y, time))
                    inkBuilder.addStroke(it.build())
                }
                strokeBuilder = null
                // Starts the 500 ms wait; the next ACTION_DOWN or clear removes it.
                handler.postDelayed(recognizeRunnable, RECOGNIZE_DELAY)
            }
        }
        invalidate()
        // Consuming every event keeps the rest of the gesture coming to this view after
        // ACTION_DOWN.
        return true
    }

    /** Clears the pad. */
    fun clear() {
        handler.removeCallbacks(recognizeRunnable)
        path.reset()
        // A new builder, so strokes of the next character do not include the old ones.
        inkBuilder = Ink.builder()
        strokeBuilder = null
        invalidate()
    }

    private fun recognize() {
        val ink = inkBuilder.build()
        // With no strokes nothing is recognized and the pad is left as it is.
        if (ink.strokes.isEmpty()) return
        // Cleared before the asynchronous call; the built ink is already in ink, and the next
        // character can be written at once.
        clear()
        HandwritingRecognizer.getInstance().recognize(ink)
            .addOnSuccessListener { result ->
                val texts = result.candidates.map { it.text }.filter { it.isNotEmpty() }
                if (texts.isEmpty()) return@addOnSuccessListener
                val service = mService ?: return@addOnSuccessListener
                // With results "你" and "尔", "你" becomes the composing text and both become
                // candidates, with the first selected.
                service.setComposingText(texts[0])
                CandidateManager.hasPendingCommit = false
                CandidateManager.candidateCount = 0
                CandidateManager.selectedCandidate = 0
                CandidateManager.candidates.value = texts.map { CandidateListItem("", it) }
                // STATE_INPUT marks a composition in progress for the input view's key handling.
                service.inputState = InputView.ImeState.STATE_INPUT
                service.updateComposingView()
                onRecognized?.invoke(texts)
            }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Keeps a pending recognition from running after the pad is gone.
        handler.removeCallbacks(recognizeRunnable)
    }

    companion object {
        /** The handwriting language: simplified Chinese characters. */
        const val LANGUAGE = "zh-Hani-CN"
        /**
         * Milliseconds after the last pen-up before recognition runs.
         */
        private const val RECOGNIZE_DELAY = 500L
    }
}
