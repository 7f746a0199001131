/*
 * Binds the scan test screen's scanner view and button under a LinearLayoutCompat root. The views
 * can be handed to the constructor directly or found by inflate, which checks each one before
 * building the binding, and getRoot returns the stored root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.fentedex.keybordspeakerforlove.R;

import com.valmetia.imemodule.view.widget.scanshowback.AiKbScannerShowBackView;

/**
 * Views of the scan test screen (activity_test_ui): the scanner and the upload button in a
 * LinearLayoutCompat root.
 */
public final class ScannerButtonBinding {

    public final LinearLayoutCompat root;

    public final AiKbScannerShowBackView scannerView;
    public final Button doneButton;

    public ScannerButtonBinding(
        LinearLayoutCompat root,
        AiKbScannerShowBackView scannerView,
        Button doneButton
    ) {
        this.root = root;
        this.scannerView = scannerView;
        this.doneButton = doneButton;
    }

    public LinearLayoutCompat getRoot() {
        return root;
    }

    /**
     * Inflates activity_test_ui without a parent.
     *
     * @throws NullPointerException naming the first view the layout lacks
     */
    public static ScannerButtonBinding inflate(LayoutInflater inflater) {
        // The view is inflated without a parent, so the root is detached. It is cast to
        // LinearLayoutCompat, which throws ClassCastException if the layout's root is another
        // type.
        View view = inflater.inflate(R.layout.activity_test_ui, null, false);
        AiKbScannerShowBackView scannerView = view.findViewById(R.id.ai_scanner_show_back);
        if (scannerView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(R.id.ai_scanner_show_back));
        }
        // The scanner is checked before the button, so when both are missing the exception names
        // ai_scanner_show_back. Each view is looked up only once and then reused for the
        // constructor.
        Button doneButton = view.findViewById(R.id.tv_upload_screen_shot);
        if (doneButton == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(R.id.tv_upload_screen_shot));
        }
        return new ScannerButtonBinding((LinearLayoutCompat) view, scannerView, doneButton);
    }

}
