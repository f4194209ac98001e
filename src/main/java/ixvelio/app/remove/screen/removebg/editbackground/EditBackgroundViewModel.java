/*
 * Holds the edit-background screen's state in a MutableStateFlow of EditBackgroundState and
 * changes it when a category, a background or a slider value is picked. Each change replaces the
 * state with a copy through a compareAndSet loop, so an update that loses a race with another
 * writer is retried on the fresh value. Picking a background, or finishing a slider drag, records
 * selection, opacity, strength, transform and crop transform on undoStack, and historyCount
 * mirrors that stack's size. Longer work runs as tasks started on viewModelScope through
 * StreamBridge.produceIn; the slider's task is kept in processJob so that a newer value can cancel
 * it.
 */
package ixvelio.app.remove.screen.removebg.editbackground;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

import java.io.File;
import java.util.Stack;

import analytics.AnalyticsTracker;
import app.subscription.ui.SubscriptionViewModel;
import app.remove.jobs.BitmapProcessor;
import app.remove.jobs.ImageRepository;
import flows.MutableFlowHolder;
import intrinsics.KotlinIntrinsics;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.Job;
import jvm.ActivityUtils;
import app.network.ApiService;
import selection.BackgroundSelection;
import ixvelio.app.remove.repository.SubscriptionRepository;
import app.support.StreamBridge;
import transform.TransformInfo;

public final class EditBackgroundViewModel extends SubscriptionViewModel {
    /**
     * Holds the size of undoStack after the latest push, published as a flow; pushHistory is its
     * only writer in this class.
     */
    public final MutableStateFlow historyCount;
    public final ImageRepository imageRepository;
    public String imagePath;
    public Job processJob;
    public final Stack redoStack;
    public final MutableStateFlow state;
    public final Stack undoStack;

    /**
     * The state flow and both stacks are assigned before InitialLoadTask is handed this view
     * model.
     */
    public EditBackgroundViewModel(BitmapProcessor bitmapProcessor, SubscriptionRepository subscriptionRepository, Context context, ApiService apiService, ImageRepository imageRepository) {
        super(context, apiService, bitmapProcessor, subscriptionRepository);
        this.imageRepository = imageRepository;
        this.state = MutableFlowHolder.of(new EditBackgroundState(null, null, 0, null, 100.0f, 1.0f, null, null, false, null, null));
        this.undoStack = new Stack();
        this.redoStack = new Stack();
        this.historyCount = MutableFlowHolder.of(0);
        StreamBridge.produceIn(ActivityUtils.viewModelScope(this), null, 0, new InitialLoadTask(this, null), 3);
    }

    /**
     * Replaces the state with a copy from copy$default, reading the current value afresh on each
     * pass. It retries until compareAndSet sees no other write in between; resetState is the
     * public way in.
     */
    public static final void updateState(EditBackgroundViewModel editBackgroundViewModel) {
        Object value;
        MutableStateFlow stateFlow = editBackgroundViewModel.state;
        do {
            value = stateFlow.getValue();
        } while (!stateFlow.compareAndSet(value, EditBackgroundState.copy$default((EditBackgroundState) value, null, null, 0, null, 0.0f, 0.0f, null, null, false, null, null, 1983)));
    }

    /**
     * Recycles the bitmap held in the current state and deletes the file at imagePath if it still
     * exists; each step is skipped when its value is null.
     */
    @Override
    public final void onCleared() {
        Bitmap bitmap = ((EditBackgroundState) this.state.getValue()).bitmap;
        if (bitmap != null) {
            bitmap.recycle();
        }
        String str = this.imagePath;
        if (str != null) {
            this.bitmapHandler.getClass();
            File file = new File(str);
            if (file.exists()) {
                file.delete();
            }
        }
    }

    /**
     * Reads the five recorded fields and compares them with the top of undoStack, which is the
     * Stack's last element. It pushes a new EditHistoryEntry only when something differs, then
     * sets historyCount to the new size. For example, picking the same colour twice on an empty
     * history pushes one entry, and historyCount stays at 1 after the second pick.
     */
    public final void pushHistory() {
        MutableStateFlow stateFlow = this.state;
        BackgroundSelection selection = ((EditBackgroundState) stateFlow.getValue()).selection;
        float opacity = ((EditBackgroundState) stateFlow.getValue()).opacity;
        float strength = ((EditBackgroundState) stateFlow.getValue()).strength;
        TransformInfo transform = ((EditBackgroundState) stateFlow.getValue()).transform;
        TransformInfo cropTransform = ((EditBackgroundState) stateFlow.getValue()).cropTransform;
        Stack stack = this.undoStack;
        EditHistoryEntry editHistoryEntry = (EditHistoryEntry) KotlinIntrinsics.lastOrNull(stack);
        // nothing to record when the state equals the last history entry
        if (editHistoryEntry != null) {
            BackgroundSelection backgroundSelection = editHistoryEntry.selection;
            Object obj = null;
            // A selection is compared by its BackgroundItem and by its string separately, and a
            // null selection counts as null for both parts.
            if (KotlinIntrinsics.areEqual(backgroundSelection != null ? (BackgroundItem) backgroundSelection.first : null, selection != null ? (BackgroundItem) selection.first : null)) {
                String str = backgroundSelection != null ? (String) backgroundSelection.second : null;
                if (selection != null) {
                    obj = (String) selection.second;
                }
                // Opacity and strength are compared with ==, so a NaN value never matches and
                // always leads to a new entry.
                if (KotlinIntrinsics.areEqual(str, obj) && editHistoryEntry.opacity == opacity && editHistoryEntry.strength == strength && KotlinIntrinsics.areEqual(editHistoryEntry.transform, ((EditBackgroundState) stateFlow.getValue()).transform) && KotlinIntrinsics.areEqual(editHistoryEntry.cropTransform, ((EditBackgroundState) stateFlow.getValue()).cropTransform)) {
                    return;
                }
            }
        }
        stack.add(new EditHistoryEntry(selection, opacity, strength, transform, cropTransform));
        MutableStateFlow countFlow = this.historyCount;
        // Retries until compareAndSet stores the current stack size, whatever value another writer
        // put there in the meantime.
        while (true) {
            Object value = countFlow.getValue();
            ((Number) value).intValue();
            if (countFlow.compareAndSet(value, stack.size())) {
                return;
            }
        }
    }

