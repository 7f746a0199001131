/*
 * A network-error popup built on a null-context base constructor; its close button dismisses it,
 * and its retry button uses the same click handler.
 */
package com.fentedex.baselib.pop;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import click.ClickDebouncer;

import com.fentedex.baselib.R;

import razerdp.basepopup.BasePopupWindow;

public class PopNetworkRemind extends BasePopupWindow implements View.OnClickListener {

    public ImageView closeImage;
    public TextView retryButton;

    protected PopNetworkRemind() {
        super(null);
    }

    @Override
    public final View onCreateContentView() {
        return createPopupById(R.layout.network_error);
    }

    @Override
    public final void onViewCreated(View contentView) {
        closeImage = contentView.findViewById(R.id.close_dialog);
        closeImage.setOnClickListener(this);
        retryButton = contentView.findViewById(R.id.retry_network);
        retryButton.setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        // Both branches ignore a click that ClickDebouncer flags, so a flagged repeat tap on close
        // does not reach dismiss.
        if (v == closeImage) {
            if (ClickDebouncer.isDebounced(v)) {
                return;
            }
            dismiss();
        } else if (v == retryButton) {
            if (ClickDebouncer.isDebounced(v)) {
                return;
            }
        }
    }
}
