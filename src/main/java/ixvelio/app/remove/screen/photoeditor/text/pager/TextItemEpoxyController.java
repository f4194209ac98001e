/*
 * Turns a list of TextStyleBuilder presets into one TextItemViewModel per entry, keyed by the
 * builder's id. Both the item list and the click callback are delegated properties whose setters
 * request a model build through RebuildOnChangeDelegate, so callers only need to assign new
 * values. A click on an item passes that builder to the current callback, if one is set.
 */
package ixvelio.app.remove.screen.photoeditor.text.pager;

import android.view.View;

import collections.EmptyList;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;

import functions.ViewInflater;

import internal.MutablePropertyRef;
import internal.ReflectionSupport;

import java.util.List;

import modelclicks.IndexedModelClickListener;

import outline.Outlines;

import properties.ReadWriteDelegate;

import reflect.KProperty;

import ixvelio.app.remove.customview.layer.editor.TextStyleBuilder;

import callbacks.SpanSizeCallback;

public final class TextItemEpoxyController extends EpoxyController {
   public static final int $stable = 8;
   /**
    * Slot 0 belongs to items and slot 1 to callbacks, matching the reads in the getters and
    * setters.
    */
   static final KProperty[] $$delegatedProperties = new KProperty[]{new MutablePropertyRef(TextItemEpoxyController.class, "items", "getItems()Ljava/util/List;", 0), Outlines.propertyReference(TextItemEpoxyController.class, "callbacks", "getCallbacks()Lkotlin/jvm/functions/Function1;", 0, ReflectionSupport.factory)};
   private final ReadWriteDelegate items$delegate;
   private final ReadWriteDelegate callbacks$delegate;

   public TextItemEpoxyController() {
      EmptyList emptyItems = EmptyList.INSTANCE;
      // items starts as the empty list, so the first build adds no models; callbacks starts as
      // null, which the click handler skips.
      this.items$delegate = new RebuildOnChangeDelegate(emptyItems, this, 0);
      this.callbacks$delegate = new RebuildOnChangeDelegate(null, this, 1);
   }

   @Override
   public void buildModels() {
      // Each build covers the whole list; for example, three presets add three models, and because
      // each model is keyed by its builder id, successive builds can be matched item by item.
      for (TextStyleBuilder builder : getItems()) {
         TextItemViewModel model = new TextItemViewModel();
         model.m(builder.id);
         // Sets bit 0, which the model's check in c requires; without it, that check throws "A
         // value is required for setItem".
         model.assignedFields.set(0);
         model.q();
         model.item = builder;
         // The listener captures this controller and the builder for this iteration.
         IndexedModelClickListener clickListener = new IndexedModelClickListener(18, this, builder);
         model.q();
         model.clickListener_OnClickListener = new WrappedEpoxyModelClickListener(clickListener);
         model.h = new SpanSizeCallback(20);
         add(model);
      }
   }

   public final List<TextStyleBuilder> getItems() {
      ReadWriteDelegate delegate = this.items$delegate;
      KProperty property = $$delegatedProperties[0];
      return (List)delegate.getValue(this, property);
   }

   public final void setItems(List<TextStyleBuilder> items) {
      ReadWriteDelegate delegate = this.items$delegate;
      KProperty property = $$delegatedProperties[0];
      delegate.setValue(this, items, property);
   }

   public final ViewInflater getCallbacks() {
      ReadWriteDelegate delegate = this.callbacks$delegate;
      KProperty property = $$delegatedProperties[1];
      return (ViewInflater)delegate.getValue(this, property);
   }

   public final void setCallbacks(ViewInflater callbacks) {
      this.callbacks$delegate.setValue(this, callbacks, $$delegatedProperties[1]);
   }

   // Each item takes a fifth of the row.
   private static final int buildModels$lambda$4$lambda$3$lambda$2(int totalSpanCount, int position, int itemCount) {
      return totalSpanCount / 5;
   }

   /**
    * The callback is read at click time, so the value most recently set is used; a null callback
    * makes the click do nothing.
    */
   private static final void buildModels$lambda$4$lambda$3$lambda$1(TextItemEpoxyController this$0, TextStyleBuilder $item, TextItemViewModel model, TextItemView parentView, View clickedView, int position) {
      ViewInflater callbacks = this$0.getCallbacks();
      if (callbacks != null) {
         callbacks.invoke($item);
      }

   }

   /**
    * With a span count of 5, as the grid in TextItemListFragment uses, each item gets 5 / 5 = 1
    * span. Integer division rounds down, so any count below 5 gives 0.
    */
   public static int spanSize(int totalSpanCount, int position, int itemCount) {
      return buildModels$lambda$4$lambda$3$lambda$2(totalSpanCount, position, itemCount);
   }

   /**
    * Forwards to the click body; only the controller and the builder are used there.
    */
   public static void handleItemClick(TextItemEpoxyController controller, TextStyleBuilder builder, TextItemViewModel model, TextItemView parentView, View clickedView, int position) {
      buildModels$lambda$4$lambda$3$lambda$1(controller, builder, model, parentView, clickedView, position);
   }
}
