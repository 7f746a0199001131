/*
 * Lets the user set two related integers in one dialog and stores each under its own
 * shared-preferences key. A click builds a fresh dialog with an optional message and two rows,
 * each a title, a live value label and a seek bar, laid out in a ConstraintLayout by
 * buildSeekBarRows. Both rows share minValue, maxValue, step and the unit and special texts.
 * Confirming hands both seek bars to ConfirmClickListener, and saveValues writes the pair and
 * refreshes the preference. SeekBarSummaryProvider then shows both formatted values separated by a
 * slash.
 */
package com.valmetia.imemodule.view.preference

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.preference.DialogPreference
import androidx.preference.Preference
import com.valmetia.imemodule.R
import ui.theme.support.ThemeDialogClickListener
import ids.ViewIds
import layoutparams.LayoutParamsFactory
import listeners.ConfirmClickListener
import listeners.ValueChangeListener
import seekbar.SeekBarListenerAdapter
import themes.ThemeAttributes
import views.ViewFactoryProvider

/**
 * The first value lives under the preference's own key and the second under secondKey.
 * onSetInitialValue reads both keys and saveValues writes both together.
 */
class TwinSeekBarPreference @JvmOverloads constructor(context: Context, attrs: AttributeSet?) : DialogPreference(context, attrs) {
    /**
     * minValue, maxValue and step set the range of both seek bars. step must not be zero, because
     * buildSeekBarRows divides by it.
     */
    var minValue: Int = 0
    var maxValue: Int = 100
    var unitSuffix: String = ""
    var step: Int = 1
    /**
     * Shown in place of the number when a value equals its row's special value. While it is null,
     * the number is always shown.
     */
    var specialText: String? = null
    var firstTitle: String = ""
    var secondTitle: String = ""
    /**
     * The current pair as last loaded or saved. Each dialog places its thumbs from these, and
     * saveValues updates them.
     */
    var firstValue: Int = 0
    var secondValue: Int = 0
    var secondKey: String = ""
    /**
     * Per row, the value that formatValue renders as specialText. Null turns the substitution off
     * for that row.
     */
    var firstSpecialValue: Int? = null
    var secondSpecialValue: Int? = null

    /** Values the "default" button of the dialog resets to; null leaves the values unchanged. */
    var firstDefault: Int? = null
    var secondDefault: Int? = null

    /** The value a seek bar progress stands for: steps counted from minValue. */
    fun progressToValue(progress: Int): Int = minValue + progress * step

    object SeekBarSummaryProvider : Preference.SummaryProvider<Preference> {
        override fun provideSummary(preference: Preference): CharSequence {
            // The cast ties this provider to TwinSeekBarPreference, so attaching it to any other
            // preference throws ClassCastException. Example: values 35 and 60 with suffix "%" give
            // "35 % / 60 %".
            val pref = preference as TwinSeekBarPreference
            return pref.formatValue(pref.firstValue, pref.firstSpecialValue) + " / " +
                pref.formatValue(pref.secondValue, pref.secondSpecialValue)
        }
    }

    fun formatValue(value: Int, specialValue: Int?): String {
        // All three conditions must hold. With specialValue 0 and specialText "Off", value 0 shows
        // "Off", while value 5 shows "5" followed by the suffix.
        return if (specialValue != null && value == specialValue && specialText != null) {
            specialText!!
        } else {
            "$value $unitSuffix"
        }
    }

