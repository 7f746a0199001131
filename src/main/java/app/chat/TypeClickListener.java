/*
 * Click handler bound to one category row; it holds the adapter and the row's position from bind
 * time.
 */
package app.chat;

import android.view.View;



/**
 * Selects a character type on tap and tells the adapter's listener which type it is.
 */
public final class TypeClickListener implements View.OnClickListener {
   public final CharacterTypeAdapter owner;
   public final int position;

   @Override
   public final void onClick(View view) {
      CharacterTypeAdapter characterTypeAdapter = this.owner;
      int typePosition = this.position;
      // The selection is stored and every row rebound before the listener runs, so the listener
      // already sees the new highlight; a null listener is skipped.
      characterTypeAdapter.selectedPosition = typePosition;
      characterTypeAdapter.notifyDataSetChangedOnMain();
      CharacterTypeAdapter.TypeListener typeListener = characterTypeAdapter.listener;
      if (typeListener != null) {
         typeListener.onTypeSelected(typePosition);
      }
   }

   public TypeClickListener(CharacterTypeAdapter owner, int position) {
      this.owner = owner;
      this.position = position;
   }
}
