/*
 * Deferred UI action: it stores a target, an argument and an action code, and run() picks its work
 * by that code, casting target and argument to the types the chosen case expects.
 */
package app.chat;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.fentedex.keybordspeakerforlove.ui.VipTwoPayActivity;

public final class ActionRunnable implements Runnable {
   public final int action;
   public final KeyEvent.Callback target;
   public final Object argument;

   public ActionRunnable(KeyEvent.Callback target, Object argument, int action) {
      this.action = action;
      this.target = target;
      this.argument = argument;
   }

   @Override
   public final void run() {
      switch(this.action) {
         case 0:
            // Case 0 needs a LinearLayoutCompat target and a TextView argument; a wrong type fails
            // with ClassCastException when run.
            View layout = (LinearLayoutCompat)this.target;
            TextView textView = (TextView)this.argument;
            layout.setVisibility(View.VISIBLE);
            textView.setText("记录已失效");
            return;
         default:
            // The activity case does no further work.
            VipTwoPayActivity activity = (VipTwoPayActivity)this.target;
            boolean payFlag = VipTwoPayActivity.guideMode;
            return;
      }
   }
}
