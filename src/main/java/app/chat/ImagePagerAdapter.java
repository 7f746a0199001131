/*
 * Pages through tutorial images for a ViewPager. paths and views are parallel lists that callers
 * must fill before the pager asks for its count. Each page reuses the prebuilt view at its index
 * and loads the image at the same index into it. For users without VIP, later pages show a lock.
 */
package app.chat;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.fentedex.baselib.utils.AppConfig;
import app.core.Preconditions;

import com.fentedex.keybordspeakerforlove.widgets.AiKbTutorialImageView;

import app.locale.ImageLoader;

import listeners.ImageHost;

import java.util.ArrayList;
import java.util.List;

public final class ImagePagerAdapter extends PagerAdapter {
   public List<String> paths;
   public ArrayList views;
   public ImageHost listener;
   public final Context context;

   public ImagePagerAdapter(Context context) {
      this.context = (Context)Preconditions.checkNotNull(context);
   }

   @Override
   public final void destroyItem(ViewGroup container, int position, Object object) {
      container.removeView((View)object);
   }

   @Override
   public final int getCount() {
      // The count comes from paths, so views needs at least as many entries, or instantiateItem
      // fails on the missing index.
      return this.paths.size();
   }

   @Override
   public final Object instantiateItem(ViewGroup container, int position) {
      // Views are reused, not created: destroyItem only detaches a view, so the same one can be
      // added again when its page comes back.
      AiKbTutorialImageView imageView = (AiKbTutorialImageView)this.views.get(position);
      String path = this.paths.get(position);
      ImageLoader.load(imageView.context, imageView.tutorialImage, path);
      boolean isVip = AppConfig.isVip();
      if (isVip) {
         imageView.setVipLockVisible(false);
      } else {
         // Only the first two images are free.
         imageView.setVipLockVisible(position >= 2);
      }

      container.addView(imageView);
      return imageView;
   }

   @Override
   public final boolean isViewFromObject(View view, Object object) {
      return view == object;
   }
}
