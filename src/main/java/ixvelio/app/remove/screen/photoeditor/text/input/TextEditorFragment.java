/*
 * Builds a dialog that edits one text layer. The constructor sets up two DelayedProperty
 * delegates, keyed "text_value" and "text_style", with an empty string and a default
 * TextStyleBuilder. onCreateView inflates the layout and builds a binding from six child views.
 * onViewCreated copies the stored text and style into the slider and edit field, then attaches the
 * color list controller and the listeners for the done button and the slider. getBinding throws
 * until onCreateView has set the binding, so onViewCreated depends on that step having run.
 */
package ixvelio.app.remove.screen.photoeditor.text.input;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import app.listeners.IndexedClickListener;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.slider.Slider;

import databinding.AnimeEffectBinding;

import delegate.DelayedProperty;

import kotlin.jvm.functions.Function2;

import app.helper.SharedHelpers;

import internal.MutablePropertyRef;
import internal.ReflectionSupport;

import outline.Outlines;

import reflect.KProperty;

import intrinsics.KotlinIntrinsics;

import app.tools.sheet.SliderListener;

import ixvelio.app.remove.R;
import ixvelio.app.remove.customview.layer.editor.TextStyleBuilder;
import ixvelio.app.remove.screen.photoeditor.filter.EditorActionFunction;

import core.SafeLazy;

import app.support.ViewBindingHelper;

// Full-screen dialog for editing the content, size and color of a text layer.
public final class TextEditorFragment extends DialogFragment implements TextColorCallbacks {
   /**
    * Slot 0 is passed whenever textValue$delegate is read and slot 1 whenever textItem$delegate is
    * read, so this order must match those reads.
    */
   public static final KProperty[] DELEGATED_PROPERTIES = new KProperty[]{new MutablePropertyRef(TextEditorFragment.class, "textValue", "getTextValue()Ljava/lang/String;", 0), Outlines.propertyReference(TextEditorFragment.class, "textItem", "getTextItem()Lsnapedit/app/remove/customview/layer/editor/TextStyleBuilder;", 0, ReflectionSupport.factory)};
   public static final SharedHelpers Companion = new SharedHelpers();
   public Function2 listener;
   public AnimeEffectBinding binding;
   public final DelayedProperty textValue$delegate;
   public final DelayedProperty textItem$delegate;
   /**
    * Supplies the TextColorEpoxyController for the color list through an EditorActionFunction
    * given this fragment and the number 4; onViewCreated reads it with getValue.
    */
   public final SafeLazy controller$delegate;

   public TextEditorFragment() {
      super();
      TextStyleBuilder defaultStyle = new TextStyleBuilder("text_item", 0.0F, 0, 254);
      this.textValue$delegate = new DelayedProperty("text_value", "");
      this.textItem$delegate = new DelayedProperty("text_style", defaultStyle);
      EditorActionFunction controllerFactory = new EditorActionFunction(this, 4);
      this.controller$delegate = new SafeLazy(controllerFactory);
   }

   public final TextStyleBuilder getTextItem() {
      return (TextStyleBuilder)this.textItem$delegate.getValue(this, DELEGATED_PROPERTIES[1]);
   }

   /**
    * Returns the binding once onCreateView has set it; while it is still null, throwUninitialized
    * is called with the name "binding".
    */
   public final AnimeEffectBinding getBinding() {
      AnimeEffectBinding binding = this.binding;
      if (binding != null) {
         return binding;
      } else {
         KotlinIntrinsics.throwUninitialized("binding");
         throw null;
      }
   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // Passing false leaves the root unattached, because the root is returned to the fragment,
      // which adds it to the dialog itself.
      View root = inflater.inflate(R.layout.dialog_fragment_text_editor, container, false);
      // missingId always holds the id of the view currently being looked up, so when a lookup
      // returns null the nested checks fall through to the final throw, which names that id.
      int missingId = R.id.bottom_view;
      LinearLayout bottomView = (LinearLayout)ViewBindingHelper.findChildViewById(missingId, root);
      if (bottomView != null) {
         missingId = R.id.btn_done;
         TextView doneButton = (TextView)ViewBindingHelper.findChildViewById(missingId, root);
         if (doneButton != null) {
            missingId = R.id.container_color;
            LinearLayout colorContainer = (LinearLayout)ViewBindingHelper.findChildViewById(missingId, root);
            if (colorContainer != null) {
               missingId = R.id.edt_text;
               EditText editText = (EditText)ViewBindingHelper.findChildViewById(missingId, root);
               if (editText != null) {
                  missingId = R.id.rv_color;
                  EpoxyRecyclerView colorList = (EpoxyRecyclerView)ViewBindingHelper.findChildViewById(missingId, root);
                  if (colorList != null) {
                     missingId = R.id.slider_text_size;
                     Slider slider = (Slider)ViewBindingHelper.findChildViewById(missingId, root);
                     if (slider != null) {
                        // The binding is created only after all six lookups succeed, so a layout
                        // that is partly found never leaves a half-filled binding behind.
                        this.binding = new AnimeEffectBinding((ConstraintLayout)root, bottomView, doneButton, colorContainer, editText, colorList, slider);
                        AnimeEffectBinding viewBinding = this.getBinding();
                        ConstraintLayout layout;
                        switch (viewBinding.rootType) {
                           case 0:
                              layout = (ConstraintLayout)viewBinding.rootView;
                              break;
                           default:
                              layout = (ConstraintLayout)viewBinding.rootView;
                        }

                        return layout;
                     }
                  }
               }
            }
         }
      }

      // Reached only when a lookup returned null; for example, if R.id.edt_text is absent,
      // missingId still equals that id and the message carries its resource name.
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
   }

   // Lets the dialog fill the screen over a transparent background.
   @Override
   public final void onStart() {
      super.onStart();
      Dialog dialog = getDialog();
      if (dialog != null) {
         Window window = dialog.getWindow();
         window.setLayout(-1, -1);
         window = dialog.getWindow();
         window.setBackgroundDrawable(new ColorDrawable(0));
      }

   }

   /**
    * The slider and the text field both take textSize from the same style, so they start out in
    * agreement, and the field also takes its color from that style.
    */
   @Override
   public final void onViewCreated(View view, Bundle savedInstanceState) {
      Slider slider = (Slider)this.getBinding().slider;
      slider.setValue(this.getTextItem().textSize);
      EditText editText = (EditText)this.getBinding().editText;
      KProperty textValueProperty = DELEGATED_PROPERTIES[0];
      editText.setText((String)this.textValue$delegate.getValue(this, textValueProperty));
      editText.setTextSize(this.getTextItem().textSize);
      editText.setTextColor(this.getTextItem().textColor);
      EpoxyRecyclerView colorList = (EpoxyRecyclerView)this.getBinding().colorList;
      colorList.setController((TextColorEpoxyController)this.controller$delegate.getValue());
      // Color items are spaced 8 dp apart.
      colorList.setItemSpacingDp(8);
      TextView doneButton = (TextView)this.getBinding().doneButton;
      // The done button and slider listeners are built from this fragment with the numbers 15 and
      // 3; what each one does is decided in those listener classes.
      doneButton.setOnClickListener(new IndexedClickListener(this, 15));
      // The change listener is added after setValue, so the starting value is not reported to it
      // as a change.
      slider.addOnChangeListener(new SliderListener(this, 3));
   }
}
