/*
 * Shows a refund-reason picker: a two-column grid of four fixed reasons, plus a text box that is
 * visible and enabled only after the last reason, "其他", is chosen. Tapping a grid item records the
 * selected entity and sets the shared reason string. It becomes either the item's own label or
 * empty, so the user must type one, and later edits in the box overwrite it. On submit, the popup
 * checks that a reason is selected and, for "其他", that it is non-empty. It then hands the reason
 * to the renewal fragment reached through the listener, opens a second confirm reminder and
 * dismisses itself; the close icon just dismisses.
 */
package com.fentedex.keybordspeakerforlove.pop;

import adapter.BaseViewHolder;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.RenewalReasonAdapter;

import com.fentedex.baselib.entities.RenewalReasonEntity;
import com.fentedex.baselib.pop.PopReminder;
import com.fentedex.keybordspeakerforlove.R;
import com.fentedex.keybordspeakerforlove.ui.AiKbRenewalUnsubscribeActivity;
import com.fentedex.keybordspeakerforlove.ui.ApplicationReasonCallback;
import com.fentedex.keybordspeakerforlove.ui.ClickActionListener;
import com.fentedex.keybordspeakerforlove.ui.PopReminderCloseClickListener;
import com.fentedex.keybordspeakerforlove.ui.RenewalFragment;

import app.init.AppInitializer;
import app.init.EmptyTextWatcher;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * 填写申请退款原因的弹窗
 */
public class PopApplicationReason extends BasePopupWindow implements View.OnClickListener, BaseViewHolder.ItemClickListener {

    public RecyclerView reasonList;
    public RenewalReasonAdapter adapter;
    public TextView submitButton;
    public EditText reasonInput;
    /**
     * Text sent as the refund reason. It is set from the chosen item's label, cleared to empty for
     * "其他", then replaced by each edit of the input box.
     */
    public String reason; // 申请退款的原因
    /**
     * Null until an item is tapped; submit stops with a toast while it is still null.
     */
    public RenewalReasonEntity selectedReason;
    public ImageView closeButton;

    public PopApplicationReason(AiKbRenewalUnsubscribeActivity context) {
        super(context);
        setBackgroundColor(context.getColor(2131099985));
    }

    @Override
    public final View onCreateContentView() {
        return createPopupById(2131493170);
    }

    @Override
    public final void onViewCreated(View contentView) {
        reasonList = contentView.findViewById(R.id.reasonRecyclerView);
        submitButton = contentView.findViewById(R.id.title);
        reasonInput = contentView.findViewById(R.id.inputView);
        closeButton = contentView.findViewById(R.id.btnClose);
        // Disabled at start so nothing can be typed until "其他" is picked; onItemClick toggles this
        // together with visibility.
        reasonInput.setEnabled(false);
        List<RenewalReasonEntity> items = new ArrayList<>();
        items.add(new RenewalReasonEntity(0, "生成内容不满意"));
        items.add(new RenewalReasonEntity(1, "键盘使用难度高"));
        items.add(new RenewalReasonEntity(2, "和宣传不符"));
        items.add(new RenewalReasonEntity(3, "其他"));
        adapter = new RenewalReasonAdapter(AppInitializer.getCurrentActivity());
        adapter.setItems(items);
        // The popup itself receives item taps, and those taps drive selectedReason, reason and the
        // input box state.
        adapter.itemClickListener = this;
        reasonList.setAdapter(adapter);
        // Two columns, so the four reasons lay out as a 2x2 grid.
        reasonList.setLayoutManager(new GridLayoutManager(mContext, 2));
        reasonInput.addTextChangedListener(new EmptyTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Fires on every edit, so typed text replaces whatever onItemClick put into
                // reason.
                reason = s.toString();
            }
        });
        submitButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        if (v == submitButton) {
            // 判断是否输入了原因
            if (selectedReason == null) {
                Toast.makeText(mContext, "请选择申请原因", Toast.LENGTH_SHORT).show();
                return;
            }
            // Only "其他" needs typed text; the other choices already put their own label into
            // reason.
            if (selectedReason.reason.equals("其他")) {
                if (TextUtils.isEmpty(reason)) {
                    Toast.makeText(mContext, "请输入申请原因", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            // 提交申请
            if (listener == null) {
                return;
            }
            // The listener must be an ApplicationReasonCallback, since this cast fails for any
            // other implementation; its fragment owns the confirm step.
            RenewalFragment fragment = ((ApplicationReasonCallback) listener).fragment;
            // Stored on the fragment before the reminder opens, so the reason is already there
            // when either reminder button is handled.
            fragment.savedText = reason;
            // 再次确认是否退款
            PopReminder reminder = new PopReminder(fragment.activity2);
            reminder.correctButton.setText("确定取消");
            reminder.cancelButton.setText("我再想想");
            reminder.configure("确定申请退款？\n退款后，将取消全部权益",
                    new ClickActionListener(0, fragment, reminder), new PopReminderCloseClickListener(fragment, reminder));
            reminder.showPopupWindow();
            // This popup closes at once, while the reminder stays up to take the final choice.
            dismiss();
        } else {
            dismiss();
        }
    }

    public OnReasonSubmitListener listener;

    @Override
    public final void onItemClick(BaseViewHolder viewHolder, View view, Object item, int index) {
        // The cast relies on the adapter holding only RenewalReasonEntity items, as filled in
        // onViewCreated.
        selectedReason = (RenewalReasonEntity) item;
        // The adapter highlights by position, so the whole list is redrawn after the index
        // changes.
        adapter.selectedPosition = index;
        adapter.notifyDataSetChangedOnMain();
        if (selectedReason.reason.equals("其他")) {
            // Cleared so a label left from an earlier choice can't pass the empty-text check on
            // submit.
            reason = "";
            reasonInput.setVisibility(View.VISIBLE);
            reasonInput.setEnabled(true);
        } else {
            reason = selectedReason.reason;
            reasonInput.setVisibility(View.GONE);
            reasonInput.setEnabled(false);
        }
    }

    public interface OnReasonSubmitListener {
    }
}
