/*
 * Builds the number keyboard from a four-by-four key grid made by the base class, then wraps that
 * grid in a row with a scrolling symbol column on its left. updateView rebuilds both each time:
 * buildKeys recreates the pad as the only child, which is then detached and re-added inside the
 * new row. Symbol taps go straight to the input view, bypassing onKeyPressed and its shift
 * handling.
 */
package com.valmetia.imemodule.view.keyboard.container

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.KeyEvent
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valmetia.imemodule.data.theme.ThemeManager
import com.valmetia.imemodule.entity.keyboard.SoftKey
import com.valmetia.imemodule.view.keyboard.InputView

/**
 * The number keyboard: a scrolling column of symbols on the left and a number pad beside it.
 */
@SuppressLint("ViewConstructor")
class NumberContainer(context: Context, inputView: InputView) : InputBaseContainer(context, inputView) {

    /** The symbols of the left column, in list order. */
    val keyItems: List<SoftKey> = listOf("+", "-", "*", "/", "=", "%", "@", "#", "(", ")", ":", "~", "_")
        .map { SoftKey(it) }

    /**
     * Runs after keyItems is initialised, because the symbol list's adapter reads it during the
     * first layout.
     */
    init {
        updateView()
    }

    override fun createKeyRows(): List<List<SoftKey>> {
        fun key(label: String) = SoftKey(label)
        // Sixteen equal-weight keys: digits in phone order, delete, point, space and enter down
        // the right column, and return, symbol, 0 and enter along the bottom row.
        return listOf(
            listOf(key("1"), key("2"), key("3"), SoftKey(KeyEvent.KEYCODE_DEL, "")),
            listOf(key("4"), key("5"), key("6"), key(".")),
            listOf(key("7"), key("8"), key("9"), SoftKey(KeyEvent.KEYCODE_SPACE, "")),
            listOf(SoftKey(SoftKey.KEYCODE_RETURN, "返回"), SoftKey(SoftKey.KEYCODE_SYMBOL, "符"), key("0"), SoftKey(KeyEvent.KEYCODE_ENTER, ""))
        )
    }

    override fun updateView() {
        buildKeys()
        // buildKeys leaves its board as child 0; if that child is missing, nothing is wrapped.
        val pad = getChildAt(0) ?: return
        // The number pad moves right of a symbol column a fifth of the width wide.
        removeView(pad)
        val row = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
        row.addView(createSymbolList(), LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f))
        row.addView(pad, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 4f))
        addView(row, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    private fun createSymbolList(): RecyclerView {
        val textColor = ThemeManager.currentTheme().keyTextColor
        // Each symbol row is 44 dp, which is 132 px at density 3; the list scrolls when the 13
        // symbols do not fit.
        val height = (44 * resources.displayMetrics.density).toInt()
        return RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                override fun getItemCount(): Int = keyItems.size

                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                    val tv = TextView(parent.context).apply {
                        gravity = Gravity.CENTER
                        setTextColor(textColor)
                        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
                    }
                    return object : RecyclerView.ViewHolder(tv) {}
                }

                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                    val tv = holder.itemView as TextView
                    tv.text = keyItems[position].label
                    // Sends the list's own SoftKey for the bound position, so a tap types that
                    // symbol as a plain key.
                    tv.setOnClickListener { inputView.handleKey(keyItems[position]) }
                }
            }
        }
    }
}
