package app.ui.binding;

import android.widget.Button;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.valmetia.imemodule.view.widget.scanshowback.AiKbScannerShowBackView;

/**
 * Keeps the scanner and button; the LinearLayoutCompat root is dropped.
 */
public final class ScannerButtonBinding {

    public final AiKbScannerShowBackView scannerView;
    public final Button doneButton;

    /**
     * root is accepted but not stored.
     */
    public ScannerButtonBinding(
        LinearLayoutCompat root,
        AiKbScannerShowBackView scannerView,
        Button doneButton
    ) {
        this.scannerView = scannerView;
        this.doneButton = doneButton;
    }

}
