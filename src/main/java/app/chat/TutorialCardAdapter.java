/*
 * Binds tutorial entities into one card layout for BaseRecyclerAdapter. Each bind fills the cover,
 * the text fields and the video mark, and sets a new click listener that holds this row's holder
 * and entity. A tap goes through CardClickListener to the adapter's itemSelectListener, which is
 * read at tap time.
 */
package app.chat;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import adapter.BaseRecyclerAdapter;
import adapter.BaseViewHolder;
import app.locale.ImageLoader;

import com.fentedex.keybordspeakerforlove.R;
import com.fentedex.keybordspeakerforlove.entities.AiKbLoveTutorialEntity;

/**
 * Tutorial cards for a two-column staggered grid: the cover (marked when it is a video), the
 * description and the author. Tapping a card hands its tutorial to itemSelectListener.
 */
public final class TutorialCardAdapter extends BaseRecyclerAdapter {

   public TutorialCardAdapter(Context context) {
      super(context);
   }

   @Override
   public final void onBindItem(BaseViewHolder holder, Object item, int position) {
      // Every item must be an AiKbLoveTutorialEntity; any other type makes this cast throw
      // ClassCastException.
      AiKbLoveTutorialEntity entity = (AiKbLoveTutorialEntity) item;
      ImageView cover = (ImageView) holder.findView(R.id.img_tutorial_frame);
      TextView describe = (TextView) holder.findView(R.id.tv_tutorial_desc);
      TextView author = (TextView) holder.findView(R.id.tv_tutorial_user);
      View videoTag = holder.findView(R.id.img_video_tag);
      ImageLoader.load(this.context, cover, entity.cover);
      describe.setText(entity.describe);
      author.setText(entity.authorName);
      // Both branches are set because rows are recycled. GONE rather than INVISIBLE frees the
      // mark's space on cards that are not videos.
      videoTag.setVisibility(entity.getIsVideoType() ? View.VISIBLE : View.GONE);
      // A new listener is set on every bind, so a recycled row reports its current entity, not the
      // one it was first bound to.
      holder.itemView.setOnClickListener(new CardClickListener(this, holder, entity));
   }

   @Override
   public final int getItemLayoutId(int viewType) {
      // Every view type uses this same layout.
      return R.layout.item_love_tutorial_layout;
   }

   @Override
   public final int[] getItemMargins() {
      return new int[0];
   }

   /**
    * Passes the tapped card's tutorial to the adapter's select listener, if one is set.
    */
   public static final class CardClickListener implements View.OnClickListener {
      public final TutorialCardAdapter adapter;
      public final BaseViewHolder holder;
      public final AiKbLoveTutorialEntity entity;

      public CardClickListener(TutorialCardAdapter adapter, BaseViewHolder holder, AiKbLoveTutorialEntity entity) {
         this.adapter = adapter;
         this.holder = holder;
         this.entity = entity;
      }

      @Override
      public final void onClick(View view) {
         // The listener is read when the card is tapped, so one set after binding is still called;
         // with none set, the tap does nothing.
         BaseViewHolder.ItemSelectCallback listener = adapter.itemSelectListener;
         if (listener != null) {
            listener.onItemSelect(holder, entity);
         }
      }
   }
}
