/*
 * Inflates the symbol keyboard layout, keeps its views in a Binding and wires two adapters: a
 * horizontal category strip and a six-column symbol grid. Choosing a category calls
 * selectCategory, which marks it selected and loads its symbols into the grid. Choosing a symbol
 * records it with SymbolKeyboardData.addRecent and types it. updateView reloads the categories
 * from SymbolKeyboardData and picks the starting one, so it has to run before the grid shows
 * anything.
 */
package com.valmetia.imemodule.view.keyboard.container

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapter.BaseViewHolder
import com.valmetia.imemodule.R
import com.valmetia.imemodule.data.theme.ThemeManager
import com.valmetia.imemodule.entity.keyboard.SoftKey
import com.valmetia.imemodule.view.keyboard.InputView
import ime.aikb.adapter.EmojiAdapter
import ime.aikb.adapter.SymbolCategoryAdapter
import symbol.SymbolKeyboardData

/**
 * The symbol keyboard: a row of categories, the symbols of the selected one in a grid, and keys
 * to go back to the letters and to delete. A tapped symbol is typed and kept among the recently
 * used ones.
 */
@SuppressLint("ViewConstructor")
class SymbolRvContainerV2(context: Context, inputView: InputView) : BaseContainer(context, inputView) {

    /** The views of the symbol keyboard's layout. */
    class Binding(
        val root: View,
        val categoryRecyclerView: RecyclerView,
        val symbolRecyclerView: RecyclerView,
        val emptyView: TextView,
        val returnView: ImageView,
        val deleteView: ImageView
    )

    val binding: Binding
    val mainHandler = Handler(Looper.getMainLooper())

    /** The data shown. */
    var currentData: SymbolKeyboardData = SymbolKeyboardData

    /** Symbols by category name. */
    var symbolGroups: Map<String, List<String>> = SymbolKeyboardData.symbolGroups

    /**
     * Both adapters are created once with the container and reused for every category; only their
     * items change.
     */
    val mSymbolAdapter = EmojiAdapter(context)
    val mCategoryAdapter = SymbolCategoryAdapter(context)

    init {
        // Inflated against this container with attachToRoot false, so layout params resolve for
        // it, and then added explicitly at the end of init.
        val root = LayoutInflater.from(context).inflate(R.layout.layout_ai_keyboard_symbol_view, this, false)
        binding = Binding(
            root,
            root.findViewById(R.id.recycler_view_category),
            root.findViewById(R.id.recycler_view_symbol),
            root.findViewById(R.id.tv_load),
            root.findViewById(R.id.iv_symbols_emoji_type_return),
            root.findViewById(R.id.iv_symbols_emoji_type_delete)
        )
        val tint = ThemeManager.currentTheme().keyTextColor
        binding.returnView.setColorFilter(tint)
        binding.deleteView.setColorFilter(tint)
        binding.categoryRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.categoryRecyclerView.adapter = mCategoryAdapter
        binding.symbolRecyclerView.layoutManager = GridLayoutManager(context, SPAN_COUNT)
        binding.symbolRecyclerView.adapter = mSymbolAdapter
        mSymbolAdapter.mode = 1
        mCategoryAdapter.itemActionListener = object : BaseViewHolder.ItemActionCallback<Any?> {
            override fun onItemAction(holder: BaseViewHolder, item: Any?, position: Int) {
                selectCategory(position)
            }
        }
        mSymbolAdapter.itemSelectListener = object : BaseViewHolder.ItemSelectCallback<String> {
            override fun onItemSelect(holder: BaseViewHolder, item: String) {
                // The symbol is recorded as recent before it is sent to the input view as a plain
                // key.
                SymbolKeyboardData.addRecent(item)
                this@SymbolRvContainerV2.inputView.handleKey(SoftKey(item))
            }
        }
        // Return and delete are sent as key codes with empty labels, the same way the letter
        // keyboards send them.
        binding.returnView.setOnClickListener { this.inputView.handleKey(SoftKey(SoftKey.KEYCODE_RETURN, "")) }
        binding.deleteView.setOnClickListener { this.inputView.handleKey(SoftKey(KeyEvent.KEYCODE_DEL, "")) }
        addView(root, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    /** Shows the symbols of the category at position. */
    fun selectCategory(position: Int) {
        val categories = SymbolKeyboardData.categories
        // Positions outside the current categories are ignored, leaving the selection and the grid
        // unchanged.
        if (position !in categories.indices) return
        mCategoryAdapter.selectedPosition = position
        mCategoryAdapter.notifyDataSetChanged()
        val symbols = categories[position].symbols
        // toList gives the adapter its own list, separate from the category's.
        mSymbolAdapter.setItems(symbols.toList())
        // An empty category shows the empty view instead of a blank grid.
        binding.emptyView.visibility = if (symbols.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun updateView() {
        symbolGroups = SymbolKeyboardData.symbolGroups
        // symbolGroups is refreshed here as well, though selectCategory reads symbols from the
        // categories themselves.
        mCategoryAdapter.setItems(SymbolKeyboardData.categories)
        // The first category after the recents is shown first, unless symbols were used.
        selectCategory(if (SymbolKeyboardData.categories[0].symbols.isEmpty()) 1 else 0)
    }

    companion object {
        /**
         * Six symbols per grid row: 20 symbols take four rows, and the last row holds two.
         */
        private const val SPAN_COUNT = 6
    }
}
