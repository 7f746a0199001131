/*
 * Builds and maintains the drawables behind a MaterialCardView: a shaped background, a foreground
 * shape and, for clickable cards, a layer stack of ripple, foreground shape and checked icon.
 * setShapeAppearance pushes one shape model into every shaped drawable that exists. The corner
 * geometry of that model then feeds the compat-padding insets computed by wrapWithPadding,
 * updateLayerInsets and updateContentPadding. Checking and unchecking fades the icon through a
 * ValueAnimator whose listener writes checkProgress back, so a reversed animation resumes from the
 * current alpha. updateForeground picks between the layer stack and the plain foreground shape,
 * depending on whether the card, or a parent whose state it duplicates, is clickable.
 */
package app.card;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.app.v_2;
import androidx.cardview.widget.CardView;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;

import anim.AnimationDefaults;

import com.google.android.material.R;
import com.google.android.material.card.MaterialCardView;

import motion.MotionResolver;

import ripple.RippleStates;

import shape.CutCorner;
import shape.ModelShapeDrawable;
import shape.RoundCorner;
import shape.ShapeModel;

public final class MaterialCardHelper {
    public static final ColorDrawable TRANSPARENT_DRAWABLE;
    public ColorStateList checkedTintList;
    public final ModelShapeDrawable foregroundShape;
    public ColorStateList rippleColor;
    public ColorStateList strokeColorList;
    public ModelShapeDrawable rippleShape;

    static {
        // Used as the checked drawable when no icon is given; on API levels above 28 it is null.
        TRANSPARENT_DRAWABLE = Build.VERSION.SDK_INT <= 28 ? new ColorDrawable() : null;
    }
    public final ModelShapeDrawable background;
    public final MaterialCardView cardView;
    public boolean checkedAnimating;
    public ValueAnimator checkAnimator;
    public Drawable checkedDrawable;
    public LayerDrawable checkedLayer;
    public RippleDrawable rippleDrawable;
    public final int hideDuration;
    /**
     * Content padding rectangle; updateContentPadding adds the corner offset to each of its sides
     * before applying it to the card.
     */
    public final Rect bounds = new Rect();
    public boolean backgroundSet = false;
    /**
     * paddingLeft, paddingRight, gravity and paddingTop position the checked icon in
     * updateLayerInsets.
     */
    public int paddingLeft;
    public int paddingRight;
    public int gravity;
    public int paddingTop;
    public Drawable foregroundDrawable;
    /**
     * About 0.7071; 1 − COS_45, about 0.2929, is the fraction of a round corner's radius by which
     * the arc's midpoint sits inside the square corner.
     */
    public static final double COS_45 = Math.cos(Math.toRadians(45.0d));
    /**
     * Checked-icon progress, from 0 (hidden) to 1 (fully shown).
     */
    public float checkProgress = 0.0f;
    public final TimeInterpolator motionInterpolator;
    public final int showDuration;
    public ShapeModel shapeAppearance;

    /**
     * Starts from the shape model that the background resolved from the style, then lets an
     * explicit cardCornerRadius override all four corner sizes.
     */
    public MaterialCardHelper(MaterialCardView card, AttributeSet attrs, int defStyleAttr) {
        int defStyleRes = MaterialCardView.o;
        this.cardView = card;
        ModelShapeDrawable shapeDrawable = new ModelShapeDrawable(card.getContext(), attrs, defStyleAttr, defStyleRes);
        this.background = shapeDrawable;
        shapeDrawable.initForContext(card.getContext());
        shapeDrawable.refreshState();
        ShapeModel model = shapeDrawable.drawableState.shapeModel;
        ShapeModel.Builder builder = new ShapeModel.Builder(model);
        TypedArray attributes = card.getContext().obtainStyledAttributes(attrs, R.styleable.CardView, defStyleAttr, R.style.CardView);
        int radiusIndex = R.styleable.CardView_cardCornerRadius;
        if (attributes.hasValue(radiusIndex)) {
            builder.setAllCornerSizes(attributes.getDimension(radiusIndex, 0.0f));
        }
        // Must exist before setShapeAppearance runs on the next line, or it would not receive the
        // same model.
        this.foregroundShape = new ModelShapeDrawable();
        setShapeAppearance(new ShapeModel(builder));
        this.motionInterpolator = MotionResolver.resolveInterpolator(card.getContext(), R.attr.motionEasingLinearInterpolator, AnimationDefaults.LINEAR);
        // Show and hide durations fall back to 300 ms when the theme does not resolve the motion
        // attributes.
        this.showDuration = MotionResolver.resolveDuration(card.getContext(), R.attr.motionDurationShort2, 300);
        this.hideDuration = MotionResolver.resolveDuration(card.getContext(), R.attr.motionDurationShort1, 300);
        attributes.recycle();
    }

