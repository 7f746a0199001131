/*
 * Turns the display metrics and the user's height ratios into the pixel sizes that the rest of the
 * keyboard reads. Construction runs refresh at once, so the session holder must already exist, and
 * any later size change needs another refresh call. Inside refresh, skbHeight and aiKbHeight are
 * computed first because every other size is derived from them.
 */
package app.layout

import com.valmetia.imemodule.ImeSdkApplication
import com.valmetia.imemodule.data.theme.ThemeManager
import session.ImeSessionHolder
import kotlin.math.max
import kotlin.math.min

/**
 * Sizes of the keyboard on the current screen: keyboard and AI bar heights, widths, margins and
 * text sizes. One shared instance is used (see [getInstance]); [refresh] recomputes every size
 * from the display metrics and the height settings, for example after a rotation.
 */
class KeyboardLayoutState {
    /**
     * Raw display size in px, kept as it is even when a foldable's inner screen scales the working
     * size down.
     */
    var screenWidth = 0
    var screenHeight = 0
    var isLandscape = false

    /** Share of the screen height taken by the keys. */
    var skbHeightRatio = 0f

    /** Height of the key area in px. */
    var skbHeight = 0

    /** Height of the AI bar (candidates bar) above the keys in px. */
    var aiKbHeight = 0
    /**
     * Derived from aiKbHeight: half, seven tenths and a fifth of it.
     */
    var aiKbMediumSize = 0
    var aiKbLargeSize = 0
    var aiKbSmallSize = 0
    /**
     * Derived from skbHeight: 6% and 4% of it.
     */
    var skbLargeMargin = 0
    var skbSmallMargin = 0

    /** Margin left beside the keyboard when the side margin setting is on. */
    var sideMargin = 0

    /** Width of the keyboard in px. */
    var keyboardWidth = 0

    /** Height of the key area in px; same as [skbHeight]. */
    var keyboardHeight = 0

    /** Key width and height scales of the theme, 1.0 for full size. */
    var themeWidthRatio = 1f
    var themeHeightRatio = 1f

    /** Height of the voice input wave area. */
    var waveHeight = 0

    /** Keys plus AI bar. */
    var totalHeight = 0

    /** Height of the candidates bar; the AI bar height. */
    var candidatesBarHeight = 0

    /** Height of the composing (pinyin) line above the candidates bar. */
    var composingViewHeight = 0

    /** Size level of candidate texts, 0 (small) to 4 (large). */
    var textSizeLevel = 2

    /** Key label text size in px. */
    var textSize = 0

    /** Bottom inset of the navigation bar in px, kept by the input view. */
    var navbarBottom = 0

    /** True while the soft keyboard is laid out and shown. */
    var isKeyboardShown = false

    /** Window y of the keyboard's top while it is shown; used for the content insets. */
    var topInset = 0

    init {
        refresh()
    }

    /**
     * True on the inner screen of a foldable: a large screen whose sides differ by less than a
     * third.
     */
    fun isFoldInner(): Boolean {
        val dm = ImeSdkApplication.context.resources.displayMetrics
        val shortSide = min(dm.widthPixels, dm.heightPixels)
        val longSide = max(dm.widthPixels, dm.heightPixels)
        val shortDp = shortSide / dm.density
        // Integer math. For 1800 x 2000 px at density 2.5 the short side is 720 dp, and 2000 <
        // 1800 * 4 / 3 = 2400, so the result is true. A 1080 x 2400 phone fails, since 2400 >=
        // 1440.
        return shortDp >= 600 && longSide < shortSide * 4 / 3
    }

    /** True while the soft keyboard is not shown. */
    fun isHidden(): Boolean = !isKeyboardShown

