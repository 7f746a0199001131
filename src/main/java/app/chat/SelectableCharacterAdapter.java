/*
 * Shows characters with a check box for single choice. Special entries with id -1000 get their own
 * view type and only a row-wide click. selectedPosition marks the checked row. selectById moves
 * the selection to the character with a given id, refreshes the old and new rows on the main
 * thread, and returns that character.
 */
package app.chat;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import adapter.BaseRecyclerAdapter;
import adapter.BaseViewHolder;

import app.core.Preconditions;

import com.fentedex.keybordspeakerforlove.R;
import com.valmetia.imemodule.entity.replyhelper.AiKbUserCharactersEntity;

import app.locale.ImageLoader;

import java.util.List;

public final class SelectableCharacterAdapter extends BaseRecyclerAdapter {
   public final Context context2;
   /**
    * Starts at 0, so the first row is checked until selectById picks another.
    */
   public int selectedPosition = 0;

   public SelectableCharacterAdapter(Context context) {
      super(context);
      this.context2 = (Context)Preconditions.checkNotNull(context);
   }

   public final AiKbUserCharactersEntity selectById(int cId) {
      List<AiKbUserCharactersEntity> items = this.items;
      // Falls back to position 1 when no entry has the given id.
      int selectPosition = 1;
      // A one-item list returns that item whatever its id and leaves selectedPosition alone. The
      // list must not be empty.
      if (items.size() == 1) {
         return items.get(0);
      } else {
         for(int index = 0; index < items.size(); ++index) {
            int id = items.get(index).id;
            // Entries with id -1000 are skipped, so a cId of -1000 never matches. For example,
            // with ids [5, 7, 9], cId 9 selects index 2, while cId 4 matches nothing and selects
            // index 1, the character with id 7.
            if (id != -1000 && id == cId) {
               selectPosition = index;
               break;
            }
         }

         // The old row is rebound first so its check clears, then the new row so it shows as
         // checked.
         if (this.selectedPosition != selectPosition) {
            this.notifyItemChangedOnMain(this.selectedPosition);
            this.selectedPosition = selectPosition;
            this.notifyItemChangedOnMain(selectPosition);
         }

         return items.get(selectPosition);
      }
   }

   @Override
   public final int getItemViewType(int position) {
      return ((AiKbUserCharactersEntity)this.items.get(position)).id == -1000 ? -1000 : 0;
   }

   @Override
   public final void onBindItem(BaseViewHolder holder, Object item, int position) {
      AiKbUserCharactersEntity entity = (AiKbUserCharactersEntity)item;
      // Special rows skip the check box, icon and name binding; the whole item view takes the tap.
      if (this.getItemViewType(position) == -1000) {
         this.bindItemClick(holder, holder.itemView, entity, position);
      } else {
         View itemView = holder.findView(R.id.layout_friends);
         CompoundButton checkBox = (CheckBox)holder.findView(R.id.rb_friends);
         ImageView imageView = (ImageView)holder.findView(R.id.iv_characters_icon);
         TextView textView = (TextView)holder.findView(R.id.tv_character_name);
         if (this.selectedPosition == position) {
            checkBox.setChecked(true);
         } else {
            checkBox.setChecked(false);
         }

         textView.setText(entity.name);
         ImageLoader.load(this.context2, imageView, entity.imgUrl);
         this.bindItemClick(holder, itemView, entity, position);
      }

   }

   @Override
   public final int getItemLayoutId(int viewType) {
      return R.layout.adapter_contact_character_detail;
   }

   @Override
   public final int[] getItemMargins() {
      return new int[0];
   }
}
