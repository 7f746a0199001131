/*
 * Shows the function menu as a four-column grid whose entries come from MenuHelper. items is
 * loaded at construction and reloaded by updateView, which then redraws the whole grid. Each cell
 * is inflated from a layout and tinted with the theme's key text colour. A tap hands the entry and
 * the input view back to MenuHelper.
 */
package com.valmetia.imemodule.view.keyboard.container

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valmetia.imemodule.R
import com.valmetia.imemodule.data.theme.ThemeManager
import com.valmetia.imemodule.entity.SkbFunItem
import com.valmetia.imemodule.view.keyboard.InputView
import menu.MenuHelper

/**
 * The keyboard's function panel, opened from the menu arrow of the candidates bar: the function
 * menu's entries in a grid.
 */
@SuppressLint("ViewConstructor")
class SettingsContainer(context: Context, inputView: InputView) : BaseContainer(context, inputView) {

    val menuList: RecyclerView
    private var items: List<SkbFunItem> = MenuHelper.menuItems(context)

    init {
        menuList = RecyclerView(context).apply {
            // Four entries per row: ten entries fill two rows and leave two cells of a third row
            // empty.
            layoutManager = GridLayoutManager(context, SPAN_COUNT)
            adapter = MenuAdapter()
        }
        addView(menuList, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    override fun updateView() {
        items = MenuHelper.menuItems(context)
        menuList.adapter?.notifyDataSetChanged()
    }

    private inner class MenuAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.sdk_item_skb_menu_entrance, parent, false)
            return object : RecyclerView.ViewHolder(view) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = items[position]
            // The colour is read at bind time, so rows bound after a theme change pick up the new
            // colour.
            val color = ThemeManager.currentTheme().keyTextColor
            holder.itemView.findViewById<ImageView>(R.id.entrance_image).apply {
                setImageResource(item.funImgRecource)
                setColorFilter(color)
            }
            holder.itemView.findViewById<TextView>(R.id.entrance_name).apply {
                text = item.funName
                setTextColor(color)
            }
            // The click captures the item bound at this moment; a rebind replaces the listener.
            holder.itemView.setOnClickListener { MenuHelper.onMenuClick(item, inputView) }
        }
    }

    companion object {
        private const val SPAN_COUNT = 4
    }
}
