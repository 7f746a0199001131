/*
 * Shows prologue category names as a row of labels and tints the background of the label at
 * selectedPosition, with clicks bound on the label itself.
 */
package ime.aikb.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.widget.TextView;

import adapter.BaseRecyclerAdapter;
import adapter.BaseViewHolder;
import com.fentedex.baselib.entities.AiKbPrologueTypeEntity;
import com.valmetia.imemodule.R;

public final class PrologueTypeAdapter extends BaseRecyclerAdapter {

    /**
     * 当前选中项索引
     */
    public int selectedPosition = 0;

    /**
     * 构造函数
     *
     * @param context 框架上下文
     */
    public PrologueTypeAdapter(Context context) {
        super(context);
    }

    @Override
    public final int getItemLayoutId(int itemType) {
        return R.layout.item_ai_prologue_type_layout;
    }

    @Override
    public final int[] getItemMargins() {
        // The first element is 0 here, while PrologueAnswerAdapter passes 1 with the same two
        // spacing dimensions.
        return new int[] {
                0,
                getDimensionPixels(com.fentedex.baselib.R.dimen.dp_6),
                getDimensionPixels(com.fentedex.baselib.R.dimen.dp_5)
        };
    }

    @Override
    public final void onBindItem(BaseViewHolder holder, Object item, int position) {
        AiKbPrologueTypeEntity prologueTypeEntity = (AiKbPrologueTypeEntity) item;

        TextView tv_prologue_type = (TextView) holder.findView(R.id.tv_prologue_type);
        tv_prologue_type.setText(prologueTypeEntity.name);

        if (position == selectedPosition) {
            // The selected label is tinted with a fixed color resource.
            tv_prologue_type.setBackgroundTintList(ColorStateList.valueOf(context.getColor(R.color.color_BFD5FE)));
        } else {
            // A null tint clears any tint left from an earlier bind of this view.
            tv_prologue_type.setBackgroundTintList(null);
        }

        bindItemClick(holder, tv_prologue_type, prologueTypeEntity, position);
    }

}
