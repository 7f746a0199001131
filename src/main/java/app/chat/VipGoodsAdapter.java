/*
 * Binds membership plan cards. Each card shows a plan name and a per-day cost chosen by plan type,
 * a struck-through original price, a current price in a rolling text view, and a checkbox marking
 * the one selected position. Position 0 has its own view type and layout. Its price shows the
 * original amount until the app settings record that the price animation has played. Each bound
 * holder is stored by position, and clicks are wired through the base class's bindItemClick.
 */
package app.chat;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.fentedex.baselib.entities.GoodsEntity;
import com.fentedex.baselib.utils.ScreenUtils;
import com.fentedex.keybordspeakerforlove.R;
import com.yy.mobile.rollingtextview.RollingTextView;

import java.util.Locale;

import adapter.BaseRecyclerAdapter;
import adapter.BaseViewHolder;
import com.fentedex.baselib.utils.AppConfig;
import app.core.Preconditions;
import strategy.DefaultCharStrategy;

public final class VipGoodsAdapter extends BaseRecyclerAdapter {

    /**
     * Holds the holder most recently bound at each position; each bind of that position replaces
     * it.
     */
    public SparseArray<BaseViewHolder> holders;
    public final Context context4;
    /**
     * Compared with each position during binding, so changing it only shows once the affected rows
     * are rebound.
     */
    public int selectedPosition = 0;  // 第一个选中

    public VipGoodsAdapter (Context context) {
        super(context);
        this.context4 = (Context) Preconditions.checkNotNull(context);
        holders = new SparseArray<>();
    }

    @Override
    public final int getItemLayoutId(int viewType) {
        // Only position 0 yields view type 0, which gives the first card its own layout.
        if (viewType == 0) {
            return R.layout.item_goods_vip_detail_layout1;
        } else {
            return R.layout.item_goods_vip_detail_layout;
        }
    }

    @Override
    public final int[] getItemMargins() {
        return new int[0];
    }


