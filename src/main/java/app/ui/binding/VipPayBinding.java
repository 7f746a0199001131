/*
 * Resolves the VIP pay page's video, barrage, goods, price, gift popup and pay button views into
 * one object. inflate creates the tree and passes its root to bind. bind looks up twenty-two
 * children by id in a fixed order, throwing on the first one absent. It then binds the included
 * gift popup through TwoImageBinding and builds the instance. After that the object only hands out
 * references.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.fentedex.baselib.widgets.AiKbProtocol;
import com.fentedex.keybordspeakerforlove.R;
import com.fentedex.keybordspeakerforlove.widgets.AiKbBarrageWidget;
import com.fentedex.keybordspeakerforlove.widgets.AiKbGoodsWidget;
import com.yy.mobile.rollingtextview.RollingTextView;

/**
 * View binding for the VIP pay page (activity_vip_pay), used by VipPayActivity and its entrance-animation listeners.
 */
public final class VipPayBinding {

    public final ConstraintLayout root;
    public final VideoView videoView;
    public final ImageView videoCover;
    public final ImageView backButton;
    public final ImageView volumeButton;
    public final FrameLayout barrageLayout;
    public final AiKbBarrageWidget barrageWidget;
    public final ConstraintLayout goodsSection;
    public final AiKbGoodsWidget goodsWidget;
    public final TextView discountText;
    public final AiKbProtocol protocolView;
    public final TextView payButton;
    public final View maskView;
    public final ConstraintLayout popupLayout;
    public final ImageView rotateView;
    public final ImageView fadeView;
    public final ImageView hintView;
    public final TextView festivalText;
    public final ConstraintLayout bubbleView;
    public final RollingTextView priceText;
    public final LinearLayout originalPriceLayout;
    public final RollingTextView originalPriceText;
    /** The gift popup shown over the page; its root flies into the goods list. */
    public final TwoImageBinding twoImages;

    /**
     * Every view is passed positionally, and many share a type: six ImageViews, three TextViews
     * and three ConstraintLayouts besides root. Swapped arguments therefore still compile. bind
     * passes them in the order the fields expect.
     */
    public VipPayBinding(ConstraintLayout root, VideoView videoView, ImageView videoCover, ImageView backButton, ImageView volumeButton, FrameLayout barrageLayout, AiKbBarrageWidget barrageWidget, ConstraintLayout goodsSection, AiKbGoodsWidget goodsWidget, TextView discountText, AiKbProtocol protocolView, TextView payButton, View maskView, ConstraintLayout popupLayout, ImageView rotateView, ImageView fadeView, ImageView hintView, TextView festivalText, ConstraintLayout bubbleView, RollingTextView priceText, LinearLayout originalPriceLayout, RollingTextView originalPriceText, TwoImageBinding twoImages) {
        this.root = root;
        this.videoView = videoView;
        this.videoCover = videoCover;
        this.backButton = backButton;
        this.volumeButton = volumeButton;
        this.barrageLayout = barrageLayout;
        this.barrageWidget = barrageWidget;
        this.goodsSection = goodsSection;
        this.goodsWidget = goodsWidget;
        this.discountText = discountText;
        this.protocolView = protocolView;
        this.payButton = payButton;
        this.maskView = maskView;
        this.popupLayout = popupLayout;
        this.rotateView = rotateView;
        this.fadeView = fadeView;
        this.hintView = hintView;
        this.festivalText = festivalText;
        this.bubbleView = bubbleView;
        this.priceText = priceText;
        this.originalPriceLayout = originalPriceLayout;
        this.originalPriceText = originalPriceText;
        this.twoImages = twoImages;
    }

