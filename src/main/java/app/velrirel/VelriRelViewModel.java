/*
 * Holds the result screen's state as an AnimeResultUiModel in a MutableStateFlow. Each write here
 * copies the model and swaps it in with compareAndSet, retrying if another writer got there first.
 * The constructor seeds defaults and calls loadInitialData. updateItem, setProcessing, setMode,
 * updateProgress and exportAndRun each change a few fields, while fetchMissingVideo, save, share
 * and exportAndRun hand longer work to coroutines in viewModelScope. save and share branch on the
 * mode: image mode acts on the current image directly, and other modes go through exportAndRun
 * first.
 */
package app.velrirel;

import modifiers.DispatchLambda;
import android.content.Context;
import android.os.Bundle;

import app.lambda.NoArgLambda;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import analytics.AnalyticsTracker;

import app.network.ApiService;
import app.remove.jobs.BitmapProcessor;
import app.remove.jobs.ResultSaver;
import app.subscription.ui.SubscriptionViewModel;
import app.support.StreamBridge;

import base.SafeLazy;

import collections.CollectionUtils;
import collections.EmptyList;
import collections.ListUtils;


import errors.ErrorResource;

import flows.MutableFlowHolder;

import functions.BrushChangeCallback;

import intrinsics.KotlinIntrinsics;

import kotlinx.coroutines.flow.MutableStateFlow;

import jvm.ActivityUtils;

import ixvelio.app.remove.repository.SubscriptionRepository;

public final class VelriRelViewModel extends SubscriptionViewModel {
    public final SafeLazy eventChannel2;
    /**
     * Each write passes a bitmask to copy$default, as in a Kotlin data-class copy with defaults: a
     * set bit keeps the old value at that argument position, and a clear bit takes the argument
     * given.
     */
    public final MutableStateFlow state;
    /**
     * Read for animeStyle in loadInitialData and used before onCleared deletes temporary files.
     */
    public final ResultSaver storage;

    public VelriRelViewModel(BitmapProcessor bitmapProcessor, SubscriptionRepository subscriptionRepository, Context context, ApiService apiService, ResultSaver resultSaver) {
        super(context, apiService, bitmapProcessor, subscriptionRepository);
        this.storage = resultSaver;
        EmptyList emptyList = EmptyList.INSTANCE;
        // Starts with an empty image list, no current image, image mode and every boolean flag
        // false.
        this.state = MutableFlowHolder.create(new AnimeResultUiModel(emptyList, null, "", "", null, false, false, AnimeResultType.IMAGE, false, false, false, null));
        SafeLazy safeLazy = new SafeLazy(NoArgLambda.y);
        this.eventChannel2 = safeLazy;
        MutableStateFlow mutableStateFlow = this.state;
        Object value = mutableStateFlow.getValue();
        AnimeResultUiModel animeResultUiModel = (AnimeResultUiModel) value;
        while (true) {
            // Mask 4091 clears only bit 2, so the one change is the third field, which is set to
            // BitmapProcessor.createDefault().
            AnimeResultUiModel copy$default = AnimeResultUiModel.copy$default(animeResultUiModel, null, null, BitmapProcessor.createDefault(), null, null, false, false, null, false, false, false, null, 4091);
            // compareAndSet fails if another writer replaced the value after it was read; the loop
            // then rereads and rebuilds the copy from the newer model.
            if (mutableStateFlow.compareAndSet(value, copy$default)) {
                break;
            } else {
                value = mutableStateFlow.getValue();
                animeResultUiModel = (AnimeResultUiModel) value;
            }
        }
        // Runs last so it sees the seeded state.
        loadInitialData();
    }

