/*
 * Holds direct references to the views of the birthday guide page, from the typed question and its
 * two animations down to the date picker, the age line and the buttons. Each field is final and
 * set once from the constructor's arguments. No lookup or check happens here.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.fentedex.baselib.widgets.AiBoxPrinterEditText;
import com.fentedex.keybordspeakerforlove.widgets.datepickerview.DateWheelLayout;

/**
 * Views of the birthday guide page (date_guide), bound by ContentGuideFragment.
 */
public final class DateGuideBinding {

    public final ConstraintLayout root;
    /** Typed question text. */
    public final AiBoxPrinterEditText dateGuideImgSubtitle;
    public final DateWheelLayout datePicker;
    /** Holds the two buttons; shown last. */
    public final LinearLayout dateSetLayout;
    /** Typing-dots animation shown before the question is typed. */
    public final LottieAnimationView leftIconView;
    /** Robot head that fades in first. */
    public final LottieAnimationView rightIconView;
    /** Age and star sign of the chosen date. */
    public final TextView setHowOld;
    public final TextView setTvDateNext;
    public final TextView tvDateSelectInfo;
    public final TextView tvTvTipList1;
    /** Spacers used on tall screens only. */
    public final View vwHuawei;
    public final View vwOppo;
    public final View vwOppo2;
    /** Holds the date picker. */
    public final ConstraintLayout wheelLayout;

    /**
     * Arguments map one to one onto the fields. Several share a type and can be swapped without a
     * compile error. Keep leftIconView before rightIconView, and the four TextViews as setHowOld,
     * setTvDateNext, tvDateSelectInfo, tvTvTipList1. Keep the three spacer Views in declared
     * order, and the two ConstraintLayouts with root first and wheelLayout last.
     */
    public DateGuideBinding(
        ConstraintLayout root,
        AiBoxPrinterEditText dateGuideImgSubtitle,
        DateWheelLayout datePicker,
        LinearLayout dateSetLayout,
        LottieAnimationView leftIconView,
        LottieAnimationView rightIconView,
        TextView setHowOld,
        TextView setTvDateNext,
        TextView tvDateSelectInfo,
        TextView tvTvTipList1,
        View vwHuawei,
        View vwOppo,
        View vwOppo2,
        ConstraintLayout wheelLayout
    ) {
        this.root = root;
        this.dateGuideImgSubtitle = dateGuideImgSubtitle;
        this.datePicker = datePicker;
        this.dateSetLayout = dateSetLayout;
        this.leftIconView = leftIconView;
        this.rightIconView = rightIconView;
        this.setHowOld = setHowOld;
        this.setTvDateNext = setTvDateNext;
        this.tvDateSelectInfo = tvDateSelectInfo;
        this.tvTvTipList1 = tvTvTipList1;
        this.vwHuawei = vwHuawei;
        this.vwOppo = vwOppo;
        this.vwOppo2 = vwOppo2;
        this.wheelLayout = wheelLayout;
    }

}
