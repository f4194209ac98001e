/*
 * Holds one TextStyleBuilder and a click listener and builds a TextItemView in code. f copies both
 * values into the view, and e does so only for changed values when a previous model is given. b
 * reads the item back from the view into its TextView and sets the listener. The controller must
 * set bit 0 of assignedFields, or c throws. equals and hashCode compare the item by value but the
 * listener only by whether it is null.
 */
package ixvelio.app.remove.screen.photoeditor.text.pager;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;

import java.util.BitSet;

import outline.Outlines;

import ixvelio.app.remove.customview.layer.editor.TextStyleBuilder;

// Epoxy model that shows one text style preset in a TextItemView.
public final class TextItemViewModel extends com.airbnb.epoxy.e0_2 implements com.airbnb.epoxy.k0_2 {
   public TextStyleBuilder item;
   /**
    * Bit 0 records that the item was assigned; c rejects the model when that bit is clear.
    */
   public final BitSet assignedFields = new BitSet(2);
   /**
    * Starts null; equals, hashCode and e look only at whether it is null.
    */
   public WrappedEpoxyModelClickListener clickListener_OnClickListener = null;

   @Override
   public final void a(Object view, int position) {
      this.u(position, "The model was changed between being added to the controller and being bound.");
   }

   @Override
   public final View buildView(ViewGroup parent) {
      // The view is built in code, which is why i throws instead of returning a layout id.
      View view = new TextItemView(parent.getContext());
      // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so each item fills the width of its cell and
      // wraps its height.
      view.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
      return view;
   }

   @Override
   public final void b(int position, Object view) {
      TextItemView itemView = (TextItemView)view;
      this.u(position, "The model was changed during the bind call.");
      TextView textView = itemView.binding.textView;
      // getItem throws if neither f nor e has set an item on this view, so one of them must have
      // run on it first.
      com.bumptech.glide.e_2.p(textView, itemView.getItem());
      // Applies whichever listener was last stored on the view, which is null if none was set.
      itemView.setOnClickListener(itemView.getClickListener());
   }

   @Override
   public final void c(EpoxyController controller) {
      super.c(controller);
      this.d(controller);
      // TextItemEpoxyController sets bit 0 before adding the model; a model added without it fails
      // here.
      if (!this.assignedFields.get(0)) {
         throw new IllegalStateException("A value is required for setItem");
      }
   }

   // Only pushes the values that differ from the previously bound model.
   @Override
   public final void e(EpoxyModel previousModel, Object view) {
      TextItemView itemView = (TextItemView)view;
      if (!(previousModel instanceof TextItemViewModel)) {
         itemView.setClickListener(this.clickListener_OnClickListener);
         itemView.setItem(this.item);
      } else {
         TextItemViewModel previous = (TextItemViewModel)previousModel;
         WrappedEpoxyModelClickListener clickListener = this.clickListener_OnClickListener;
         // Listeners are compared only by whether they are null, as in equals, so replacing one
         // non-null listener with another does not call setClickListener here.
         if ((clickListener == null) != (previous.clickListener_OnClickListener == null)) {
            itemView.setClickListener(clickListener);
         }

         TextStyleBuilder item = this.item;
         TextStyleBuilder previousItem = previous.item;
         // The comparison handles null: replacing item A with an equal A sets nothing, while
         // replacing a non-null item with null does set null.
         if (item != null) {
            if (!item.equals(previousItem)) {
               itemView.setItem(this.item);
            }
         } else if (previousItem != null) {
            itemView.setItem(this.item);
         }

      }
   }

   @Override
   public final int j(int totalSpanCount) {
      // Returns totalSpanCount unchanged; for example, 5 in the five-column grid.
      return totalSpanCount;
   }

   @Override
   public final EpoxyModel l(long id) {
      // Returns this after the superclass has handled the id, so the call can be chained.
      super.l(id);
      return this;
   }

   @Override
   public final boolean equals(Object other) {
      if (other == this) {
         return true;
      } else if (!(other instanceof TextItemViewModel)) {
         return false;
      } else if (!super.equals(other)) {
         return false;
      } else {
         TextItemViewModel that = (TextItemViewModel)other;
         TextStyleBuilder item = this.item;
         if (item != null) {
            if (!item.equals(that.item)) {
               return false;
            }
         } else if (that.item != null) {
            return false;
         }

         return (this.clickListener_OnClickListener == null) == (that.clickListener_OnClickListener == null);
      }
   }

   @Override
   public final int hashCode() {
      // The superclass hash is chained with fixed zeros, then the item's hash is added and the
      // listener adds 1 or 0; for example, with a null item and a listener, the result is hash *
      // 31 + 1.
      int hash = Outlines.hashChain(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
      TextStyleBuilder item = this.item;
      int itemHash;
      if (item != null) {
         itemHash = item.hashCode();
      } else {
         itemHash = 0;
      }

      int listenerHash;
      if (this.clickListener_OnClickListener != null) {
         listenerHash = 1;
      } else {
         listenerHash = 0;
      }

      return (hash + itemHash) * 31 + listenerHash;
   }

   @Override
   public final void f(Object view) {
      // Sets both fields whatever the view held before, unlike e.
      TextItemView itemView = (TextItemView)view;
      itemView.setClickListener(this.clickListener_OnClickListener);
      itemView.setItem(this.item);
   }

   /**
    * Clears only the stored listener; the item stays on the view.
    */
   @Override
   public final void t(Object view) {
      ((TextItemView)view).setClickListener(null);
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("TextItemViewModel_{item_TextStyleBuilder=");
      builder.append(this.item);
      builder.append(", clickListener_OnClickListener=");
      builder.append(this.clickListener_OnClickListener);
      builder.append("}");
      builder.append(super.toString());
      return builder.toString();
   }

   @Override
   public final int i() {
      throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
   }

   @Override
   public final int k() {
      return 0;
   }
}
