/*
 * Holds the gift subscription animation widget's views in public final fields: its frame, the
 * background and price containers, three images and three texts. The constructor stores them
 * unchanged, and the class has no getRoot, so the widget reads root directly.
 */
package bindings;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.yy.mobile.rollingtextview.RollingTextView;

/**
 * Views of the gift subscription animation widget (layout_ai_kb_gift_anim_widget): the gift
 * background, the gift box images and the price texts.
 */
public final class SubGiftAnimBinding {
    public final FrameLayout root;
    /** Background behind the gift animation (container_gift). */
    public final ConstraintLayout animBackgroundLayout;
    /** The root again, as the widget's own frame. */
    public final FrameLayout giftFrameLayout;
    /** Holds the price texts (container_price). */
    public final ConstraintLayout priceLayout;
    public final ImageView giftCoverImage;
    public final ImageView lightImage;
    public final ImageView starImage;
    public final TextView festivalText;
    /** The rolling price (tv_price). */
    public final RollingTextView priceText;
    public final TextView specialPriceEndText;

    /**
     * root and giftFrameLayout are separate parameters, so the same view may be passed for both;
     * nothing here checks or requires that. The three ImageView parameters sit in a row, so their
     * order must match the fields.
     */
    public SubGiftAnimBinding(FrameLayout root, ConstraintLayout animBackgroundLayout, FrameLayout giftFrameLayout,
                              ConstraintLayout priceLayout, ImageView giftCoverImage, ImageView lightImage,
                              ImageView starImage, TextView festivalText, RollingTextView priceText,
                              TextView specialPriceEndText) {
        this.root = root;
        this.animBackgroundLayout = animBackgroundLayout;
        this.giftFrameLayout = giftFrameLayout;
        this.priceLayout = priceLayout;
        this.giftCoverImage = giftCoverImage;
        this.lightImage = lightImage;
        this.starImage = starImage;
        this.festivalText = festivalText;
        this.priceText = priceText;
        this.specialPriceEndText = specialPriceEndText;
    }
}
