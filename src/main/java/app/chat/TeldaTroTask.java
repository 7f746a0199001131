/*
 * Main-thread step once a screenshot has a local path. It loads the file into the image view,
 * stores the path on the record and writes the record through the adapter's dao, so a later bind
 * can load the local file instead of requesting the url.
 */
package app.chat;

import android.widget.ImageView;

import com.fentedex.baselib.entities.ZenveTroDbEntity;

import app.locale.ImageLoader;

public final class TeldaTroTask implements Runnable {
   public final ScreenShotDownloadCallback owner;
   public final ImageView imageView;
   public final String filePath;
   public final ZenveTroDbEntity entity;

   @Override
   public final void run() {
      ScreenShotDownloadCallback owner = this.owner;
      ImageView imageView = this.imageView;
      String filePath = this.filePath;
      ZenveTroDbEntity entity = this.entity;
      ImageLoader.load(owner.holder.adapter.context, imageView, filePath);
      entity.setScreenShotFilePath(filePath);
      owner.holder.adapter.dao.update(entity);
   }

   public TeldaTroTask(ScreenShotDownloadCallback owner, ImageView imageView, String filePath, ZenveTroDbEntity entity) {
      this.owner = owner;
      this.imageView = imageView;
      this.filePath = filePath;
      this.entity = entity;
   }
}
