/*
 * Holds the album row's views as lazily resolved properties, one per view id: name text,
 * thumbnail, count text and root layout. Each view is read through LazyViewProperty.getValue with
 * the matching handle from viewProperties. AlbumEpoxyModel indexes those handle positions
 * directly.
 */
package app.ui.epoxy;

import jvm.TutorialState;

import reflect.PropertyHandle;

import ixvelio.app.remove.R;
import ixvelio.app.remove.util.LazyViewProperty;
import ixvelio.app.remove.util.ViewBindingHolder;

public final class AlbumHolder extends ViewBindingHolder {
    public static final PropertyHandle[] viewProperties;
    public final LazyViewProperty title = bindViewById(R.id.tvName);
    public final LazyViewProperty thumbnail = bindViewById(R.id.ivThumbnail);
    public final LazyViewProperty count = bindViewById(R.id.tvCount);
    public final LazyViewProperty root = bindViewById(R.id.rootLayout);

    static {
        // Order matters: AlbumEpoxyModel reads title at 0, thumbnail at 1, count at 2 and root at
        // 3.
        PropertyHandle[] references = new PropertyHandle[4];
        references[0] = new TutorialState(AlbumHolder.class, "tvTitle", "getTvTitle()Landroid/widget/TextView;", 0);
        references[1] = new TutorialState(AlbumHolder.class, "ivThumbnail", "getIvThumbnail()Landroid/widget/ImageView;", 0);
        references[2] = new TutorialState(AlbumHolder.class, "tvCount", "getTvCount()Landroid/widget/TextView;", 0);
        references[3] = new TutorialState(AlbumHolder.class, "root", "getRoot()Landroidx/constraintlayout/widget/ConstraintLayout;", 0);
        viewProperties = references;
    }
}
