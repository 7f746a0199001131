/*
 * Shows each character option as a text chip whose background tint follows the item's select
 * state.
 */
package app.chat;

import android.content.res.ColorStateList;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.fentedex.baselib.entities.GuideCharacterBean;
import com.fentedex.keybordspeakerforlove.R;

import adapter.BaseRecyclerAdapter;
import adapter.BaseViewHolder;

public final class GuideCharacterAdapter extends BaseRecyclerAdapter {

    public GuideCharacterAdapter(FragmentActivity activity) {
        super(activity);
    }

    @Override
    public final int getItemLayoutId(int position) {
        return R.layout.item_guide_character;
    }


    @Override
    public final int[] getItemMargins() {
        return new int[0];
    }


    @Override
    public final void onBindItem(BaseViewHolder holder, Object item, int position) {
        // Items must be ResultBean instances, or the cast throws.
        GuideCharacterBean.ResultBean resultBean = (GuideCharacterBean.ResultBean) item;
        TextView tvCharacter = (TextView) holder.getView(R.id.tv_character);
        tvCharacter.setText(resultBean.getName());
        boolean isSelected = resultBean.getSelectState();
        // Both branches set a tint, so a recycled chip never keeps the previous item's color: the
        // main color when selected, the item background color otherwise.
        if (isSelected) {
            tvCharacter.setBackgroundTintList(ColorStateList.valueOf(this.context.getColor(R.color.main_color)));
        } else {
            tvCharacter.setBackgroundTintList(ColorStateList.valueOf(this.context.getColor(R.color.item_bg_color)));
        }
    }
}
