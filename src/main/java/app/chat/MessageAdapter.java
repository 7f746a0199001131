/*
 * Binds message entries into a plain list, putting each entry's date string and tip text into the
 * row's two text views. It adds no click handling and no item margins.
 */
package app.chat;

import android.widget.TextView;

import adapter.BaseRecyclerAdapter;
import adapter.BaseViewHolder;

import com.fentedex.keybordspeakerforlove.R;
import com.fentedex.keybordspeakerforlove.entities.AiKbAppMessageEntity;
import com.fentedex.keybordspeakerforlove.ui.AiKbAppMessageActivity;

public final class MessageAdapter extends BaseRecyclerAdapter {
   public MessageAdapter(AiKbAppMessageActivity activity) {
      super(activity);
   }

   @Override
   public final void onBindItem(BaseViewHolder holder, Object item, int position) {
      AiKbAppMessageEntity entity = (AiKbAppMessageEntity)item;
      TextView dateTxt = (TextView)holder.findView(R.id.tv_message_item_date);
      TextView tipTxt = (TextView)holder.findView(R.id.tv_message_item_tip);
      // dateStr is shown as stored, with no formatting here.
      dateTxt.setText(entity.dateStr);
      tipTxt.setText(entity.tip);
   }

   @Override
   public final int getItemLayoutId(int viewType) {
      return R.layout.adapter_message;
   }

   @Override
   public final int[] getItemMargins() {
      return new int[0];
   }
}
