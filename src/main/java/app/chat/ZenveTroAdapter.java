/*
 * Shows stored screenshot records as image tiles, with an optional multi-select mode. A tile whose
 * local file exists loads that file directly. Otherwise a HEAD request to the screenshot url is
 * queued with a ScreenShotHolder. Given a path for that holder, ScreenShotDownloadCallback posts a
 * TeldaTroTask on mainHandler, which shows the file and saves its path through dao. The database
 * session is shared through DaoSessionHolder.
 */
package app.chat;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseLongArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import adapter.BaseRecyclerAdapter;
import adapter.BaseViewHolder;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.fentedex.baselib.utils.ActivityStack;
import base.DaoSessionHolder;
import app.core.DbOpenHelper;

import com.fentedex.baselib.db.greendao.ZenveTroDbEntityDao;
import com.fentedex.baselib.db.greendao.DaoMaster;
import com.fentedex.baselib.entities.ZenveTroDbEntity;
import com.fentedex.baselib.utils.FileUtils;
import com.fentedex.baselib.utils.UrlDownloadCallback;
import com.fentedex.keybordspeakerforlove.R;

import app.locale.ImageLoader;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public final class ZenveTroAdapter extends BaseRecyclerAdapter {
   public boolean multiSelectMode;
   public final Handler mainHandler = new Handler(Looper.getMainLooper());
   /**
    * Maps a row position to the rid of the record chosen there; positions missing from the map
    * read as 0.
    */
   public final SparseLongArray selectedIds = new SparseLongArray();
   public final ZenveTroDbEntityDao dao;

   public ZenveTroAdapter(Context context) {
      super(context);
      // The session is built once, over a writable database from the application, and later
      // adapters reuse it.
      if (DaoSessionHolder.session == null) {
         Application app = ActivityStack.getInstance().application;
         SQLiteDatabase writableDatabase = (new DbOpenHelper(app)).getWritableDatabase();
         DaoSessionHolder.session = (new DaoMaster(writableDatabase)).newSession();
      }

      this.dao = DaoSessionHolder.session.zenveTroDbEntityDao;
   }

   @Override
   public final void onBindItem(BaseViewHolder holder, Object item, int position) {
      ZenveTroDbEntity entity = (ZenveTroDbEntity)item;
      ImageView imageView = (ImageView)holder.findView(R.id.iv_screen_shot);
      CheckBox checkBox = (CheckBox)holder.findView(R.id.cb_pick);
      View clickArea = holder.findView(R.id.v_click_area);
      LinearLayoutCompat noContent = (LinearLayoutCompat)holder.findView(R.id.ll_no_content);
      TextView tvNoContent = (TextView)holder.findView(R.id.tv_no_content);
      String screenShotFilePath = entity.getScreenShotFilePath();
      String screenShotUrl = entity.getScreenShotUrl();
      int fileExists;

      try {
         // Any exception while resolving the path counts as a missing file, which sends the tile
         // down the request branch.
         File file = FileUtils.toFileOrNull(screenShotFilePath);
         if (file != null && file.exists()) {
            fileExists = 1;
         } else {
            fileExists = 0;
         }
      } catch (Exception e) {
         e.printStackTrace();
         fileExists = 0;
      }

      // Hidden at the start of every bind, so a recycled tile starts without the empty-state
      // layout.
      noContent.setVisibility(View.GONE);
      if (fileExists != 0) {
         ImageLoader.load(this.context, imageView, screenShotFilePath);
      } else {
         // No local copy yet, so the screenshot is requested by its url.
         ScreenShotHolder wrapper = new ScreenShotHolder(this, screenShotUrl, imageView, entity, noContent, tvNoContent);
         OkHttpClient.Builder builder = new OkHttpClient.Builder();
         TimeUnit unit = TimeUnit.SECONDS;
         // Each tile gets a new client with 5-second connect and read timeouts. The HEAD request
         // fetches headers only, and the callback receives the holder and the url.
         builder.connectTimeout(5L, unit).readTimeout(5L, unit).build()
               .newCall((new Request.Builder()).url(screenShotUrl).head().build())
               .enqueue(new UrlDownloadCallback(wrapper, screenShotUrl));
      }

      if (this.multiSelectMode) {
         // Checked only when the rid stored for this position equals the record's rid.
         checkBox.setChecked(this.selectedIds.get(position) == entity.getRid().longValue());
         checkBox.setVisibility(View.VISIBLE);
         clickArea.setVisibility(View.VISIBLE);
      } else {
         // Outside multi-select mode the box is cleared and both it and the click area are hidden,
         // so rebinding after leaving the mode shows no old ticks.
         checkBox.setChecked(false);
         checkBox.setVisibility(View.GONE);
         clickArea.setVisibility(View.GONE);
      }

      this.bindItemClick(holder, clickArea, entity, position);
   }

   @Override
   public final int getItemLayoutId(int viewType) {
      return R.layout.adapter_context_reply;
   }

   @Override
   public final int[] getItemMargins() {
      return new int[0];
   }
}
