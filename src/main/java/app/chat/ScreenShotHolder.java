/*
 * Carries the context of one screenshot request: the adapter that started it, the remote url, the
 * image view to fill, the database record, and the row's empty-state layout and text.
 * ZenveTroAdapter builds one per request, and ScreenShotDownloadCallback reads the adapter, view
 * and record from it.
 */
package app.chat;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.fentedex.baselib.entities.ZenveTroDbEntity;
import com.fentedex.baselib.utils.FileUtils;

public final class ScreenShotHolder implements FileUtils.SpareMarker {
   public final ZenveTroAdapter adapter;
   public final String url;
   public final ImageView imageView;
   public final ZenveTroDbEntity entity;
   public final LinearLayoutCompat container;
   public final TextView textView;

   public ScreenShotHolder(ZenveTroAdapter adapter, String url, ImageView imageView, ZenveTroDbEntity entity, LinearLayoutCompat container, TextView textView) {
      this.adapter = adapter;
      this.url = url;
      this.imageView = imageView;
      this.entity = entity;
      this.container = container;
      this.textView = textView;
   }
}