    /**
     * Returns how far a corner's edge sits inward from the square corner. For a size of 10, a
     * round corner gives (1 − 0.7071) × 10 ≈ 2.93, a cut corner gives 10 / 2 = 5, and any other
     * treatment gives 0.
     */
    public static float edgeShadowOffset(v_2 cornerTreatment, float shapePath) {
        if (cornerTreatment instanceof RoundCorner) {
            return (float) ((1.0d - COS_45) * shapePath);
        }
        if (cornerTreatment instanceof CutCorner) {
            return shapePath / 2.0f;
        }
        return 0.0f;
    }

    /**
     * Returns the largest of the four per-corner offsets, with each corner size resolved against
     * the background's current bounds.
     */
    public final float getMaxEdgeOffset() {
        float maxOffset = Math.max(edgeShadowOffset(this.shapeAppearance.topLeftCorner, this.background.getTopLeftCornerSize()), edgeShadowOffset(this.shapeAppearance.topRightCorner, this.background.drawableState.shapeModel.topRightSize.getSize(this.background.getBoundsRect())));
        float offset = Math.max(maxOffset, edgeShadowOffset(this.shapeAppearance.bottomRightCorner, this.background.drawableState.shapeModel.bottomRightSize.getSize(this.background.getBoundsRect())));
        return Math.max(offset, edgeShadowOffset(this.shapeAppearance.bottomLeftCorner, this.background.drawableState.shapeModel.bottomLeftSize.getSize(this.background.getBoundsRect())));
    }

    /**
     * Builds the ripple and the three-layer stack lazily, once; later calls return the same
     * LayerDrawable. The ripple is masked by a shape built from the current appearance.
     */
    public final LayerDrawable getCheckedLayer() {
        if (this.rippleDrawable == null) {
            int[] rippleStates = RippleStates.STATE_SET;
            this.rippleShape = new ModelShapeDrawable(this.shapeAppearance);
            this.rippleDrawable = new RippleDrawable(this.rippleColor, null, this.rippleShape);
        }
        if (this.checkedLayer == null) {
            this.checkedLayer = new LayerDrawable(new Drawable[]{this.rippleDrawable, this.foregroundShape, this.checkedDrawable});
            // The checked icon is layer index 2; the id lets setCheckedIcon replace it in place
            // without rebuilding the stack.
            this.checkedLayer.setId(2, R.id.mtrl_card_checked_layer_id);
        }
        return this.checkedLayer;
    }

    /**
     * With compat padding, the vertical inset is 1.5 × max elevation plus any corner offset, and
     * the horizontal inset is the elevation plus that offset, each rounded up. For example,
     * elevation 4 with no corner offset gives 4 and 6. The horizontal value fills the first and
     * third arguments and the vertical value the second and fourth. Without compat padding, all
     * four insets are 0.
     */
    public final CardInsetDrawable wrapWithPadding(Drawable drawable) {
        int maxIntrinsicWidth;
        int maxIntrinsicHeight;
        if (this.cardView.getUseCompatPadding()) {
            float verticalOffset = (this.cardView.getMaxCardElevation() * 1.5f) + (shouldAddCornerInset() ? getMaxEdgeOffset() : 0.0f);
            int ceil = (int) Math.ceil(verticalOffset);
            int width = (int) Math.ceil(this.cardView.getMaxCardElevation() + (shouldAddCornerInset() ? getMaxEdgeOffset() : 0.0f));
            maxIntrinsicWidth = width;
            maxIntrinsicHeight = ceil;
        } else {
            maxIntrinsicWidth = 0;
            maxIntrinsicHeight = 0;
        }
        return new CardInsetDrawable(drawable, maxIntrinsicWidth, maxIntrinsicHeight, maxIntrinsicWidth, maxIntrinsicHeight);
    }

