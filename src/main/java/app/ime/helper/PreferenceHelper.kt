/*
 * Extension functions that build preference screens in code. addCategory appends a titled category
 * and hands it to a block to fill. The addPreference variants resolve string resources and all end
 * in addPreferenceWithTitle, which creates, styles and appends one Preference.
 */
package app.ime.helper

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceGroup
import androidx.preference.PreferenceScreen
import settings.PreferenceClickWrapper
import theme.ThemeUtils

fun PreferenceScreen.addCategory(@StringRes keyId: Int, block: (PreferenceCategory) -> Unit) {
    val key = context.getString(keyId)

    val category = PreferenceCategory(context, null).apply {
        title = key
    }
    // The category is added to the screen before block runs, so block fills a category that is
    // already in the screen.
    addPreference(category)
    block(category)
}

fun PreferenceGroup.addPreferenceWithSummary(
    @StringRes keyId: Int,
    summary: String,
    @DrawableRes iconId: Int?,
    block: (() -> Unit)?
) {
    val key = context.getString(keyId)
    addPreferenceWithTitle(key, summary, iconId, block)
}

fun PreferenceGroup.addPreferenceWithTitle(
    title: String,
    summary: String?,
    @DrawableRes iconId: Int?,
    block: (() -> Unit)?
) {
    val preference = Preference(context, null).apply {
        isSingleLineTitle = false
        this.title = title
        setSummary(summary)
        // Without an icon no blank icon column is reserved; with one, the drawable is tinted with
        // the theme's colorControlNormal, and a missing drawable leaves the icon null.
        if (iconId == null) {
            isIconSpaceReserved = false
        } else {
            val newIcon = context.getDrawable(iconId)?.also {
                it.setTint(ThemeUtils.resolveColor(context, android.R.attr.colorControlNormal))
            }
            icon = newIcon
        }
        // No click listener is set when block is null.
        block?.let {
            onPreferenceClickListener = PreferenceClickWrapper(block)
        }
    }

    addPreference(preference)
}

fun PreferenceGroup.addPreferenceWithDefaults(
    @StringRes keyId: Int,
    @StringRes summaryResId: Int? = null,
    @DrawableRes iconId: Int? = null,
    block: (() -> Unit)? = null
) {
    // A null summaryResId gives a null summary, not an empty string.
    this.addPreferenceWithTitle(
        context.getString(keyId),
        summaryResId?.let { context.getString(it) },
        iconId,
        block
    )
}

@Suppress("NOTHING_TO_INLINE")
inline fun PreferenceGroup.addPreferenceSimple(@StringRes keyId: Int, summary: String, noinline block: (() -> Unit)? = null) {
    addPreferenceWithSummary(keyId, summary, null, block)
}
