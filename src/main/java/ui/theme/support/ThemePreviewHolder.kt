/*
 * Builds a card-style preview of a keyboard theme as a ConstraintLayout, exposed as root. The card
 * holds a full-size background image, a half-width bar near the bottom, a dot in the bottom-right
 * corner, a centered logo and an edit button at the top end. All views are created and laid out
 * once, in the constructor. applyTheme then recolors them from a Themes value and can be called
 * again to switch themes.
 */
package ui.theme.support

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
import com.valmetia.imemodule.R
import com.valmetia.imemodule.data.theme.Themes
import layoutparams.LayoutParamsFactory
import viewdsl.RootProvider
import views.ViewFactoryProvider

/** Converts a dp value to pixels using the view's display density. */
private fun View.dp(value: Int): Int = (value * context.resources.displayMetrics.density).toInt()

class ThemePreviewHolder(
    val context: Context
) : RootProvider {

    enum class PreviewMode { Normal, Selected, LightMode, DarkMode }

    // Fills the whole card, and CENTER_CROP scales the theme background to cover it without
    // distortion.
    val previewImage: ImageView = (ViewFactoryProvider.get(context).create(context, ImageView::class.java) as ImageView).apply {
        id = View.NO_ID
        scaleType = ImageView.ScaleType.CENTER_CROP
    }

    val cornerBackground: View = View(context).apply { id = View.NO_ID }
    // Painted by applyTheme as an oval in the theme's accent key color.
    val dotView: View = View(context).apply { id = View.NO_ID }
    // A fixed 60dp square centered in the card, tinted with the theme's icon tint color.
    val logoImage: ImageView = (ViewFactoryProvider.get(context).create(context, ImageView::class.java) as ImageView).apply {
        id = View.NO_ID
        scaleType = ImageView.ScaleType.FIT_CENTER
    }
    val editButton: ImageView = (ViewFactoryProvider.get(context).create(context, ImageView::class.java) as ImageView).apply {
        id = View.NO_ID
        // The larger horizontal padding sits on the start side, mirrored for right-to-left layouts
        val startSpacePx = if (this.layoutDirection == View.LAYOUT_DIRECTION_LTR) 16 else 4
        val endSpacePx = if (this.layoutDirection == View.LAYOUT_DIRECTION_LTR) 4 else 16
        // With density 2.0 in left-to-right direction this gives 32px start, 8px top, 8px end and
        // 32px bottom padding.
        setPadding(dp(startSpacePx), dp(4), dp(endSpacePx), dp(16))
        scaleType = ImageView.ScaleType.FIT_CENTER
        setImageResource(R.drawable.ic_baseline_edit_24)
    }

    val layout: ConstraintLayout = ConstraintLayout(context).apply {
        id = View.NO_ID
        outlineProvider = ViewOutlineProvider.BOUNDS
        // Elevation is 2dp converted to pixels. The bounds outline makes the shadow follow the
        // rectangular card.
        elevation = context.resources.displayMetrics.density * 2f

        addView(
            previewImage,
            LayoutParamsFactory.create(this, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT).apply {
                validate()
            }
        )

        addView(
            cornerBackground,
            LayoutParamsFactory.create(this, 0, dp(10)).apply {
                startToStart = PARENT_ID
                endToEnd = PARENT_ID
                bottomToBottom = PARENT_ID
                bottomMargin = dp(6)
                // With width 0 and both sides tied to the parent, the bar takes half the card's
                // width, centered. It is 10dp tall and sits 6dp above the bottom.
                matchConstraintPercentWidth = 0.5f
                validate()
            }
        )
        addView(
            dotView,
            LayoutParamsFactory.create(this, dp(14), dp(14)).apply {
                // Uses right rather than end constraints, so the dot stays at the physical
                // bottom-right corner, 4dp in from each edge, in either layout direction.
                rightToRight = PARENT_ID
                rightMargin = dp(4)
                bottomToBottom = PARENT_ID
                bottomMargin = dp(4)
                validate()
            }
        )

        addView(
            logoImage,
            LayoutParamsFactory.create(this, dp(60), dp(60)).apply {
                startToStart = PARENT_ID
                endToEnd = PARENT_ID
                topToTop = PARENT_ID
                bottomToBottom = PARENT_ID
                validate()
            }
        )
        addView(
            editButton,
            LayoutParamsFactory.create(this, dp(44), dp(44)).apply {
                // Pins the 44dp button to the top-end corner, keeping the top and end margins the
                // factory's params already had.
                val currentTopMargin = topMargin
                topToTop = PARENT_ID
                topMargin = currentTopMargin
                val currentMarginEnd = marginEnd
                endToEnd = PARENT_ID
                marginEnd = currentMarginEnd
                validate()
            }
        )
    }

    fun applyTheme(theme: Themes) = with(theme) {
        // The white mask bounds the ripple to the whole card, and as foreground it draws over all
        // the children.
        layout.foreground = RippleDrawable(ColorStateList.valueOf(rippleColor()), null, ColorDrawable(Color.WHITE))
        previewImage.setImageDrawable(backgroundDrawable(false))
        cornerBackground.background = GradientDrawable().apply {
            setShape(GradientDrawable.RECTANGLE)
            setCornerRadius(context.resources.displayMetrics.density * 2f)
            setColor(spaceBarColor())
        }
        dotView.background = ShapeDrawable(OvalShape()).apply {
            paint.color = accentKeyColor()
        }
        // One tint list is shared by the edit icon and the logo.
        val logoTint = ColorStateList.valueOf(iconTintColor())
        editButton.apply {
            // The edit button is shown only for Themes.Custom; GONE hides it for other themes and
            // also removes it from the layout.
            visibility = if (this@with is Themes.Custom) View.VISIBLE else View.GONE
            background = RippleDrawable(ColorStateList.valueOf(buttonRippleColor()), null, ColorDrawable(Color.WHITE))
            imageTintList = logoTint
        }
        logoImage.imageTintList = logoTint
    }

    // Hands the constraint layout to RootProvider callers; the same instance is returned on every
    // access.
    override val root: View
        get() = layout
}
