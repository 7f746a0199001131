/*
 * Lists the user's characters as avatar tiles, each with a name, a photo and a delete icon, and
 * lets tiles be dragged into a new order. Binding shows the delete icon on every tile or on none,
 * depending on the list size, and sends delete taps through the base adapter's click handling.
 * onItemMove reorders the backing list and raises the selectionEnabled flag.
 */
package app.chat;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import adapter.BaseRecyclerAdapter;
import adapter.BaseViewHolder;

import com.fentedex.keybordspeakerforlove.R;
import com.valmetia.imemodule.entity.replyhelper.AiKbUserCharactersEntity;

import app.locale.ImageLoader;

import app.ui.AdapterRef;

import java.util.Collections;

public final class CharacterAvatarAdapter extends BaseRecyclerAdapter implements AdapterRef {
   /**
    * False until the first drag move; nothing here clears it again.
    */
   public boolean selectionEnabled = false;

   public CharacterAvatarAdapter(Context context) {
      super(context);
   }

   @Override
   public final void onBindItem(BaseViewHolder holder, Object item, int position) {
      AiKbUserCharactersEntity entity = (AiKbUserCharactersEntity)item;
      ImageView avatar = (ImageView)holder.findView(R.id.iv_photo);
      TextView name = (TextView)holder.findView(R.id.tv_character_name);
      ImageView delete = (ImageView)holder.findView(R.id.iv_delete);
      name.setText(entity.name);
      ImageLoader.loadPhoto(this.context, avatar, entity.photo);
      boolean showDelete;
      // This depends on the whole list, not on the row: with 6 items every tile shows delete, and
      // with 5 none does.
      if (this.items.size() > 5) {
         showDelete = true;
      } else {
         showDelete = false;
      }

      delete.setVisibility(showDelete ? View.VISIBLE : View.GONE);
      this.bindItemClick(holder, delete, entity, position);
   }

   /**
    * Moves a dragged character to its new place; the page is in sort mode from then on, so leaving
    * it sends the new order.
    */
   @Override
   public final void onItemMove(int fromPosition, int toPosition) {
      // Exchanges just these two entries, which equals a one-step move when the positions are
      // neighbours: moving from 2 to 3 turns [A,B,C,D] into [A,B,D,C].
      Collections.swap(this.items, fromPosition, toPosition);
      notifyItemMoved(fromPosition, toPosition);
      this.selectionEnabled = true;
   }

   @Override
   public final int getItemLayoutId(int viewType) {
      return R.layout.adapter_friend_photo;
   }

   @Override
   public final int[] getItemMargins() {
      return new int[0];
   }
}
