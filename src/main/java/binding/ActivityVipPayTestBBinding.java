/*
 * Holds every view of the test-group VIP pay page in public final fields, set once in the
 * constructor and never reassigned, so one binding stays tied to one view tree for its whole life.
 * The class does no lookups, inflation or checks of its own. Callers read the fields directly and
 * use getRoot for the outermost layout.
 */
package binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.baselib.widgets.AiKbProtocol;
import com.fentedex.baselib.widgets.AiKbTwoPayTypeContainer;
import com.fentedex.keybordspeakerforlove.widgets.test.AiKbGoodsTestBWidget;
import com.yy.mobile.rollingtextview.RollingTextView;

import app.ui.binding.TwoImageBinding;

/**
 * View binding for the VIP pay page of the test group (activity_vip_pay_test_b). VipPayTestBActivity
 * looks the views up itself and hands them in. topLayout holds the intro (gift) animation,
 * flyLayout the pay area that pulses once the intro is over.
 */
public final class ActivityVipPayTestBBinding {
    /**
     * root is public and is also returned by getRoot, so both give the same view.
     */
    public final ConstraintLayout root;
    public final AiKbGoodsTestBWidget goodsWidget;
    public final AiKbProtocol protocol;
    public final AiKbTwoPayTypeContainer payTypeContainer;
    public final FrameLayout frameLayout;
    /** The intro overlay. */
    public final ConstraintLayout topLayout;
    public final ConstraintLayout middleLayout;
    public final ConstraintLayout flyLayout;
    /** The price row of the intro. */
    public final ConstraintLayout bottomLayout;
    public final ConstraintLayout priceTag;
    /** The intro's gift image, which pops in and fades out. */
    public final ImageView vipImage;
    /** The light that turns behind the gift. */
    public final ImageView badgeImage;
    public final ImageView closeImage;
    /** The price-down mark that pops in once the intro price has rolled. */
    public final ImageView highlightView;
    /** Fades in after the gift has popped in. */
    public final ImageView bannerImage;
    /**
     * A nested binding for a pair of images, kept as one object so its own views are reached
     * through it rather than through fields here.
     */
    public final TwoImageBinding twoImages;
    public final RecyclerView advantageRecycler;
    /** The festival greeting of the intro. */
    public final TextView subtitleText;
    public final TextView countDownText;
    public final RollingTextView rollingPriceText;
    /** The original price of the intro. */
    public final TextView tipText;
    public final TextView payButton;
    public final RollingTextView rollingCountText;
    public final TextView titleText;

    /**
     * Takes the views in the same order as the fields are declared. Six parameters are
     * ConstraintLayout, five ImageView and five TextView, so a caller that swaps two of one type
     * still compiles, and the mistake only shows at run time as the wrong view changing. No
     * argument is checked for null, so a null here reaches whatever code later reads that field.
     */
    public ActivityVipPayTestBBinding(ConstraintLayout root, AiKbGoodsTestBWidget goodsWidget, AiKbProtocol protocol,
                                      AiKbTwoPayTypeContainer payTypeContainer, FrameLayout frameLayout,
                                      ConstraintLayout topLayout, ConstraintLayout middleLayout,
                                      ConstraintLayout flyLayout, ConstraintLayout bottomLayout,
                                      ConstraintLayout priceTag, ImageView vipImage, ImageView badgeImage,
                                      ImageView closeImage, ImageView highlightView, ImageView bannerImage, TwoImageBinding twoImages,
                                      RecyclerView advantageRecycler, TextView subtitleText, TextView countDownText,
                                      RollingTextView rollingPriceText, TextView tipText, TextView payButton,
                                      RollingTextView rollingCountText, TextView titleText) {
        // Plain assignments in declaration order. Nothing is copied, wrapped or looked up, so the
        // fields are the very views handed in.
        this.root = root;
        this.goodsWidget = goodsWidget;
        this.protocol = protocol;
        this.payTypeContainer = payTypeContainer;
        this.frameLayout = frameLayout;
        this.topLayout = topLayout;
        this.middleLayout = middleLayout;
        this.flyLayout = flyLayout;
        this.bottomLayout = bottomLayout;
        this.priceTag = priceTag;
        this.vipImage = vipImage;
        this.badgeImage = badgeImage;
        this.closeImage = closeImage;
        this.highlightView = highlightView;
        this.bannerImage = bannerImage;
        this.twoImages = twoImages;
        this.advantageRecycler = advantageRecycler;
        this.subtitleText = subtitleText;
        this.countDownText = countDownText;
        this.rollingPriceText = rollingPriceText;
        this.tipText = tipText;
        this.payButton = payButton;
        this.rollingCountText = rollingCountText;
        this.titleText = titleText;
    }

    /**
     * Returns the same root object the constructor received; it is never replaced.
     */
    public ConstraintLayout getRoot() {
        return root;
    }
}
