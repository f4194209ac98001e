/*
 * Supplies one TextItemListFragment per tab for ViewPager2, taking the page count from tabs. Every
 * page gets the same click callback. Each page after the first gets its tab's items passed to its
 * controller when it is created, and that setter requests a model build.
 */
package ixvelio.app.remove.screen.photoeditor.text.pager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import callbacks.TextItemCallback;

import functions.ViewInflater;

import java.util.List;

import tabs.TextTab;

// One page per tab; the first page is created once up front and reused.
public final class TextPagerAdapter extends FragmentStateAdapter {
   public final ViewInflater callbacks;
   public final List tabs;
   /**
    * Created once in the constructor without items; createFragment returns this same instance for
    * position 0.
    */
   public final TextItemListFragment defaultPage;

   public TextPagerAdapter(FragmentActivity activity, List tabs, TextItemCallback callbacks) {
      super(activity);
      this.tabs = tabs;
      this.callbacks = callbacks;
      TextItemListFragment page = new TextItemListFragment();
      page.onItemClick = callbacks;
      this.defaultPage = page;
   }

   @Override
   public final int getItemCount() {
      return this.tabs.size();
   }

   @Override
   public final Fragment createFragment(int position) {
      Fragment fragment;
      if (position == 0) {
         fragment = this.defaultPage;
      } else {
         // The position stays within tabs because getItemCount is tabs.size(); for example, with
         // three tabs, positions 1 and 2 read the entries at indices 1 and 2.
         TextTab tab = (TextTab)this.tabs.get(position);
         TextItemListFragment page = new TextItemListFragment();
         List items = tab.items;
         // The items are stored on the page and also set on its controller, whose delegate then
         // requests a model build.
         page.items = items;
         ((TextItemEpoxyController)page.controller$delegate.getValue()).setItems(items);
         page.onItemClick = this.callbacks;
         fragment = page;
      }

      return fragment;
   }
}
