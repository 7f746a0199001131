/*
 * Feeds ViewPager2 from a list of ready-made fragments. Callers add them to fragments, each page
 * returns the stored instance at its position, and the page count comes from the list's size.
 */
package app.chat;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

public final class TabPagerAdapter extends FragmentStateAdapter {
   public final ArrayList fragments = new ArrayList<>();

   public TabPagerAdapter(FragmentActivity activity) {
      super(activity);
   }

   @Override
   public final Fragment createFragment(int position) {
      return (Fragment)this.fragments.get(position);
   }

   @Override
   public final int getItemCount() {
      return this.fragments.size();
   }
}