    /**
     * Places the checked icon inside the layer stack using the card size, padding and gravity; it
     * does nothing until getCheckedLayer has built the stack.
     */
    public final void updateLayerInsets(int width, int height) {
        if (this.checkedLayer != null) {
            int heightInset = 0;
            int rightInset = 0;
            if (this.cardView.getUseCompatPadding()) {
                float maxOffset = (this.cardView.getMaxCardElevation() * 1.5f) + (shouldAddCornerInset() ? getMaxEdgeOffset() : 0.0f);
                // Twice the shadow insets used by wrapWithPadding are taken off the usable height
                // and width, one inset for each side.
                heightInset = (int) Math.ceil(maxOffset * 2.0f);
                rightInset = (int) Math.ceil(2.0f * (this.cardView.getMaxCardElevation() + (shouldAddCornerInset() ? getMaxEdgeOffset() : 0.0f)));
            }
            // 8388613 is Gravity.END and 80 is Gravity.BOTTOM. With END gravity, width 200,
            // padding 16 on each side and no compat inset, the left inset is 200 − 16 − 16 = 168
            // and the right inset is 16, which puts the icon at the right edge.
            int leftInset = ((this.gravity & 8388613) == 8388613) ? (((width - this.paddingLeft) - this.paddingRight) - rightInset) : this.paddingLeft;
            int topInset = ((this.gravity & 80) == 80) ? this.paddingLeft : ((height - this.paddingLeft) - this.paddingRight) - heightInset;
            int rightInset2 = ((this.gravity & 8388613) == 8388613) ? this.paddingLeft : (((width - this.paddingLeft) - this.paddingRight) - rightInset);
            int bottomInset = ((this.gravity & 80) == 80) ? ((height - this.paddingLeft) - this.paddingRight) - heightInset : this.paddingLeft;
            // In right-to-left layout the horizontal insets swap, so END gravity follows the
            // reading direction.
            if (ViewCompat.getLayoutDirection(this.cardView) == 1) {
                int swap = leftInset;
                leftInset = rightInset2;
                rightInset2 = swap;
            }
            // bottomInset fills the top slot and topInset the bottom slot, so BOTTOM gravity gives
            // a large top inset and pushes the icon down.
            this.checkedLayer.setLayerInset(2, leftInset, bottomInset, rightInset2, topInset);
        }
    }

    /**
     * Does nothing when there is no checked drawable. Animated changes run from the current
     * checkProgress to 1 or 0, and the duration is scaled by the distance left: checking at
     * progress 0.25 with a 300 ms show duration takes 0.75 × 300 = 225 ms. Without animation,
     * alpha jumps straight to 255 or 0 and progress to 1 or 0.
     */
    public final void setChecked(boolean checked, boolean shouldAnimate) {
        Drawable drawable = this.checkedDrawable;
        if (drawable != null) {
            float endProgress = 0.0f;
            if (shouldAnimate) {
                if (checked) {
                    endProgress = 1.0f;
                }
                float animationProgress = checked ? 1.0f - this.checkProgress : this.checkProgress;
                ValueAnimator valueAnimator = this.checkAnimator;
                // A running animator is cancelled first so that two animators never write the
                // icon's alpha at the same time.
                if (valueAnimator != null) {
                    valueAnimator.cancel();
                    this.checkAnimator = null;
                }
                this.checkAnimator = ValueAnimator.ofFloat(this.checkProgress, endProgress);
                this.checkAnimator.addUpdateListener(new CardAnimatorListener(0, this));
                this.checkAnimator.setInterpolator(this.motionInterpolator);
                this.checkAnimator.setDuration((long) ((checked ? this.showDuration : this.hideDuration) * animationProgress));
                this.checkAnimator.start();
                return;
            }
            drawable.setAlpha(checked ? 255 : 0);
            if (checked) {
                endProgress = 1.0f;
            }
            this.checkProgress = endProgress;
        }
    }

    public final void setCheckedIcon(Drawable checkedIcon) {
        if (checkedIcon != null) {
            // Mutating the wrapped icon keeps the tint and alpha changes off any other users of
            // the same drawable.
            this.checkedDrawable = DrawableCompat.wrap(checkedIcon).mutate();
            DrawableCompat.setTintList(this.checkedDrawable, this.checkedTintList);
            // Applies the card's current checked state without animation, so the new icon's alpha
            // matches it immediately.
            setChecked(this.cardView.isChecked(), false);
        } else {
            this.checkedDrawable = TRANSPARENT_DRAWABLE;
        }
        LayerDrawable layerDrawable = this.checkedLayer;
        // Once the stack exists, the icon layer is swapped by id rather than rebuilding the stack.
        if (layerDrawable != null) {
            layerDrawable.setDrawableByLayerId(R.id.mtrl_card_checked_layer_id, this.checkedDrawable);
        }
    }

