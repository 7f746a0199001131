/*
 * Builds a two-column RecyclerView whose adapter keeps a fixed "new theme" tile at position 0 and
 * the theme at list index i at position i + 1. The list is reloaded from ThemeManager on every
 * resume and after the editor returns RESULT_OK. A Deleted result is acted on here: the theme is
 * deleted before the reload. Applying a theme runs a coroutine tied to the view's lifecycle, and
 * copying goes through a dialog that holds its own grid.
 */
package com.valmetia.imemodule.ui.fragment.theme

import android.app.Activity
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valmetia.imemodule.R
import com.valmetia.imemodule.data.theme.BuiltinThemes
import com.valmetia.imemodule.data.theme.ThemeManager
import com.valmetia.imemodule.data.theme.Themes
import kotlinx.coroutines.launch
import ui.theme.support.ApplyThemeCoroutine
import ui.theme.support.BuiltinThemeCopier
import ui.theme.support.GridSpacingDecoration
import ui.theme.support.ThemePreviewHolder

/**
 * The theme screen of the keyboard settings: every theme as a tile, custom ones first. Tapping a
 * tile applies its theme; a custom tile's edit button and the "new theme" tile open
 * [CustomThemeActivity]; a long press on a builtin tile offers to copy builtin themes into custom
 * ones.
 */
class ThemeListFragment : Fragment() {

    /**
     * Public so the companion's refreshThemeList can reach it; it lives as long as the fragment,
     * not as long as its view.
     */
    val themeListAdapter = ThemeListAdapter()

    /**
     * Registered in a field initializer, so it exists before the fragment is created, as the
     * Activity Result API requires. Created and Updated results need only the reload; Deleted is
     * the one case that changes data here.
     */
    private val editLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val outcome = result.data?.getSerializableExtra("result")
            if (outcome is CustomThemeActivity.BackgroundResult.Deleted) {
                ThemeManager.deleteTheme(outcome.name)
            }
            refreshThemeList(this)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // 12 dp in pixels, truncated; for example, density 2.75 gives 33 px.
        val spacing = (12 * resources.displayMetrics.density).toInt()
        return RecyclerView(requireContext()).apply {
            layoutManager = GridLayoutManager(context, SPAN_COUNT)
            addItemDecoration(GridSpacingDecoration(spacing, SPAN_COUNT))
            adapter = themeListAdapter
        }
    }

    override fun onResume() {
        super.onResume()
        refreshThemeList(this)
    }

    private fun applyTheme(theme: Themes) {
        // The coroutine runs in the view's lifecycle scope, so it is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch(block = ApplyThemeCoroutine(theme, this))
    }

    private fun editTheme(theme: Themes.Custom?) {
        // A null theme is the same call the new-theme tile makes.
        editLauncher.launch(CustomThemeActivity.intent(requireActivity(), theme))
    }

    private fun showCopyDialog() {
        val list = RecyclerView(requireContext()).apply {
            layoutManager = GridLayoutManager(context, SPAN_COUNT)
        }
        val dialog = AlertDialog.Builder(requireContext())
            .setTitle(R.string.duplicate_builtin_theme)
            .setView(list)
            .setNegativeButton(android.R.string.cancel, null)
            .create()
        // The adapter takes the dialog, so the dialog has to be built before the adapter is
        // attached.
        list.adapter = BuiltinThemeCopier(this, dialog, BuiltinThemes.all)
        dialog.show()
    }

    /**
     * The tiles: "new theme" first, then every theme; the tile of the active theme is marked.
     */
    inner class ThemeListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var themes: MutableList<Themes> = ArrayList()

        /** Adds a theme at the top of the custom themes. */
        fun addTheme(theme: Themes.Custom) {
            // List index 0 is adapter position 1, because the new-theme tile takes position 0.
            themes.add(0, theme)
            notifyItemInserted(1)
        }

        fun showThemes(list: List<Themes>) {
            themes = ArrayList(list)
            notifyDataSetChanged()
        }

        /**
         * One extra item for the new-theme tile, so an empty list still shows one tile.
         */
        override fun getItemCount(): Int = themes.size + 1

        override fun getItemViewType(position: Int): Int = if (position == 0) TYPE_NEW else TYPE_THEME

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // Before the RecyclerView is laid out its width is 0, so the screen width is used
            // instead. For example, a 1080 px parent gives 540 px per column and a tile height of
            // 540 * 2 / 3 = 360 px.
            val width = parent.width.takeIf { it > 0 }?.div(SPAN_COUNT) ?: (parent.resources.displayMetrics.widthPixels / SPAN_COUNT)
            val params = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, width * 2 / 3)
            if (viewType == TYPE_NEW) {
                val tile = TextView(parent.context).apply {
                    setText(R.string.new_theme)
                    gravity = Gravity.CENTER
                    setBackgroundResource(R.drawable.shape_corner_solid_stroke_4dp)
                    layoutParams = params
                }
                return object : RecyclerView.ViewHolder(tile) {}
            }
            val tile = ThemePreviewHolder(parent.context)
            tile.root.layoutParams = params
            return TileHolder(tile)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder !is TileHolder) {
                holder.itemView.setOnClickListener { editTheme(null) }
                return
            }
            // Minus one to skip the new-theme tile at position 0.
            val theme = themes[position - 1]
            val tile = holder.tile
            tile.applyTheme(theme)
            // The active tile is found by name, so themes that share a name are marked together.
            tile.dotView.visibility = if (theme.name == ThemeManager.currentTheme().name) View.VISIBLE else View.INVISIBLE
            tile.root.setOnClickListener { applyTheme(theme) }
            // For a builtin theme the cast gives null, so its edit button opens the editor just as
            // the new-theme tile does.
            tile.editButton.setOnClickListener { editTheme(theme as? Themes.Custom) }
            // Returns true for every tile, so the long press is consumed and no click follows,
            // even though only builtin tiles open the dialog.
            tile.root.setOnLongClickListener {
                if (theme is Themes.Builtin) showCopyDialog()
                true
            }
        }
    }

    class TileHolder(val tile: ThemePreviewHolder) : RecyclerView.ViewHolder(tile.root)

    companion object {
        private const val SPAN_COUNT = 2
        private const val TYPE_NEW = 0
        private const val TYPE_THEME = 1

        /** Reads the themes again and shows them. */
        @JvmStatic
        fun refreshThemeList(fragment: ThemeListFragment) {
            fragment.themeListAdapter.showThemes(ThemeManager.getAllThemes())
        }
    }
}
