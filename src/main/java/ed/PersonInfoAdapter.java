/*
 * The base adapter takes the row layout from getItemLayoutId and calls bindItem for each row.
 * bindItem writes the group's name into tv_personal_title.
 */
package ed;

import android.content.Context;
import android.widget.TextView;

import com.fentedex.personinfolibrary.R;
import com.fentedex.personinfolibrary.bean.CollectBean;

import adapter.BaseListAdapter;

/**
 * Rows of the personal-information collect list: one row per second-level group, showing its
 * name; a tap opens that group's details.
 */
public class PersonInfoAdapter extends BaseListAdapter<CollectBean.ResultBean.TowChildListBean> {

    public PersonInfoAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.person_message_item_layout;
    }

    @Override
    public void bindItem(ListViewHolder holder, CollectBean.ResultBean.TowChildListBean item, int position) {
        TextView title = holder.getView(R.id.tv_personal_title);
        // The name goes straight to setText, so a null name shows an empty title rather than
        // failing.
        title.setText(item.getName());
    }
}
