/*
 * Builds a horizontal strip of four AI tabs and keeps their look in step with one selected tab.
 * Every change of selection goes through selectedTab and then render, which restyles all tabs from
 * the current theme. Clicks and selectTab notify the listener. syncSelection copies the panel
 * host's current keyboard, and clearSelection drops the selection; neither tells the listener.
 * This lets the host update the strip without being told about its own change.
 */
package com.valmetia.imemodule.view

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.valmetia.imemodule.data.theme.ThemeManager
import com.valmetia.imemodule.view.keyboard.KeyboardPanelHost

/**
 * The AI tabs of the candidates bar: reply helper, context reply, polish and opening lines.
 * Picking a tab tells the listener which AI panel to show; picking the selected tab again
 * deselects it and tells the listener null (back to the keys).
 */
class AiKeyboardTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * Told when the picked AI panel changes.
     */
    fun interface OnKeyboardFuncChangeListener {
        /** @param keyboard the panel of the picked tab, or null when the tab was deselected */
        fun onKeyboardFuncChanged(keyboard: KeyboardPanelHost.KeyboardListener?)
    }

    /** One tab: the AI panel it stands for and its view. */
    class Tab(val keyboard: KeyboardPanelHost.KeyboardListener, val title: String, val view: TextView)

    /** The tabs, in bar order. */
    val tabs: List<Tab>

    /** The selected tab, or null. */
    var selectedTab: Tab? = null
        /**
         * Only this class can set it, so every change passes through a method that also calls
         * render.
         */
        private set

    private var listener: OnKeyboardFuncChangeListener? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val titles = listOf(
            KeyboardPanelHost.KeyboardListener.HELPER to "帮你回",
            KeyboardPanelHost.KeyboardListener.CONTEXT_REPLY to "上下文回复",
            KeyboardPanelHost.KeyboardListener.POLISH to "帮润色",
            KeyboardPanelHost.KeyboardListener.PROLOGUE to "开场白"
        )
        // Padding in px from dp. With density 2.75, 8dp gives 22 and 4dp gives 11, because toInt
        // truncates.
        val padH = (8 * resources.displayMetrics.density).toInt()
        val padV = (4 * resources.displayMetrics.density).toInt()
        tabs = titles.map { (keyboard, title) ->
            val view = TextView(context).apply {
                text = title
                gravity = Gravity.CENTER
                setPadding(padH, padV, padH, padV)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            }
            // The Tab is built before the click listener so the lambda captures this exact
            // instance; clicks compare it by identity with selectedTab.
            val tab = Tab(keyboard, title, view)
            view.setOnClickListener { onTabClicked(tab) }
            addView(view, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                // The vertical padding doubles as the gap after each tab.
                marginEnd = padV
            })
            tab
        }
        // Gives all tabs their unselected look once the list exists; selectedTab is still null
        // here.
        render()
    }

    fun setOnKeyboardFuncChangeListener(listener: OnKeyboardFuncChangeListener?) {
        this.listener = listener
    }

    private fun onTabClicked(tab: Tab) {
        // Identity check. Clicking the tab that is already selected turns it off and reports null
        // instead of selecting it again.
        if (selectedTab === tab) {
            selectedTab = null
            render()
            listener?.onKeyboardFuncChanged(null)
        } else {
            selectTab(tab)
        }
    }

    /** Selects tab and tells the listener. */
    fun selectTab(tab: Tab) {
        selectedTab = tab
        render()
        listener?.onKeyboardFuncChanged(tab.keyboard)
    }

    /** Selects the tab of the panel shown now, without telling the listener. */
    fun syncSelection() {
        val current = KeyboardPanelHost.getInstance().currentKeyboard
        // Null when the panel shown has no tab, for example the letter keys, which removes every
        // highlight.
        selectedTab = tabs.firstOrNull { it.keyboard == current }
        render()
    }

    /** Deselects every tab without telling the listener. */
    fun clearSelection() {
        selectedTab = null
        render()
    }

    /** Same as [clearSelection]. */
    fun releaseAllSelects() = clearSelection()

    private fun render() {
        // The theme is read on every call, so theme changes show at the next render.
        val theme = ThemeManager.currentTheme()
        for (tab in tabs) {
            val selected = tab === selectedTab
            tab.view.setTextColor(if (selected) theme.accentKeyColor() else theme.keyTextColor)
            tab.view.setTypeface(null, if (selected) Typeface.BOLD else Typeface.NORMAL)
            // Only the selected tab gets a rounded background in the key color; with density 3 the
            // corner radius is 36px.
            tab.view.background = if (selected) GradientDrawable().apply {
                setColor(theme.keyBackgroundColor)
                cornerRadius = 12 * resources.displayMetrics.density
            } else null
        }
    }
}
