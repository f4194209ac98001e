// Minimal for issue 11; the remove-background issue owns it.
package ixvelio.app.remove.screen.removebg.editbackground;

/** Something a background list offers: a category of photos (Photo) or a colour. */
public abstract class BackgroundItem {
    public abstract String getName();
}
