/*
 * Holds the four views of the first guide screen beneath rootLayout, each final and set once from
 * the constructor with no lookup or check.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Space;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.fentedex.baselib.widgets.AiBoxPrinterEditText;

/**
 * Views of the first guide screen (activity_guide): the status bar spacer, the printing text, the
 * loading animation and the cover shown while the attribution request runs.
 */
public final class GuideActivityBinding {

    public final ConstraintLayout rootLayout;
    public final Space space;
    public final AiBoxPrinterEditText text;
    public final LottieAnimationView lottie;
    public final View overlay;

    /**
     * overlay is typed as View, so it accepts any view. It is the slot a wrong argument can reach
     * without a compile error.
     */
    public GuideActivityBinding(
        ConstraintLayout rootLayout,
        Space space,
        AiBoxPrinterEditText text,
        LottieAnimationView lottie,
        View overlay
    ) {
        this.rootLayout = rootLayout;
        this.space = space;
        this.text = text;
        this.lottie = lottie;
        this.overlay = overlay;
    }
}
