/*
 * A confirmation popup for deleting the entries selected in a ZenveTro list. On confirm, onClick
 * goes through the listener to the activity's adapter. It deletes each selected id from the dao,
 * removes that id from the adapter's selection, and reloads all rows in reverse of the dao's load
 * order. When no items remain, the activity shows its empty state and leaves edit mode, and the
 * delete button is disabled either way. The title, image and message views are looked up but not
 * filled here.
 */
package com.fentedex.baselib.pop;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.chat.ZenveTroAdapter;

import com.fentedex.baselib.R;
import com.fentedex.baselib.entities.ZenveTroDbEntity;
import com.fentedex.baselib.utils.AppUtils;
import com.fentedex.keybordspeakerforlove.ui.zenvetro.ZenveTroDeleteListener;

import java.util.Collections;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class PopDeleteRemind extends BasePopupWindow implements View.OnClickListener {
    public DeleteConfirmListener listener;
    public TextView tvCancel;
    public TextView tvCorrect;
    public TextView tvTitle;
    public TextView messageView;

    public interface DeleteConfirmListener {
    }

    @Override
    public final View onCreateContentView() {
        return createPopupById(R.layout.pop_delete_remind);
    }

    public PopDeleteRemind(Activity activity) {
        super(activity);
    }

    @Override
    public final void onViewCreated(View view) {
        this.tvTitle = (TextView) view.findViewById(R.id.tv_remind_title);
        ImageView imageView = (ImageView) view.findViewById(R.id.img_remind_tag);
        this.messageView = (TextView) view.findViewById(R.id.tv_remind_msg);
        this.tvCancel = (TextView) view.findViewById(R.id.tv_remind_cancel);
        this.tvCorrect = (TextView) view.findViewById(R.id.tv_remind_correct);
        this.tvCancel.setOnClickListener(this);
        this.tvCorrect.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        dismiss();
        // Deletion only happens on confirm with a listener set, and the listener is assumed to be
        // a ZenveTroDeleteListener.
        if (view == this.tvCorrect && this.listener != null) {
            ZenveTroDeleteListener zenveTroDeleteListener = (ZenveTroDeleteListener) this.listener;
            ZenveTroAdapter zenveTroAdapter = zenveTroDeleteListener.activity.adapter;
            // Selected values are joined into one comma-separated string and split again, so each
            // id is handled once in selection order; values 5 and 9 give "5,9,", and split drops
            // the trailing empty field, leaving "5" and "9".
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < zenveTroAdapter.selectedIds.size(); i++) {
                int keyAt = zenveTroAdapter.selectedIds.keyAt(i);
                sb.append(zenveTroAdapter.selectedIds.get(keyAt));
                sb.append(",");
            }
            for (String str : sb.substring(0, sb.length()).split(",")) {
                long j = AppUtils.toLong(str);
                zenveTroAdapter.dao.deleteByKey(j);
                // The id is known only as a value, so its position is found with indexOfValue
                // before removeAt drops that entry from the selection.
                int indexOfValue = zenveTroAdapter.selectedIds.indexOfValue(j);
                zenveTroAdapter.selectedIds.removeAt(indexOfValue);
            }
            List<ZenveTroDbEntity> loadAll = zenveTroAdapter.dao.loadAll();
            Collections.reverse(loadAll);
            zenveTroAdapter.setItems(loadAll);
            if (zenveTroDeleteListener.activity.adapter.items.isEmpty()) {
                zenveTroDeleteListener.activity.showEmpty();
                zenveTroDeleteListener.activity.exitEditMode();
            }
            zenveTroDeleteListener.activity.deleteButton.setEnabled(false);
        }
    }
}
