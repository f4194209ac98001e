package app.listeners;

import android.view.View;

import app.dialog.ErrorDialogFragment2;

/**
 * A click listener chosen by index for the owner it was made with. Index 9 is the action button
 * of ErrorDialogFragment2, which closes it; other owners' indexes come into the build with them.
 */
public final class IndexedClickListener implements View.OnClickListener {
    public final Object owner;
    public final int index;

    public IndexedClickListener(Object owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        switch (index) {
            case 9:
                ((ErrorDialogFragment2) owner).dismiss();
                return;
            default:
                throw new IllegalArgumentException("no click action at " + index);
        }
    }
}
