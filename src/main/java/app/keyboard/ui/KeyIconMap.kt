/*
 * Builds a lookup of key icon drawables once, when the object is first accessed. Each entry is
 * keyed by Objects.hash of a key code and a state value, so a caller must hash the same pair in
 * the same order to find an icon. All drawables load through ImeSdkApplication.context(), so that
 * context must be available before first access. Each value is a single Drawable instance that
 * every lookup shares.
 */
package app.keyboard.ui

import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.valmetia.imemodule.ImeSdkApplication
import com.valmetia.imemodule.R
import editor.ImeOptions.ImeActionType
import java.util.Objects

/**
 * Objects.hash(a, b) works out to 31 * (31 + a) + b. For example, (-1, 0) gives 31 * 30 + 0 = 930
 * and (-2, 1) gives 31 * 29 + 1 = 900. Any pair (a + 1, b - 31) collides with (a, b). mapOf keeps
 * only the last value for a repeated key, so two Enter entries whose action codes are equal would
 * merge into one; those four entries share one icon anyway.
 */
object KeyIconMap {
    // Keyed by the hash of key code and key state (shift state, language or IME action).
    val keyIcons: Map<Int, Drawable?> = mapOf(
        Objects.hash(-1, 0) to ContextCompat.getDrawable(
            ImeSdkApplication.context(),
            R.drawable.shift_off_0_icon
        ),
        Objects.hash(-1, 1) to ContextCompat.getDrawable(
            ImeSdkApplication.context(),
            R.drawable.shift_on_1_icon
        ),
        Objects.hash(-1, 2) to ContextCompat.getDrawable(
            ImeSdkApplication.context(),
            R.drawable.shift_lock_2_icon
        ),
        Objects.hash(-1, 3) to ContextCompat.getDrawable(
            ImeSdkApplication.context(),
            R.drawable.shift_off_3_icon
        ),
        Objects.hash(-1, 4) to ContextCompat.getDrawable(
            ImeSdkApplication.context(),
            R.drawable.shift_on_4_icon
        ),
        Objects.hash(-1, 5) to ContextCompat.getDrawable(
            ImeSdkApplication.context(),
            R.drawable.shift_lock_5_icon
        ),
        Objects.hash(-2, 0) to ContextCompat.getDrawable(
            ImeSdkApplication.context(),
            R.drawable.sdk_skb_key_input_mode_cn_icon
        ),
        Objects.hash(-2, 1) to ContextCompat.getDrawable(
            ImeSdkApplication.context(),
            R.drawable.sdk_skb_key_input_mode_en_icon
        ),
        Objects.hash(-4, 0) to ContextCompat.getDrawable(
            ImeSdkApplication.context(),
            R.drawable.sdk_vector_menu_skb_emoji
        ),
        Objects.hash(62, 0) to ContextCompat.getDrawable(
            ImeSdkApplication.context(),
            R.mipmap.recording_spaces
        ),
        Objects.hash(66, ImeActionType.GO.code()) to ContextCompat.getDrawable(
            ImeSdkApplication.context(),
            R.mipmap.keyboard_enter
        ),
        Objects.hash(66, ImeActionType.DONE.code()) to ContextCompat.getDrawable(
            ImeSdkApplication.context(),
            R.mipmap.keyboard_enter
        ),
        Objects.hash(66, ImeActionType.NEXT.code()) to ContextCompat.getDrawable(
            ImeSdkApplication.context(),
            R.mipmap.keyboard_enter
        ),
        Objects.hash(66, ImeActionType.SEND.code()) to ContextCompat.getDrawable(
            ImeSdkApplication.context(),
            R.mipmap.keyboard_enter
        ),
        Objects.hash(67, 0) to ContextCompat.getDrawable(
            ImeSdkApplication.context(),
            R.drawable.sdk_skb_key_delete_icon
        ),
        Objects.hash(-7, 0) to ContextCompat.getDrawable(
            ImeSdkApplication.context(),
            R.drawable.sdk_skb_key_cursor_icon
        )
    )
}
