/*
 * Shows characters as rows, each with an icon loaded from the entity's image url and the
 * character's name. The activity given to the constructor is the context for image loads. Rows get
 * no click handling here.
 */
package app.chat;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import adapter.BaseRecyclerAdapter;
import adapter.BaseViewHolder;

import com.fentedex.keybordspeakerforlove.R;
import com.valmetia.imemodule.entity.replyhelper.AiKbUserCharactersEntity;

import app.locale.ImageLoader;

import java.lang.ref.WeakReference;

public final class CharacterListAdapter extends BaseRecyclerAdapter {
   public final Context context3;

   public CharacterListAdapter(FragmentActivity fragmentActivity) {
      super(fragmentActivity);
      // context3 ends up as the activity itself, read straight back from the new WeakReference.
      this.context3 = (Context)(new WeakReference<>(fragmentActivity)).get();
   }

   @Override
   public final void onBindItem(BaseViewHolder holder, Object item, int position) {
      AiKbUserCharactersEntity entity = (AiKbUserCharactersEntity)item;
      ImageView avatarView = (ImageView)holder.findView(R.id.iv_characters_icon);
      TextView avatarText = (TextView)holder.findView(R.id.tv_character_name);
      // Loads from imgUrl rather than from the photo field that the avatar adapter uses.
      ImageLoader.load(this.context3, avatarView, entity.imgUrl);
      avatarText.setText(entity.name);
   }

   @Override
   public final int getItemLayoutId(int viewType) {
      return R.layout.adapter_character_list;
   }

   @Override
   public final int[] getItemMargins() {
      return new int[0];
   }
}