    /**
     * The foreground and ripple shapes may not exist yet (the ripple appears only after
     * getCheckedLayer), which is why they are null-checked. The background's shadow is hidden
     * whenever the shape is not a plain round rect.
     */
    public final void setShapeAppearance(ShapeModel model) {
        this.shapeAppearance = model;
        this.background.setShapeAppearanceModel(model);
        this.background.shadowHidden = !this.background.isRoundRect();
        ModelShapeDrawable foreground = this.foregroundShape;
        if (foreground != null) {
            foreground.setShapeAppearanceModel(model);
        }
        ModelShapeDrawable ripple = this.rippleShape;
        if (ripple != null) {
            ripple.setShapeAppearanceModel(model);
        }
    }

    /**
     * The corner offset counts toward padding only when overlap prevention and compat padding are
     * both on and the shape is a round rect.
     */
    public final boolean shouldAddCornerInset() {
        return this.cardView.getPreventCornerOverlap() && this.background.isRoundRect() && this.cardView.getUseCompatPadding();
    }

    /**
     * Walks up through each parent while the current view duplicates its parent's state, stopping
     * at a view that doesn't or whose parent is not a View. The result is whether the card, or the
     * view reached this way, is clickable.
     */
    public final boolean isClickableHierarchy() {
        if (this.cardView.isClickable()) {
            return true;
        }
        View view = this.cardView;
        while (view.isDuplicateParentStateEnabled() && (view.getParent() instanceof View)) {
            view = (View) view.getParent();
        }
        return view.isClickable();
    }

    public final void updateForeground() {
        Drawable lastForegroundDrawable = this.foregroundDrawable;
        Drawable newForegroundDrawable = isClickableHierarchy() ? getCheckedLayer() : this.foregroundShape;
        this.foregroundDrawable = newForegroundDrawable;
        // When the choice changes, an existing InsetDrawable foreground keeps its insets and only
        // swaps its inner drawable; otherwise a new padded wrapper is installed.
        if (lastForegroundDrawable != newForegroundDrawable) {
            if (this.cardView.getForeground() instanceof InsetDrawable) {
                ((InsetDrawable) this.cardView.getForeground()).setDrawable(newForegroundDrawable);
            } else {
                this.cardView.setForeground(wrapWithPadding(newForegroundDrawable));
            }
        }
    }

    public final void updateContentPadding() {
        // The corner offset applies when overlap prevention is on and the shape is not a round
        // rect, or when shouldAddCornerInset holds.
        float maxOffset = (this.cardView.getPreventCornerOverlap() && !this.background.isRoundRect()) || shouldAddCornerInset() ? getMaxEdgeOffset() : 0.0f;
        // Subtracts the round-corner inset already implied by the card's own radius. For example,
        // an offset of 2.93 minus 0.2929 × radius 10 gives 0, so no extra padding is added.
        float maxRadiusOffset = maxOffset - ((this.cardView.getPreventCornerOverlap() && this.cardView.getUseCompatPadding()) ? (float) ((1.0d - COS_45) * this.cardView.getCardViewRadius()) : 0.0f);
        CardView cardView = this.cardView;
        int boundsLeft = this.bounds.left;
        // Truncated to whole pixels and added to every side of bounds before being written into
        // the card.
        int maxRadiusInt = (int) maxRadiusOffset;
        int left = boundsLeft + maxRadiusInt;
        int top = this.bounds.top + maxRadiusInt;
        int right = this.bounds.right + maxRadiusInt;
        int bottom = this.bounds.bottom + maxRadiusInt;
        cardView.c.set(left, top, right, bottom);
        CardView.g.e(cardView.e);
    }

    /**
     * Re-wraps the background unless backgroundSet is true, and always re-wraps the current
     * foreground, so new inset values from wrapWithPadding take effect.
     */
    public final void updateBackgroundAndForeground() {
        if (!backgroundSet) {
            this.cardView.setBackgroundInternal(wrapWithPadding(this.background));
        }
        this.cardView.setForeground(wrapWithPadding(this.foregroundDrawable));
    }
}
