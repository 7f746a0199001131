/*
 * Lists tutorials as numbered rows with a description and acts as its own item click listener.
 * Each badge shows its position plus one, tinted according to the position. A tap on the
 * description opens the video or the image tutorial screen, depending on the entry's type.
 */
package app.chat;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.TextView;

import adapter.BaseRecyclerAdapter;
import adapter.BaseViewHolder;

import com.fentedex.keybordspeakerforlove.R;
import com.fentedex.keybordspeakerforlove.entities.AiKbLoveTutorialEntity;
import com.fentedex.keybordspeakerforlove.ui.AiKbTutorialImageActivity;
import com.fentedex.keybordspeakerforlove.ui.AiKbTutorialVideoActivity;

public final class TutorialAdapter extends BaseRecyclerAdapter implements BaseViewHolder.ItemClickListener {
   public TutorialAdapter(Context context) {
      super(context);
      this.itemClickListener = this;
   }

   @Override
   public final int[] getItemMargins() {
      // Unlike the other adapters here, which return an empty array, this one passes 1 and two
      // dimension resources, converted to pixels, to the base adapter.
      return new int[]{1, this.getDimensionPixels(R.dimen.dp_10), this.getDimensionPixels(R.dimen.dp_26)};
   }

   @Override
   public final void onItemClick(BaseViewHolder holder, View view, Object item, int position) {
      AiKbLoveTutorialEntity entity = (AiKbLoveTutorialEntity)item;
      // Only taps on the description view count; any other view routed here is ignored.
      if (view == (TextView)holder.findView(R.id.tv_tutorial_describe)) {
         if (entity.getIsVideoType()) {
            AiKbTutorialVideoActivity.start(entity);
         } else {
            AiKbTutorialImageActivity.start(entity);
         }
      }

   }

   @Override
   public final void onBindItem(BaseViewHolder holder, Object item, int position) {
      AiKbLoveTutorialEntity tutorialEntity = (AiKbLoveTutorialEntity)item;
      TextView tutorialCount = (TextView)holder.findView(R.id.tv_tutorial_count);
      TextView tutorialDescribe = (TextView)holder.findView(R.id.tv_tutorial_describe);
      tutorialCount.setText(String.valueOf(position + 1));
      // The text colour is reset on every bind so that a recycled badge which was at position 3 or
      // later loses the level text colour.
      int textColor = this.context.getColor(2131100826);
      tutorialCount.setTextColor(textColor);
      if (position == 0) {
         // A null tint leaves the layout's own badge background. For example, position 4 falls to
         // the last branch and shows "5" in the level colours.
         tutorialCount.setBackgroundTintList(null);
      } else if (position == 1) {
         tutorialCount.setBackgroundTintList(ColorStateList.valueOf(this.context.getColor(R.color.color_page19_date_icon)));
      } else if (position == 2) {
         tutorialCount.setBackgroundTintList(ColorStateList.valueOf(this.context.getColor(R.color.colorPrimary)));
      } else {
         tutorialCount.setBackgroundTintList(ColorStateList.valueOf(this.context.getColor(R.color.color_page19_level_bg)));
         textColor = this.context.getColor(R.color.color_page19_level_text);
         tutorialCount.setTextColor(textColor);
      }

      tutorialDescribe.setText(tutorialEntity.describe);
      this.bindItemClick(holder, tutorialDescribe, tutorialEntity, position);
   }

   @Override
   public final int getItemLayoutId(int viewType) {
      return R.layout.adapter_page_tutorial;
   }
}
