/*
 * Holds a scanner view, an image and a plain view of a ConstraintLayout layout as final fields.
 * The root layout passed first to the constructor is not kept.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.valmetia.imemodule.view.widget.scanshowback.AiKbScannerShowBackView;

public final class ScannerBinding {

    public final AiKbScannerShowBackView scannerView;
    public final ImageView imageView;
    public final View view;

    public ScannerBinding(
        ConstraintLayout rootLayout,
        AiKbScannerShowBackView scannerView,
        ImageView imageView,
        View view
    ) {
        this.scannerView = scannerView;
        this.imageView = imageView;
        this.view = view;
    }

}