    /**
     * Returns the same root instance on every call; the binding never inflates again.
     */
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Shortcut with no parent. The root is created detached and has no container layout params
     * until something adds it.
     */
    public static VipPayBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot stays false so that the returned view is the page's own root, which bind casts
     * to ConstraintLayout. When attachToParent is true, parent must be non-null, or addView throws
     * NullPointerException.
     */
    public static VipPayBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.activity_vip_pay, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Binds an inflated layout; throws if a required child view is missing.
     */
    public static VipPayBinding bind(View rootView) {
        // Every lookup below follows the same rule: findViewById on the root, then a
        // NullPointerException naming the id if the result is null. The checks run in sequence,
        // starting with the video view, so a layout missing several ids reports only the first.
        VideoView videoView = rootView.findViewById(R.id.video_view);
        if (videoView == null) {
            throw missing(rootView, R.id.video_view);
        }
        ImageView videoCover = rootView.findViewById(R.id.img_video_first_frame);
        if (videoCover == null) {
            throw missing(rootView, R.id.img_video_first_frame);
        }
        ImageView backButton = rootView.findViewById(R.id.img_back);
        if (backButton == null) {
            throw missing(rootView, R.id.img_back);
        }
        ImageView volumeButton = rootView.findViewById(R.id.img_audio_play);
        if (volumeButton == null) {
            throw missing(rootView, R.id.img_audio_play);
        }
        FrameLayout barrageLayout = rootView.findViewById(R.id.frame_container);
        if (barrageLayout == null) {
            throw missing(rootView, R.id.frame_container);
        }
        AiKbBarrageWidget barrageWidget = rootView.findViewById(R.id.dm_barrage);
        if (barrageWidget == null) {
            throw missing(rootView, R.id.dm_barrage);
        }
        ConstraintLayout goodsSection = rootView.findViewById(R.id.goods_container);
        if (goodsSection == null) {
            throw missing(rootView, R.id.goods_container);
        }
        AiKbGoodsWidget goodsWidget = rootView.findViewById(R.id.ai_kb_goods_widget);
        if (goodsWidget == null) {
            throw missing(rootView, R.id.ai_kb_goods_widget);
        }
        TextView discountText = rootView.findViewById(R.id.tv_percent_price);
        if (discountText == null) {
            throw missing(rootView, R.id.tv_percent_price);
        }
        AiKbProtocol protocolView = rootView.findViewById(R.id.ai_kb_protocol);
        if (protocolView == null) {
            throw missing(rootView, R.id.ai_kb_protocol);
        }
        TextView payButton = rootView.findViewById(R.id.tv_sub_pay);
        if (payButton == null) {
            throw missing(rootView, R.id.tv_sub_pay);
        }
        View maskView = rootView.findViewById(R.id.view_vip_mask);
        if (maskView == null) {
            throw missing(rootView, R.id.view_vip_mask);
        }
        ConstraintLayout popupLayout = rootView.findViewById(R.id.container_gift);
        if (popupLayout == null) {
            throw missing(rootView, R.id.container_gift);
        }
        ImageView rotateView = rootView.findViewById(R.id.img_light);
        if (rotateView == null) {
            throw missing(rootView, R.id.img_light);
        }
        ImageView fadeView = rootView.findViewById(R.id.img_gift_cover);
        if (fadeView == null) {
            throw missing(rootView, R.id.img_gift_cover);
        }
        ImageView hintView = rootView.findViewById(R.id.img_gift_box);
        if (hintView == null) {
            throw missing(rootView, R.id.img_gift_box);
        }
        TextView festivalText = rootView.findViewById(R.id.tv_festival);
        if (festivalText == null) {
            throw missing(rootView, R.id.tv_festival);
        }
        ConstraintLayout bubbleView = rootView.findViewById(R.id.container_price);
        if (bubbleView == null) {
            throw missing(rootView, R.id.container_price);
        }
        // Both prices are RollingTextViews, so their ids must point at that widget type in the
        // layout. A mismatched type shows up as a ClassCastException at the assignment, not
        // through missing.
        RollingTextView priceText = rootView.findViewById(R.id.rolling_tv_guide_price_forever);
        if (priceText == null) {
            throw missing(rootView, R.id.rolling_tv_guide_price_forever);
        }
        LinearLayout originalPriceLayout = rootView.findViewById(R.id.linear_pay_tag);
        if (originalPriceLayout == null) {
            throw missing(rootView, R.id.linear_pay_tag);
        }
        RollingTextView originalPriceText = rootView.findViewById(R.id.tv_o_price);
        if (originalPriceText == null) {
            throw missing(rootView, R.id.tv_o_price);
        }
        // The included popup is fetched as a plain View because its contents belong to
        // TwoImageBinding. The include id must be present, or the nested bind is never reached.
        View giftPopup = rootView.findViewById(R.id.include_final_pop);
        if (giftPopup == null) {
            throw missing(rootView, R.id.include_final_pop);
        }
        // Hands the popup's children to TwoImageBinding.bind, with the include as their root.
        // Anything that call throws propagates out of this bind, and the page object is only built
        // after it returns.
        TwoImageBinding twoImages = TwoImageBinding.bind(giftPopup);
        // The root cast happens last, so a root that is not a ConstraintLayout is reported only
        // after all child lookups have succeeded.
        return new VipPayBinding((ConstraintLayout) rootView, videoView, videoCover, backButton, volumeButton, barrageLayout, barrageWidget, goodsSection, goodsWidget, discountText, protocolView, payButton, maskView, popupLayout, rotateView, fadeView, hintView, festivalText, bubbleView, priceText, originalPriceLayout, originalPriceText, twoImages);
    }

    /**
     * Returns the exception rather than throwing it, so each branch reads as throw missing(...).
     * getResourceName turns the int id into package:id/name form for the message. getResourceName
     * itself throws Resources.NotFoundException if the id is unknown to the resources.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
