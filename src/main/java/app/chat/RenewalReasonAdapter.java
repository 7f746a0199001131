/*
 * Shows renewal reasons as check boxes in a single-choice list, where only the row at
 * selectedPosition is checked. Taps on a check box go through the base adapter's click handling.
 * Nothing in this class changes selectedPosition.
 */
package app.chat;

import android.app.Activity;
import android.content.Context;
import android.widget.CheckBox;

import adapter.BaseRecyclerAdapter;
import adapter.BaseViewHolder;

import com.fentedex.baselib.entities.RenewalReasonEntity;
import com.fentedex.keybordspeakerforlove.R;

import java.lang.ref.WeakReference;

public final class RenewalReasonAdapter extends BaseRecyclerAdapter {
   /**
    * -1 means no reason is chosen, so every box starts unchecked.
    */
   public int selectedPosition = -1;

   public RenewalReasonAdapter(Activity context) {
      super(context);
      Context activityContext = (Context)new WeakReference<>(context).get();
   }

   @Override
   public final void onBindItem(BaseViewHolder holder, Object item, int position) {
      RenewalReasonEntity entity = (RenewalReasonEntity)item;
      CheckBox checkBox = (CheckBox)holder.findView(R.id.check_box);
      checkBox.setText(entity.reason);
      // Both states are set because rows are recycled and would otherwise keep an old check.
      if (this.selectedPosition == position) {
         checkBox.setChecked(true);
      } else {
         checkBox.setChecked(false);
      }

      this.bindItemClick(holder, checkBox, entity, position);
   }

   @Override
   public final int getItemLayoutId(int viewType) {
      return R.layout.adapter_vip_retreat_reason;
   }

   @Override
   public final int[] getItemMargins() {
      return new int[0];
   }
}
