/*
 * Shows one page of presets as a five-column grid. onCreateView inflates the binding and returns
 * its root, and P then installs a GridLayoutManager with 5 spans and attaches the controller from
 * controller$delegate. TextPagerAdapter assigns items and onItemClick when it creates the page.
 */
package ixvelio.app.remove.screen.photoeditor.text.pager;

import ixvelio.app.remove.screen.photoeditor.filter.EditorActionFunction;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.z_2;
import androidx.recyclerview.widget.GridLayoutManager;

import com.airbnb.epoxy.EpoxyRecyclerView;

import databinding.TextItemListBinding;

import functions.ViewInflater;

import java.util.List;

import intrinsics.KotlinIntrinsics;


import base.SafeLazy;

// Grid page of text style presets.
public final class TextItemListFragment extends z_2 {
   public List items;
   public ViewInflater onItemClick;
   public TextItemListBinding binding;
   public final SafeLazy controller$delegate;

   public TextItemListFragment() {
      EditorActionFunction controllerFactory = new EditorActionFunction(this, 5);
      this.controller$delegate = new SafeLazy(controllerFactory);
   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      TextItemListBinding binding = TextItemListBinding.inflate(inflater, container);
      this.binding = binding;
      EpoxyRecyclerView root = binding.root;
      return root;
   }

   /**
    * Calls throwUninitialized if onCreateView has not set the binding yet.
    */
   @Override
   public final void P(View view) {
      TextItemListBinding binding = this.binding;
      if (binding == null) {
         KotlinIntrinsics.throwUninitialized("binding");
         throw null;
      }

      EpoxyRecyclerView recyclerView = binding.recyclerView;
      recyclerView.getContext();
      // Five spans per row pair with spanSize, which gives each item totalSpanCount / 5, that is
      // one span, so five items fit in each row.
      recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), 5));
      recyclerView.setController((TextItemEpoxyController)this.controller$delegate.getValue());
   }
}
