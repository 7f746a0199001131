/*
 * Builds a binding from an already inflated root by looking up two images and a text view in turn.
 * It keeps the root, stored in the field firstImage, and the two images.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import views.ViewFinder;

public final class TwoImageBinding {

    public final ConstraintLayout firstImage;
    public final ImageView secondImage;
    public final ImageView thirdImage;

    public TwoImageBinding(
        ConstraintLayout firstImage,
        ImageView secondImage,
        ImageView thirdImage
    ) {
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
    }

    /**
     * Binds an inflated layout; throws if a required child view is missing.
     */
    public static TwoImageBinding bind(View rootView) {
        // id is moved to the next number just before each lookup. When a lookup returns null, id
        // still holds the number that failed, and that is the one named in the exception.
        int id = 2131296802;
        ImageView secondImage = (ImageView) ViewFinder.findChildViewById(2131296802, rootView);
        if (secondImage != null) {
            id = 2131296838;
            ImageView thirdImage = (ImageView) ViewFinder.findChildViewById(2131296838, rootView);
            if (thirdImage != null) {
                id = 2131297664;
                // The text view is only checked for presence and is never passed to the
                // constructor.
                if ((TextView) ViewFinder.findChildViewById(2131297664, rootView) != null) {
                    return new TwoImageBinding((ConstraintLayout) rootView, secondImage, thirdImage);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
