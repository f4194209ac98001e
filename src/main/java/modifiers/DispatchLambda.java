package modifiers;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;


import analytics.AnalyticsTracker;
import functions.BrushChangeCallback;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.flow.MutableStateFlow;
import onboarding.OnboardingUiState;
import onboarding.OnboardingViewModel;
import androidx.compose.foundation.pager.PagerState;
import ixvelio.app.remove.customview.BeforeAfterImageSlider;
import jvm.ActivityUtils;
import app.remove.tasks.RestorationUiModel;
import app.remove.tasks.RestorationViewModel;
import app.velrirel.ShareTarget;
import app.velrirel.AnimeImageState;
import app.velrirel.AnimeResultUiModel;
import app.velrirel.VelriRelViewModel;

// One lambda class shared by many call sites; kind selects which captured action runs.
public final class DispatchLambda extends Lambda<Object> implements BrushChangeCallback {
    /**
     * kind picks the branch that runs, and ref1 and ref2 mean something different in each branch.
     * The casts in each branch must match what the caller stored.
     */
    public final int kind;
    public final Object ref1;
    public final Object ref2;

    public DispatchLambda(int kind, Object first, Object second) {
        super(0);
        this.kind = kind;
        this.ref1 = first;
        this.ref2 = second;
    }

    /**
     * This constructor takes the same values in reverse order (second, first, kind) and gives the
     * same field assignment as the one above.
     */
    public DispatchLambda(Object second, Object first, int kind) {
        super(0);
        this.kind = kind;
        this.ref2 = second;
        this.ref1 = first;
    }

    /**
     * Unit-returning kinds: 5–12, 14, 16–18 and 20–23. Any kind above 24 that reaches invoke lands
     * in the default branch here.
     */
    public final void runAction() {
        String str = "";
        String path = null;
        Object first = this.ref1;
        Object second = this.ref2;
        switch (this.kind) {
            case 18:
                ((BeforeAfterImageSlider) first).setAfterImage((String) second, false);
                return;
            case 20: {
                VelriRelViewModel viewModel = (VelriRelViewModel) first;
                Context context = viewModel.context;
                // If there is no image or no file path, an empty path is passed to shareFile.
                AnimeImageState image = ((AnimeResultUiModel) viewModel.state.getValue()).current;
                if (image != null) {
                    path = image.processedPath;
                }
                ActivityUtils.shareFile(context, path != null ? path : str, "video/*", (ShareTarget) second);
                return;
            }
            case 21:
                ((Function0) second).invoke();
                // The callback runs before the skip event is logged. The step parameter is the
                // step id prefixed with "step_".
                AnalyticsTracker.getInstance().client.logEvent(null, "ONBOARD_WALKTHROUGH_CLICK_SKIP", com.bumptech.glide.e_2.v(new kotlin.Pair("step", "step_" + ((PagerState) first).getCurrentPage())), false);
                return;
            case 22: {
                OnboardingViewModel viewModel = (OnboardingViewModel) first;
                MutableStateFlow uiState;
                Object value;
                // compareAndSet retries until the state copy is written against an unchanged
                // value, so a concurrent update is not overwritten.
                do {
                    uiState = viewModel.getUiState();
                } while (!uiState.compareAndSet(value = uiState.getValue(), ((OnboardingUiState) value).copy(((OnboardingUiState) value).isLoading(), true)));
                Bundle bundle = com.bumptech.glide.e_2.v(new kotlin.Pair("step", "step_" + ((PagerState) second).getCurrentPage()));
                AnalyticsTracker.getInstance().client.logEvent(null, "ONBOARD_WALKTHROUGH_CLICK_NEXT", bundle, false);
                return;
            }
            default: {
                RestorationViewModel viewModel = (RestorationViewModel) first;
                Context context = viewModel.context;
                String outputPath = ((RestorationUiModel) viewModel.uiState2.getValue()).videoInternalStoragePath;
                // If there is no output path yet, an empty path is passed to shareFile.
                ActivityUtils.shareFile(context, outputPath != null ? outputPath : str, "video/*", (ShareTarget) second);
                return;
            }
        }
    }

    @Override
    public final Object invoke() {
        // Kinds that only run side effects return the Unit instance.
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        Object result = null;
        Object second = this.ref2;
        Object first = this.ref1;
        switch (this.kind) {
            case 18:
                runAction();
                return unit;
            case 19:
                // Returns the second cursor each time the first one advances, and null once the
                // first is exhausted.
                return ((Cursor) first).moveToNext() ? (Cursor) second : result;
            case 20:
            case 21:
            case 22:
                runAction();
                return unit;
            default:
                runAction();
                return unit;
        }
    }
}