    /**
     * Inserts or replaces one image and updates several fields in a single swap. Bits of i choose
     * which arguments give way to the current state: 2 for the text, 4 for pending, 8 for forSave
     * and 32 for completed. Bit 16 keeps the current error; without it, the error is cleared.
     * Example: i = 12 keeps pending and forSave, takes str and z3, and clears the error.
     */
    public static void updateItem(VelriRelViewModel velriRelViewModel, AnimeImageState animeImageState, String str, boolean z, boolean z2, boolean z3, int i) {
        String str2 = (i & 2) != 0 ? ((AnimeResultUiModel) velriRelViewModel.state.getValue()).text : str;
        boolean z4 = (i & 4) != 0 ? ((AnimeResultUiModel) velriRelViewModel.state.getValue()).pending : z;
        boolean z5 = (i & 8) != 0 ? ((AnimeResultUiModel) velriRelViewModel.state.getValue()).forSave : z2;
        ErrorResource errorResource = (i & 16) != 0 ? ((AnimeResultUiModel) velriRelViewModel.state.getValue()).error : null;
        boolean z6 = (i & 32) != 0 ? ((AnimeResultUiModel) velriRelViewModel.state.getValue()).completed : z3;
        Iterator it2 = ((AnimeResultUiModel) velriRelViewModel.state.getValue()).images.iterator();
        int indexOf = 0;
        while (true) {
            if (!it2.hasNext()) {
                indexOf = -1;
                break;
            }
            // Images are matched by uri with null-safe equality, so the first entry with the same
            // uri is the one replaced.
            if (KotlinIntrinsics.areEqual(((AnimeImageState) it2.next()).uri, animeImageState.uri)) {
                break;
            }
            indexOf++;
        }
        ArrayList copyList = ListUtils.copyList((Collection) ((AnimeResultUiModel) velriRelViewModel.state.getValue()).images);
        // Example: with images [a, b] and a new state whose uri equals b's, the list becomes [a,
        // new]; a uri not in the list gives [a, b, new].
        if (indexOf == -1) {
            copyList.add(animeImageState);
        } else {
            copyList.set(indexOf, animeImageState);
        }
        MutableStateFlow mutableStateFlow = velriRelViewModel.state;
        Object value = mutableStateFlow.getValue();
        AnimeResultUiModel animeResultUiModel = (AnimeResultUiModel) value;
        while (true) {
            AnimeResultUiModel animeResultUiModel2 = animeResultUiModel;
            ArrayList list2 = copyList;
            // Mask 3716 writes the list, the new state as current, the text, the error and the
            // three flags, and keeps every other field.
            if (mutableStateFlow.compareAndSet(value, AnimeResultUiModel.copy$default(animeResultUiModel2, copyList, animeImageState, null, str2, errorResource, z4, z5, null, z6, false, false, null, 3716))) {
                return;
            }
            Object value2 = mutableStateFlow.getValue();
            animeResultUiModel = (AnimeResultUiModel) value2;
            copyList = list2;
            value = value2;
        }
    }

    /**
     * Sets the processing flag (the last work failed) and clears the message of the work under way
     * (error); every other field stays as it is.
     */
    public static final void setProcessing(VelriRelViewModel velriRelViewModel, boolean z) {
        MutableStateFlow mutableStateFlow = velriRelViewModel.state;
        Object value = mutableStateFlow.getValue();
        AnimeResultUiModel animeResultUiModel = (AnimeResultUiModel) value;
        while (true) {
            AnimeResultUiModel copy$default = AnimeResultUiModel.copy$default(animeResultUiModel, null, null, null, null, null, false, false, null, false, z, false, null, 3567);
            if (mutableStateFlow.compareAndSet(value, copy$default)) {
                return;
            }
            Object value2 = mutableStateFlow.getValue();
            animeResultUiModel = (AnimeResultUiModel) value2;
            value = value2;
        }
    }

