/*
 * Keeps the protocol widget's root, agreement CheckBox and protocol text in final fields. The
 * constructor sets them once and stores its three arguments without checks.
 */
package fb;

import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View binding of widget_layout_protocol: the agreement check box and the protocol text.
 */
public final class ProtocolBinding {
    public final ConstraintLayout rootView;
    public final CheckBox cbProtocol;
    public final TextView tvProtocol;

    public ProtocolBinding(ConstraintLayout rootView, CheckBox cbProtocol, TextView tvProtocol) {
        this.rootView = rootView;
        this.cbProtocol = cbProtocol;
        this.tvProtocol = tvProtocol;
    }
}
