/*
 * Notice popup whose only registered action is the confirm button, which closes the popup and then
 * finishes the activity it was built with.
 */
package com.fentedex.keybordspeakerforlove.pop;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import java.lang.ref.WeakReference;

import razerdp.basepopup.BasePopupWindow;

public class PopAlreadyForeverVip extends BasePopupWindow implements View.OnClickListener {
    public final Activity activity;

    public TextView titleText;
    public TextView confirmButton;

    public PopAlreadyForeverVip(Activity activity) {
        super(activity);
        // Reads the reference at once and keeps the activity itself in the final field that
        // onClick uses.
        WeakReference<Activity> wk = new WeakReference<>(activity);
        this.activity = wk.get();
    }

    @Override
    public final View onCreateContentView() {
        return createPopupById(2131493169);
    }

    @Override
    public final void onViewCreated(View contentView) {
        titleText = contentView.findViewById(2131297477);
        confirmButton = contentView.findViewById(2131297574);

        confirmButton.setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        if (v == confirmButton) {
            // Dismisses before finish, so the popup closes ahead of its activity; clicks on any
            // other view do nothing.
            dismiss();
            activity.finish();
        }

    }
}
