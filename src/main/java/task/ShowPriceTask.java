/*
 * Fills the subscribe popup's price views from the popup's loaded prices. Each view is checked
 * separately, so one missing view does not block the other. Prices pass through formatPrice, so
 * whole amounts drop ".0".
 */
package task;

import android.app.Activity;
import android.graphics.Paint;

import com.fentedex.keybordspeakerforlove.R;
import com.fentedex.keybordspeakerforlove.pop.PopPaySubscribeVip;

/**
 * Shows the loaded weekly offer in the subscribe popup: the price on the pay button and the
 * original price, struck through, beside it. Runs on the UI thread.
 */
public final class ShowPriceTask implements Runnable {
    public final PopPaySubscribeVip popup;
    public final Activity activity;

    public ShowPriceTask(PopPaySubscribeVip popup, Activity activity) {
        this.popup = popup;
        this.activity = activity;
    }

    @Override
    public void run() {
        // The getter returns null when the view is not there, and that view is skipped.
        if (popup.getPayBtn() != null) {
            popup.getPayBtn().setText(activity.getString(R.string.app1_sub_pop_pay, formatPrice(popup.getPrice())));
        }
        if (popup.getOriginalPrice() != null) {
            popup.getOriginalPrice().setText(activity.getString(R.string.format_rmb_num, formatPrice(popup.getOPrice())));
            // setFlags replaces every paint flag, so only strike-through and anti-alias stay set
            // on the original-price text.
            popup.getOriginalPrice().getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }
    }

    /** 9.9 stays "9.9", 19.0 becomes "19". */
    private static String formatPrice(float price) {
        // The value is whole when casting to long loses nothing. For 19.0f that gives "19"; 9.9f
        // fails the test and prints as "9.9".
        if (price == (long) price) {
            return String.valueOf((long) price);
        }
        return String.valueOf(price);
    }
}
