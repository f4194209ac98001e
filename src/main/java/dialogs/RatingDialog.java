package dialogs;

import app.dialog.ViewPosition;

/** The rating dialog as screens show it; its work is in app.dialog.ViewPosition and RatingClickListener. */
public class RatingDialog extends ViewPosition {
}
