package ixvelio.app.remove.screen.removebg.editbackground;

/** What a background selection is chosen from: a colour category or a photo category. */
public abstract class BackgroundItem extends BackgroundCategory {
}
