package sheet;

import android.view.View;

/**
 * Set on a sheet so that taps on the sheet itself stop there (being handled) instead of reaching the
 * scrim behind it, whose tap closes the sheet. A tap on the sheet has nothing else to do.
 */
public final class SheetClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        // Consuming the tap is all: being set makes the sheet clickable, so the scrim never sees it.
    }
}
