/*
 * Draws the current composing pinyin as a single line of text. updateComposingText pulls the text
 * from CandidateManager and sets visibility, hiding the line when the IME is disabled for the
 * editor or the text is blank. onMeasure sizes the width to the measured text, and onDraw draws it
 * from a baseline derived from the font metrics. Text longer than 50 characters is cut to its
 * tail, and the cut is stored back into mComposingText.
 */
package com.valmetia.imemodule.view

import androidx.appcompat.app.ErrorReporter
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup


import com.valmetia.imemodule.data.theme.ThemeManager

import app.ime.input.CandidateManager
import app.layout.KeyboardLayoutState
import editor.EditInfoUtils

/**
 * 解码状态栏
 */
class ComposingView(context: Context) : View(context) {
    private val mPaint: Paint
    private var mComposingText = ""
    private val mFontMetrics: Paint.FontMetricsInt

    init {
        mPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        mPaint.color = ThemeManager.currentTheme().textColor
        // Sets 16dp in pixels, truncated to a whole number; for example, a density of 2.75 gives
        // 44px.
        mPaint.textSize = (16 * context.resources.displayMetrics.density).toInt()
            .toFloat()
        mFontMetrics = mPaint.fontMetricsInt
        measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /** Clears the composing text and hides the line. */
    fun reset() {
        mComposingText = ""
        visibility = INVISIBLE
        requestLayout()
    }

    fun updateComposingText() {
        mComposingText = CandidateManager.getDisplayPinyin()
        ErrorReporter.log("设置解码操作对象信息 = " + mComposingText)
        // The disabled check comes first, so the line stays hidden even with text. The text itself
        // is still stored.
        if (EditInfoUtils.isShouldDisableIme()) {
            visibility = INVISIBLE
            return
        } else if (mComposingText.isBlank()) {
            visibility = INVISIBLE
        } else {
            visibility = VISIBLE
            requestLayout()
            postInvalidate()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val x: Float = (paddingLeft + 5).toFloat()
        // mFontMetrics.top is negative, so the baseline sits below the padding by its size; for
        // example, paddingTop 0 and top -40 give y = 40.
        val y: Float = (paddingTop.minus(mFontMetrics.top)).toFloat()
        val drawForPinyin =  mComposingText
        ErrorReporter.log("设置解码操作对象信息 drawForPinyin = " + drawForPinyin)

        if (drawForPinyin.isNotBlank()) {
            if (drawForPinyin.length > 50) {
                // The text keeps its last 47 characters behind an ellipsis. For example, 60
                // characters become characters 13 to 59, drawn as 48 characters. The shortened
                // text is stored back into mComposingText.
                mComposingText = mComposingText.substring(mComposingText.length - 50 + 3)
                canvas.drawText("…"+ mComposingText, 0, ("…"+ mComposingText).length, x, y,  mPaint)
            } else if (!TextUtils.isEmpty(drawForPinyin)) {
                ErrorReporter.log("提示词长度 = " + drawForPinyin.length)
                canvas.drawText(drawForPinyin, 0, drawForPinyin.length, x, y,  mPaint)
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val height = KeyboardLayoutState.getInstance().composingViewHeight
        // Blank text measures to width 0, so an empty line takes no space.
        val width = if (mComposingText.isBlank()) 0f
        else {
            val paddingLeft: Int = getPaddingLeft()
            val paddingRight: Int = getPaddingRight()
            if (mComposingText.isNotEmpty() && mComposingText.length > 50) {
                mComposingText = mComposingText.substring(mComposingText.length - 50)
            }
            // The extra 10px covers the 5px start offset used in onDraw, plus the same room at the
            // end.
            paddingLeft + paddingRight + 10f + mPaint.measureText(mComposingText, 0, mComposingText.length)
        }
        val widthSpec = MeasureSpec.makeMeasureSpec(width.toInt(), MeasureSpec.EXACTLY)
        val heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        super.onMeasure(widthSpec, heightSpec)
    }

}
