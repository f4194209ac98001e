/*
 * Resolves the add-photo LinearLayout lazily by view id. viewProperties holds a single handle at
 * position 0, which EmptyImageEpoxyModel passes whenever it reads the view.
 */
package app.ui.epoxy;

import jvm.TutorialState;

import reflect.PropertyHandle;

import ixvelio.app.remove.R;
import ixvelio.app.remove.util.LazyViewProperty;
import ixvelio.app.remove.util.ViewBindingHolder;

public final class EmptyImageHolder extends ViewBindingHolder {
    public static final PropertyHandle[] viewProperties;
    public final LazyViewProperty addPhotoButton = bindViewById(R.id.vAddPhoto);

    static {
        PropertyHandle[] references = new PropertyHandle[1];
        references[0] = new TutorialState(EmptyImageHolder.class, "ibAddPhoto", "getIbAddPhoto()Landroid/widget/LinearLayout;", 0);
        viewProperties = references;
    }
}
