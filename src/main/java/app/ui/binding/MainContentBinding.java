/*
 * Holds the views of a main content screen: an answer print view, a scanner view, a card, three
 * inner ConstraintLayouts, two images, a Lottie animation, a list and two texts. Every field is
 * final and set once in the constructor, so the binding keeps the same references for its whole
 * life.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.valmetia.imemodule.view.AiMainContextAnswerPrintView;
import com.valmetia.imemodule.view.widget.scanshowback.AiKbScannerShowBackView;

public final class MainContentBinding {

    public final AiMainContextAnswerPrintView answerPrintView;
    public final AiKbScannerShowBackView scannerView;
    public final CardView cardView;
    public final ConstraintLayout secondLayout;
    public final View divider;
    public final ConstraintLayout thirdLayout;
    public final ConstraintLayout fourthLayout;
    public final ImageView firstImage;
    public final ImageView secondImage;
    public final LinearLayout linearLayout;
    public final LottieAnimationView lottieView;
    public final RecyclerView recyclerView;
    public final TextView titleText;
    public final TextView subtitleText;

    /**
     * Arguments come with the root ConstraintLayout first and the divider last. firstLayout and
     * frameLayout are taken but not stored, so this binding gives callers neither the root nor the
     * frame.
     */
    public MainContentBinding(
        ConstraintLayout firstLayout,
        AiMainContextAnswerPrintView answerPrintView,
        AiKbScannerShowBackView scannerView,
        CardView cardView,
        ConstraintLayout secondLayout,
        ConstraintLayout thirdLayout,
        ConstraintLayout fourthLayout,
        FrameLayout frameLayout,
        ImageView firstImage,
        ImageView secondImage,
        LinearLayout linearLayout,
        LottieAnimationView lottieView,
        RecyclerView recyclerView,
        TextView titleText,
        TextView subtitleText,
        View divider
    ) {
        // No argument is checked for null. A null passed in is stored as it is and only shows up
        // when a caller uses that field.
        this.answerPrintView = answerPrintView;
        this.scannerView = scannerView;
        this.cardView = cardView;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
        this.fourthLayout = fourthLayout;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.linearLayout = linearLayout;
        this.lottieView = lottieView;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.divider = divider;
    }

}
