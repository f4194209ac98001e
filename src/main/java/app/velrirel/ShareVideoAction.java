package app.velrirel;

import functions.BrushChangeCallback;
import jvm.ActivityUtils;
import kotlin.Unit;

/** Shares the current image's video from the gallery (after exportAndRun has saved it there). */
public final class ShareVideoAction implements BrushChangeCallback {
    public final VelriRelViewModel viewModel;
    public final ShareTarget target;

    public ShareVideoAction(VelriRelViewModel viewModel, ShareTarget target) {
        this.viewModel = viewModel;
        this.target = target;
    }

    @Override
    public Object invoke() {
        AnimeImageState current = ((AnimeResultUiModel) viewModel.state.getValue()).current;
        if (current != null && !current.processedPath.isEmpty()) {
            ActivityUtils.shareFile(viewModel.context, current.processedPath, "video/*", target);
        }
        return Unit.INSTANCE;
    }
}