    /**
     * Adds one row to container: the title at the top start and the value label at the top end,
     * both 24dp below topAnchor (or below the parent top when it is null). A full-width seek bar
     * goes under the value label. The returned seek bar anchors the next row and is passed to the
     * confirm listener.
     */
    fun buildSeekBarRows(container: ConstraintLayout, title: String, value: Int, specialValue: Int?, topAnchor: View?): SeekBar {
        val ctx = container.context
        val titleLabel = ViewFactoryProvider.get(ctx).create(ctx, TextView::class.java)!!.apply {
            id = ConstraintLayout.NO_ID
            text = title
            setTextAppearance(ThemeAttributes.resolve(context, android.R.attr.textAppearanceListItem))
        }
        val ctx1 = container.context
        val valueLabel = ViewFactoryProvider.get(ctx1).create(ctx1, TextView::class.java)!!.apply {
            id = ConstraintLayout.NO_ID
            text = formatValue(value, specialValue)
            setTextAppearance(ThemeAttributes.resolve(context, android.R.attr.textAppearanceListItem))
        }
        val ctx2 = container.context
        val seekBar = ViewFactoryProvider.get(ctx2).create(ctx2, SeekBar::class.java)!!.apply {
            id = ConstraintLayout.NO_ID
            // Progress counts steps from minValue. With min 0, max 100 and step 5 the bar gets max
            // 20, and value 35 sets progress 7, which progressToValue maps back to 35. Integer
            // division drops remainders, so 37 also lands on 7.
            max = (maxValue - minValue) / step
            progress = (value - minValue) / step
            // Each listener gets its own row's value label and special value, so the two bars
            // never share a label.
            setOnSeekBarChangeListener(SeekBarListenerAdapter(ValueChangeListener(valueLabel, this@TwinSeekBarPreference, specialValue)))
        }

        // Pixel sizes come from dp times the screen density, truncated by toInt. At density 2.0,
        // 24dp is 48px and 10dp is 20px.
        val dp24px = (24 * container.context.resources.displayMetrics.density).toInt()
        val dp10px = (10 * container.context.resources.displayMetrics.density).toInt()

        // The title and the value label share the same top constraint so they sit on one line, one
        // pinned to the start edge and the other to the end edge.
        val titleLp = LayoutParamsFactory.create(container, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            if (topAnchor == null) {
                topToTop = ConstraintSet.PARENT_ID
                topMargin = dp24px
            } else {
                topToBottom = ViewIds.idOf(topAnchor)
                topMargin = dp24px
            }
            startToStart = ConstraintSet.PARENT_ID
            marginStart = dp24px
            validate()
        }
        container.addView(titleLabel, titleLp)

        val valueLp = LayoutParamsFactory.create(container, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            if (topAnchor == null) {
                topToTop = ConstraintSet.PARENT_ID
                topMargin = dp24px
            } else {
                topToBottom = ViewIds.idOf(topAnchor)
                topMargin = dp24px
            }
            endToEnd = ConstraintSet.PARENT_ID
            marginEnd = dp24px
            validate()
        }
        container.addView(valueLabel, valueLp)

        // Width 0 makes the bar stretch between the parent's start and end constraints, less the
        // 10dp side margins.
        val seekLp = LayoutParamsFactory.create(container, 0, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            topToBottom = ViewIds.idOf(valueLabel)
            topMargin = dp10px
            startToStart = ConstraintSet.PARENT_ID
            endToEnd = ConstraintSet.PARENT_ID
            leftMargin = dp10px
            rightMargin = dp10px
            validate()
        }
        container.addView(seekBar, seekLp)
        return seekBar
    }

    /**
     * A new container and dialog are built on every click, so the thumbs start from the stored
     * firstValue and secondValue each time.
     */
    override fun onClick() {
        val ctx = context
        val container = ConstraintLayout(ctx).apply { id = ConstraintLayout.NO_ID }
        var messageView: View? = null

        // When a message exists, its view becomes the top anchor of the first row. Otherwise that
        // row attaches to the parent top.
        if (dialogMessage != null) {
            messageView = ViewFactoryProvider.get(container.getContext()).create(container.getContext(), TextView::class.java)!!.apply {
                id = ConstraintLayout.NO_ID
                text = dialogMessage
                val msgLp = LayoutParamsFactory.create(container, 0, 0).apply {
                    val dp8px = (8 * container.resources.displayMetrics.density).toInt()
                    val dp24px = (24 * container.resources.displayMetrics.density).toInt()
                    setMargins(dp24px, dp8px, dp24px, dp8px)
                    validate()
                }
                container.addView(this, msgLp)
            }
        }

        val firstSeekBar = buildSeekBarRows(container, firstTitle, firstValue, firstSpecialValue, messageView)
        // Anchoring the second row under the first seek bar stacks the two rows vertically.
        val secondSeekBar = buildSeekBarRows(container, secondTitle, secondValue, secondSpecialValue, firstSeekBar)

        AlertDialog.Builder(ctx).apply {
            setTitle(dialogTitle)
            setView(container)
            // Cancel has no listener, so dismissing the dialog leaves firstValue and secondValue
            // as they were.
            setPositiveButton(android.R.string.ok, ConfirmClickListener(this@TwinSeekBarPreference, firstSeekBar, secondSeekBar))
            setNeutralButton(R.string.default_, ThemeDialogClickListener(1, this@TwinSeekBarPreference))
            setNegativeButton(android.R.string.cancel, null)
            show()
        }
    }

    fun saveValues(first: Int, second: Int) {
        // When the preference does not persist, the fields keep their old values and only a
        // refresh is signalled.
        if (!shouldPersist()) {
            notifyChanged()
            return
        }
        firstValue = first
        secondValue = second
        // Both keys go through one editor and apply, which updates memory at once and writes to
        // disk in the background. With no manager the write is skipped, but the fields above are
        // already set.
        preferenceManager?.sharedPreferences?.edit()?.apply {
            putInt(key, first)
            putInt(secondKey, second)
            apply()
        }
        // Triggers a re-bind, so a shown summary is read again from the new values.
        notifyChanged()
    }

    override fun onSetInitialValue(defaultValue: Any?) {
        preferenceManager?.sharedPreferences?.apply {
            // defaultValue is not used here. A missing key reads as 0 for either value.
            firstValue = getInt(key, 0)
            secondValue = getInt(secondKey, 0)
        }
    }
}
