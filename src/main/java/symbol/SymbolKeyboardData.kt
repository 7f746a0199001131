/*
 * Holds the symbol keyboard's categories, built once on first access, and a list of recently used
 * symbols capped at RECENT_LIMIT. The recent category wraps the same ArrayList that addRecent
 * changes, so categories and symbolGroups show new entries without being rebuilt. Building the
 * categories reads the package name through ImeSdkApplication.context, so that context must be
 * available on first access.
 */
package symbol

import com.valmetia.imemodule.ImeSdkApplication
import com.valmetia.imemodule.R

/**
 * The symbol keyboard's data: its categories, each with an icon and its symbols, and the symbols
 * used last.
 */
object SymbolKeyboardData {

    /**
     * One category of the symbol keyboard.
     *
     * @param name    category name, also the key of [symbolGroups]
     * @param icon    the icon, as a resource URI the image loader takes
     * @param symbols the symbols, in keyboard order
     */
    class SymbolCategory(@JvmField val name: String, @JvmField val icon: String, @JvmField val symbols: List<String>)

    private const val RECENT_NAME = "最近"
    private const val RECENT_LIMIT = 24

    /**
     * Most recent first. This list is shared with the recent category, so it is changed in place
     * and never replaced.
     */
    private val recents = ArrayList<String>()

    private fun iconUri(resId: Int): String =
        "android.resource://" + ImeSdkApplication.context.packageName + "/" + resId

    /**
     * Symbols are separated by single spaces. Empty pieces from doubled spaces are dropped, and a
     * symbol can never contain a space.
     */
    private fun split(symbols: String): List<String> = symbols.split(" ").filter { it.isNotEmpty() }

    /** The categories, recently used first. */
    @JvmStatic
    val categories: List<SymbolCategory> by lazy {
        // List order is tab order, with recent symbols first.
        listOf(
            SymbolCategory(RECENT_NAME, iconUri(R.drawable.icon_emojibar_recents), recents),
            SymbolCategory("中文", iconUri(R.drawable.icon_symbol_chinese), split("， 。 ？ ！ 、 ： ； “ ” ‘ ’ （ ） 《 》 【 】 … — · ～ ￥")),
            SymbolCategory("英文", iconUri(R.drawable.icon_symbol_english), split(", . ? ! : ; \" ' ( ) [ ] { } < > @ # $ % ^ & * - _ + = / \\ | ~ `")),
            SymbolCategory("表情", iconUri(R.drawable.icon_emojibar_smileys), split("😀 😁 😂 🤣 😊 😍 😘 😜 😎 🤔 😏 😢 😭 😡 👍 👏 🙏 💪 ❤️ 💔 🌹 🎉 🔥 ✨")),
            SymbolCategory("数学", iconUri(R.drawable.icon_symbol_math), split("+ − × ÷ = ≠ ≈ ± < > ≤ ≥ % ‰ √ ∞ ∑ ∏ π ° ∠ ⊥ ∥ ∈")),
            SymbolCategory("序号", iconUri(R.drawable.icon_symbol_sequence_1), split("① ② ③ ④ ⑤ ⑥ ⑦ ⑧ ⑨ ⑩ Ⅰ Ⅱ Ⅲ Ⅳ Ⅴ Ⅵ Ⅶ Ⅷ Ⅸ Ⅹ")),
            SymbolCategory("特殊", iconUri(R.drawable.icon_symbol_special_1), split("★ ☆ ○ ● ◎ ◇ ◆ □ ■ △ ▲ ※ → ← ↑ ↓ ♀ ♂ ✓ ✗ ♪ ♫ ☀ ☁"))
        )
    }

    /** Symbols of every category by category name, in category order. */
    @JvmStatic
    val symbolGroups: LinkedHashMap<String, List<String>>
        get() = LinkedHashMap<String, List<String>>().apply {
            // Builds a new map on every read, so changes to it do not touch the categories. Each
            // recent entry is still the live list, though.
            for (category in categories) put(category.name, category.symbols)
        }

    /** Puts symbol at the front of the recently used symbols. */
    @JvmStatic
    fun addRecent(symbol: String) {
        // Removing first means a reused symbol moves to the front instead of appearing twice.
        // Example: [a, b, c] plus c gives [c, a, b].
        recents.remove(symbol)
        recents.add(0, symbol)
        // Drops from the end, so at most 24 remain. The 25th distinct symbol pushes out the one
        // used longest ago.
        while (recents.size > RECENT_LIMIT) recents.removeAt(recents.size - 1)
    }
}
