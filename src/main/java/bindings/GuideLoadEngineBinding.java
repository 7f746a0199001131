/*
 * Holds the engine loading guide's views: six numbered spinner icons, six numbered progress texts,
 * the robot head animation and the title. The constructor only stores them. Both groups are
 * numbered 1 to 6 and stored in that order, so code that treats a spinner and a text of the same
 * number as one line depends on this numbering.
 */
package bindings;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Views of the engine loading guide screen (activity_guide_load_engine), bound by
 * GuideLoadEngineActivity.
 */
public final class GuideLoadEngineBinding {

    public final ConstraintLayout root;
    /** One spinner per model line; each stops and turns into a check mark at 100%. */
    public final ImageView spinnerIcon1;
    public final ImageView spinnerIcon2;
    public final ImageView spinnerIcon3;
    public final ImageView spinnerIcon4;
    public final ImageView spinnerIcon5;
    public final ImageView spinnerIcon6;
    /** Robot head that fades in first. */
    public final LottieAnimationView loadingView;
    /** The model lines with their percentages. */
    public final TextView progressText1;
    public final TextView progressText2;
    public final TextView progressText3;
    public final TextView progressText4;
    public final TextView progressText5;
    public final TextView progressText6;
    /** Title shown after the robot head. */
    public final TextView resultView;

    /**
     * Parameters run root, the six icons, the loading animation, the six texts, then the title.
     * All icons share one type and all texts share another, so a shifted argument compiles and
     * only shows as the wrong line changing.
     */
    public GuideLoadEngineBinding(
        ConstraintLayout root,
        ImageView spinnerIcon1,
        ImageView spinnerIcon2,
        ImageView spinnerIcon3,
        ImageView spinnerIcon4,
        ImageView spinnerIcon5,
        ImageView spinnerIcon6,
        LottieAnimationView loadingView,
        TextView progressText1,
        TextView progressText2,
        TextView progressText3,
        TextView progressText4,
        TextView progressText5,
        TextView progressText6,
        TextView resultView
    ) {
        this.root = root;
        this.spinnerIcon1 = spinnerIcon1;
        this.spinnerIcon2 = spinnerIcon2;
        this.spinnerIcon3 = spinnerIcon3;
        this.spinnerIcon4 = spinnerIcon4;
        this.spinnerIcon5 = spinnerIcon5;
        this.spinnerIcon6 = spinnerIcon6;
        this.loadingView = loadingView;
        this.progressText1 = progressText1;
        this.progressText2 = progressText2;
        this.progressText3 = progressText3;
        this.progressText4 = progressText4;
        this.progressText5 = progressText5;
        this.progressText6 = progressText6;
        this.resultView = resultView;
    }

}
