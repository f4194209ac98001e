package ixvelio.app.remove.screen.removebg.editbackground;

/**
 * Something a background list offers, what a background selection is chosen from: a category of
 * photos (Photo) or a colour category. getName is BackgroundCategory's.
 */
public abstract class BackgroundItem extends BackgroundCategory {
    /** The tab's title (its name). */
    public String getTitle() {
        return getName();
    }
}
