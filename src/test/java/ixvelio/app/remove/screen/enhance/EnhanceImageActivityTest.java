/*
 * Drives the enhance screen in Robolectric against the recording server inherited from ServerTest,
 * which counts and stores requests per endpoint and can be told to fail the next one. Each test
 * opens the activity through start(), which writes a 40x30 gradient PNG to the cache directory and
 * passes its file URI as the intent data. Tests then poll with idleUntil, because the upscale
 * finishes off the main thread. Request checks compare against counts read before the screen
 * opens, so requests sent by earlier tests do not matter. IronSource's rewarded-video listener is
 * reset before and after each test, and the global Koin context is stopped after each one.
 */
package ixvelio.app.remove.screen.enhance;

import app.databinding.TierSelectDialogBinding;
import app.dialog.TierSelectDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import app.ads.RewardedVideoListener;
import app.dialog.ErrorDialogFragment;
import app.subscription.ui.BackgroundEditorHost;
import ixvelio.app.remove.screen.premium.PremiumPlanActivity;
import ixvelio.app.remove.R;
import ixvelio.app.remove.customview.BeforeAfterImageSlider;
import ixvelio.app.remove.repository.SubscriptionRepository;
import ixvelio.app.remove.util.SubscriptionUtils;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import standin.ServerTest;
import standin.billing.StandInBillingClient;

