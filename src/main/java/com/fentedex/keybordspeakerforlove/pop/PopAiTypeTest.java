/*
 * Popup whose checkbox, checked at start, maps checked to ad type 1 and unchecked to 0. Confirm
 * passes that value to AppConfig.updateAdType, then resets attributionAdType to 0 and saves. The
 * separate dismiss button resets and saves without calling updateAdType, and cancel only closes.
 */
package com.fentedex.keybordspeakerforlove.pop;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.fentedex.baselib.utils.AppConfig;

import razerdp.basepopup.BasePopupWindow;

public class PopAiTypeTest extends BasePopupWindow implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    public CheckBox agreeCheckBox;

    public TextView cancelButton;
    public TextView confirmButton;

    public int selectedAdType;

    /**
     * Protected, and passes a null context to the base constructor, so only subclasses or classes
     * in this package can create it.
     */
    protected PopAiTypeTest() {
        super(null);
    }

    @Override
    public final View onCreateContentView() {
        return createPopupById(2131493168);
    }

    @Override
    public final boolean onBackPressed() {
        return true;
    }

    @Override
    public final void onViewCreated(View contentView) {
        TextView dismissButton = (TextView) contentView.findViewById(2131296784);
        agreeCheckBox = (CheckBox) contentView.findViewById(2131296489);
        confirmButton = (TextView) contentView.findViewById(2131297482);
        cancelButton = (TextView) contentView.findViewById(2131297684);

        dismissButton.setOnClickListener(new View.OnClickListener() {
                         @Override
                         public void onClick(View v) {
                             // Closing this way still resets attributionAdType to 0 and persists
                             // it, but never calls updateAdType.
                             AppConfig.getConfig().attributionAdType = 0;
                             AppConfig.save();
                             dismiss();
                         }
                     });
        agreeCheckBox.setOnCheckedChangeListener(this);
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        // Runs after the listener is registered. When the box starts unchecked, this change
        // reaches onCheckedChanged and sets selectedAdType to 1.
        agreeCheckBox.setChecked(true);
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            selectedAdType = 1;
        } else {
            selectedAdType = 0;
        }
    }

    @Override
    public final void onClick(View v) {
        if (v == confirmButton) { //确定按钮
            // Passes the current checkbox value with two fixed arguments; the reset and save that
            // follow run only after the update.
            AppConfig.updateAdType(selectedAdType, 0, 1214);
            AppConfig.getConfig().attributionAdType = 0;
            AppConfig.save();
            dismiss();
        } else if (v == cancelButton) {
            // Cancel closes the popup without touching AppConfig.
            dismiss();
        }
    }
}
