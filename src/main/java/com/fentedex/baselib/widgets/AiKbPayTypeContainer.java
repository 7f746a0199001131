/*
 * Two-option payment selector that keeps payType as "wechat" or "ali". The constructor inflates
 * the layout, checks that each required child exists, wires row clicks and checkbox changes to
 * this class, and selects "wechat". A row click sets payType directly, while checking a box goes
 * through onCheckedChanged. Both paths end in updateCheckState, which checks and disables the
 * selected box so a tap cannot uncheck it, and unchecks and enables the other. The backShow
 * attribute, true by default, shows or hides the background view.
 */
package com.fentedex.baselib.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fentedex.baselib.R;

import app.ui.binding.PayTypeBinding;

import app.core.Preconditions;

import views.ViewFinder;

public class AiKbPayTypeContainer extends FrameLayout implements View.OnClickListener, CheckBox.OnCheckedChangeListener {

    /**
     * 支付的类型(默认设置为微信支付)
     */
    public String payType;

    public PayTypeBinding binding;
    public CheckBox wxCheckBox;
    public CheckBox aliCheckBox;
    public LinearLayout wxLayout;
    public LinearLayout aliLayout;

    public AiKbPayTypeContainer(Context context) {
        this(context, null);
    }

    public AiKbPayTypeContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AiKbPayTypeContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Preconditions.checkNotNull(context);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AiKbPayTypeContainer);
        // Defaults to true, so the background shows unless the layout sets backShow to false.
        boolean backShow = ta.getBoolean(R.styleable.AiKbPayTypeContainer_backShow, true);
        ta.recycle();

        View view = LayoutInflater.from(context).inflate(R.layout.widget_layout_pay_type_container_v2, this, false);
        int id = R.id.cb_ali_pay;
        // Each lookup sets id before its null test. On the first missing view, control falls out
        // of the nested ifs to the throw, with id naming that view.
        CheckBox cbAliPay = (CheckBox) ViewFinder.findChildViewById(id, view);
        if (cbAliPay != null) {
            id = R.id.cb_wx_pay;
            CheckBox cbWxPay = (CheckBox) ViewFinder.findChildViewById(id, view);
            if (cbWxPay != null) {
                id = R.id.img_ali;
                ImageView imgAli = (ImageView) ViewFinder.findChildViewById(id, view);
                if (imgAli != null) {
                    id = R.id.img_wx;
                    ImageView imgWx = (ImageView) ViewFinder.findChildViewById(id, view);
                    if (imgWx != null) {
                        id = R.id.linear_ali_pay;
                        LinearLayout linearAliPay = (LinearLayout) ViewFinder.findChildViewById(id, view);
                        if (linearAliPay != null) {
                            id = R.id.linear_wx_pay;
                            LinearLayout linearWxPay = (LinearLayout) ViewFinder.findChildViewById(id, view);
                            if (linearWxPay != null) {
                                id = R.id.tv_ali_pay;
                                TextView tvAliPay = (TextView) ViewFinder.findChildViewById(id, view);
                                if (tvAliPay != null) {
                                    id = R.id.tv_wx_pay;
                                    TextView tvWxPay = (TextView) ViewFinder.findChildViewById(id, view);
                                    if (tvWxPay != null) {
                                        id = R.id.view_bg;
                                        View viewBg = ViewFinder.findChildViewById(id, view);
                                        if (viewBg != null) {
                                            binding = new PayTypeBinding((ConstraintLayout) view, cbAliPay, cbWxPay,
                                                    linearAliPay, linearWxPay, tvAliPay, tvWxPay, viewBg);
                                            backgroundView = viewBg;
                                            wxCheckBox = cbWxPay;
                                            aliCheckBox = cbAliPay;
                                            wxLayout = linearWxPay;
                                            aliLayout = linearAliPay;

                                            wxLayout.setOnClickListener(this);
                                            aliLayout.setOnClickListener(this);

                                            // These listeners are set before updateCheckState runs
                                            // below, so its setChecked(true) on the WeChat box
                                            // already goes through onCheckedChanged during
                                            // construction.
                                            wxCheckBox.setOnCheckedChangeListener(this);
                                            aliCheckBox.setOnCheckedChangeListener(this);

                                            if (backShow) {
                                                backgroundView.setVisibility(VISIBLE);
                                            } else {
                                                backgroundView.setVisibility(GONE);
                                            }
                                            // setTextSize(float) uses sp, so both labels are 15sp.
                                            binding.cbWxPay.setTextSize(15);
                                            binding.cbAliPay.setTextSize(15);

                                            // 默认选中的是微信支付
                                            payType = "wechat";

                                            // 更新选中的支付类型
                                            updateCheckState();
                                            addView(binding.rootView);
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Holds the view_bg child whose visibility the backShow attribute controls.
     */
    public View backgroundView;

    @Override
    public final void onClick(View v) {
        // Views are compared by reference. Only the two row layouts change payType; a click from
        // any other view just reapplies the current state.
        if (v == wxLayout) {
            payType = "wechat";
        } else if (v == aliLayout) {
            payType = "ali";
        }
        updateCheckState();
    }

    /**
     * 设置是否允许显示微信支付，如果传入为false，则微信支付不会显示，并且默认选中支付宝
     */
    public void setWxPayState(boolean enabled) {
        if (enabled) {
            aliCheckBox.setVisibility(VISIBLE);
            wxLayout.setVisibility(VISIBLE);
        } else {
            aliCheckBox.setVisibility(GONE);
            wxLayout.setVisibility(GONE);
            // performClick sends aliLayout through onClick, which sets payType to "ali" and
            // refreshes both boxes. Passing true afterwards restores visibility only and leaves
            // "ali" selected.
            aliLayout.performClick();
        }
    }

    /**
     * 更新选中的支付类型动态显示更新效果
     */
    public final void updateCheckState() {
        // Any value other than "wechat", including "ali", selects the ali side, and a null payType
        // throws here. Boxes already in their target state fire no change events, which is what
        // ends the nested calls from onCheckedChanged.
        if (payType.equals("wechat")) {
            aliCheckBox.setEnabled(true);
            aliCheckBox.setChecked(false);

            wxCheckBox.setChecked(true);
            wxCheckBox.setEnabled(false);
        } else {
            aliCheckBox.setChecked(true);
            aliCheckBox.setEnabled(false);

            wxCheckBox.setEnabled(true);
            wxCheckBox.setChecked(false);
        }
    }

    /**
     * 获取用户选中的支付类型
     */
    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType){
        this.payType = payType;
        // Only the chosen box is checked here; the change event then unchecks the other box and
        // runs updateCheckState. If that box is already checked, no event fires and the boxes stay
        // as they are.
        if(payType.equals("wechat")){
            wxCheckBox.setChecked(true);
        }else {
            aliCheckBox.setChecked(true);
        }
    }

    /**
     * 两个 CheckBox 互斥联动
     */
    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Uncheck events are ignored, so the setChecked(false) calls made here and in
        // updateCheckState do not re-enter the selection logic. The nested updateCheckState finds
        // the selected box already checked, fires nothing and returns.
        if (isChecked) {
            if (buttonView == wxCheckBox) {
                payType = "wechat";
                aliCheckBox.setChecked(false);
            } else {
                payType = "ali";
                wxCheckBox.setChecked(false);
            }
            updateCheckState();
        }
    }

}
