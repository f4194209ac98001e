/*
 * Holds the header row's views as lazily resolved properties: title text, count text and suffix
 * icon. The handles in viewProperties at positions 0, 1 and 2 correspond to those three.
 * HeaderEpoxyModel passes them to getValue.
 */
package app.ui.epoxy;

import jvm.TutorialState;

import reflect.PropertyHandle;

import ixvelio.app.remove.R;
import ixvelio.app.remove.util.LazyViewProperty;
import ixvelio.app.remove.util.ViewBindingHolder;

public final class HeaderHolder extends ViewBindingHolder {
    public static final PropertyHandle[] viewProperties;
    public final LazyViewProperty title = bindViewById(R.id.tvLabel);
    public final LazyViewProperty imageCount = bindViewById(R.id.tvCount);
    public final LazyViewProperty iconSuffix = bindViewById(R.id.ivSuffix);

    static {
        PropertyHandle[] references = new PropertyHandle[3];
        references[0] = new TutorialState(HeaderHolder.class, "title", "getTitle()Landroid/widget/TextView;", 0);
        references[1] = new TutorialState(HeaderHolder.class, "imageCount", "getImageCount()Landroid/widget/TextView;", 0);
        references[2] = new TutorialState(HeaderHolder.class, "iconSuffix", "getIconSuffix()Landroid/widget/ImageView;", 0);
        viewProperties = references;
    }
}