    @Override
    public final void onBindItem(BaseViewHolder holder, Object item, int position) {
        GoodsEntity entity = (GoodsEntity) item;
        holders.put(position, holder);
        CheckBox cbVipTwo = (CheckBox) holder.getView(R.id.cb_vip);
        TextView tvVipNameTwo = (TextView) holder.getView(R.id.tv_vip_name2);
        TextView tvVipOrigPriceTwo = (TextView) holder.getView(R.id.tv_vip_orig_price2);
        RollingTextView tvVipCurPriceTwo = (RollingTextView) holder.getView(R.id.tv_vip_cur_price);
        TextView tvVipDescTwo = (TextView) holder.getView(R.id.tv_vip_desc2);

        // The selected card's checkbox is disabled as well as checked, so tapping it cannot
        // uncheck it.
        boolean isSelected = position == selectedPosition;
        cbVipTwo.setEnabled(!isSelected);
        cbVipTwo.setChecked(isSelected);

        // oPrice is cast to int before formatting, so 98.9 appears as 98.
        String originalText = context4.getString(R.string.group_continue_pay_price1, String.valueOf((int) entity.oPrice));
        tvVipOrigPriceTwo.setText(originalText);
        String fullText = tvVipOrigPriceTwo.getText().toString();
        String originalTextTwo = "";
        new SpannableString(originalTextTwo);
        // The strike covers the whole text: a string found in itself starts at 0, so the span runs
        // from 0 to the end.
        SpannableString spannableString = new SpannableString(fullText);
        String substringToStrike = fullText;
        StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
        int start = fullText.indexOf(substringToStrike);
        if (start != -1) {
            spannableString.setSpan(strikethroughSpan, start, fullText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        tvVipOrigPriceTwo.setText(spannableString);
        tvVipOrigPriceTwo.setVisibility(View.VISIBLE);

        // A forever plan takes precedence. Otherwise the first true flag, in the order year,
        // month, quarter, day, week, sets the name.
        boolean isForever = entity.getIsForeverVip();
        if (isForever) {
            tvVipNameTwo.setText(R.string.forever);
            tvVipDescTwo.setText("0.01元/天");
        } else {
            boolean isYeaver = entity.getIsYearVip();
            boolean isMonth = entity.getIsMonthVip();
            boolean isMonths3 = entity.getIsQuarterMonthVip();
            boolean isDayVip = entity.getIsDayVip();
            boolean isWeekVip = entity.getIsWeekVip();
            if (isYeaver) {
                tvVipNameTwo.setText(R.string.date_1_y);
                // The per-day cost divides the price by 365 and prints two decimals; a price of
                // 365 gives 1.00.
                float aFloat = entity.price / 365;
                tvVipDescTwo.setText(context4.getString(R.string.vip_desc, String.format(Locale.CHINA, "%.2f", aFloat)));
            } else if (isMonth) {
                tvVipNameTwo.setText(R.string.month);
                // Monthly plans count 30 days, so a price of 60 gives 2.00.
                float aFloat = entity.price / 30;
                tvVipDescTwo.setText(context4.getString(R.string.vip_desc, String.format(Locale.CHINA, "%.2f", aFloat)));
                int isAgreement = entity.isAgreement;
                // An agreement value of 1 replaces the original price with a fixed amount, struck
                // through the same way.
                if (isAgreement == 1) {
                    tvVipOrigPriceTwo.setText("￥98");
                    String fullText2 = tvVipOrigPriceTwo.getText().toString();
                    String originalTextTwo2 = "";
                    new SpannableString(originalTextTwo2);
                    SpannableString spannableTwo = new SpannableString(fullText2);
                    String substringToStrikeTwo = fullText2;
                    StrikethroughSpan strikethroughSpanTwo = new StrikethroughSpan();
                    int startTwo = fullText2.indexOf(substringToStrikeTwo);
                    if (startTwo != -1) {
                        spannableTwo.setSpan(strikethroughSpanTwo, startTwo, fullText2.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                    tvVipOrigPriceTwo.setText(spannableTwo);
                }
            } else if (isMonths3) {
                // Quarter, day and week plans set only the name and leave the description text as
                // it was.
                tvVipNameTwo.setText(R.string.month_3);
            } else if (isDayVip) {
                tvVipNameTwo.setText(R.string.day);
            } else if (isWeekVip) {
                tvVipNameTwo.setText(R.string.date_1_w);
            }
        }

        // Only the first card consults the animation flag. While the flag is unset, its current
        // price shows the truncated original price.
        if (position == 0) {
            boolean hadVipPageAnim = AppConfig.getAppSettings().hadVipPageAnim;
            tvVipCurPriceTwo.setCharStrategy(new DefaultCharStrategy());
            if (!hadVipPageAnim) {
                tvVipCurPriceTwo.setText(String.valueOf((int) entity.oPrice));
            } else {
                // A price of 30.0 splits into 30 and 0; the last part is 0, so 30 is shown. A
                // price of 29.9 keeps its full text.
                String price = String.valueOf(entity.price);
                try {
                    String[] split = price.split("\\.");
                    String s = split[split.length - 1];
                    if (s.equals("0")) {
                        tvVipCurPriceTwo.setText(String.valueOf(((int) entity.price)));
                    } else {
                        tvVipCurPriceTwo.setText(String.valueOf(entity.price));
                    }
                } catch (Exception e) {
                    // On any failure the plain string form of the price is shown instead.
                    e.printStackTrace();
                    tvVipCurPriceTwo.setText(String.valueOf(entity.price));
                }
            }
        } else {
            tvVipCurPriceTwo.setCharStrategy(new DefaultCharStrategy());
            String price = String.valueOf(entity.price);
            try {
                String[] split = price.split("\\.");
                String s = split[split.length - 1];
                if (s.equals("0")) {
                    tvVipCurPriceTwo.setText(String.valueOf(((int) entity.price)));
                } else {
                    tvVipCurPriceTwo.setText(String.valueOf(entity.price));
                }

            } catch (Exception e) {
                e.printStackTrace();
                tvVipCurPriceTwo.setText(String.valueOf(entity.price));
            }
        }

        // The last card gets new margin params with zero margins, sized from the width and height
        // of the root view's params.
        if (position == getItemCount() - 1) {
            View itemView = holder.itemView;
            View rootView = itemView.getRootView();
            ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();

            ViewGroup.MarginLayoutParams standardParams = new ViewGroup.MarginLayoutParams(layoutParams.width, layoutParams.height);
            int margin = ScreenUtils.dpToPx(8);
            standardParams.setMargins(0, 0, 0, 0);
            holder.itemView.setLayoutParams(standardParams);
        }

        // Wires the checkbox to the base class's click handling for this entry and position.
        bindItemClick(holder, cbVipTwo, entity, position);
    }

    @Override
    public final int getItemViewType(int position) {
        // Position 0 returns type 0 and every other position returns 1; getItemLayoutId turns
        // these into the two layouts.
        if (position == 0) {
            return 0;
        }
        return 1;
    }

}
