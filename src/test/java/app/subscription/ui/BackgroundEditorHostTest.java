/*
 * Runs ResultHost, a BackgroundEditorHost subclass, as an activity whose result is a PNG that
 * startHost writes. The tests check the host's save flow, its popups and how it answers picker and
 * error events. AdWatcher is registered as the rewarded-video listener before the host starts; it
 * counts opened videos and can withhold the reward, which plays the part of a video closed early.
 * Saves are judged by the images the gallery holds and by PreferenceStore's save count. send puts
 * values on the view model's action channel or the host's error channel, and idle lets IO finish
 * and the main looper run after each step.
 */
package app.subscription.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModel;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import app.ads.RewardedVideoListener;
import app.dialog.ErrorDialogFragment;
import app.dialog.SaveResultDialogFragment;
import app.dialog.TierSelectDialog;
import app.databinding.TierSelectDialogBinding;
import app.prefs.PreferenceStore;
import app.support.StreamBridge;
import errors.ErrorConstants;
import errors.ErrorMessage;
import errors.ErrorResource;
import errors.ErrorStateWithRetry;
import errors.NoErrorState;
import errors.ReloadEvent;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import picker.PickEvent;
import ixvelio.app.remove.R;

/**
 * Each test gets a fresh host and result file from startHost; Koin is stopped afterwards so the
 * next test's activity can start it again.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BackgroundEditorHostTest {
    /** A feature screen whose result is the file the test wrote. */
    public static class ResultHost extends BackgroundEditorHost {
        /**
         * startHost sets this to the written file's path; a test can point it at another file to
         * make the save fail.
         */
        public String result;
        /** The view model whose actionFlow carries the picker's routes, and the screen's errors. */
        final SubscriptionViewModel model = KoinJavaComponent.get(PickImageViewModel.class);
        /**
         * The buffer is unlimited, so a send never waits for the host to take an earlier value.
         */
        final Channel<Object> errors = StreamBridge.createChannel(Channel.UNLIMITED, null, 2);

        @Override
        public String getResultImagePath() {
            return result;
        }

        @Override
        public ViewModel getViewModel() {
            return model;
        }

        @Override
        public Flow<?> getErrorEvents() {
            // receiveAsFlow hands each value to one collector, once.
            return FlowKt.receiveAsFlow(errors);
        }
    }

    /** The app's rewarded-video listener, counting the videos shown; a user may close one early. */
    public static final class AdWatcher implements LevelPlayRewardedVideoListener {
        /**
         * Every callback goes on to the app's own listener; only onAdOpened is counted and only
         * onAdRewarded can be held back.
         */
        final RewardedVideoListener app = new RewardedVideoListener();
        public int shown;
        /**
         * false withholds onAdRewarded, which the app sees as a video closed before its end.
         */
        boolean watchToEnd = true;

        @Override public void onAdAvailable(AdInfo adInfo) { app.onAdAvailable(adInfo); }
        @Override public void onAdUnavailable() { app.onAdUnavailable(); }
        @Override public void onAdOpened(AdInfo adInfo) { shown++; app.onAdOpened(adInfo); }
        @Override public void onAdShowFailed(IronSourceError error, AdInfo adInfo) { app.onAdShowFailed(error, adInfo); }
        @Override public void onAdClicked(Placement placement, AdInfo adInfo) { app.onAdClicked(placement, adInfo); }
        @Override public void onAdRewarded(Placement placement, AdInfo adInfo) { if (watchToEnd) app.onAdRewarded(placement, adInfo); }
        @Override public void onAdClosed(AdInfo adInfo) { app.onAdClosed(adInfo); }
    }

    private final AdWatcher ads = new AdWatcher();
    private ResultHost host;
    private Bitmap result;

    @Before
    public void startHost() throws Exception {
        // Set before the host is built, so every video the host shows reaches ads.
        IronSource.setLevelPlayRewardedVideoListener(ads);
        host = Robolectric.buildActivity(ResultHost.class).setup().get();
        IronSource.init(host, "key", null);
        idle();
        // A 40x30 picture with a transparent border, so it is kept losslessly as PNG.
        result = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        result.eraseColor(Color.TRANSPARENT);
        for (int x = 5; x < 35; x++) {
            for (int y = 5; y < 25; y++) {
                // The left half of the inner rectangle, x 5 to 19, is red and the right half, x 20
                // to 34, is blue, so a mirrored or shifted save fails assertSameImage.
                result.setPixel(x, y, x < 20 ? Color.RED : Color.BLUE);
            }
        }
        File file = new File(host.getCacheDir(), "result.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            result.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        host.result = file.getPath();
    }

    @After
    public void stopKoin() {
        GlobalContext.INSTANCE.stopKoin();
    }

    @Test
    public void standardSaveWatchesTheAdThenTheGalleryImageIsShared() throws Exception {
        // At a save count of 2 the standard save shows a video, while at 0 in the next test it
        // does not.
        PreferenceStore.setSaveCount(2);
        host.saveImage(false);
        idle();

        assertEquals(1, ads.shown);
        Uri saved = onlySavedImage();
        assertSameImage(saved);
        // The save was counted: 2 becomes 3.
        assertEquals(3, PreferenceStore.getSaveCount());

        SaveResultDialogFragment popup = (SaveResultDialogFragment) host.getSupportFragmentManager()
                .findFragmentByTag(BackgroundEditorHost.TAG_SAVED);
        // The popup's info text begins with the saved image's width x height, here 40x30.
        assertEquals("40x30", popup.getBinding().outputInfoText.getText().toString().split(" ")[0]);
        popup.getBinding().shareButton.performClick();
        // The share button opens a chooser around ACTION_SEND whose stream is the gallery entry
        // just saved, not the cache file.
        Intent chooser = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(saved, send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertSameImage(send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void freeSavesSkipTheAdAndOnlyAFreeUserCountsThem() {
        host.saveImage(false);
        idle();
        assertEquals(0, ads.shown);
        // A free user's save is counted: 0 becomes 1.
        assertEquals(1, PreferenceStore.getSaveCount());

        // A premium save shows no video and leaves the count at 1, yet it is saved, so the gallery
        // holds two images.
        host.isPremium = true;
        host.saveImage(false);
        idle();
        assertEquals(0, ads.shown);
        assertEquals(1, PreferenceStore.getSaveCount());
        assertEquals(2, count(MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)));
    }

    @Test
    public void standardTierSavesOnlyAfterTheWholeAdWhileProTierSavesAtOnce() {
        PreferenceStore.setSaveCount(2);
        // The video opens but its reward never comes, so the save must not happen.
        ads.watchToEnd = false;
        host.saveImage(false);
        idle();
        assertEquals(1, ads.shown);
        assertEquals(0, count(MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)));
        TextView toast = host.findViewById(R.id.tvToastTitle);
        // The host shows its own toast layout, whose title holds the not-watched message.
        assertEquals(host.getString(R.string.toast_not_watch_ads), toast.getText().toString());

        // With true the save goes ahead without another video, even for this free user, so the
        // shown count stays 1.
        host.saveImage(true);
        idle();
        assertEquals(1, ads.shown);
        assertSameImage(onlySavedImage());
    }

    @Test
    public void failedSaveShowsTheErrorDialogWhoseRetrySaves() throws Exception {
        String image = host.result;
        File broken = new File(host.getCacheDir(), "broken.png");
        // Text bytes that no image decoder accepts make the save fail.
        Files.write(broken.toPath(), "not an image".getBytes(StandardCharsets.UTF_8));
        host.result = broken.getPath();
        host.saveImage(true);
        idle();

        ErrorDialogFragment error = (ErrorDialogFragment) host.getSupportFragmentManager()
                .findFragmentByTag(BackgroundEditorHost.TAG_ERROR);
        assertNotNull(error);
        assertEquals(host.getString(R.string.popup_error_save_title), error.title);
        // The failed save leaves no gallery entry, no counted save and no saved popup.
        assertEquals(0, count(MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)));
        assertEquals(0, PreferenceStore.getSaveCount());
        assertNull(host.getSupportFragmentManager().findFragmentByTag(BackgroundEditorHost.TAG_SAVED));

        // The path is restored before retry is pressed, so the retry saves the real image and the
        // error dialog goes away.
        host.result = image;
        error.requireView().findViewById(R.id.btnPrimary).performClick();
        idle();
        assertSameImage(onlySavedImage());
        assertNull(host.getSupportFragmentManager().findFragmentByTag(BackgroundEditorHost.TAG_ERROR));
    }

    @Test
    public void newImageFromThePopupOpensThePickerAndClosesTheScreen() {
        host.saveImage(true);
        idle();
        SaveResultDialogFragment popup = (SaveResultDialogFragment) host.getSupportFragmentManager()
                .findFragmentByTag(BackgroundEditorHost.TAG_SAVED);
        popup.getBinding().doneButton.performClick();
        idle();

        Intent picker = shadowOf(host).getNextStartedActivity();
        assertEquals("ixvelio.app.remove.screen.picker.ImagePickerActivity", picker.getComponent().getClassName());
        // A host of none of the known feature classes asks the picker for restyle.
        assertEquals("restyle", picker.getStringExtra("FEATURE"));
        assertTrue(host.isFinishing());
        // The screen finishes with extra_close set in its result, and pickingImage records that
        // the picker was opened from here.
        assertTrue(shadowOf(host).getResultIntent().getBooleanExtra("extra_close", false));
        assertTrue(host.pickingImage);
    }

    @Test
    public void standardTierInTheDialogSavesAfterTheAd() {
        PreferenceStore.setSaveCount(2);
        TierSelectDialogBinding tiers = showTiers();
        // The monthly plan's introductory price is half its regular one.
        assertEquals(View.VISIBLE, tiers.tvSale.getVisibility());
        // The badge text is premium_plan_badge_sale formatted with 50, matching the half price.
        assertEquals(host.getString(R.string.premium_plan_badge_sale, 50), tiers.tvSale.getText().toString());

        // Choosing standard closes the tier dialog, plays one video, saves and shows the saved
        // popup.
        tiers.vStandard.performClick();
        idle();
        assertEquals(1, ads.shown);
        assertSameImage(onlySavedImage());
        assertNotNull(host.getSupportFragmentManager().findFragmentByTag(BackgroundEditorHost.TAG_SAVED));
        assertNull(host.getSupportFragmentManager().findFragmentByTag(BackgroundEditorHost.TAG_TIER));
    }

    @Test
    public void proTierOpensPremiumForAFreeUserAndSavesForAPremiumOne() {
        PreferenceStore.setSaveCount(2);
        showTiers().vPro.performClick();
        idle();
        // A free user is sent to PremiumPlanActivity with source select_tier_popup, and nothing is
        // saved.
        Intent premium = shadowOf(host).getNextStartedActivity();
        assertEquals("ixvelio.app.remove.screen.premium.PremiumPlanActivity", premium.getComponent().getClassName());
        assertEquals("select_tier_popup", premium.getStringExtra("source"));
        assertEquals(0, count(MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)));

        // As premium the same button saves at once, with no video and no activity started.
        host.isPremium = true;
        showTiers().vPro.performClick();
        idle();
        assertEquals(0, ads.shown);
        assertSameImage(onlySavedImage());
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void pickerRoutesOpenThePickerOrShowTheAppsDialogs() {
        send(host.model.actionChannel, PickEvent.GALLERY);
        Intent picker = shadowOf(host).getNextStartedActivity();
        assertEquals("ixvelio.app.remove.screen.picker.ImagePickerActivity", picker.getComponent().getClassName());
        // A GALLERY route asks the picker for the host's own service name, unlike the popup's
        // new-image path, which asks for restyle.
        assertEquals(host.getServiceName(), picker.getStringExtra("FEATURE"));

        send(host.model.actionChannel, PickEvent.NO_NETWORK);
        ErrorDialogFragment error = (ErrorDialogFragment) host.getSupportFragmentManager()
                .findFragmentByTag(BackgroundEditorHost.TAG_ERROR);
        assertEquals(host.getString(R.string.popup_error_network_title), error.title);

        send(host.model.actionChannel, PickEvent.PERMISSION_DENIED);
        // Refused for good: the permission dialog leads to the app's settings.
        host.getSupportFragmentManager().findFragmentByTag(BackgroundEditorHost.TAG_PERMISSION).requireView().findViewById(R.id.btnGoSetting).performClick();
        Intent settings = shadowOf(host).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings screen is opened for this package through a package: URI.
        assertEquals("package:" + host.getPackageName(), settings.getDataString());
    }

    @Test
    public void screenErrorsShowTheRetryDialogAMessageReloadAndAskToClose() {
        int[] retries = {0};
        send(host.errors, new ErrorStateWithRetry(ErrorMessage.API, "first", () -> retries[0]++));
        send(host.errors, new ErrorStateWithRetry(ErrorMessage.API, "second", () -> retries[0] += 10));
        ErrorDialogFragment error = (ErrorDialogFragment) host.getSupportFragmentManager()
                .findFragmentByTag(BackgroundEditorHost.TAG_ERROR);
        // Two retry errors in a row leave one dialog, showing the second message.
        assertEquals("second", error.message);
        error.requireView().findViewById(R.id.btnPrimary).performClick();
        idle();
        // Only the second error's retry ran: 10, not 11.
        assertEquals(10, retries[0]);

        send(host.errors, new ErrorStateWithRetry(ErrorMessage.API, "third", null));
        send(host.errors, NoErrorState.INSTANCE);
        // A retry error with no action can still be cleared: NoErrorState removes the dialog.
        assertNull(host.getSupportFragmentManager().findFragmentByTag(BackgroundEditorHost.TAG_ERROR));

        send(host.errors, new ErrorResource(R.string.image_picker_cannot_open));
        TextView toast = host.findViewById(R.id.tvToastTitle);
        // An ErrorResource shows as the app's toast, not as a dialog.
        assertEquals(host.getString(R.string.image_picker_cannot_open), toast.getText().toString());

        send(host.errors, ErrorConstants.CLOSE_EVENT);
        // CLOSE_EVENT asks first: it opens the TAG_POPUP dialog and leaves the screen open.
        assertNotNull(host.getSupportFragmentManager().findFragmentByTag(BackgroundEditorHost.TAG_POPUP));
        assertFalse(host.isFinishing());

        send(host.errors, ReloadEvent.INSTANCE);
        // ReloadEvent restarts the screen: a new ResultHost is started and this one finishes.
        assertEquals(ResultHost.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        assertTrue(host.isFinishing());
    }

    /** Sends a value on the host's main thread, as a view model's coroutine does, and lets the host take it. */
    private void send(Channel<Object> channel, Object value) {
        // The coroutine runs in the host's lifecycle scope, so the send happens on the main
        // thread; idle then lets the host take the value and act on it.
        StreamBridge.produceIn(LifecycleOwnerKt.getLifecycleScope(host), null, 0,
                (Function2<Object, Object, Object>) (scope, continuation) -> channel.send(value, (Continuation<? super Unit>) continuation), 3);
        idle();
    }

    /** The save button's tier dialog, as the user sees it once the plans are in. */
    private TierSelectDialogBinding showTiers() {
        // handleSaveSelection opens the tier dialog, which must carry the host's service name as
        // its mode.
        host.handleSaveSelection();
        idle();
        TierSelectDialog dialog = (TierSelectDialog) host.getSupportFragmentManager()
                .findFragmentByTag(BackgroundEditorHost.TAG_TIER);
        assertEquals(host.getServiceName(), dialog.getServiceMode());
        return (TierSelectDialogBinding) dialog.binding.getValue();
    }

    private Uri onlySavedImage() {
        Uri images = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
        try (Cursor cursor = host.getContentResolver().query(images, new String[]{MediaStore.Images.Media._ID,
                MediaStore.Images.Media.MIME_TYPE}, null, null, null)) {
            // Exactly one gallery image, stored as PNG; its content URI is built from its _ID.
            assertEquals(1, cursor.getCount());
            cursor.moveToFirst();
            assertEquals("image/png", cursor.getString(1));
            return ContentUris.withAppendedId(images, cursor.getLong(0));
        }
    }

    private int count(Uri collection) {
        try (Cursor cursor = host.getContentResolver().query(collection, null, null, null, null)) {
            return cursor.getCount();
        }
    }

    private void assertSameImage(Uri uri) {
        ContentResolver resolver = host.getContentResolver();
        try (InputStream in = resolver.openInputStream(uri)) {
            Bitmap saved = BitmapFactory.decodeStream(in);
            // sameAs compares size, config and every pixel, so a lossy or scaled save fails here.
            assertTrue(saved.sameAs(result));
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Lets the save's IO work finish and the main thread take its results. */
    private static void idle() {
        // Fifty rounds of running the main looper and sleeping 10 ms give background IO about half
        // a second to post its results; the last idle runs anything posted during the final sleep.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
