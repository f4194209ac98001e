/*
 * A FrameLayout that inflates editor_text_item_view into itself and keeps a binding to its single
 * TextView, along with the preset item and click listener that the model stores on it. The
 * constructor throws if the layout lacks R.id.text, and getItem throws until setItem has given it
 * a non-null item.
 */
package ixvelio.app.remove.screen.photoeditor.text.pager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import databinding.EditorTextItemBinding;

import intrinsics.KotlinIntrinsics;

import ixvelio.app.remove.R;
import ixvelio.app.remove.customview.layer.editor.TextStyleBuilder;

import app.support.ViewBindingHelper;

public final class TextItemView extends FrameLayout {
   public final EditorTextItemBinding binding;
   public TextStyleBuilder item;
   public View.OnClickListener clickListener;

   public TextItemView(Context context) {
      super(context, null);
      LayoutInflater inflater = LayoutInflater.from(context);
      int layoutId = R.layout.editor_text_item_view;
      // Passing true places the inflated layout under this FrameLayout, so the lookup below
      // searches within this view.
      inflater.inflate(layoutId, this, true);
      int textId = R.id.text;
      TextView textView = (TextView)ViewBindingHelper.findChildViewById(textId, this);
      if (textView != null) {
         this.binding = new EditorTextItemBinding(this, textView);
      } else {
         throw new NullPointerException("Missing required view with ID: ".concat(this.getResources().getResourceName(textId)));
      }
   }

   public final TextStyleBuilder getItem() {
      TextStyleBuilder item = this.item;
      if (item != null) {
         return item;
      } else {
         KotlinIntrinsics.throwUninitialized("item");
         throw null;
      }
   }

   public final void setItem(TextStyleBuilder item) {
      this.item = item;
   }

   /**
    * The listener is only stored here; TextItemViewModel.b reads it and applies it with
    * setOnClickListener.
    */
   public final View.OnClickListener getClickListener() {
      return this.clickListener;
   }

   public final void setClickListener(View.OnClickListener clickListener) {
      this.clickListener = clickListener;
   }
}
