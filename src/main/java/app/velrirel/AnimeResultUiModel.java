package app.velrirel;

import java.util.List;
import java.util.Objects;

import errors.ErrorResource;

/**
 * What the anime result screen shows. images: the styled images made so far (the history), current:
 * the one shown; originalPath: the picked photo; text: the prompt of the current style; error: the
 * message of the work under way (a generation, a video, an export; null when idle); pending: the
 * image was just saved; forSave: the video was just saved; mode: the tab; completed: the refresh
 * tooltip is due; processing: the last generation failed (retry shows); close: there is nothing to
 * work on; rateLimitSeconds: the server asked to wait this long before trying again.
 */
public final class AnimeResultUiModel {
    public final List<AnimeImageState> images;
    public final AnimeImageState current;
    public final String originalPath;
    public final String text;
    public final ErrorResource error;
    public final boolean pending;
    public final boolean forSave;
    public final AnimeResultType mode;
    public final boolean completed;
    public final boolean processing;
    public final boolean close;
    public final Long rateLimitSeconds;
    /** current and originalPath as the compare listener names them. */
    public final AnimeImageState animeImage;
    public final String originalImage;
    /** The same fields as the screen's renderer (CallbackReference) names them. */
    public final AnimeImageState currentImage;
    public final ErrorResource loading;
    public final boolean showImageSaved;
    public final boolean showVideoSaved;
    public final AnimeResultType tab;
    public final boolean showRefreshTooltip;
    public final boolean hasError;

    public AnimeResultUiModel(List<AnimeImageState> images, AnimeImageState current, String originalPath, String text, ErrorResource error,
            boolean pending, boolean forSave, AnimeResultType mode, boolean completed, boolean processing, boolean close, Long rateLimitSeconds) {
        this.images = images;
        this.current = current;
        this.originalPath = originalPath;
        this.text = text;
        this.error = error;
        this.pending = pending;
        this.forSave = forSave;
        this.mode = mode;
        this.completed = completed;
        this.processing = processing;
        this.close = close;
        this.rateLimitSeconds = rateLimitSeconds;
        this.animeImage = current;
        this.originalImage = originalPath;
        this.currentImage = current;
        this.loading = error;
        this.showImageSaved = pending;
        this.showVideoSaved = forSave;
        this.tab = mode;
        this.showRefreshTooltip = completed;
        this.hasError = processing;
    }

    /** The current image's downloaded video; "" when there is none yet. */
    public String getVideoPath() {
        return current != null ? current.videoPath : "";
    }

    /** A copy: bit n of mask set keeps field n (in constructor order) of state, clear takes the argument. */
    public static AnimeResultUiModel copy$default(AnimeResultUiModel state, List<AnimeImageState> images, AnimeImageState current,
            String originalPath, String text, ErrorResource error, boolean pending, boolean forSave, AnimeResultType mode,
            boolean completed, boolean processing, boolean close, Long rateLimitSeconds, int mask) {
        return new AnimeResultUiModel(
                (mask & 1) != 0 ? state.images : images,
                (mask & 2) != 0 ? state.current : current,
                (mask & 4) != 0 ? state.originalPath : originalPath,
                (mask & 8) != 0 ? state.text : text,
                (mask & 16) != 0 ? state.error : error,
                (mask & 32) != 0 ? state.pending : pending,
                (mask & 64) != 0 ? state.forSave : forSave,
                (mask & 128) != 0 ? state.mode : mode,
                (mask & 256) != 0 ? state.completed : completed,
                (mask & 512) != 0 ? state.processing : processing,
                (mask & 1024) != 0 ? state.close : close,
                (mask & 2048) != 0 ? state.rateLimitSeconds : rateLimitSeconds);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AnimeResultUiModel)) {
            return false;
        }
        AnimeResultUiModel o = (AnimeResultUiModel) other;
        return pending == o.pending && forSave == o.forSave && completed == o.completed && processing == o.processing && close == o.close
                && Objects.equals(images, o.images) && Objects.equals(current, o.current) && Objects.equals(originalPath, o.originalPath)
                && Objects.equals(text, o.text) && Objects.equals(error, o.error) && mode == o.mode
                && Objects.equals(rateLimitSeconds, o.rateLimitSeconds);
    }

    @Override
    public int hashCode() {
        return Objects.hash(images, current, originalPath, text, error, pending, forSave, mode, completed, processing, close, rateLimitSeconds);
    }

    @Override
    public String toString() {
        return "AnimeResultUiModel(images=" + images + ", current=" + current + ", originalPath=" + originalPath + ", error=" + error
                + ", pending=" + pending + ", forSave=" + forSave + ", mode=" + mode + ", processing=" + processing + ", close=" + close
                + ", rateLimitSeconds=" + rateLimitSeconds + ")";
    }
}
