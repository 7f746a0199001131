/*
 * Uses EmptySignListener as is, adding no behavior of its own.
 */
package app.zenvetro.ui;

import com.valmetia.imemodule.view.widget.scanshowback.AiKbScannerShowBackView;

public final class ScannerShowBackCallback extends AiKbScannerShowBackView.EmptySignListener {
}
