/*
 * Sets a gender icon on an image view when run: kind 1 gives the boy icon, and every other value,
 * 0 included, gives the girl icon.
 */
package app.chat;

import android.widget.ImageView;

import content.Gender;

public final class GenderIconRunnable implements Runnable {
   public final int kind;
   public final ImageView imageView;

   public GenderIconRunnable(int kind, ImageView imageView) {
      this.kind = kind;
      this.imageView = imageView;
   }

   @Override
   public final void run() {
      int kind = this.kind;
      ImageView imageView = this.imageView;
      if (kind == 1) {
         imageView.setImageResource(Gender.Boy.icon);
      } else {
         imageView.setImageResource(Gender.Girl.icon);
      }

   }
}
