/*
 * Builds a two-option payment picker that shows either the wx row or the ali row and reports the
 * choice as the string "wechat" or "ali". The constructor reads style attributes, inflates the
 * layout and checks that each child exists. It then sets the container as its own click listener,
 * so a tap swaps the visible row while wxPayState is true. payType and the visibility of the two
 * rows are shared state, kept in step by onClick, setPayType and setWxPayState.
 * setWxPayState(false) fixes the choice at "ali" and stops taps from switching it.
 */
package com.fentedex.baselib.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fentedex.baselib.R;
import com.fentedex.baselib.utils.ScreenUtils;

import databinding.TwoPayTypeContainerBinding;

import app.core.Preconditions;

import views.ViewFinder;

public class AiKbTwoPayTypeContainer extends FrameLayout implements View.OnClickListener {

    /**
     * Assigned only after every child lookup succeeds, so it is never null once the constructor
     * returns normally.
     */
    public TwoPayTypeContainerBinding binding;

    /**
     * Holds "wechat" or "ali" after the constructor, onClick or setWxPayState, but setPayType
     * stores whatever string it is given.
     */
    public String payType;
    /**
     * When false, onClick does nothing, so the shown option cannot be changed by tapping.
     */
    public boolean wxPayState;
    public int iconSize;
    public int textSize;
    public int textColor;
    public ImageView changeImage;

    public LinearLayout wxPayLayout, aliPayLayout;


    public String getPayType() {
        return payType;
    }


    public AiKbTwoPayTypeContainer(Context context) {
        this(context, null);

    }

    public AiKbTwoPayTypeContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AiKbTwoPayTypeContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        Context inflaterContext = (Context) Preconditions.unwrapContext(context);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AiKbTwoPayTypeContainer);
        // Defaults used when an attribute is absent: change image shown, 16dp icons, 15dp text and
        // the color_666666 resource.
        boolean backShow = ta.getBoolean(R.styleable.AiKbPayTypeContainer_backShow, true);
        iconSize = ScreenUtils.dpToPx(16);
        iconSize = ta.getDimensionPixelSize(R.styleable.AiKbPayTypeContainer_payTypeIconSize, iconSize);
        textSize = ScreenUtils.dpToPx(15);
        textSize = ta.getDimensionPixelSize(R.styleable.AiKbPayTypeContainer_android_textSize, textSize);
        textColor = context.getColor(R.color.color_666666);
        textColor = ta.getColor(R.styleable.AiKbPayTypeContainer_android_textColor, textColor);
        ta.recycle();

        // attachToRoot is false, so nothing is attached to this container until addView at the
        // end; if a child is missing, the exception leaves the container empty.
        View view = LayoutInflater.from(inflaterContext).inflate(R.layout.widget_layout_two_pay_type_container, this, false);
        // Every child is required; the id of the first missing one is reported below
        int id = R.id.img_ali;
        ImageView imgAli = (ImageView) ViewFinder.findChildViewById(id, view);
        if (imgAli != null) {
            id = R.id.img_change;
            ImageView imgChange = (ImageView) ViewFinder.findChildViewById(id, view);
            if (imgChange != null) {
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
                                        binding = new TwoPayTypeContainerBinding((ConstraintLayout) view, imgAli, imgChange, imgWx,
                                                linearAliPay, linearWxPay, tvAliPay, tvWxPay, viewBg);
                                        aliPayLayout = linearAliPay;
                                        wxPayLayout = linearWxPay;
                                        changeImage = imgChange;
                                        // The container itself listens, so a tap on it that no
                                        // child consumes calls onClick.
                                        setOnClickListener(this);
                                        // Both option rows are sized to iconSize pixels in each
                                        // direction, taken from the payTypeIconSize attribute or
                                        // 16dp.
                                        binding.aliPayLayout.getLayoutParams().width = iconSize;
                                        binding.aliPayLayout.getLayoutParams().height = iconSize;
                                        binding.wxPayLayout.getLayoutParams().width = iconSize;
                                        binding.wxPayLayout.getLayoutParams().height = iconSize;
                                        binding.aliText.setTextColor(textColor);
                                        // textSize is already in pixels, so COMPLEX_UNIT_PX keeps
                                        // it from being scaled a second time.
                                        binding.aliText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                                        binding.wxText.setTextColor(textColor);
                                        binding.wxText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                                        if (backShow) {
                                            binding.changeImage.setVisibility(VISIBLE);
                                        } else {
                                            binding.changeImage.setVisibility(GONE);
                                        }
                                        // Starts unlocked with "wechat" chosen, but row visibility
                                        // stays as the layout declares until a setter or tap
                                        // changes it.
                                        wxPayState = true;
                                        payType = "wechat";
                                        addView(binding.root);
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the failed id into its package:type/name form for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onClick(View v) {
        // With the lock off, the tap is ignored and payType is left as it is.
        if (wxPayState) {
            // Any value other than "wechat", including one stored by setPayType, switches to
            // "wechat"; for example "ali" becomes "wechat" and "wechat" becomes "ali". A null
            // payType throws here.
            if (payType.equals("wechat")) {
                wxPayLayout.setVisibility(GONE);
                aliPayLayout.setVisibility(VISIBLE);
                payType = "ali";
            } else {
                wxPayLayout.setVisibility(VISIBLE);
                aliPayLayout.setVisibility(GONE);
                payType = "wechat";
            }
        }
    }

    /**
     * Shows the wx row only for exactly "wechat" and the ali row for anything else, while storing
     * the string unchanged. It leaves wxPayState and the change image alone, and a null argument
     * throws at equals.
     */
    public void setPayType(String payType) {
        this.payType = payType;
        if (payType.equals("wechat")) {
            wxPayLayout.setVisibility(VISIBLE);
            aliPayLayout.setVisibility(GONE);
        } else {
            wxPayLayout.setVisibility(GONE);
            aliPayLayout.setVisibility(VISIBLE);
        }
    }

    /**
     * true resets the choice to "wechat" and shows the change image. false fixes the choice at
     * "ali", hides the change image and makes onClick a no-op until this is called with true.
     */
    public void setWxPayState(boolean b) {
        this.wxPayState = b;
        if (b) {
            payType = "wechat";
            wxPayLayout.setVisibility(VISIBLE);
            aliPayLayout.setVisibility(GONE);
            changeImage.setVisibility(VISIBLE);
        } else {
            payType = "ali";
            aliPayLayout.setVisibility(VISIBLE);
            wxPayLayout.setVisibility(GONE);
            changeImage.setVisibility(GONE);
        }
    }


}
