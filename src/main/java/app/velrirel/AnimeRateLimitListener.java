package app.velrirel;

import android.app.Dialog;

import app.dialog.TierActionCallback;
import ixvelio.app.remove.R;
import ixvelio.app.remove.screen.anime.result.AnimeResultActivity;

/**
 * The button of the anime result's rate-limit popup (kind 2, owner the AnimeResultActivity): it
 * closes the popup; the user tries again once the wait is over.
 */
public final class AnimeRateLimitListener implements TierActionCallback {
    public final AnimeResultActivity owner;
    public final int kind;

    public AnimeRateLimitListener(AnimeResultActivity owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onConfirm(Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public String getLabel() {
        return owner.getString(R.string.common_ok);
    }
}
