/*
 * Owns the restoration screen's state as a MutableStateFlow of RestorationUiModel, together with
 * the actions that change it. Every change is a compare-and-set loop that builds a copy whose
 * bitmask names the fields to replace, so concurrent coroutine updates retry instead of losing
 * each other's writes. Long work runs in ActivityUtils.getScope(this): RestoreImageFlow for the
 * first result, GenerateVideoFlow for the video, and SaveImageCoroutine and SaveVideoCoroutine for
 * saving. The constructor seeds the state, stores the edit bitmap path and starts the first load;
 * emitError retries the step that failed.
 */
package app.remove.tasks;

import modifiers.DispatchLambda;
import android.content.Context;
import android.os.Bundle;

import analytics.AnalyticsTracker;

import app.velrirel.AnimeResultType;
import app.velrirel.ShareTarget;

import app.network.ApiService;

import app.remove.jobs.BitmapProcessor;
import app.remove.jobs.ResultSaver;

import app.subscription.ui.SubscriptionViewModel;

import app.support.StreamBridge;


import flows.MutableFlowHolder;

import functions.BrushChangeCallback;

import jvm.ActivityUtils;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import errors.ErrorResource;

import ixvelio.app.remove.repository.SubscriptionRepository;

public final class RestorationViewModel extends SubscriptionViewModel
{
    public final ResultSaver resultSaver;
    public final MutableStateFlow<RestorationUiModel> uiState2;
    
    public RestorationViewModel(final BitmapProcessor bitmapProcessor, final SubscriptionRepository subscriptionRepository, final Context context, final ApiService apiService, final ResultSaver resultSaver) {
        super(context, apiService, bitmapProcessor, subscriptionRepository);
        this.resultSaver = resultSaver;
        // Starts with every field null or false and the IMAGE tab.
        final MutableStateFlow a = StateFlowKt.MutableStateFlow(new RestorationUiModel(null, null, null, null, null, false, null, false, false, null, null, null, AnimeResultType.IMAGE));
        this.uiState2 = a;
        // Reads the current value, builds its copy and writes it only if nothing changed
        // meanwhile; otherwise it retries with the newer value. Every update below uses the same
        // loop.
        while (true) {
            final Object value = a.getValue();
            // Mask 8190 (0x1FFE) clears only bit 0, so only editBitmapFilePath is taken from the
            // argument.
            final RestorationUiModel copy = RestorationUiModel.copy((RestorationUiModel)value, BitmapProcessor.getEditBitmapPath(), null, null, null, null, false, null, false, false, null, null, null, null, 8190);
            if (a.compareAndSet(value, copy)) {
                break;
            }
        }
        this.loadInitialState();
    }
    
    public static final void resetState(final RestorationViewModel restorationViewModel) {
        while (true) {
            final MutableStateFlow uiState2 = restorationViewModel.uiState2;
            final Object value = uiState2.getValue();
            // Mask 8175 clears only 0x10, so progressLoading goes back to null and every other
            // field is kept.
            final RestorationUiModel copy = RestorationUiModel.copy((RestorationUiModel)value, null, null, null, null, null, false, null, false, false, null, null, null, null, 8175);
            if (uiState2.compareAndSet(value, copy)) {
                break;
            }
        }
    }
    
    public final void loadInitialState() {
        StreamBridge.launch(ActivityUtils.getScope(this), null, 0, new RestoreImageFlow(this, null), 3);
    }
    
    public final void share(final ShareTarget shareTarget) {
        final MutableStateFlow uiState2 = this.uiState2;
        // On the image tab it shares outputFilePath only when that is non-null and non-empty;
        // otherwise nothing happens and no event is logged. Any other tab goes through saveVideo.
        if (((RestorationUiModel)uiState2.getValue()).tab == AnimeResultType.IMAGE) {
            final String outputFilePath = ((RestorationUiModel)uiState2.getValue()).outputFilePath;
            if (outputFilePath != null) {
                final int length = outputFilePath.length();
                String s = null;
                if (length > 0) {
                    s = outputFilePath;
                }
                if (s != null) {
                    ActivityUtils.shareFile(this.context, s, "image/*", shareTarget);
                    final Bundle bundle = new Bundle();
                    AnalyticsTracker.getInstance().client.logEvent((String)null, "RESTORATION_CLICK_SHARE_IMAGE", bundle, false);
                }
            }
        }
        else {
            // false leaves showVideoSavedMessage alone; the callback built from the share target
            // goes to saveVideo, which runs it at once when the video is already in the gallery.
            // Both the save-video and share-video events get logged.
            this.saveVideo(false, new DispatchLambda(25, this, shareTarget));
            final Bundle bundle2 = new Bundle();
            AnalyticsTracker.getInstance().client.logEvent((String)null, "RESTORATION_CLICK_SHARE_VIDEO", bundle2, false);
        }
    }
    
