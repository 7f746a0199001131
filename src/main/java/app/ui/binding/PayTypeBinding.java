/*
 * One class covers three view shapes, and each constructor sets rootLayout. Only the third
 * constructor also fills the pay choice fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.fentedex.baselib.widgets.AiKbPayTypeContainer;
import com.fentedex.baselib.widgets.AiKbTwoPayTypeContainer;

public final class PayTypeBinding {

    public final ConstraintLayout rootLayout;

    /**
     * Takes a cancel button, a confirm button and a ViewPager2, but keeps only the root.
     */
    public PayTypeBinding(
        ConstraintLayout rootLayout,
        Button cancelButton,
        Button confirmButton,
        ViewPager2 pager
    ) {
        this.rootLayout = rootLayout;
    }

    /**
     * Takes the two pay containers, a list and a content text, and again keeps only the root.
     */
    public PayTypeBinding(
        ConstraintLayout rootLayout,
        AiKbPayTypeContainer payType,
        AiKbTwoPayTypeContainer twoPayType,
        RecyclerView recyclerView,
        TextView contentText
    ) {
        this.rootLayout = rootLayout;
    }

    /** The pay type choice: its root and the two check boxes. */
    public ConstraintLayout rootView;
    /**
     * rootView, cbAliPay and cbWxPay are not final and stay null unless the third constructor ran.
     * Check them for null when the binding came from either of the first two constructors.
     */
    public CheckBox cbAliPay;
    public CheckBox cbWxPay;

    /**
     * Third shape, for the pay type choice (AiKbPayTypeContainer).
     */
    public PayTypeBinding(
        ConstraintLayout rootLayout,
        CheckBox cbAliPay,
        CheckBox cbWxPay,
        LinearLayout linearAliPay,
        LinearLayout linearWxPay,
        TextView tvAliPay,
        TextView tvWxPay,
        View viewBg
    ) {
        this.rootLayout = rootLayout;
        this.rootView = rootLayout;
        this.cbAliPay = cbAliPay;
        this.cbWxPay = cbWxPay;
    }
}