    @Override
    public final void onCleared() {
        // Collects each image's tempPath, drops empty paths, then deletes each remaining file.
        Iterable<AnimeImageState> iterable = (Iterable) ((AnimeResultUiModel) this.state.getValue()).images;
        ArrayList arrayList = new ArrayList(CollectionUtils.collectionSizeOrDefault(iterable));
        for (AnimeImageState animeImageState : iterable) {
            arrayList.add(animeImageState.tempPath);
        }
        ArrayList arrayList2 = new ArrayList();
        Iterator it2 = arrayList.iterator();
        while (true) {
            boolean hasNext = it2.hasNext();
            if (!hasNext) {
                break;
            }
            Object next = it2.next();
            // Only non-empty paths go on to deletion.
            if (true ^ (((String) next).length() == 0)) {
                arrayList2.add(next);
            }
        }
        Iterator it3 = arrayList2.iterator();
        while (it3.hasNext()) {
            String str = (String) it3.next();
            this.storage.getClass();
            KotlinIntrinsics.checkNotNullParameter(str, "path");
            // A throw during deletion is caught and dropped, so the loop goes on to the next path;
            // File.delete itself just returns false when the file is missing.
            try {
                new File(str).delete();
            } catch (Throwable th) {
                KotlinIntrinsics.createFailure(th);
            }
        }
    }

    public final void fetchMissingVideo() {
        AnimeImageState animeImageState = ((AnimeResultUiModel) this.state.getValue()).current;
        // Only a current image whose videoPath is still empty starts a fetch; with no current
        // image, nothing happens.
        if (animeImageState == null || animeImageState.videoPath.length() > 0) {
            return;
        }
        StreamBridge.produceIn(ActivityUtils.viewModelScope(this), null, 0, new VelriRelViewModel$fetchMissingVideo$1(this, animeImageState, null), 3);
    }

    public final void loadInitialData() {
        MutableStateFlow mutableStateFlow = this.state;
        // Any stored error stops the load, so a failed state is left as it is.
        if (((AnimeResultUiModel) mutableStateFlow.getValue()).error != null) {
            return;
        }
        // With an animeStyle available, the data is loaded in a coroutine and the state is not
        // touched here.
        if (this.storage.animeStyle != null) {
            StreamBridge.produceIn(ActivityUtils.viewModelScope(this), null, 0, new VelriRelViewModel$loadInitialData$1(this, null), 3);
            return;
        }
        // Without an animeStyle, mask 3071 sets only the eleventh field to true and nothing is
        // loaded.
        Object value = mutableStateFlow.getValue();
        AnimeResultUiModel animeResultUiModel = (AnimeResultUiModel) value;
        while (true) {
            AnimeResultUiModel copy$default = AnimeResultUiModel.copy$default(animeResultUiModel, null, null, null, null, null, false, false, null, false, false, true, null, 3071);
            if (mutableStateFlow.compareAndSet(value, copy$default)) {
                return;
            }
            Object value2 = mutableStateFlow.getValue();
            animeResultUiModel = (AnimeResultUiModel) value2;
            value = value2;
        }
    }

    public final void save() {
        // Image mode saves through a coroutine; every other mode exports first, with forSave true
        // and no follow-up callback.
        if (((AnimeResultUiModel) this.state.getValue()).mode == AnimeResultType.IMAGE) {
            StreamBridge.produceIn(ActivityUtils.viewModelScope(this), null, 0, new VelriRelViewModel$save$1(this, null), 3);
            Bundle bundle = new Bundle();
            // The event is logged right after the launch, before the save has finished and
            // whatever its outcome.
            AnalyticsTracker.getInstance().a.b(null, "ANIME_EDITOR_CLICK_SAVE_IMAGE", bundle, false);
            return;
        }
        exportAndRun(true, null);
        Bundle bundle2 = new Bundle();
        AnalyticsTracker.getInstance().a.b(null, "ANIME_EDITOR_CLICK_SAVE_VIDEO", bundle2, false);
    }

