/*
 * Binds goods entities into rows of a single-choice list, each showing a struck-through price, a
 * per-month line and a rolling price display. selectedIndex marks the one checked row, which gets
 * white text on the theme color while the other rows get gray, and every bound holder is recorded
 * by position in holders. The description and per-month text depend on which VIP flag the entity
 * carries, tested in order: forever, year, month, quarter, day, then week. Tapping the checkbox is
 * wired through bindItemClick from the base adapter.
 */
package vip.list;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StrikethroughSpan;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.fentedex.baselib.entities.GoodsEntity;
import com.fentedex.keybordspeakerforlove.R;
import com.yy.mobile.rollingtextview.RollingTextView;

import adapter.BaseRecyclerAdapter;
import adapter.BaseViewHolder;

import common.NullChecks;
import com.fentedex.baselib.utils.AppConfig;

import java.util.Locale;

import strategy.DefaultCharStrategy;

public final class GoodsAdapter extends BaseRecyclerAdapter {
    public final Context context6;

    /**
     * Position of the checked row; it starts at the first item.
     */
    public int selectedIndex = 0;

    /**
     * Holder last bound at each position; binding the same position again replaces the entry.
     */
    public SparseArray<BaseViewHolder> holders;

    public GoodsAdapter(Context context) {
        super(context);
        this.context6 = NullChecks.requireNonNull(context);
        holders = new SparseArray<>();
    }

    @Override
    public final int getItemLayoutId(int viewType) {
        return R.layout.item_goods;
    }

    @Override
    public final int[] getItemMargins() {
        return new int[0];
    }

