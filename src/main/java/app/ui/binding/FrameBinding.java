package app.ui.binding;

import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Keeps only the frame; the root layout is dropped.
 */
public final class FrameBinding {
    public final FrameLayout frameLayout;
    public FrameBinding(
            ConstraintLayout rootLayout,
            FrameLayout frameLayout
    ) {
        this.frameLayout = frameLayout;
    }

}
