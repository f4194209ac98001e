package ixvelio.app.remove.screen.removebg.editor;

import androidx.fragment.app.Fragment;

import databinding.EditBackgroundBinding;

/** The main editor's views as its Java helpers reach them: binding is set while the view exists. */
public abstract class MainEditorViewHolder extends Fragment {
    public EditBackgroundBinding binding;

    public final void holdViews(EditBackgroundBinding views) {
        this.binding = views;
    }
}
