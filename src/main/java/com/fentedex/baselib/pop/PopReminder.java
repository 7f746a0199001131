/*
 * A two-button message popup whose text and click handlers the caller supplies through configure.
 * configure must run after onViewCreated has looked up the views, or they are still null. Until
 * then only the cancel button responds, and it dismisses.
 */
package com.fentedex.baselib.pop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.fentedex.baselib.R;

import razerdp.basepopup.BasePopupWindow;

public class PopReminder extends BasePopupWindow implements View.OnClickListener {

    public TextView messageText;
    public TextView correctButton;
    public TextView cancelButton;
    public String message;

    public PopReminder(Context context) {
        super(context);
    }

    @Override
    public final View onCreateContentView() {
        return createPopupById(R.layout.pop_layout_reminder);
    }

    @Override
    public final void onViewCreated(View contentView) {
        messageText = contentView.findViewById(R.id.tv_dialog_msg);
        correctButton = contentView.findViewById(R.id.tv_correct);
        cancelButton = contentView.findViewById(R.id.tv_cancel);
        cancelButton.setOnClickListener(this);
    }

    public final void configure(String msg, View.OnClickListener correctClickListener, View.OnClickListener cancelClickListener) {
        this.message = msg;
        messageText.setText(msg);
        correctButton.setOnClickListener(correctClickListener);
        // Replaces the dismissing listener set in onViewCreated(), so cancel only dismisses if the given
        // listener does so itself.
        cancelButton.setOnClickListener(cancelClickListener);
    }

    @Override
    public final void onClick(View v) {
        // Reached only from the cancel button, and only until configure replaces that button's
        // listener.
        dismiss();
    }
}
