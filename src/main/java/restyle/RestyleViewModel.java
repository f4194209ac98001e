/*
 * View model for the restyle screen that owns the current UI state and starts the coroutines that
 * load and save images. Changes go through the mutable flow, while the screen observes the
 * read-only state view. loadImage logs an event and launches one coroutine that sets the original
 * image path and another that loads the image. save launches the coroutine that writes the
 * restyled image and marks it saved.
 */
package restyle;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.LinkedHashMap;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.Dispatchers;

import analytics.AnalyticsTracker;

import flows.MutableFlowHolder;

import jvm.ActivityUtils;

import app.network.ApiService;

import app.remove.jobs.BitmapProcessor;

import ixvelio.app.remove.repository.SubscriptionRepository;

import app.subscription.ui.SubscriptionViewModel;

import app.support.StreamBridge;

public final class RestyleViewModel extends SubscriptionViewModel {
    /**
     * Writers update this through compareAndSet loops, so concurrent coroutines do not overwrite
     * each other's changes.
     */
    public final MutableStateFlow mutableState;
    /**
     * Read-only view over mutableState for observers; nothing can be written through it.
     */
    public final StateFlow state;
    public final LinkedHashMap cache;

    public String imagePath;

    /**
     * The save coroutine sets this to true right after the state records the save. The click
     * listener reads it to decide whether to skip the save selection flow.
     */
    public boolean saved;

    public RestyleViewModel(@NonNull Context context, @NonNull ApiService api, @NonNull BitmapProcessor bitmapHandler, @NonNull SubscriptionRepository subscriptionRepo) {
        super(context, api, bitmapHandler, subscriptionRepo);

        MutableStateFlow ref = StateFlowKt.MutableStateFlow(new RestyleUIState());
        StateFlow stateHolder = FlowKt.asStateFlow(ref);
        mutableState = ref;
        state = stateHolder;

        cache = new LinkedHashMap();
    }

    public void loadImage() {
        Bundle params = new Bundle();
        AnalyticsTracker.getAnalytics().a.b(null, "EDITOR_LOAD_IMAGE", params, false);

        CoroutineScope scope = ActivityUtils.viewModelScope(this);

        // The state update runs on the IO dispatcher; the image-loading coroutine gets no explicit
        // dispatcher here.
        StreamBridge.launch(scope, Dispatchers.getIO(), 0, new LoadStateCoroutine(this, null), 2);
        StreamBridge.launch(ActivityUtils.viewModelScope(this), null, 0, new LoadImageCoroutine(this, null), 3);
    }

    public final void save() {
        StreamBridge.launch(ActivityUtils.viewModelScope(this), Dispatchers.getIO(), 0, new SaveRestyledImageCoroutine(this, null), 2);
    }
}
