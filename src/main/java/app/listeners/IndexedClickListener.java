package app.listeners;

import android.view.View;

import android.widget.EditText;

import com.google.android.material.slider.Slider;

import app.dialog.ErrorDialogFragment2;
import ixvelio.app.remove.customview.layer.editor.TextStyleBuilder;
import ixvelio.app.remove.screen.photoeditor.text.input.TextColorEpoxyController;
import ixvelio.app.remove.screen.photoeditor.text.input.TextEditorFragment;

/**
 * A click listener chosen by index for the owner it was made with. Index 9 is the action button
 * of ErrorDialogFragment2, which closes it; 14 the text input dialog's colour picker entry
 * (TextColorEpoxyController); 15 the dialog's Done (TextEditorFragment). Other owners' indexes come
 * into the build with them.
 */
public final class IndexedClickListener implements View.OnClickListener {
    public final Object owner;
    public final int index;

    public IndexedClickListener(Object owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        switch (index) {
            case 9:
                ((ErrorDialogFragment2) owner).dismiss();
                return;
            case 14:
                TextColorEpoxyController.onColorPickerClick((TextColorEpoxyController) owner, view);
                return;
            case 15: {
                // Done: the typed text in the chosen colour and size goes to the dialog's listener
                // (the text layer). A blank entry changes nothing; the dialog closes either way.
                TextEditorFragment fragment = (TextEditorFragment) owner;
                EditText editText = (EditText) fragment.getBinding().editText;
                String text = editText.getText().toString();
                if (!text.trim().isEmpty() && fragment.listener != null) {
                    TextStyleBuilder style = fragment.getTextItem().withTextColor(editText.getCurrentTextColor())
                            .withTextSize(((Slider) fragment.getBinding().slider).getValue());
                    fragment.listener.invoke(text, style);
                }
                fragment.dismiss();
                return;
            }
            default:
                throw new IllegalArgumentException("no click action at " + index);
        }
    }
}