    /**
     * Recomputes every size from the display metrics, the height settings and the theme's key
     * scale.
     */
    fun refresh() {
        // The !! throws NullPointerException when no session holder exists yet, and because init
        // calls refresh, construction then fails too.
        val holder = ImeSessionHolder.instance!!
        val dm = ImeSdkApplication.context.resources.displayMetrics
        var widthPixels = dm.widthPixels
        var heightPixels = dm.heightPixels
        screenWidth = widthPixels
        screenHeight = heightPixels
        // A square screen counts as landscape.
        isLandscape = heightPixels <= widthPixels
        val foldInner = isFoldInner()
        // Landscape uses its own ratio, except on a foldable's inner screen, which is treated like
        // portrait.
        skbHeightRatio = if (isLandscape && !foldInner) {
            holder.keyboardPrefs.landscapeHeightRatio.get()
        } else if (screenHeight <= 1920) {
            holder.keyboardPrefs.normalHeightRatio.get()
        } else {
            holder.keyboardPrefs.tallHeightRatio.get()
        }
        val aiRatio = if (isLandscape && !foldInner) {
            holder.keyboardPrefs.landscapeAiKbRatio.get()
        } else {
            holder.keyboardPrefs.aiKbRatio.get()
        }
        if (foldInner) {
            // The inner screen of a foldable uses three quarters of its sides, short side as width.
            widthPixels = (min(dm.widthPixels, dm.heightPixels) * 3.0f / 4).toInt()
            heightPixels = (max(dm.widthPixels, dm.heightPixels) * 3.0f / 4).toInt()
        }
        val height = heightPixels.toFloat()
        // Example: a ratio of 0.3 on a 2400 px tall screen gives 720 px of keys.
        skbHeight = (skbHeightRatio * height).toInt()
        // With the setting on, a 1080 px wide screen gives a 216 px margin and an 864 px keyboard.
        sideMargin = if (holder.inputPrefs.sideMarginEnabled.get()) (widthPixels * 0.2f).toInt() else 0
        keyboardWidth = widthPixels - sideMargin
        // The AI bar never goes below 36 dp. At density 2.75, a ratio of 0.03 on 2400 px gives 72,
        // which is raised to 99.
        aiKbHeight = max((height * aiRatio).toInt(), (36 * dm.density).toInt())
        val aiKb = aiKbHeight.toFloat()
        aiKbMediumSize = (0.5f * aiKb).toInt()
        aiKbLargeSize = (0.7f * aiKb).toInt()
        aiKbSmallSize = (0.2f * aiKb).toInt()
        // With skbHeight 720 these give 43 and 28 px, since toInt truncates.
        skbLargeMargin = (0.06f * skbHeight).toInt()
        skbSmallMargin = (0.04f * skbHeight).toInt()
        // The theme keeps its key scales as thousandths.
        themeWidthRatio = ThemeManager.prefs.widthRatio.get() / 1000.0f
        themeHeightRatio = ThemeManager.prefs.heightRatio.get() / 1000.0f
        // A wave level of 50 on a 120 px bar gives (0.5 + 0.3) * 120 = 96 px, and level 0 still
        // leaves 30% of the bar.
        waveHeight = ((holder.inputPrefs.waveLevel.get() / 100.0f + 0.3f) * aiKb).toInt()
        totalHeight = skbHeight + aiKbHeight
        keyboardHeight = skbHeight
        candidatesBarHeight = aiKbHeight
        composingViewHeight = (aiKbHeight * 0.5f).toInt()
        // Four key rows; labels take a third of a row's height.
        textSize = (skbHeight / 4 / 3)
    }

    /**
     * The property's accessors are renamed for Java so their JVM names do not clash with the
     * static getInstance method, which would otherwise share the getter's name.
     */
    companion object {
        /**
         * The shared state; null until first created. Callers that find it null create it and
         * store it here.
         */
        @get:JvmName("peekInstance")
        @set:JvmName("putInstance")
        var instance: KeyboardLayoutState? = null

        /**
         * The shared state, created on first use.
         */
        @JvmStatic
        fun getInstance(): KeyboardLayoutState =
            instance ?: KeyboardLayoutState().also { instance = it }
    }
}
