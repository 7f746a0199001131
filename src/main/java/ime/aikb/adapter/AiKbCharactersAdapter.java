/*
 * Shows a selectable list of characters, with an optional "add character" entry that is marked by
 * id -1000 rather than by a separate flag. getItemViewType maps each row to -1000 or 0, and that
 * value picks both the layout and the branch taken in onBindItem. A single index,
 * selectedPosition, is shared by binding, which ticks the checkbox, and by setSelectedPosition and
 * selectById, which move it and refresh the affected rows. insertAddItem keeps one add entry at
 * index 0, and selectById's default index of 1 assumes that layout.
 */
package ime.aikb.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import adapter.BaseRecyclerAdapter;
import adapter.BaseViewHolder;
import app.locale.ImageLoader;
import com.valmetia.imemodule.R;
import com.valmetia.imemodule.entity.replyhelper.AiKbUserCharactersEntity;
import app.core.Preconditions;

/**
 * AI 回复助手 - 角色列表适配器
 * <p>
 * 用于展示和选择角色，包含「新增角色」功能项
 *
 */
public final class AiKbCharactersAdapter extends BaseRecyclerAdapter<AiKbUserCharactersEntity> {

    /**
     * 当前选中项索引
     */
    public int selectedPosition = 0;

    /**
     * Context
     */
    public final Context appContext;

    /**
     * 构造函数
     *
     * @param context 上下文（需非空）
     */
    public AiKbCharactersAdapter(Context context) {
        super(context);
        appContext = Preconditions.checkNotNull(context);
    }

    @Override
    public final int getItemLayoutId(int itemType) {
        // Type -1000 comes from getItemType, so the add entry gets its own layout and every other
        // entry gets the character layout.
        return itemType == -1000 ? R.layout.item_ai_kb_add_characters_layout : R.layout.item_ai_kb_characters_layout;
    }

    @Override
    public final void onBindItem(BaseViewHolder holder, AiKbUserCharactersEntity item, int position) {
        AiKbUserCharactersEntity charactersEntity = item;
        // The add entry has nothing to display, so only its whole row is made clickable, and the
        // placeholder entity is passed to the click handler.
        if (getItemType(position) == -1000) {
            // 新增角色
            View itemView = holder.itemView;
            bindItemClick(holder, itemView, charactersEntity, position);
        } else {
            // 角色项
            View view_check = (View) holder.findView(R.id.view_check);
            CheckBox cb_checker = (CheckBox) holder.findView(R.id.cb_checker);
            ImageView img_emoji = (ImageView) holder.findView(R.id.img_emoji);
            ImageView img_vip_use = (ImageView) holder.findView(R.id.img_vip_use);
            TextView tv_characters_name = (TextView) holder.findView(R.id.tv_characters_name);

            // The badge visibility is set in both branches, so state left by an earlier bind of
            // this row is always overwritten.
            if (charactersEntity.getIsVipChar()) {
                img_vip_use.setVisibility(View.VISIBLE);
            } else {
                img_vip_use.setVisibility(View.GONE);
            }

            // Only the row whose index equals selectedPosition is checked; with the add entry at
            // index 0, the first character row is index 1.
            cb_checker.setChecked(selectedPosition == position);
            tv_characters_name.setText(charactersEntity.name);
            ImageLoader.load(appContext, img_emoji, charactersEntity.imgUrl);
            // Character rows take clicks only on view_check, not on the whole row.
            bindItemClick(holder, view_check, charactersEntity, position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return getItemType(position);
    }

    public final int getItemType(int position) {
        // An entry counts as the add entry only by id -1000; any other id, including 0, gives the
        // normal type 0.
        return items.get(position).id == -1000 ? -1000 : 0;
    }

    @Override
    public final int[] getItemMargins() {
        return new int[0];
    }

    /**
     * 插入「新增角色」按钮
     */
    public final void insertAddItem() {

        // Any existing add entry is removed first, stopping at the first match, so repeated calls
        // leave one add entry at index 0.
        for (AiKbUserCharactersEntity entity: items) {
           if (entity.id==-1000) {
               items.remove(entity);
               break;
           }
        }


        AiKbUserCharactersEntity addItem = new AiKbUserCharactersEntity();
        addItem.id = -1000;
        items.add(0, addItem);

        notifyItemChangedOnMain(0);


    }

    /**
     * 设置选中项
     *
     * @param position 目标位置
     */
    public final void setSelectedPosition(int position) {
        // An unchanged index returns early; otherwise both the old and new rows are refreshed so
        // the old checkbox clears and the new one ticks.
        if (selectedPosition == position) {
            return;
        }
        int currentPosition = selectedPosition;
        selectedPosition = position;
        notifyItemChangedOnMain(currentPosition);
        notifyItemChangedOnMain(selectedPosition);
    }

    /**
     * 根据角色id选中
     *
     * @param tempId 角色id
     */
    public final AiKbUserCharactersEntity selectById(int tempId) {
        // 默认选中「新增角色」之后的第一条
        int position = 1;

        // 只有一条时直接返回
        if (items.size() == 1) {
            // With a single entry, that entry is returned and the selection is left as it was.
            return items.get(0);
        }

        // Finds the first non-add entry with a matching id; for [add, id 5, id 7], tempId 7
        // selects index 2, while tempId 9 matches nothing and falls back to index 1.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).id == -1000)
                continue;

            if (items.get(i).id == tempId) {
                position = i;
                break;
            }
        }

        setSelectedPosition(position);
        return items.get(position);
    }
}
