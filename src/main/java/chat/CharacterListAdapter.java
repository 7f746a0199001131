/*
 * Binds each character to a card by looking up the card's views in the holder, filling the texts
 * and the avatar, and setting the two click targets. Text and visibility are set on every bind, so
 * a recycled card never keeps the previous character's state. The overrides give the base adapter
 * the card layout and an empty margin array.
 */
package chat;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import adapter.BaseRecyclerAdapter;
import adapter.BaseViewHolder;
import app.locale.ImageLoader;

import com.fentedex.baselib.entities.CharacterBean;
import com.fentedex.keybordspeakerforlove.R;

/**
 * Characters of one store category in a two-column grid: avatar, name, introduction, a VIP mark
 * and a use button. The use button goes to itemClickListener, a tap elsewhere on the card to
 * itemSelectListener (the character's details).
 */
public final class CharacterListAdapter extends BaseRecyclerAdapter<CharacterBean.ResultBean.CharactersListBean> {

   public CharacterListAdapter(Context context) {
      super(context);
   }

   @Override
   public final void onBindItem(BaseViewHolder holder, CharacterBean.ResultBean.CharactersListBean item, int position) {
      ImageView avatar = (ImageView) holder.findView(R.id.img_characters_icon);
      TextView name = (TextView) holder.findView(R.id.tv_characters_name);
      TextView introduce = (TextView) holder.findView(R.id.tv_characters_introduce);
      View vipTag = holder.findView(R.id.img_vip_tag);
      TextView use = (TextView) holder.findView(R.id.tv_characters_use);
      ImageLoader.load(this.context, avatar, item.getPhoto());
      name.setText(item.getName());
      introduce.setText(item.getIntroduce());
      Integer isVip = item.getIsVip();
      // A null isVip counts as not VIP, and only exactly 1 shows the mark. For example, 0 or 2
      // hide it with GONE, so it takes no space.
      vipTag.setVisibility(isVip != null && isVip == 1 ? View.VISIBLE : View.GONE);
      // A null bind status shows the plain use label, the same as any value other than 1.
      Integer bindStatus = item.getBindStatus();
      // A bind status of 1 means the character is already among the user's characters.
      use.setText(bindStatus != null && bindStatus == 1 ? "已使用" : "使用");
      bindItemClick(holder, use, item, position);
      // A new listener is set on each bind and replaces the one from the card's previous item, so
      // a tap always reports the item bound last.
      holder.itemView.setOnClickListener(new DetailClickListener(this, holder, item));
   }

   @Override
   public final int getItemLayoutId(int viewType) {
      return R.layout.character_item_layout;
   }

   @Override
   public final int[] getItemMargins() {
      // Returns no margin values.
      return new int[0];
   }

   /**
    * Passes the tapped card's character to the adapter's select listener, if one is set.
    */
   public static final class DetailClickListener implements View.OnClickListener {
      public final CharacterListAdapter adapter;
      public final BaseViewHolder holder;
      public final CharacterBean.ResultBean.CharactersListBean item;

      public DetailClickListener(CharacterListAdapter adapter, BaseViewHolder holder,
                                 CharacterBean.ResultBean.CharactersListBean item) {
         this.adapter = adapter;
         this.holder = holder;
         this.item = item;
      }

      @Override
      public final void onClick(View view) {
         // The listener is read at click time, so one set after binding still receives the tap.
         // With none set, the tap does nothing.
         BaseViewHolder.ItemSelectCallback<CharacterBean.ResultBean.CharactersListBean> listener = adapter.itemSelectListener;
         if (listener != null) {
            listener.onItemSelect(holder, item);
         }
      }
   }
}