/** The enhance screen from a picked image: upscales on the stand-in server, model choice, save, retry, pro endpoint. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EnhanceImageActivityTest extends ServerTest {
    /** The app's own rewarded-video listener: every video is watched to the end. */
    @Before
    public void watchVideos() {
        // Set before each test so it starts with the app's listener, whatever listener an earlier
        // test left behind.
        IronSource.setLevelPlayRewardedVideoListener(new RewardedVideoListener());
    }

    @After
    public void stopKoin() {
        // Restores the app's listener after a test that swapped it out, because the listener set
        // through the static IronSource call outlives the test.
        watchVideos();
        // Koin's global context outlasts this test's application; stopping it leaves the next test
        // an empty context to start from.
        GlobalContext.INSTANCE.stopKoin();
    }

    @Test
    public void pickedImageUpscaledTwiceIsShownAndTheChosenModelIsSaved() throws Exception {
        // Read before opening, since opening the screen already sends the first upscale request.
        int before = server.count("api/enhance/v2");
        EnhanceImageActivity activity = open();
        BeforeAfterImageSlider slider = activity.findViewById(R.id.vSnapPad);
        // The after image has no path until the upscale returns, so its appearance marks the end
        // of the first round.
        idleUntil(() -> slider.getAfterImagePath() != null);

        List<String> results = activity.getViewModel().getResults().getValue();
        // Three result paths exist, and the slider shows the first.
        assertEquals(3, results.size());
        assertEquals(results.get(0), slider.getAfterImagePath());
        // The 40x30 photo at zoom_factor 2 gives 80x60.
        assertSize(slider.getAfterImagePath(), 80, 60);
        List<Map<String, String>> sent = server.received("api/enhance/v2");
        // Exactly one request reached the endpoint, although three results came back.
        assertEquals(before + 1, sent.size());
        assertEquals("2", sent.get(sent.size() - 1).get("zoom_factor"));

        activity.findViewById(R.id.tvResult2).performClick();
        // The wait is on the second result's path, not on a non-null path, because the slider
        // already holds the first.
        idleUntil(() -> results.get(1).equals(slider.getAfterImagePath()));
        // The option now shown is disabled, so it takes no clicks while selected.
        assertFalse(activity.findViewById(R.id.tvResult2).isEnabled());

        // Saving as a free user goes through the tier dialog, and choosing standard leads to the
        // saved dialog.
        activity.findViewById(R.id.tvSave).performClick();
        idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag(BackgroundEditorHost.TAG_TIER) != null);
        TierSelectDialog tiers = (TierSelectDialog) activity.getSupportFragmentManager().findFragmentByTag(BackgroundEditorHost.TAG_TIER);
        ((TierSelectDialogBinding) tiers.binding.getValue()).vStandard.performClick();
        idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag(BackgroundEditorHost.TAG_SAVED) != null);
        // The saved image is looked up through MediaStore on the primary external volume.
        Uri images = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
        try (Cursor cursor = activity.getContentResolver().query(images, new String[]{MediaStore.Images.Media._ID}, null, null, null)) {
            // One row, so the save inserted a single image.
            assertEquals(1, cursor.getCount());
            cursor.moveToFirst();
            try (InputStream in = activity.getContentResolver().openInputStream(Uri.withAppendedPath(images, cursor.getString(0)))) {
                // Pixel for pixel equal to the second result, so the save writes the chosen result
                // rather than the first one shown.
                assertTrue(BitmapFactory.decodeStream(in).sameAs(BitmapFactory.decodeFile(results.get(1))));
            }
        }
    }

    @Test
    public void serverErrorShowsTheRetryDialogWhoseCloseLeavesTheRetryThatUpscalesAgain() {
        // The first request to the endpoint, sent as the screen opens, gets a 500.
        server.failNext("api/enhance/v2", 500);
        EnhanceImageActivity activity = open();
        View retry = activity.findViewById(R.id.btnRetry);
        // Both must hold: the failure shows the retry button on the screen and the error dialog
        // over it.
        idleUntil(() -> retry.getVisibility() == View.VISIBLE
                && activity.getSupportFragmentManager().findFragmentByTag(BackgroundEditorHost.TAG_ERROR) != null);
        ((ErrorDialogFragment) activity.getSupportFragmentManager().findFragmentByTag(BackgroundEditorHost.TAG_ERROR))
                .requireView().findViewById(R.id.btnSecondary).performClick();
        // btnSecondary closes the dialog, and the screen must stay open behind it.
        idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag(BackgroundEditorHost.TAG_ERROR) == null);
        assertFalse(activity.isFinishing());

        // The retry sends a new request, and the test expects it to succeed because only the next
        // request was set to fail.
        retry.performClick();
        BeforeAfterImageSlider slider = activity.findViewById(R.id.vSnapPad);
        // Success hides the retry button again.
        idleUntil(() -> slider.getAfterImagePath() != null && retry.getVisibility() == View.GONE);
        assertSize(slider.getAfterImagePath(), 80, 60);
    }

    @Test
    public void freeUserUpscalesOnTheStandardEndpointAndAPremiumUserOnThePro() throws Exception {
        int standard = server.count("api/enhance/v2");
        int pro = server.count("api/enhance/v2/pro");
        // The controller is kept so the lifecycle can be driven after the purchase.
        ActivityController<EnhanceImageActivity> screen = start();
        EnhanceImageActivity activity = screen.get();
        BeforeAfterImageSlider slider = activity.findViewById(R.id.vSnapPad);
        idleUntil(() -> slider.getAfterImagePath() != null);
        // A free user's upscale reaches only the standard endpoint.
        assertEquals(standard + 1, server.count("api/enhance/v2"));
        assertEquals(pro, server.count("api/enhance/v2/pro"));
        // The offer to unlock pro shows while the user is free.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.vUnlockPro).getVisibility());

        // The repository comes from the app's Koin context, and its billing client accepts a
        // purchase handed over by the test.
        SubscriptionRepository repository = KoinJavaComponent.get(SubscriptionRepository.class);
        ((StandInBillingClient) repository.getBillingClient()).handOverPurchase("ixvelio.premium.lifetime", System.currentTimeMillis());
        // Polls until SubscriptionUtils reports the purchase.
        idleUntil(EnhanceImageActivityTest::isPremium);
        // Back on the screen after the purchase: the unlock offer gives way to the pro badge.
        screen.pause().stop().start().resume();
        // Waits for the lifecycle restart to hide the offer.
        idleUntil(() -> activity.findViewById(R.id.vUnlockPro).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ivProBadge).getVisibility());

        // The 4x preset sends its request to the pro endpoint with zoom_factor 4.
        activity.findViewById(R.id.tvPreset4X).performClick();
        // The 2x result's path is already set, so the wait is on the width instead: 40 x 4 = 160.
        // readWidth decodes only the file header.
        idleUntil(() -> readWidth(slider.getAfterImagePath()) == 160);
        assertEquals(pro + 1, server.count("api/enhance/v2/pro"));
        List<Map<String, String>> sent = server.received("api/enhance/v2/pro");
        assertEquals("4", sent.get(sent.size() - 1).get("zoom_factor"));
        // The standard count is unchanged since the first upscale, so the pro request did not also
        // reach the standard endpoint.
        assertEquals(standard + 1, server.count("api/enhance/v2"));
        // 40x30 at zoom_factor 4 gives 160x120.
        assertSize(slider.getAfterImagePath(), 160, 120);
    }

    @Test
    public void generationVideoClosedEarlyAsksForProOrAStandardSave() {
        // The app's listener, to which the wrapper below forwards every callback except the
        // reward.
        RewardedVideoListener app = new RewardedVideoListener();
        IronSource.setLevelPlayRewardedVideoListener(new LevelPlayRewardedVideoListener() {
            @Override public void onAdAvailable(AdInfo adInfo) { app.onAdAvailable(adInfo); }
            @Override public void onAdUnavailable() { app.onAdUnavailable(); }
            @Override public void onAdOpened(AdInfo adInfo) { app.onAdOpened(adInfo); }
            @Override public void onAdShowFailed(IronSourceError error, AdInfo adInfo) { app.onAdShowFailed(error, adInfo); }
            @Override public void onAdClicked(Placement placement, AdInfo adInfo) { app.onAdClicked(placement, adInfo); }
            // Dropped, so the video closes without a reward, as when the user shuts it early.
            @Override public void onAdRewarded(Placement placement, AdInfo adInfo) { }
            @Override public void onAdClosed(AdInfo adInfo) { app.onAdClosed(adInfo); }
        });
        IronSource.init(RuntimeEnvironment.getApplication(), "key", null);
        EnhanceImageActivity activity = open();
        // Advances the main looper's clock by 600 ms so that posts delayed up to then run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // A one-slot array, because the lambda below can only assign into an effectively final
        // holder.
        ErrorDialogFragment[] choice = new ErrorDialogFragment[1];
        // The dialog is found by type among the fragments, not by tag.
        idleUntil(() -> (choice[0] = (ErrorDialogFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ErrorDialogFragment).findFirst().orElse(null)) != null);
        assertEquals(activity.getString(R.string.popup_error_must_watch_ad), choice[0].message);
        // Not cancelable, so the user has to pick one of its buttons.
        assertFalse(choice[0].isCancelable());

        // The primary button leads to the premium plan screen.
        choice[0].requireView().findViewById(R.id.btnPrimary).performClick();
        Intent premium = shadowOf(activity).getNextStartedActivity();
        assertEquals(PremiumPlanActivity.class.getName(), premium.getComponent().getClassName());
        assertEquals("select_enhance_download_popup", premium.getStringExtra("source"));
    }

    /** The screen as the picker starts it: the picked 40x30 photo as the intent's data. */
    private static EnhanceImageActivity open() {
        return start().get();
    }

    private static ActivityController<EnhanceImageActivity> start() {
        // Every call uses the same file name, so each test overwrites the photo the previous one
        // wrote.
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 40; x++) {
            for (int y = 0; y < 30; y++) {
                // Red runs from 0 to 234 across the width (x * 6) and green from 0 to 232 down the
                // height (y * 8), all within 0..255.
                photo.setPixel(x, y, Color.rgb(x * 6, y * 8, 120));
            }
        }
        try (FileOutputStream out = new FileOutputStream(picked)) {
            // PNG is lossless and ignores the quality of 100, so decoding gives the same pixels
            // back.
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (java.io.IOException e) {
            // Wrapped so that a write failure fails the test without a checked exception in the
            // signature.
            throw new AssertionError(e);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EnhanceImageActivity.class).setData(Uri.fromFile(picked));
        // setup() takes the activity through create, start, resume and visible before returning.
        return Robolectric.buildActivity(EnhanceImageActivity.class, intent).setup();
    }

    private static boolean isPremium() {
        try {
            // runBlocking calls the suspend function from Java on the current thread; c is its
            // continuation, and the result comes back as an Object to cast.
            return (Boolean) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> SubscriptionUtils.isPremium(c));
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private static int readWidth(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the header is decoded: outWidth is filled in and no bitmap is allocated.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // outWidth is -1 when the file cannot be decoded, so the caller's wait goes on.
        return options.outWidth;
    }

    private static void assertSize(String path, int width, int height) {
        // decodeFile returns null for a missing or unreadable file, which fails the test with an
        // exception on the next line.
        Bitmap image = BitmapFactory.decodeFile(path);
        assertEquals(width, image.getWidth());
        assertEquals(height, image.getHeight());
    }

    /** Idles the main looper until the condition holds; the upscale runs on IO threads against the server. */
    private static void idleUntil(BooleanSupplier condition) {
        // At most 500 rounds of draining the looper and sleeping 10 ms, about five seconds plus
        // the idling; the sleep gives the IO threads time to post their results.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Checked once more so that a timeout fails here rather than at a later assertion.
        assertTrue(condition.getAsBoolean());
    }
}
