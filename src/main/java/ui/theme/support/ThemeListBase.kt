/*
 * RecyclerView adapter for a fixed list of theme tiles. Each holder wraps one ThemePreviewHolder
 * sized from the screen width. Binding applies the theme to the tile and sets a click handler that
 * passes that theme to copyToCustom, which subclasses implement.
 */
package ui.theme.support

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valmetia.imemodule.data.theme.Themes

/**
 * A list of theme tiles; tapping a tile hands its theme to [copyToCustom].
 */
internal abstract class ThemeListBase(private val themes: List<Themes>) : RecyclerView.Adapter<ThemeListBase.TileHolder>() {

    class TileHolder(val tile: ThemePreviewHolder) : RecyclerView.ViewHolder(tile.root)

    /** Called with the theme of the tapped tile. */
    abstract fun copyToCustom(item: Themes)

    override fun getItemCount(): Int = themes.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TileHolder {
        val tile = ThemePreviewHolder(parent.context)
        // Each tile is a third of the screen width wide and two thirds of that high; a 1080 px
        // wide screen gives 360 by 240 px tiles.
        val width = parent.resources.displayMetrics.widthPixels / 3
        tile.root.layoutParams = RecyclerView.LayoutParams(width, width * 2 / 3)
        return TileHolder(tile)
    }

    override fun onBindViewHolder(holder: TileHolder, position: Int) {
        val theme = themes[position]
        holder.tile.applyTheme(theme)
        // The listener is replaced on every bind, so a recycled holder always passes the theme at
        // its current position.
        holder.tile.root.setOnClickListener { copyToCustom(theme) }
    }
}