    public final void share(ShareTarget shareTarget) {
        MutableStateFlow mutableStateFlow = this.state;
        if (((AnimeResultUiModel) mutableStateFlow.getValue()).mode == AnimeResultType.IMAGE) {
            AnimeImageState animeImageState = ((AnimeResultUiModel) mutableStateFlow.getValue()).current;
            if (animeImageState != null) {
                String str = animeImageState.uri;
                // A null or empty uri skips sharing, yet the share event below is still logged.
                if (str != null && true ^ (str.length() == 0)) {
                    Context context = this.context;
                    ActivityUtils.shareFile(context, str, "image/*", shareTarget);
                }
            }
            Bundle bundle = new Bundle();
            AnalyticsTracker.getInstance().a.b(null, "ANIME_EDITOR_CLICK_SHARE_IMAGE", bundle, false);
            return;
        }
        // exportAndRun calls this callback directly when processedPath is already set, and
        // otherwise passes it to the export coroutine.
        exportAndRun(false, new DispatchLambda(20, this, shareTarget));
        Bundle bundle2 = new Bundle();
        AnalyticsTracker.getInstance().a.b(null, "ANIME_EDITOR_CLICK_SHARE_VIDEO", bundle2, false);
    }

    public final void setMode(AnimeResultType animeResultType) {
        MutableStateFlow mutableStateFlow = this.state;
        Object value = mutableStateFlow.getValue();
        AnimeResultUiModel animeResultUiModel = (AnimeResultUiModel) value;
        while (true) {
            // Mask 3967 clears only bit 7, so only the mode field changes.
            AnimeResultUiModel copy$default = AnimeResultUiModel.copy$default(animeResultUiModel, null, null, null, null, null, false, false, animeResultType, false, false, false, null, 3967);
            if (mutableStateFlow.compareAndSet(value, copy$default)) {
                return;
            }
            Object value2 = mutableStateFlow.getValue();
            animeResultUiModel = (AnimeResultUiModel) value2;
            value = value2;
        }
    }

    public final void updateProgress(int i, AnimeResultType animeResultType) {
        MutableStateFlow mutableStateFlow = this.state;
        Object value = mutableStateFlow.getValue();
        AnimeResultUiModel animeResultUiModel = (AnimeResultUiModel) value;
        while (true) {
            // Mask 3439 writes three fields: i wrapped in an ErrorResource into the error field,
            // the given mode, and false into the tenth field, which setProcessing sets.
            AnimeResultUiModel copy$default = AnimeResultUiModel.copy$default(animeResultUiModel, null, null, null, null, new ErrorResource(i), false, false, animeResultType, false, false, false, null, 3439);
            if (mutableStateFlow.compareAndSet(value, copy$default)) {
                return;
            }
            Object value2 = mutableStateFlow.getValue();
            animeResultUiModel = (AnimeResultUiModel) value2;
            value = value2;
        }
    }

    /**
     * z ends up as forSave and the callback may be null; with no current image, it returns without
     * calling the callback.
     */
    public final void exportAndRun(boolean z, BrushChangeCallback brushChangeCallback) {
        AnimeImageState animeImageState;
        MutableStateFlow mutableStateFlow = this.state;
        AnimeImageState animeImageState2 = ((AnimeResultUiModel) mutableStateFlow.getValue()).current;
        if (animeImageState2 == null) {
            return;
        }
        // A non-empty processedPath means no export work is needed, so mask 4031 updates only
        // forSave and the callback runs at once on the calling thread.
        if (animeImageState2.processedPath.length() > 0) {
            Object value = mutableStateFlow.getValue();
            AnimeResultUiModel animeResultUiModel = (AnimeResultUiModel) value;
            while (true) {
                AnimeResultUiModel animeResultUiModel2 = animeResultUiModel;
                animeImageState = animeImageState2;
                if (mutableStateFlow.compareAndSet(value, AnimeResultUiModel.copy$default(animeResultUiModel2, null, null, null, null, null, false, z, null, false, false, false, null, 4031))) {
                    break;
                }
                Object value2 = mutableStateFlow.getValue();
                animeResultUiModel = (AnimeResultUiModel) value2;
                animeImageState2 = animeImageState;
                value = value2;
            }
            if (brushChangeCallback != null) {
                brushChangeCallback.invoke();
            }
        } else {
            // Otherwise the current image, the flag and the callback go to a coroutine in
            // viewModelScope.
            StreamBridge.produceIn(ActivityUtils.viewModelScope(this), null, 0, new VelriRelViewModel$exportAndRun$3(animeImageState2, this, z, brushChangeCallback, null), 3);
        }
    }
}
