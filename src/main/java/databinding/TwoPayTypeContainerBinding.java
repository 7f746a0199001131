/*
 * Keeps the two-pay-way switcher's views in final fields set once by the constructor. Several
 * fields are renamed from their parameters: imgAli becomes aliPayLayout, imgChange becomes
 * changeImage, imgWx becomes wxPayLayout, tvAliPay becomes aliText and tvWxPay becomes wxText.
 * linearAliPay, linearWxPay and viewBg keep their parameter names.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View binding of widget_layout_two_pay_type_container, where one pay way shows at a time and a
 * tap switches to the other. aliPayLayout and wxPayLayout are the two pay icons (sized by the
 * container's payTypeIconSize); aliText and wxText their labels; changeImage the switch arrow.
 */
public final class TwoPayTypeContainerBinding {
    public final ConstraintLayout root;
    /**
     * aliPayLayout and wxPayLayout are ImageViews, not layouts. The LinearLayouts are linearAliPay
     * and linearWxPay.
     */
    public final ImageView aliPayLayout;
    public final ImageView changeImage;
    public final ImageView wxPayLayout;
    public final LinearLayout linearAliPay;
    public final LinearLayout linearWxPay;
    public final TextView aliText;
    public final TextView wxText;
    public final View viewBg;

    public TwoPayTypeContainerBinding(ConstraintLayout root, ImageView imgAli, ImageView imgChange, ImageView imgWx,
                                      LinearLayout linearAliPay, LinearLayout linearWxPay, TextView tvAliPay,
                                      TextView tvWxPay, View viewBg) {
        this.root = root;
        this.aliPayLayout = imgAli;
        this.changeImage = imgChange;
        this.wxPayLayout = imgWx;
        this.linearAliPay = linearAliPay;
        this.linearWxPay = linearWxPay;
        this.aliText = tvAliPay;
        this.wxText = tvWxPay;
        this.viewBg = viewBg;
    }
}
