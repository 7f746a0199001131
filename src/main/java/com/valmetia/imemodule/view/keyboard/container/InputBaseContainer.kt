/*
 * Turns the rows from createKeyRows into weighted views tinted with the current theme, and routes
 * their taps to the input view. buildKeys discards every view and rebuilds from scratch. It runs
 * on each shift change, so letter labels and the shift icon follow shiftState. A touch listener on
 * each key draws the pressed colour, starts delete repeats and turns the release into a click, so
 * keys are clicked only through onKeyTouch. Subclasses supply the rows and call buildKeys or
 * updateView once their own fields are ready.
 */
package com.valmetia.imemodule.view.keyboard.container

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.ime.editor.InputEditorHelper
import app.keyboard.ui.KeyIconMap
import app.layout.KeyboardLayoutState
import com.valmetia.imemodule.data.theme.ThemeManager
import com.valmetia.imemodule.entity.keyboard.SoftKey
import com.valmetia.imemodule.view.keyboard.InputView
import editor.EditInfoUtils
import java.util.Objects

/**
 * Base of the key containers (nine-key, full keyboard, numbers): lays out rows of [SoftKey]s in
 * the theme's colours and hands every tapped key to the input view. Holding the delete key
 * repeats it.
 */
@SuppressLint("ViewConstructor", "ClickableViewAccessibility")
abstract class InputBaseContainer(context: Context, inputView: InputView) : BaseContainer(context, inputView) {

    /** Shift state: 0 off, 1 on for the next letter, 2 locked. */
    var shiftState = 0
        private set

    /** The keys, row by row, as laid out last. */
    var keyRows: List<List<SoftKey>> = emptyList()
        private set

    /**
     * Keyed by each key object. It is cleared and refilled on every rebuild, so it holds only the
     * views of the latest layout.
     */
    private val keyViews = HashMap<SoftKey, View>()
    private val repeatHandler = Handler(Looper.getMainLooper())
    /**
     * The delete key being held, or null once released; the runnable stops when it finds null.
     */
    private var repeatKey: SoftKey? = null
    /**
     * Counts repeats since the last press; above zero, the release sends no extra click.
     */
    private var repeatCount = 0
    private val repeatRunnable = object : Runnable {
        override fun run() {
            val key = repeatKey ?: return
            this@InputBaseContainer.inputView.handleKey(key)
            repeatCount++
            repeatHandler.postDelayed(this, REPEAT_INTERVAL)
        }
    }

    /** The rows of keys of this container. */
    protected abstract fun createKeyRows(): List<List<SoftKey>>

