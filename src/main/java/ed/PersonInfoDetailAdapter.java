/*
 * Binds each collected item's name, purpose and scene directly from the item. It then looks the
 * name up in the app config's personalCollect record to fill the gather line with a count and the
 * collected text.
 */
package ed;

import android.content.Context;
import android.widget.TextView;

import com.fentedex.baselib.entities.CollectInfo;
import com.fentedex.baselib.utils.AppConfig;
import com.fentedex.personinfolibrary.R;
import com.fentedex.personinfolibrary.bean.CollectBean;

import adapter.BaseListAdapter;

/**
 * Rows of one collect group: for each collected item its name, purpose, scene and how often the
 * app has collected it (from the app config's personal collect record).
 */
public class PersonInfoDetailAdapter extends BaseListAdapter<CollectBean.ResultBean.TowChildListBean.ThreeChildListBean> {

    public PersonInfoDetailAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.person_detail_message_item_layout;
    }

    @Override
    public void bindItem(ListViewHolder holder, CollectBean.ResultBean.TowChildListBean.ThreeChildListBean item, int position) {
        ((TextView) holder.getView(R.id.tv_child_person_reason)).setText(item.getName());
        ((TextView) holder.getView(R.id.tv_child_person_goal_reason)).setText(item.getPurpose());
        ((TextView) holder.getView(R.id.tv_child_person_scene_reason)).setText(item.getScene());
        // The item's name is the lookup key, so an item whose name has no record shows a count of
        // 0.
        CollectInfo info = AppConfig.getInstance().personalCollect.get(item.getName());
        int count = info != null ? info.getCollectCount() : 0;
        // Both values fall back separately. With no record, the format gets 0 and an empty string.
        // With a record whose count is 3 and whose text is null, it gets 3 and an empty string.
        String content = info != null && info.getCollectStr() != null ? info.getCollectStr() : "";
        ((TextView) holder.getView(R.id.tv_child_person_gather_reason))
                .setText(context.getString(R.string.personal_detail_gather_count, count, content));
    }
}
