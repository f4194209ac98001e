/*
 * Shows the splash screen: onCreate inflates the layout, checks for its two required child views,
 * builds the binding and sets it as content. It then starts two coroutines through
 * launchWhenStarted on the activity, and three producers in the view model's scope that load, time
 * and navigate. onPause and onResume pass the activity to IronSource. onResume also starts
 * AliveMonitorService while the "first_launch" flag in the "snap_edit" preferences is still true,
 * and AliveMonitorService sets that flag to false when the task is removed.
 */
package ixvelio.app.remove.screen.splash;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.helper.AppContextUtils;

import com.airbnb.lottie.LottieCompositionFactory;
import com.ironsource.mediationsdk.IronSource;

import databinding.ActivitySplashScreenBinding;

import intrinsics.KotlinIntrinsics;

import jvm.ActivityUtils;

import app.subscription.ui.ViewModelInitializer;

import logging.Logger;
import logging.Logging;

import ixvelio.app.remove.R;
import ixvelio.app.remove.IxveLioApplication;
import ixvelio.app.remove.customview.ProgressView;
import ixvelio.app.remove.util.AliveMonitorService;

import splashflow.SplashAdsCoroutine;
import splashflow.SplashFirstLaunchCheck;
import splashflow.SplashLoadCoroutine;
import splashflow.SplashNavigateCoroutine;
import splashflow.SplashTimerCoroutine;
import splashflow.SplashViewModel;

import app.support.StreamBridge;
import app.support.ViewBindingHelper;

import text.StringExtensionsKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

public final class SplashScreenActivity extends AppCompatActivity {
    public static final int Companion;
    public ActivitySplashScreenBinding binding;
    /**
     * LazyThreadSafetyMode.NONE does no synchronisation, so this delegate should be read from one
     * thread only, as onCreate does on the main thread; ViewModelInitializer receives this
     * activity and 15.
     */
    public final Lazy viewModel$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelInitializer(this, 15));

    static {
        Companion = 0;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Started again from the launcher while the app's task is already running
        if (!isTaskRoot() && getIntent().hasCategory("android.intent.category.LAUNCHER")
                && getIntent().getAction() != null
                && StringExtensionsKt.startsWith(getIntent().getAction(), "android.intent.action.MAIN", false)) {
            // Finishing here, before any layout or coroutine work, leaves the existing task as it
            // was; a null action skips this path.
            finish();
            return;
        }
        // Inflated with a null parent and attach set to false, so the root has no parent until
        // setContentView.
        View view = getLayoutInflater().inflate(R.layout.activity_splash_screen, null, false);
        // missingId follows which required view is being checked, so the exception below names the
        // first one absent: loading_progress, or else vAppName.
        int missingId = R.id.loading_progress;
        ProgressView loadingProgress = (ProgressView) ViewBindingHelper.findChildViewById(R.id.loading_progress, view);
        if (loadingProgress != null) {
            missingId = R.id.vAppName;
            LinearLayout appName = (LinearLayout) ViewBindingHelper.findChildViewById(R.id.vAppName, view);
            if (appName != null) {
                ConstraintLayout root;
                binding = new ActivitySplashScreenBinding(root = (ConstraintLayout) view, loadingProgress, appName);
                setContentView(root);
                // Starts loading the Lottie raw resource; the returned result is not kept here.
                LottieCompositionFactory.fromRawRes(this, R.raw.one_touch_home_banner);
                KotlinIntrinsics.launchWhenStarted(this, new SplashAdsCoroutine(this, null));
                KotlinIntrinsics.launchWhenStarted(this, new SplashFirstLaunchCheck(this, null));
                SplashViewModel viewModel = (SplashViewModel) viewModel$delegate.getValue();
                viewModel.getClass();
                // The three producers run in the view model's scope, not the activity's, so they
                // are tied to the view model's life rather than to this activity's lifecycle.
                StreamBridge.produceIn(ActivityUtils.getViewModelScope(viewModel), null, 0, new SplashLoadCoroutine(viewModel, null), 3);
                StreamBridge.produceIn(ActivityUtils.getViewModelScope(viewModel), null, 0, new SplashTimerCoroutine(null), 3);
                StreamBridge.produceIn(ActivityUtils.getViewModelScope(viewModel), null, 0, new SplashNavigateCoroutine(viewModel, this, null), 3);
                return;
            }
        }
        // Reached only when a required view is missing; the message ends with the resource name of
        // missingId.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onPause() {
        super.onPause();
        IronSource.onPause(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        IxveLioApplication.Companion companion = IxveLioApplication.Companion;
        // The flag defaults to true when unset, so the service starts on every resume until
        // AliveMonitorService.onTaskRemoved writes false.
        if (AppContextUtils.getContext().getSharedPreferences("snap_edit", 0).getBoolean("first_launch", true)) {
            try {
                startService(new Intent(this, AliveMonitorService.class));
            } catch (RuntimeException e) {
                Logger logger = Logging.logger;
                logger.setTag("LogService");
                logger.log(null, "unable to start service");
            }
        }
        IronSource.onResume(this);
    }
}
