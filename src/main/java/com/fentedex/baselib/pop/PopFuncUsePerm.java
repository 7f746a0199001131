/*
 * A popup that asks for confirmation before a feature is used and records that confirmation in
 * AppConfig. Back-press and outside-touch dismissal are off. Confirm needs a listener: it
 * dismisses, calls onConfirm, then stores hadFuncUsePerm as true and saves it. Cancel only
 * dismisses. Taps on the special-info text or either container hide that text instead of closing
 * the popup.
 */
package com.fentedex.baselib.pop;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fentedex.baselib.R;

import com.fentedex.baselib.utils.AppConfig;

import razerdp.basepopup.BasePopupWindow;

public class PopFuncUsePerm extends BasePopupWindow implements View.OnClickListener {
    public TextView tvCancel;
    public TextView tvCorrect;
    public ConstraintLayout containerData;
    public TextView tvSpecialInfo;
    public PermissionGrantListener listener;
    public ConstraintLayout containerRoot;

    public interface PermissionGrantListener {
        void onConfirm();
    }

    @Override
    public final View onCreateContentView() {
        return createPopupById(R.layout.pop_func_use_perm);
    }

    public PopFuncUsePerm(Activity activity) {
        super(activity);
        setBackPressEnable(false);
        setOutSideDismiss(false);
    }

    @Override
    public final void onViewCreated(View view) {
        this.containerRoot = (ConstraintLayout) view.findViewById(R.id.container_root);
        this.containerData = (ConstraintLayout) view.findViewById(R.id.container_data);
        TextView textView = (TextView) view.findViewById(R.id.tv_dialog_msg);
        this.tvSpecialInfo = (TextView) view.findViewById(R.id.tv_special_info);
        this.tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        this.tvCorrect = (TextView) view.findViewById(R.id.tv_correct);
        // Both containers share the click listener, so a tap on either one reaches the branch that
        // hides tvSpecialInfo.
        this.containerRoot.setOnClickListener(this);
        this.containerData.setOnClickListener(this);
        this.tvCancel.setOnClickListener(this);
        this.tvCorrect.setOnClickListener(this);
        this.tvSpecialInfo.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        if (view == this.tvCorrect) {
            // With no listener, confirm has no effect: the popup stays open and the flag is not
            // saved.
            if (this.listener == null) {
                return;
            }
            dismiss();
            this.listener.onConfirm();
            // The flag is set and saved only after onConfirm returns, so if onConfirm throws,
            // nothing is persisted.
            AppConfig.getConfig().hadFuncUsePerm = true;
            AppConfig.save();
        } else if (view == this.tvCancel) {
            dismiss();
        } else if (view == this.tvSpecialInfo || view == this.containerData || view == this.containerRoot) {
            // GONE, so the hidden text takes no space in the layout.
            this.tvSpecialInfo.setVisibility(View.GONE);
        }
    }
}