    @Override
    public final void onBindItem(BaseViewHolder holder, Object obj, int position) {
        GoodsEntity goodsEntity = (GoodsEntity) obj;
        holders.put(position, holder);
        CheckBox cbx_choose = holder.getView(R.id.cbx_choose);
        ImageView iv_pay_icon = holder.getView(R.id.iv_pay_icon);
        TextView tv_desc = holder.getView(R.id.tv_desc);
        TextView tv_money = holder.getView(R.id.tv_money);
        RollingTextView rtv_money = holder.getView(R.id.rtv_money);
        TextView tv_from = holder.getView(R.id.tv_from);
        Group group_rtv = holder.getView(R.id.group_rtv);
        TextView tv_before_close_year_month = holder.getView(R.id.tv_before_close_year_month);
        boolean selected = position == selectedIndex;
        // A selected row's checkbox is disabled, so tapping it cannot uncheck the current choice.
        cbx_choose.setEnabled(!selected);
        cbx_choose.setChecked(selected);
        if (selected) {
            rtv_money.setTextColor(context6.getColor(R.color.white));
            rtv_money.setBackgroundTintList(ColorStateList.valueOf(context6.getColor(R.color.theme)));
        } else {
            rtv_money.setTextColor(context6.getColor(R.color.gray_999999));
            rtv_money.setBackgroundTintList(ColorStateList.valueOf(context6.getColor(R.color.gray_f8)));
        }
        // oPrice is cast to int before formatting, so 68.9 is shown as 68 in the yuan_money text.
        tv_money.setText(context6.getString(R.string.yuan_money, String.valueOf((int) goodsEntity.oPrice)));
        String str = tv_money.getText().toString();
        SpannableString spannableString = new SpannableString(str);
        StrikethroughSpan closeSpan = new StrikethroughSpan();
        // A string's indexOf of itself is 0, so the strikethrough spans the whole price text.
        int index = str.indexOf(str);
        if (index != -1) {
            spannableString.setSpan(closeSpan, index, index + str.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        tv_money.setText(spannableString);
        // These views are reset to their default visibility on every bind, because a recycled
        // holder can still carry the visibility set for an earlier item.
        tv_money.setVisibility(View.VISIBLE);
        group_rtv.setVisibility(View.VISIBLE);
        tv_before_close_year_month.setVisibility(View.GONE);
        iv_pay_icon.setVisibility(View.GONE);
        // Forever rows show the pay icon and a fixed per-month text.
        if (goodsEntity.getIsForeverVip()) {
            iv_pay_icon.setVisibility(View.VISIBLE);
            tv_desc.setText(R.string.current_dayun);
            tv_from.setText("0.1/月");
        } else {
            boolean yearVip = goodsEntity.getIsYearVip();
            boolean monthVip = goodsEntity.getIsMonthVip();
            boolean quarterMonthVip = goodsEntity.getIsQuarterMonthVip();
            boolean dayVip = goodsEntity.getIsDayVip();
            boolean weekVip = goodsEntity.getIsWeekVip();
            if (yearVip) {
                tv_desc.setText(R.string.year);
                // The year price is spread over 12 months with one decimal, so 198 gives 16.5.
                String str_from = String.format(Locale.CHINA, "%.1f", (goodsEntity.price / 12f));
                tv_from.setText(context6.getString(R.string.money_per_month, str_from));
            } else if (monthVip) {
                // Month rows hide the rolling group, show the other label instead, and print the
                // full price with two decimals, so 25 gives 25.00.
                group_rtv.setVisibility(View.GONE);
                tv_before_close_year_month.setVisibility(View.VISIBLE);
                tv_desc.setText(R.string.one_month);
                tv_from.setText(context6.getString(R.string.money_per_month, String.format(Locale.CHINA, "%.2f", (goodsEntity.price / 1f))));
                // When isAgreement is 1, the struck-through text is replaced by the integer price
                // plus 50, so a price of 25.8 shows ￥75, again struck through in full.
                if (goodsEntity.isAgreement == 1) {
                    int newPrice = ((int) goodsEntity.price);
                    tv_money.setText("￥" + (newPrice + 50));

                    String str1 = tv_money.getText().toString();
                    SpannableString spannableString1 = new SpannableString(str1);
                    StrikethroughSpan closeSpan1 = new StrikethroughSpan();
                    int index1 = str1.indexOf(str1);
                    if (index1 != -1) {
                        spannableString1.setSpan(closeSpan1, index1, index1 + str1.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                    tv_money.setText(spannableString1);
                }

            } else if (quarterMonthVip) {
                tv_desc.setText(R.string.three_month);
                // The quarter price is split over 3 months with one decimal, so 58 gives 19.3.
                String str_from = String.format(Locale.CHINA, "%.1f", (goodsEntity.price / 3f));
                tv_from.setText(context6.getString(R.string.money_per_month, str_from));
            } else if (dayVip) {
                // Day and week rows set only the description; tv_from is not changed on these
                // branches.
                tv_desc.setText(R.string.ten_per_day);
            } else if (weekVip) {
                tv_desc.setText(R.string.one_week);
            }
        }
        // 将 "/" 后面的文本字号设置为 17dp
        String text = tv_from.getText().toString();
        if (text.contains("/")) {
            String[] split = text.split("/");
            // Only split[1], the text between the first and second slash, is resized, and indexOf
            // finds its first occurrence; for 0.1/月 the span covers 月 at index 4.
            String last = split[1];
            SpannableString spannableString1 = new SpannableString(text);
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(17, true);
            int index1 = text.indexOf(last);
            spannableString1.setSpan(sizeSpan, index1, index1 + last.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tv_from.setText(spannableString1);
        }
        // Only the first row reads hadVipPageAnim: while it is false, the original price is shown
        // as an integer; once it is true, the row shows the price the same way the other rows do.
        if (position == 0) {
            boolean firstIn = AppConfig.getInstance().hadVipPageAnim;
            rtv_money.setCharStrategy(new DefaultCharStrategy());
            if (!firstIn) {
                // 入场开屏不显示小数点金额
                rtv_money.setText(String.format(Locale.getDefault(), "￥%s", (int) goodsEntity.oPrice));
            } else {
                String price = String.valueOf(goodsEntity.price);
                try {
                    // The part after the last dot decides the format: 30.0 ends in 0 and shows
                    // ￥30, while 29.9 shows ￥29.9. Any exception falls back to printing the raw
                    // price.
                    String[] split = price.split("\\.");
                    String last = split[split.length - 1];
                    if (last.equals("0")) {// 末位是0，显示整数
                        rtv_money.setText(String.format(Locale.getDefault(), "￥%s", ((int) goodsEntity.price)));
                    } else {// 末位不是0，显示小数点
                        rtv_money.setText(String.format(Locale.getDefault(), "￥%s", goodsEntity.price));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    rtv_money.setText(String.format(Locale.getDefault(), "￥%s", goodsEntity.price));
                }
            }
        } else {
            rtv_money.setCharStrategy(new DefaultCharStrategy());
            String price = String.valueOf(goodsEntity.price);
            try {
                String[] split = price.split("\\.");
                String last = split[split.length - 1];
                if (last.equals("0")) {// 末位是0，显示整数
                    rtv_money.setText(String.format(Locale.getDefault(), "￥%s", ((int) goodsEntity.price)));
                } else {// 末位不是0，显示小数点
                    rtv_money.setText(String.format(Locale.getDefault(), "￥%s", goodsEntity.price));
                }
            } catch (Exception e) {
                e.printStackTrace();
                rtv_money.setText(String.format(Locale.getDefault(), "￥%s", goodsEntity.price));
            }
        }
        // The last row gets new MarginLayoutParams with all margins at zero, taking its width and
        // height from the root view's current params.
        if (position == (getItemCount() - 1)) {
            ViewGroup.LayoutParams layoutParams = holder.itemView.getRootView().getLayoutParams();
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(layoutParams.width, layoutParams.height);
            params.setMargins(0, 0, 0, 0);
            holder.itemView.setLayoutParams(params);
        }
        // The checkbox, the entity and the position go to the base adapter for click handling.
        bindItemClick(holder, cbx_choose, goodsEntity, position);
    }

}
