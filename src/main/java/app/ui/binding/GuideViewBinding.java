/*
 * Holds direct references to the views of the guide feature pages. Like the guide video binding,
 * it pairs a video and its cover with three typed lines and an options area. Here the third option
 * is a plain TextView named mainPrinter, not a printing text. Fields are final and assigned once
 * from the constructor, with no lookup or check.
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
 * Views of the guide feature pages (fragment_guided), bound by GuideFragment.
 */
public final class GuideViewBinding {

    public final ConstraintLayout root;
    /** The three typed lines, printed first, third, second. */
    public final AiBoxPrinterEditText firstPrinter;
    public final AiBoxPrinterEditText secondPrinter;
    public final AiBoxPrinterEditText thirdPrinter;
    /** Cover image shown until the video is prepared. */
    public final ImageView iconImage;
    /** Options area shown once the lines are typed. */
    public final RelativeLayout contentLayout;
    public final LinearLayout optionLayout1;
    public final LinearLayout optionLayout2;
    /** Robot head that fades in first. */
    public final LottieAnimationView introLottieView;
    public final LottieAnimationView lottieView;
    public final TextView textButton1;
    public final TextView textButton2;
    public final TextView descriptionText;
    /** Third option, a text like the two buttons. */
    public final TextView mainPrinter;
    public final VideoView videoView;
    /** Spacers used on tall screens only. */
    public final View tallScreenViewA;
    public final View tallScreenViewB;

    /**
     * Arguments map one to one onto the fields, and same-typed ones can be swapped without a
     * compile error. Keep the three printers as first, second, third; optionLayout1 before
     * optionLayout2; introLottieView before lottieView. Keep the TextViews as textButton1,
     * textButton2, descriptionText, mainPrinter. Despite its name, mainPrinter is a TextView, so
     * it sits among those, last.
     */
    public GuideViewBinding(
        ConstraintLayout root,
        AiBoxPrinterEditText firstPrinter,
        AiBoxPrinterEditText secondPrinter,
        AiBoxPrinterEditText thirdPrinter,
        ImageView iconImage,
        RelativeLayout contentLayout,
        LinearLayout optionLayout1,
        LinearLayout optionLayout2,
        LottieAnimationView introLottieView,
        LottieAnimationView lottieView,
        TextView textButton1,
        TextView textButton2,
        TextView descriptionText,
        TextView mainPrinter,
        VideoView videoView,
        View tallScreenViewA,
        View tallScreenViewB
    ) {
        this.root = root;
        this.firstPrinter = firstPrinter;
        this.secondPrinter = secondPrinter;
        this.thirdPrinter = thirdPrinter;
        this.iconImage = iconImage;
        this.contentLayout = contentLayout;
        this.optionLayout1 = optionLayout1;
        this.optionLayout2 = optionLayout2;
        this.introLottieView = introLottieView;
        this.lottieView = lottieView;
        this.textButton1 = textButton1;
        this.textButton2 = textButton2;
        this.descriptionText = descriptionText;
        this.mainPrinter = mainPrinter;
        this.videoView = videoView;
        this.tallScreenViewA = tallScreenViewA;
        this.tallScreenViewB = tallScreenViewB;
    }

}
