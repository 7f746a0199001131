/*
 * Shows character categories as labels, one of which is highlighted as selected. Each bind
 * attaches a TypeClickListener that holds the row's position. A tap stores that position in
 * selectedPosition, rebinds every row so the highlight moves, and then tells the optional
 * TypeListener.
 */
package app.chat;

import android.app.Activity;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import adapter.BaseRecyclerAdapter;
import adapter.BaseViewHolder;

import com.fentedex.baselib.entities.CharacterBean;
import com.fentedex.keybordspeakerforlove.R;

public final class CharacterTypeAdapter extends BaseRecyclerAdapter {
   public TypeListener listener;
   /**
    * Starts at 0, so the first category is highlighted before any tap.
    */
   public int selectedPosition = 0;

   public CharacterTypeAdapter(Activity activity) {
      super(activity);
   }

   @Override
   public final void onBindItem(BaseViewHolder holder, Object item, int position) {
      CharacterBean.ResultBean bean = (CharacterBean.ResultBean)item;
      TextView typeName = (TextView)holder.findView(R.id.tv_character_name);
      typeName.setText(bean.getCharactersTypeName());
      // Both branches set the colour and the background because a recycled label may still carry
      // the other style.
      if (this.selectedPosition == position) {
         typeName.setTextColor(ContextCompat.getColor(this.context, R.color.white));
         typeName.setBackgroundResource(R.drawable.rect_solid_blue_light);
      } else {
         typeName.setTextColor(ContextCompat.getColor(this.context, R.color.colorTextA0));
         typeName.setBackgroundResource(R.drawable.rect_solid_gray_e5);
      }

      holder.itemView.setOnClickListener(new TypeClickListener(this, position));
   }

   @Override
   public final int getItemLayoutId(int type) {
      return R.layout.adapter_character_type;
   }

   @Override
   public final int[] getItemMargins() {
      return new int[0];
   }

   /**
    * Told the position of the category the user tapped.
    */
   public interface TypeListener {
      void onTypeSelected(int position);
   }
}
