package ixvelio.app.remove.screen.removebg.editbackground;

/** A category of backgrounds the background editor offers (a row of colours or photos), by name. */
public abstract class BackgroundCategory {
    public abstract String getName();
}
