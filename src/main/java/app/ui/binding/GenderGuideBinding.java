/*
 * Holds direct references to the views of the gender guide page. These are the typed question, its
 * two animations, the two icons, the choice group with its two buttons, and the two continue
 * buttons. Each field is final and set once from the constructor's arguments, with no lookup or
 * check. The page code reads and drives them from there.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.fentedex.baselib.widgets.AiBoxPrinterEditText;

/**
 * Views of the gender guide page (fragment_guide_sex_age), bound by GenderGuideFragment.
 */
public final class GenderGuideBinding {

    public final ConstraintLayout root;
    /** Typed question text (abp_sex). */
    public final AiBoxPrinterEditText printText;
    public final ImageView firstIcon;
    public final ImageView secondIcon;
    /** Holds the gender choices and the continue buttons; shown once the question is typed. */
    public final LinearLayout contentLayout;
    /** Typing-dots animation shown before the question is typed. */
    public final LottieAnimationView leftLottie;
    /** Robot head that fades in first. */
    public final LottieAnimationView fadeLottie;
    public final RadioButton optionOneButton;
    public final RadioButton optionTwoButton;
    public final RadioGroup genderGroup;
    public final TextView nextButton;
    public final TextView nextButtonAlt;
    public final TextView titleText;

    /**
     * Arguments map one to one onto the fields, and same-typed neighbours can be swapped without a
     * compile error. Keep firstIcon before secondIcon, leftLottie before fadeLottie and
     * optionOneButton before optionTwoButton. Keep the TextViews as nextButton, nextButtonAlt,
     * titleText.
     */
    public GenderGuideBinding(
        ConstraintLayout root,
        AiBoxPrinterEditText printText,
        ImageView firstIcon,
        ImageView secondIcon,
        LinearLayout contentLayout,
        LottieAnimationView leftLottie,
        LottieAnimationView fadeLottie,
        RadioButton optionOneButton,
        RadioButton optionTwoButton,
        RadioGroup genderGroup,
        TextView nextButton,
        TextView nextButtonAlt,
        TextView titleText
    ) {
        this.root = root;
        this.printText = printText;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.contentLayout = contentLayout;
        this.leftLottie = leftLottie;
        this.fadeLottie = fadeLottie;
        this.optionOneButton = optionOneButton;
        this.optionTwoButton = optionTwoButton;
        this.genderGroup = genderGroup;
        this.nextButton = nextButton;
        this.nextButtonAlt = nextButtonAlt;
        this.titleText = titleText;
    }

}
