/*
 * Binds membership goods into selectable rows that show the current price, a struck-through
 * original price, a tier label and a per-unit price. The permanent, yearly or fallback branch is
 * chosen from the entity's flags, and each branch sets the limit tag's visibility and the per-unit
 * text on every bind. Selection is read from selectedPosition, which nothing in this class changes
 * or refreshes, so callers update it and notify rows themselves.
 */
package ime.aikb.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import adapter.BaseRecyclerAdapter;
import adapter.BaseViewHolder;
import com.fentedex.baselib.entities.GoodsEntity;
import com.valmetia.imemodule.R;

import java.util.Locale;

public final class PermGoodsAdapter extends BaseRecyclerAdapter {

    /**
     * 当前选中项索引
     */
    public int selectedPosition = 0;

    /**
     * 构造函数
     *
     * @param context 框架上下文
     */
    public PermGoodsAdapter(Context context) {
        super(context);
    }

    @Override
    public final int getItemLayoutId(int itemType) {
        // The itemType argument is ignored; every row uses the same layout.
        return R.layout.item_ai_kb_perm_goods_layout_test_b;
    }

    @Override
    public final void onBindItem(BaseViewHolder holder, Object item, int position) {

        GoodsEntity goodsEntity = (GoodsEntity) item;

        View view_goods_check = holder.findView(R.id.view_goods_check);
        CheckBox cb_goods_check = (CheckBox) holder.findView(R.id.cb_goods_check);
        TextView tv_limit_tag = (TextView) holder.findView(R.id.tv_limit_tag);
        TextView tv_vip_type = (TextView) holder.findView(R.id.tv_vip_type);
        TextView tv_vip_price = (TextView) holder.findView(R.id.tv_vip_price);
        TextView tv_o_price = (TextView) holder.findView(R.id.tv_o_price);
        TextView tv_per_price = (TextView) holder.findView(R.id.tv_per_price);

        cb_goods_check.setChecked(selectedPosition == position);
        // The cast truncates, so a price of 19.9 shows as 19.
        tv_vip_price.setText( String.valueOf((int) goodsEntity.price));
        // The original price is formatted through a string resource and then read back from the
        // view, so the strike-through is applied to the final displayed text.
        tv_o_price.setText(context.getString(R.string.format_price_yuan, String.valueOf((int) goodsEntity.oPrice)));

        String s = tv_o_price.getText().toString();

        CharSequence charSequence;
        SpannableString spannableString = new SpannableString("");
        charSequence = spannableString;

        // 转为SpannableString（支持样式修改）
        SpannableString spannable = new SpannableString(s);

        // 查找要加删除线的文本
        String targetText = s;
        // The search text is the whole string, so start is 0 and the strike-through spans every
        // character.
        int start = s.indexOf(targetText);
        if (start != -1) { // 找到目标文本
            // 应用删除线特效
            spannable.setSpan(
                    new StrikethroughSpan(),
                    start,
                    start + targetText.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            );
        }
        // 替换TextView文本（必须用SpannableString，普通String无法显示样式）
        tv_o_price.setText(spannable);


        // The limit tag is visible only for the permanent tier; the other branches hide it, so its
        // visibility is reset on each bind.
        if (goodsEntity.getIsForeverVip()){
            tv_limit_tag.setVisibility(View.VISIBLE);
            tv_per_price.setText(String.valueOf(1));
            tv_vip_type.setText("永久会员");
        } else if (goodsEntity.getIsYearVip()){
            tv_limit_tag.setVisibility(View.GONE);
            tv_vip_type.setText("年会员");
            // Monthly equivalent of a yearly price; a price of 98 gives 98 / 12 = 8.166..., which
            // shows as 8.2, and Locale.CHINA keeps '.' as the decimal separator.
            float p = (float) goodsEntity.price / 12.0f;
            tv_per_price.setText(String.format(Locale.CHINA, "%.1f", p));
        } else {
            tv_limit_tag.setVisibility(View.GONE);
            tv_vip_type.setText("月会员");
            // For the fallback tier the per-unit price is the price itself, truncated to an int.
            tv_per_price.setText(String.valueOf((int) goodsEntity.price));

            // When isAgreement is 1, the formatted original price is replaced by a fixed string,
            // which is again struck through in full.
            if (1 == goodsEntity.isAgreement) {
                tv_o_price.setText("￥98");

                String s1 = tv_o_price.getText().toString();

                charSequence = "";
                charSequence = new SpannableString(charSequence);

                // 转为SpannableString（支持样式修改）
                spannable = new SpannableString(s1);

                // 查找要加删除线的文本
                String target_Text = s1;
                start = s1.indexOf(target_Text);
                if (start != -1) { // 找到目标文本
                    // 应用删除线特效
                    spannable.setSpan(
                            new StrikethroughSpan(),
                            start,
                            start + target_Text.length(),
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    );
                }
                // 替换TextView文本（必须用SpannableString，普通String无法显示样式）
                tv_o_price.setText(spannable);
            }
        }
        // The click is bound on view_goods_check and passes the goods entity and its position to
        // the handler.
        bindItemClick(holder, view_goods_check, goodsEntity, position);
    }

    @Override
    public final int[] getItemMargins() {
        return new int[0];
    }

}
