/*
 * Receives a local file path for a screenshot and passes the rest of the work to the main thread:
 * it posts a TeldaTroTask, carrying the holder's image view and record, on the adapter's
 * main-thread handler.
 */
package app.chat;

import android.os.Handler;
import android.widget.ImageView;

import com.fentedex.baselib.entities.ZenveTroDbEntity;
import com.fentedex.baselib.utils.FileUtils;

public final class ScreenShotDownloadCallback implements FileUtils.PathCallback {
   public final ScreenShotHolder holder;

   public ScreenShotDownloadCallback(ScreenShotHolder holder) {
      this.holder = holder;
   }

   @Override
   public final void onPath(String filePath) {
      ScreenShotHolder holder = this.holder;
      Handler mainHandler = holder.adapter.mainHandler;
      ImageView imageView = holder.imageView;
      ZenveTroDbEntity entity = holder.entity;
      mainHandler.post(new TeldaTroTask(this, imageView, filePath, entity));
   }
}
