/*
 * Binds membership plan cards, using one layout for all positions. Two checkboxes mirror the
 * selected position. A per-unit price line and a subtitle depend on the plan type, and a forever
 * plan shows an extra image. Current prices follow the same rules as the other plan adapter: the
 * first card shows the original price until the animation flag is set, and a zero fraction is
 * dropped. The checkbox and the background view are both wired to the base class's bindItemClick.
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
import android.widget.ImageView;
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

public final class VipGoodsDetailAdapter extends BaseRecyclerAdapter {

    public final Context context5;
    /**
     * Compared with each position during binding; rows show a new value only after they are
     * rebound.
     */
    public int selectedPosition = 0;
    /**
     * Holds the holder most recently bound at each position; each bind of that position replaces
     * it.
     */
    public SparseArray<BaseViewHolder> holders;

    public VipGoodsDetailAdapter (Context context) {
        super(context);
        this.context5 = (Context) Preconditions.checkNotNull(context);
        holders = new SparseArray<>();
    }

    @Override
    public final int getItemLayoutId(int position) {
        // The argument is not used, so both view types from getItemViewType inflate this same
        // layout.
        return R.layout.item_goods_vip_detail_layout2;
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
        CheckBox cb_vip2 = (CheckBox) holder.getView(R.id.cb_vip2);
        View view_bg = holder.getView(R.id.view_bg);
        TextView tvVipNameTwo = (TextView) holder.getView(R.id.tv_vip_name2);
        TextView tvVipName2Two = (TextView) holder.getView(R.id.tv_vip_name3);
        TextView tvVipOrigPriceTwo = (TextView) holder.getView(R.id.tv_vip_orig_price2);
        ImageView imgView = (ImageView) holder.getView(R.id.img_view);
        RollingTextView tvVipCurPriceTwo = (RollingTextView) holder.getView(R.id.tv_vip_cur_price);

        boolean isSelected = position == selectedPosition;
        // The main checkbox is disabled only on the selected card.
        cbVipTwo.setEnabled(!isSelected);
        cbVipTwo.setChecked(isSelected);
        // The second checkbox is always disabled and only mirrors the selection.
        cb_vip2.setEnabled(false);
        cb_vip2.setChecked(isSelected);

        // oPrice is cast to int before formatting, so 98.9 appears as 98.
        String originalText = context5.getString(R.string.group_continue_pay_price1, String.valueOf((int) entity.oPrice));
        tvVipOrigPriceTwo.setText(originalText);
        String fullText = tvVipOrigPriceTwo.getText().toString();
        String originalTextTwo = "";
        new SpannableString(originalTextTwo);
        SpannableString spannableString = new SpannableString(fullText);
        String substringToStrike = fullText;
        StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
        // A string found in itself starts at 0, so the strike runs over the whole text.
        int start = fullText.indexOf(substringToStrike);
        if (start != -1) {
            spannableString.setSpan(strikethroughSpan, start, fullText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        tvVipOrigPriceTwo.setText(spannableString);

        boolean isForever = entity.getIsForeverVip();

        TextView tv_vip_desc4 = (TextView) holder.getView(R.id.tv_vip_desc4);
        // The per-unit line is filled only when getView returns a view for this id.
        if (tv_vip_desc4 != null) {
            // A forever plan shows 1 and a monthly plan the price cast to int. A yearly plan
            // divides by 12 with one decimal, so 120 gives 10.0. Other plan types leave the text
            // as it was.
            if (entity.getIsForeverVip()) {
                tv_vip_desc4.setText(String.valueOf(1));
            } else if (entity.getIsMonthVip()) {
                tv_vip_desc4.setText(String.valueOf((int) entity.price));
            } else if (entity.getIsYearVip()) {
                //年费 每月/12
                float aFloat = entity.price / 12;
                String format = String.format(Locale.CHINA, "%.1f", aFloat);
                tv_vip_desc4.setText(format);
            }
        }
        // The original price view is hidden for every plan.
        tvVipOrigPriceTwo.setVisibility(View.GONE);

        // A forever plan shows the image and its own subtitle. Every other type hides the image
        // and shares a second subtitle.
        if (isForever) {
            tvVipNameTwo.setText(R.string.forever);
            tvVipName2Two.setText("一次购买，终身免费");
            imgView.setVisibility(View.VISIBLE);

        } else {
            boolean isYeaver = entity.getIsYearVip();
            boolean isMonth = entity.getIsMonthVip();
            boolean isMonths3 = entity.getIsQuarterMonthVip();
            boolean isDayVip = entity.getIsDayVip();
            boolean isWeekVip = entity.getIsWeekVip();
            // The first true flag, in the order year, month, quarter, day, week, sets the plan
            // name.
            if (isYeaver) {
                tvVipNameTwo.setText(R.string.date_1_y);
            } else if (isMonth) {
                tvVipNameTwo.setText(R.string.month);
                int isAgreement = entity.isAgreement;
                // An agreement value of 1 replaces the original price with a fixed amount, struck
                // through like the default text.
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
                tvVipNameTwo.setText(R.string.month_3);
            } else if (isDayVip) {
                tvVipNameTwo.setText(R.string.day);
            } else if (isWeekVip) {
                tvVipNameTwo.setText(R.string.date_1_w);
            }
            tvVipName2Two.setText("一顿饭钱，轻松追爱");
            imgView.setVisibility(View.GONE);
        }

        // Only the first card consults the animation flag. While the flag is unset, its current
        // price shows the truncated original price.
        if (position == 0) {
            boolean hadVipPageAnim = AppConfig.getAppSettings().hadVipPageAnim;
            tvVipCurPriceTwo.setCharStrategy(new DefaultCharStrategy());
            // Records the flag value before it decides which price the first card shows.
            androidx.appcompat.app.ErrorReporter.log("是否播放过动画 = " + hadVipPageAnim);
            if (!hadVipPageAnim) {
                tvVipCurPriceTwo.setText(String.valueOf((int) entity.oPrice));
            } else {
                String price = String.valueOf(entity.price);
                try {
                    // A price of 30.0 splits into 30 and 0; the last part is 0, so 30 is shown. A
                    // price of 29.9 keeps its full text.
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
            // Later cards always show the current price, whatever the animation flag says.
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

        // The checkbox and the background view get the same binding for this entry and position,
        // so a tap on either goes to the same handling.
        bindItemClick(holder, cbVipTwo, entity, position);
        bindItemClick(holder, view_bg, entity, position);
    }

    @Override
    public final int getItemViewType(int position) {
        // Position 0 returns type 0 and every other position returns 1, but both types use the
        // same layout here.
        if (position == 0) {
            return 0;
        }
        return 1;
    }

}
