/*
 * Creates the ratio list controller for ProfilePhotoActivity. It fills the list from the ratios in
 * AccessGate's config and routes clicks to RatioSelectedHandler.
 */
package ixvelio.app.remove.screen.profilephoto;

import java.util.List;

import app.remove.jobs.AccessGate;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RatioControllerFactory extends Lambda<Object> implements Function0<Object> {

    public final ProfilePhotoActivity activity;

    public RatioControllerFactory(ProfilePhotoActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        ProfilePhotoRatioEpoxyController controller = new ProfilePhotoRatioEpoxyController();
        List ratios = AccessGate.getConfig().getRatios();
        // Config without ratios falls back to vi.t_2.c, so setItems always receives a non-null
        // list.
        if (ratios == null) {
            ratios = vi.t_2.c;
        }
        controller.setItems(ratios);
        controller.setCallbacks(new RatioSelectedHandler(this.activity));
        return controller;
    }
}
