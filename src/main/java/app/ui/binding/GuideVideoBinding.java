/*
 * Holds direct references to the views of the guide video page. These are three typed captions,
 * the video with its cover image, the options area with its two panels and choices, and the
 * animations shown before them. Fields are final and set once from the constructor's arguments.
 * Nothing is looked up or validated here.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.fentedex.baselib.widgets.AiBoxPrinterEditText;

/**
 * Views of the guide video page (fragment_guide_around_auto_video), bound by GuideVideoFragment.
 */
public final class GuideVideoBinding {

    public final ConstraintLayout root;
    /** The three typed captions, printed one after another. */
    public final AiBoxPrinterEditText firstText;
    public final AiBoxPrinterEditText secondText;
    public final AiBoxPrinterEditText thirdText;
    /** Cover image shown until the video is prepared. */
    public final ImageView videoIcon;
    /** Options area shown once the captions are typed. */
    public final RelativeLayout overlayLayout;
    public final LinearLayout leftPanel;
    public final LinearLayout rightPanel;
    /** Typing-dots animation shown before the captions are typed. */
    public final LottieAnimationView leftLottie;
    /** Robot head that fades in first. */
    public final LottieAnimationView fadeView;
    public final TextView optionOne;
    public final TextView optionTwo;
    public final TextView optionThree;
    public final TextView descriptionText;
    /**
     * This is the platform android.widget.VideoView, not the custom player used on the tutorial
     * video screen.
     */
    public final VideoView videoView;
    /** Spacers used on tall screens only. */
    public final View extraViewA;
    public final View extraViewB;

    /**
     * Many arguments share a type, so their order alone decides which view each field holds. Keep
     * firstText, secondText, thirdText; leftPanel then rightPanel; leftLottie then fadeView. Keep
     * optionOne, optionTwo, optionThree, descriptionText; then extraViewA before extraViewB. A
     * swapped pair still compiles.
     */
    public GuideVideoBinding(
        ConstraintLayout root,
        AiBoxPrinterEditText firstText,
        AiBoxPrinterEditText secondText,
        AiBoxPrinterEditText thirdText,
        ImageView videoIcon,
        RelativeLayout overlayLayout,
        LinearLayout leftPanel,
        LinearLayout rightPanel,
        LottieAnimationView leftLottie,
        LottieAnimationView fadeView,
        TextView optionOne,
        TextView optionTwo,
        TextView optionThree,
        TextView descriptionText,
        VideoView videoView,
        View extraViewA,
        View extraViewB
    ) {
        this.root = root;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.videoIcon = videoIcon;
        this.overlayLayout = overlayLayout;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.leftLottie = leftLottie;
        this.fadeView = fadeView;
        this.optionOne = optionOne;
        this.optionTwo = optionTwo;
        this.optionThree = optionThree;
        this.descriptionText = descriptionText;
        this.videoView = videoView;
        this.extraViewA = extraViewA;
        this.extraViewB = extraViewB;
    }

}
