package com.fentedex.baselib.pop;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.fentedex.baselib.R;
import menu.MenuAction;

import razerdp.basepopup.BasePopupWindow;

/**
 * The small tool bar shown on a long press of a chat message: copy the message, delete it (through
 * clickListener) or report it in a PopIllegalReport form, whose image picking goes to the given
 * listener.
 */
public class ChatManagePopup extends BasePopupWindow implements View.OnClickListener {
    public final PopIllegalReport.ImagePickListener imagePickListener;
    /**
     * The report form of the last report, kept so that a picked image can be handed to it.
     */
    public PopIllegalReport imagePicker;
    /**
     * Runs when the delete item is tapped.
     */
    public MenuAction clickListener;
    /**
     * 1 places the bar above the message, any other value below it.
     */
    public int style;
    public int isFirst;
    public String chatId;
    public String chatContent;
    public TextView copyItem;
    public TextView deleteItem;
    public TextView reportItem;

    public ChatManagePopup(Context context, PopIllegalReport.ImagePickListener imagePickListener) {
        super(context);
        this.imagePickListener = imagePickListener;
        setBackgroundColor(0);
        setOutSideDismiss(true);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_chat_manage_tool);
    }

    @Override
    public void onViewCreated(View contentView) {
        copyItem = contentView.findViewById(R.id.tv_tool_copy);
        deleteItem = contentView.findViewById(R.id.tv_tool_delete);
        reportItem = contentView.findViewById(R.id.tv_tool_report);
        copyItem.setOnClickListener(this);
        deleteItem.setOnClickListener(this);
        reportItem.setOnClickListener(this);
    }

    /**
     * Sets the message the bar acts on; every item is shown again.
     */
    public void setData(int style, int isFirst, String chatId, String chatContent) {
        this.style = style;
        this.isFirst = isFirst;
        this.chatId = chatId;
        this.chatContent = chatContent;
        if (reportItem != null) {
            reportItem.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the report item, for a message that has no stored record.
     */
    public void hideReportEntry() {
        if (reportItem != null) {
            reportItem.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the bar at the anchor message: above it for style 1, below it otherwise. The x and y
     * positions the caller worked out follow the same rule, so the gravity alone places the bar.
     */
    public void show(View anchor, int x, int y) {
        setPopupGravity(style == 1 ? Gravity.TOP : Gravity.BOTTOM);
        showPopupWindow(anchor);
    }

    @Override
    public void onClick(View view) {
        dismiss();
        if (view == copyItem) {
            Context context = getContext();
            if (context == null) {
                return;
            }
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText("copy", chatContent));
            Toast.makeText(context, "复制成功", Toast.LENGTH_SHORT).show();
        } else if (view == deleteItem) {
            if (clickListener != null) {
                clickListener.perform();
            }
        } else if (view == reportItem) {
            Context context = getContext();
            if (context == null) {
                return;
            }
            imagePicker = new PopIllegalReport((Application) context.getApplicationContext());
            imagePicker.reportId = chatId;
            imagePicker.videoId = chatContent;
            imagePicker.pickListener = imagePickListener;
            imagePicker.showPopupWindow();
        }
    }
}