    public final void loadVideoPreview() {
        final String videoUrl = ((RestorationUiModel)this.uiState2.getValue()).videoUrl;
        // A non-empty URL means the video already exists, so no new generation starts.
        if (videoUrl != null && videoUrl.length() != 0) {
            return;
        }
        StreamBridge.launch(ActivityUtils.getScope(this), null, 0, new GenerateVideoFlow(this, null), 3);
    }
    
    public final void saveResult() {
        final MutableStateFlow uiState2 = this.uiState2;
        if (((RestorationUiModel)uiState2.getValue()).tab == AnimeResultType.IMAGE) {
            StreamBridge.launch(ActivityUtils.getScope(this), null, 0, new SaveImageCoroutine(this, null), 3);
            final Bundle bundle = new Bundle();
            AnalyticsTracker.getInstance().client.logEvent((String)null, "RESTORATION_CLICK_SAVE_IMAGE", bundle, false);
        }
        else {
            // The video tab passes true, so showVideoSavedMessage gets set, and no callback.
            this.saveVideo(true, null);
        }
    }
    
    public final void saveVideo(final boolean b, final BrushChangeCallback brushChangeCallback) {
        final Bundle bundle = new Bundle();
        AnalyticsTracker.getInstance().client.logEvent((String)null, "RESTORATION_CLICK_SAVE_VIDEO", bundle, false);
        final MutableStateFlow uiState2 = this.uiState2;
        final String videoGalleryPath = ((RestorationUiModel)uiState2.getValue()).videoGalleryPath;
        // Already in the gallery: only flag the saved message and run the callback.
        if (videoGalleryPath != null && videoGalleryPath.length() != 0) {
            while (true) {
                final Object value = uiState2.getValue();
                // Mask 7935 clears only 0x100, so only showVideoSavedMessage changes, to b.
                final RestorationUiModel copy = RestorationUiModel.copy((RestorationUiModel)value, null, null, null, null, null, false, null, false, b, null, null, null, null, 7935);
                if (uiState2.compareAndSet(value, copy)) {
                    break;
                }
            }
            if (brushChangeCallback != null) {
                brushChangeCallback.invoke();
            }
            return;
        }
        // Otherwise SaveVideoCoroutine receives both the callback and the flag.
        StreamBridge.launch(ActivityUtils.getScope(this), null, 0, new SaveVideoCoroutine(this, brushChangeCallback, b, null), 3);
    }
    
    public final void setProgress(final Integer value) {
        while (true) {
            final MutableStateFlow uiState2 = this.uiState2;
            final Object value2 = uiState2.getValue();
            // A null value is stored as progress 0; mask 8143 replaces progressLoading and also
            // resets hasError to false.
            final RestorationUiModel copy = RestorationUiModel.copy((RestorationUiModel)value2, null, null, null, null, new ErrorResource(value != null ? value.intValue() : 0), false, null, false, false, null, null, null, null, 8143);
            if (uiState2.compareAndSet(value2, copy)) {
                break;
            }
        }
    }
    
    public final void setTab(final AnimeResultType animeResultType) {
        while (true) {
            final MutableStateFlow uiState2 = this.uiState2;
            final Object value = uiState2.getValue();
            // Mask 4095 clears only 0x1000, so only the tab changes.
            final RestorationUiModel copy = RestorationUiModel.copy((RestorationUiModel)value, null, null, null, null, null, false, null, false, false, null, null, null, animeResultType, 4095);
            if (uiState2.compareAndSet(value, copy)) {
                break;
            }
        }
    }

    /** The app's API (the call of SubscriptionViewModel) under the name the restoration flows use. */
    public final ApiService getApiService() {
        return this.call;
    }

    /** Reports a failed restoration or video; its retry runs that step again. */
    public final Object emitError(final int code, final RestorationFeature feature, final kotlin.coroutines.Continuation continuation) {
        // Any feature other than RestorationFeature.VIDEO retries the initial restoration load.
        return this.emitError(code, () -> {
            if (feature == RestorationFeature.VIDEO) {
                this.loadVideoPreview();
            } else {
                this.loadInitialState();
            }
        }, continuation);
    }
}
