package ixvelio.app.remove.screen.removebg.editbackground;

/** A category of plain colour backgrounds. */
public abstract class ColorBackground extends BackgroundItem {
}
