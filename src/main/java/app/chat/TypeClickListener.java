package app.chat;

import android.view.View;

import com.fentedex.baselib.entities.CharacterBean;
import com.fentedex.keybordspeakerforlove.ui.AiKbCharStoresFragment;

import java.util.List;

/**
 * Selects a character type on tap and loads that type's character list into the store fragment.
 */
public final class TypeClickListener implements View.OnClickListener {
   public final CharacterTypeAdapter owner;
   public final int position;

   @Override
   public final void onClick(View view) {
      CharacterTypeAdapter characterTypeAdapter = this.owner;
      int typePosition = this.position;
      // Selection updates before the listener, so the list is redrawn even with no listener.
      characterTypeAdapter.selectedPosition = typePosition;
      characterTypeAdapter.notifySelectionChanged();
      CharacterTypeAdapter.TypeListener typeListener = characterTypeAdapter.listener;
      if (typeListener != null) {
         AiKbCharStoresFragment fragment = (AiKbCharStoresFragment)((com.google.android.material.textfield.l_2)typeListener).a;
         CharacterBean characterBean = fragment.characterBean;
         // The list changes only once character data has loaded; typePosition must index into its
         // results.
         if (characterBean != null) {
            fragment.selectedCategoryIndex = typePosition;
            List<CharacterBean.ResultBean.CharactersListBean> characterList = ((CharacterBean.ResultBean)characterBean.getResult()
                  .get(typePosition)).getCharactersList();
            fragment.characterAdapter.setItems(characterList);
         }
      }
   }

   public TypeClickListener(CharacterTypeAdapter owner, int position) {
      this.owner = owner;
      this.position = position;
   }
}
