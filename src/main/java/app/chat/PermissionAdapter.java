/*
 * Lists permission entries. The entry with id 3 gets a row with a switch, and all others get a
 * plain text row. The switch reflects the hadFuncUsePerm flag in AppConfig and updates it through
 * PermissionCheckListener. Every row shows the entry's name.
 */
package app.chat;

import android.content.Context;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import adapter.BaseRecyclerAdapter;
import adapter.BaseViewHolder;

import com.fentedex.baselib.utils.AppConfig;

import com.fentedex.baselib.entities.PermissionSetEntity;
import com.fentedex.keybordspeakerforlove.R;

public final class PermissionAdapter extends BaseRecyclerAdapter {
   public PermissionAdapter(Context context) {
      super(context);
   }

   @Override
   public final int getItemViewType(int position) {
      int id = ((PermissionSetEntity)this.items.get(position)).id;
      // Id 3 serves as both the entity id and the view type, so getItemLayoutId can pick the
      // switch layout from the type alone; for example, ids 1, 3 and 5 give types 0, 3 and 0.
      return id == 3 ? id : 0;
   }

   @Override
   public final void onBindItem(BaseViewHolder holder, Object item, int position) {
      PermissionSetEntity entity = (PermissionSetEntity)item;
      if (this.getItemViewType(position) == 3) {
         SwitchCompat switchCompat = (SwitchCompat)holder.findView(R.id.switch_permission);
         if (AppConfig.get().hadFuncUsePerm) {
            switchCompat.setChecked(true);
         }

         switchCompat.setOnCheckedChangeListener(new PermissionCheckListener());
      }

      TextView text = (TextView)holder.findView(R.id.tv_permission);
      text.setText(entity.name);
   }

   @Override
   public final int getItemLayoutId(int viewType) {
      return viewType == 3 ? R.layout.adapter_permisson_switch : R.layout.adapter_permisson;
   }

   @Override
   public final int[] getItemMargins() {
      return new int[0];
   }
}