    /** Builds the key views. */
    protected fun buildKeys() {
        removeAllViews()
        keyViews.clear()
        keyRows = createKeyRows()
        val theme = ThemeManager.currentTheme()
        val state = KeyboardLayoutState.getInstance()
        // One 3 dp margin pads the board and every key on all sides, so neighbouring keys sit 6 dp
        // apart.
        val margin = (3 * resources.displayMetrics.density).toInt()
        val board = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(margin, margin, margin, margin)
        }
        for (row in keyRows) {
            val rowLayout = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
            for (key in row) {
                val keyView = createKeyView(key, theme.keyTextColor, state.textSize)
                keyView.background = keyBackground(key, false)
                // Zero width with a weight shares the row by widthWeight: a 1.5 key next to 1.0
                // keys gets one and a half times their width.
                val lp = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, key.widthWeight)
                lp.setMargins(margin, margin, margin, margin)
                rowLayout.addView(keyView, lp)
                keyViews[key] = keyView
                keyView.contentDescription = describe(key)
                // The label fills the key and takes its touches, so the key reacts where its text is.
                val touchView = if (keyView is FrameLayout) keyView.getChildAt(0) else keyView
                touchView.setOnClickListener { onKeyPressed(key) }
                // The touch listener consumes every event, so the click listener runs only via
                // performClick in onKeyTouch.
                touchView.setOnTouchListener { v, event -> onKeyTouch(key, keyView, v, event) }
            }
            board.addView(rowLayout, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        }
        addView(board, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    private fun createKeyView(key: SoftKey, textColor: Int, textSizePx: Int): View {
        // Icons are looked up by a hash of the code and iconState, so one code can show different
        // icons, such as shift off, single or locked.
        val icon = KeyIconMap.keyIcons[Objects.hash(key.code, iconState(key))]
        // An icon is used only when the label is empty; a labelled key always gets text.
        if (key.label.isEmpty() && icon != null) {
            return ImageView(context).apply {
                setImageDrawable(icon.constantState?.newDrawable()?.mutate() ?: icon)
                scaleType = ImageView.ScaleType.CENTER_INSIDE
                val pad = (8 * resources.displayMetrics.density).toInt()
                setPadding(pad, pad, pad, pad)
                setColorFilter(textColor)
            }
        }
        val frame = FrameLayout(context)
        val label = TextView(context).apply {
            text = displayLabel(key)
            setTextColor(textColor)
            gravity = Gravity.CENTER
            // A size of 0 or less keeps the default. Labels longer than two characters shrink to
            // 60%, so 40 px becomes 24 px for the key labelled 123.
            if (textSizePx > 0) setTextSize(TypedValue.COMPLEX_UNIT_PX, if (key.label.length > 2) textSizePx * 0.6f else textSizePx.toFloat())
        }
        frame.addView(label, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        if (key.subLabel.isNotEmpty()) {
            frame.addView(TextView(context).apply {
                text = key.subLabel
                setTextColor(textColor)
                alpha = 0.6f
                gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
                if (textSizePx > 0) setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx * 0.45f)
            }, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        }
        return frame
    }

    /** The label a key shows; letters follow the shift state. */
    protected open fun displayLabel(key: SoftKey): String {
        // Only plain one-letter keys (code 0) change case; shift states 1 and 2 both show
        // capitals.
        if (key.code == 0 && key.label.length == 1 && key.label[0].isLetter()) {
            return if (shiftState != 0) key.label.uppercase() else key.label.lowercase()
        }
        return key.label
    }

    /** What a key is called for accessibility: its label, or the name of its action. */
    private fun describe(key: SoftKey): String = when (key.code) {
        0 -> displayLabel(key)
        KeyEvent.KEYCODE_DEL -> "删除"
        KeyEvent.KEYCODE_SPACE -> "空格"
        KeyEvent.KEYCODE_ENTER -> "换行"
        SoftKey.KEYCODE_SHIFT -> "大小写"
        SoftKey.KEYCODE_MODE_CHANGE -> "中英切换"
        else -> key.label
    }

    private fun iconState(key: SoftKey): Int = when (key.code) {
        SoftKey.KEYCODE_SHIFT -> shiftState
        SoftKey.KEYCODE_MODE_CHANGE -> if (InputEditorHelper.isEnglishInput()) 1 else 0
        KeyEvent.KEYCODE_ENTER -> EditInfoUtils.imeAction().code()
        else -> 0
    }

    private fun keyBackground(key: SoftKey, pressed: Boolean): GradientDrawable {
        val theme = ThemeManager.currentTheme()
        // Checked in order: pressed beats enter, enter beats space, then other action keys, and
        // finally plain keys.
        val color = when {
            pressed -> theme.keyPressHighlightColor
            key.code == KeyEvent.KEYCODE_ENTER -> theme.accentKeyBackgroundColor
            key.code == KeyEvent.KEYCODE_SPACE -> theme.spaceBarColor
            key.code != 0 -> theme.altKeyBackgroundColor
            else -> theme.keyBackgroundColor
        }
        return GradientDrawable().apply {
            // With key borders off, a key draws colour 0, which is transparent, until it is
            // pressed.
            setColor(if (ThemeManager.prefs.keyBorder.get() || pressed) color else 0)
            cornerRadius = ThemeManager.prefs.keyRadius.get().toFloat()
        }
    }

    private fun onKeyTouch(key: SoftKey, view: View, touched: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                view.background = keyBackground(key, true)
                if (key.code == KeyEvent.KEYCODE_DEL) {
                    repeatKey = key
                    // Reset on each press so that an earlier hold cannot suppress this tap's
                    // click.
                    repeatCount = 0
                    // Repeating starts only after 500 ms, so a quick tap never reaches the
                    // runnable.
                    repeatHandler.postDelayed(repeatRunnable, REPEAT_START)
                }
            }
            MotionEvent.ACTION_UP -> {
                view.background = keyBackground(key, false)
                // A held delete key has already deleted while repeating; the release adds none.
                val repeated = repeatCount > 0
                // Stopping before the click keeps the runnable from deleting again after release.
                stopRepeat()
                if (!repeated) touched.performClick()
            }
            // A cancelled gesture restores the colour and stops repeating but types nothing.
            MotionEvent.ACTION_CANCEL -> {
                view.background = keyBackground(key, false)
                stopRepeat()
            }
        }
        return true
    }

    private fun stopRepeat() {
        repeatKey = null
        repeatHandler.removeCallbacks(repeatRunnable)
    }

    /**
     * A key was tapped: shift is handled here, every other key goes to the input view. A single
     * shift ends after the next letter.
     */
    open fun onKeyPressed(key: SoftKey) {
        if (key.code == SoftKey.KEYCODE_SHIFT) {
            toggleShift()
            return
        }
        // Letters are resent as a new key with the shown case, so with shift on the input view
        // gets A rather than a.
        val typed = if (key.code == 0 && key.label.length == 1 && key.label[0].isLetter()) {
            SoftKey(displayLabel(key))
        } else {
            key
        }
        inputView.handleKey(typed)
        // A single shift ends after any plain key, letter or not, while a locked shift (2) stays.
        // The rebuild brings back lower-case labels.
        if (shiftState == 1 && typed.code == 0) {
            shiftState = 0
            buildKeys()
        }
    }

    /**
     * Moves shift from off to on, on to locked and locked to off.
     */
    fun toggleShift() {
        // Steps through 0, 1, 2 and back to 0; each step rebuilds so the labels and the shift icon
        // match.
        shiftState = (shiftState + 1) % 3
        buildKeys()
    }

    override fun updateView() {
        buildKeys()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Drops a pending repeat, so a hold cut short by detaching stops deleting.
        stopRepeat()
    }

    companion object {
        private const val REPEAT_START = 500L
        private const val REPEAT_INTERVAL = 60L
    }
}