    /** The state as the Kotlin tasks update it. */
    @SuppressWarnings("unchecked")
    public final kotlinx.coroutines.flow.MutableStateFlow<EditBackgroundState> get_state() {
        return (kotlinx.coroutines.flow.MutableStateFlow<EditBackgroundState>) (Object) this.state;
    }

    /** The work running is over (a failed composition). */
    public final void resetState() {
        updateState(this);
    }

    /** The file of the cut-out being edited (imagePath), deleted when the screen closes. */
    public final String getPath() {
        return this.imagePath;
    }

    public final void setPath(String path) {
        this.imagePath = path;
    }

    /** The slider's value: a colour's opacity or a photo's blur (finished: the drag ended). */
    public final void updateValue(float value, boolean finished) {
        setOpacity(value, finished);
    }

    /** Shows another category of backgrounds (the choice stays until another is made). */
    public final void selectCategory(int index) {
        Object value;
        do {
            value = this.state.getValue();
        } while (!this.state.compareAndSet(value, EditBackgroundState.copy$default((EditBackgroundState) value, null, null, index, null, 0.0f, 0.0f, null, null, false, null, null, 2043)));
    }

    /**
     * Starts BackgroundEditSaveTask on viewModelScope. The returned job is not kept, so a later
     * call does not cancel it the way the slider task is cancelled.
     */
    public final void reprocess() {
        StreamBridge.produceIn(ActivityUtils.viewModelScope(this), null, 0, new BackgroundEditSaveTask(this, null), 3);
    }

    /**
     * item must be non-null, while backgroundItem may be null. The new pair goes into the state
     * before pushHistory, which reads the state back to decide whether to record it.
     */
    public final void selectBackground(BackgroundItem backgroundItem, String item) {
        MutableStateFlow state;
        Object value;
        KotlinIntrinsics.checkNotNullParameter(item, "item");
        do {
            state = this.state;
            value = state.getValue();
        } while (!state.compareAndSet(value, EditBackgroundState.copy$default((EditBackgroundState) value, null, null, 0, new BackgroundSelection(backgroundItem, item), 0.0f, 0.0f, null, null, false, null, null, 1015)));
        pushHistory();
    }

    /**
     * When a ColorBackground is selected, the value goes straight into the state. For any other
     * selection, or none, the previous processJob is cancelled and a DelayedOpacityUpdateTask is
     * started with the value, so during a drag only the task for the latest value is left
     * uncancelled. When finished is true, the history is pushed and one analytics event is logged,
     * chosen by the colour case first, then by sourceType 1, then the remaining case.
     */
    public final void setOpacity(float f, boolean finished) {
        Object value;
        MutableStateFlow stateFlow = this.state;
        BackgroundSelection selection = ((EditBackgroundState) stateFlow.getValue()).selection;
        boolean isColorBackground = (selection != null ? (BackgroundItem) selection.first : null) instanceof ColorBackground;
        if (isColorBackground) {
            do {
                value = stateFlow.getValue();
            } while (!stateFlow.compareAndSet(value, EditBackgroundState.copy$default((EditBackgroundState) value, null, null, 0, null, f, 0.0f, null, null, false, null, null, 2031)));
        } else {
            Job job = this.processJob;
            if (job != null) {
                job.cancel((java.util.concurrent.CancellationException) null);
            }
            this.processJob = StreamBridge.produceIn(ActivityUtils.viewModelScope(this), null, 0, new DelayedOpacityUpdateTask(this, f, finished), 3);
        }
        if (finished) {
            pushHistory();
            if (isColorBackground) {
                Bundle bundle = new Bundle();
                AnalyticsTracker.getInstance().analytics.logEvent(null, "REMOVEBG_EDITBG_COLOR_CLICK_OPACITY", bundle, false);
            } else if (((EditBackgroundState) stateFlow.getValue()).sourceType == 1) {
                Bundle bundle2 = new Bundle();
                AnalyticsTracker.getInstance().analytics.logEvent(null, "REMOVEBG_EDITBG_UPLOAD_CLICK_BLURBG", bundle2, false);
            } else {
                Bundle bundle3 = new Bundle();
                AnalyticsTracker.getInstance().analytics.logEvent(null, "REMOVEBG_EDITBG_IMAGE_CLICK_BLURBG", bundle3, false);
            }
        }
    }
}
