/*
 * Robolectric tests that open ProfilePhotoActivity on a generated PNG. Each test follows the
 * picture through the cut-out, the colour and size choices, the rewarded-video or premium gate,
 * and the save or share. A single AdWatcher is installed as IronSource's rewarded-video listener
 * in open(), so each test can count how many videos the screen played. The cut-out and exports
 * arrive off the main thread, so every test first awaits the view model's result bitmap, or the
 * failure popup, before it clicks anything. The helpers build the portrait, pump the main looper
 * with idle and await, press list items, and decode the URIs that were saved or shared.
 */
package ixvelio.app.remove.screen.profilephoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import app.ads.RewardedVideoListener;
import app.dialog.BasePopupDialogFragment;
import app.prefs.PreferenceStore;
import app.subscription.ui.BackgroundEditorHost;
import dialog.PremiumPurchaseDialog;
import helper.FeatureAccess;
import ixvelio.app.remove.R;
import ixvelio.app.remove.repository.SubscriptionRepository;
import ixvelio.app.remove.screen.premium.PremiumPlanActivity;
import standin.ServerTest;
import standin.billing.StandInBillingClient;

/** The profile photo from a picked image: the stand-in server's cut-out on a colour, at a size, saved or shared. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfilePhotoActivityTest extends ServerTest {
    /**
     * Colours of the generated portrait: BACKGROUND fills it and SUBJECT paints the head and
     * shoulders. Any SUBJECT pixel in an output means the subject came through the cut-out.
     */
    static final int BACKGROUND = Color.rgb(200, 200, 200);
    static final int SUBJECT = Color.rgb(180, 40, 40);
    /**
     * The card and export colour the tests expect after the tool action at position 2 is clicked.
     * It is parsed from hex so it compares as an exact ARGB int.
     */
    static final int BLUE = Color.parseColor("#2F6FD0");

    /** The app's rewarded-video listener, counting the videos shown. */
    static final class AdWatcher implements LevelPlayRewardedVideoListener {
        /**
         * Every callback is passed on to the app's own listener, so the screen still sees
         * availability, reward and close events exactly as it would without the watcher.
         */
        final RewardedVideoListener app = new RewardedVideoListener();
        /**
         * Incremented only in onAdOpened, so it counts videos actually shown, not ones loaded or
         * failed.
         */
        int shown;

        @Override public void onAdAvailable(AdInfo adInfo) { app.onAdAvailable(adInfo); }
        @Override public void onAdUnavailable() { app.onAdUnavailable(); }
        /**
         * Counted before forwarding, so the count is already updated when the app reacts to the
         * open.
         */
        @Override public void onAdOpened(AdInfo adInfo) { shown++; app.onAdOpened(adInfo); }
        @Override public void onAdShowFailed(IronSourceError error, AdInfo adInfo) { app.onAdShowFailed(error, adInfo); }
        @Override public void onAdClicked(Placement placement, AdInfo adInfo) { app.onAdClicked(placement, adInfo); }
        @Override public void onAdRewarded(Placement placement, AdInfo adInfo) { app.onAdRewarded(placement, adInfo); }
        @Override public void onAdClosed(AdInfo adInfo) { app.onAdClosed(adInfo); }
    }

    /**
     * JUnit builds a new test instance per test method, so the count starts at zero in every test.
     */
    private final AdWatcher ads = new AdWatcher();

    @Test
    public void pickedPortraitIsCutOutPlacedOnTheChosenColourAndSavedAtItsSize() throws Exception {
        ProfilePhotoActivity screen = open(portrait(true));
        // The cut-out is produced asynchronously; nothing below is meaningful until the view model
        // publishes it.
        await(() -> screen.getViewModel().getResultBitmap().getValue() != null);

        // The cut-out (transparent around the subject) is shown over the card, which has the first colour.
        Bitmap cutOut = screen.getViewModel().getResultBitmap().getValue();
        // The image view must hold the very bitmap the view model published, not a copy or a
        // re-decoded image.
        assertEquals(cutOut, ((BitmapDrawable) screen.getBinding().imProfile.getDrawable()).getBitmap());
        // Pixel (0,0) is plain background in the portrait, so after the cut-out it has to be fully
        // transparent.
        assertEquals(0, Color.alpha(cutOut.getPixel(0, 0)));
        // The bottom row's centre lies in the shoulders (x 40 to 259 of 300 in the source), so it
        // keeps the exact subject colour at any scale.
        assertEquals(SUBJECT, cutOut.getPixel(cutOut.getWidth() / 2, cutOut.getHeight() - 1));
        // Before any choice the card shows its first colour, white.
        assertEquals(Color.WHITE, screen.getBinding().photoCard.getCardBackgroundColor().getDefaultColor());

        // Tool action 2 chooses the colour and ratio item 0 the 3.5 x 4.5 size. The 700 ms idle
        // lets work that the clicks posted with a delay run before the card and layout are read.
        item(screen.getBinding().toolActions, 2).performClick();
        item(screen.getBinding().ratioView, 0).performClick();
        idle(Duration.ofMillis(700));
        assertEquals(BLUE, screen.getBinding().photoCard.getCardBackgroundColor().getDefaultColor());
        assertEquals("3.5:4.5", ((ConstraintLayout.LayoutParams) screen.getBinding().imBackground.getLayoutParams()).dimensionRatio);

        // Read before saving so the assertion below checks an increase of exactly one, whatever
        // earlier tests left.
        long saves = PreferenceStore.getSaveCount();
        screen.getBinding().btnSave.performClick();
        // A free user gets the premium dialog first; choosing the standard option plays the video
        // that unlocks the save.
        watchTheVideo(screen);
        // The saved-confirmation fragment is added only when the export has been written.
        await(() -> screen.getSupportFragmentManager().findFragmentByTag(BackgroundEditorHost.TAG_SAVED) != null);

        // One save cost exactly one video.
        assertEquals(1, ads.shown);
        assertEquals(saves + 1, PreferenceStore.getSaveCount());
        // 3.5 x 4.5 cm at 118 px/cm: the cut-out on the chosen colour.
        Bitmap saved = decode(screen.getResultSaver().result.uri);
        // 3.5 cm x 118 = 413 px and 4.5 cm x 118 = 531 px.
        assertEquals(413, saved.getWidth());
        assertEquals(531, saved.getHeight());
        // (206, 20) is the top centre, above the head, where only the card colour shows through
        // the transparent cut-out.
        assertEquals(BLUE, saved.getPixel(206, 20));
        // (206, 500) is near the bottom centre, inside the shoulders.
        assertEquals(SUBJECT, saved.getPixel(206, 500));
    }

    @Test
    public void sizesInCentimetresAndInchesBecomePixelsAndThePhotoIsPinnedByItsShape() throws Exception {
        ProfilePhotoActivity screen = open(portrait(true));
        await(() -> screen.getViewModel().getResultBitmap().getValue() != null);

        // 4 x 6 cm (0.67) is narrower than the 300 x 400 picture (0.75): the photo is pinned to the
        // bottom, its shoulders on the bottom edge.
        item(screen.getBinding().ratioView, 3).performClick();
        idle(Duration.ofMillis(700));
        ConstraintLayout.LayoutParams photo = (ConstraintLayout.LayoutParams) screen.getBinding().imProfile.getLayoutParams();
        // Pinned to the bottom means the bottom constraint is set and the top one cleared, so the
        // photo can leave a gap only above.
        assertEquals(ConstraintLayout.LayoutParams.PARENT_ID, photo.bottomToBottom);
        assertEquals(ConstraintLayout.LayoutParams.UNSET, photo.topToTop);
        // This share plays the first video of the test.
        Bitmap bottom = share(screen);
        // 4 cm x 118 = 472 px and 6 cm x 118 = 708 px.
        assertEquals(472, bottom.getWidth());
        assertEquals(708, bottom.getHeight());
        // Scaled to the 472 px width (x1.57) the picture is about 629 px high; pinned at the
        // bottom, it leaves about 79 px of white card at the top.
        assertEquals(Color.WHITE, bottom.getPixel(236, 20));
        // At x1.57 the shoulders span about x 63 to 407, so (79, 700) on the bottom rows is
        // subject.
        assertEquals(SUBJECT, bottom.getPixel(79, 700));

        // 2 x 2 in (1.0) is wider than the picture: pinned to the top, the head lower than before.
        item(screen.getBinding().ratioView, 1).performClick();
        idle(Duration.ofMillis(700));
        photo = (ConstraintLayout.LayoutParams) screen.getBinding().imProfile.getLayoutParams();
        assertEquals(ConstraintLayout.LayoutParams.PARENT_ID, photo.topToTop);
        assertEquals(ConstraintLayout.LayoutParams.UNSET, photo.bottomToBottom);
        // A second, different selection costs a second video.
        Bitmap top = share(screen);
        assertEquals(600, top.getWidth());
        assertEquals(600, top.getHeight());
        // At scale 600/300 = 2 with the top pinned, the head covers x 240 to 359 and y 400 to 519,
        // so (300, 420) is subject.
        assertEquals(SUBJECT, top.getPixel(300, 420));
        // x 100 is left of the head at the same height, so only the white card shows there.
        assertEquals(Color.WHITE, top.getPixel(100, 420));
        // The shoulders start at y 520 and span x 80 to 519, so (100, 590) is subject.
        assertEquals(SUBJECT, top.getPixel(100, 590));

        // The same selection again is already exported: it goes to the share sheet with no second video.
        idle(Duration.ofMillis(700));
        screen.getBinding().btnShare.performClick();
        Intent[] again = new Intent[1];
        // A one-element array lets the lambda hand out the intent it polled;
        // getNextStartedActivity consumes each intent, so it can only be read once.
        await(() -> (again[0] = shadowOf(screen).getNextStartedActivity()) != null);
        // The started intent is a chooser; the actual ACTION_SEND travels in its EXTRA_INTENT.
        assertEquals(Intent.ACTION_SEND, ((Intent) again[0].getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        assertEquals(null, screen.getSupportFragmentManager().findFragmentByTag(PremiumPurchaseDialog.TAG));
        // Still two: one per distinct export, none for repeating the same one.
        assertEquals(2, ads.shown);
    }

    @Test
    public void choosingPremiumOpensThePlansAndTheSaveRunsOnceBought() throws Exception {
        ProfilePhotoActivity screen = open(portrait(true));
        await(() -> screen.getViewModel().getResultBitmap().getValue() != null);
        item(screen.getBinding().ratioView, 0).performClick();
        // Chooses the 3.5 x 4.5 size so the later save has a known width of 413.
        idle(Duration.ofMillis(700));

        screen.getBinding().btnSave.performClick();
        idle(Duration.ofMillis(100));
        Fragment dialog = screen.getSupportFragmentManager().findFragmentByTag(PremiumPurchaseDialog.TAG);
        // vPro is the premium option in the dialog, as opposed to vStandard, which plays the
        // video.
        dialog.requireView().findViewById(R.id.vPro).performClick();
        idle(Duration.ofMillis(500));

        Intent plans = shadowOf(screen).getNextStartedActivity();
        assertEquals(PremiumPlanActivity.class.getName(), plans.getComponent().getClassName());
        // The plans screen is told which popup sent the user.
        assertEquals("select_profile_photo_popup", plans.getStringExtra("source"));
        // Choosing premium plays no video, saves nothing and leaves the view model idle with no
        // result; the save is only pending.
        assertEquals(0, ads.shown);
        assertEquals(null, screen.getSupportFragmentManager().findFragmentByTag(BackgroundEditorHost.TAG_SAVED));
        assertEquals(ProgressState.NONE, screen.getViewModel().getState().getValue().progress);
        assertEquals(null, screen.getViewModel().getState().getValue().result);

        // Bought on the plans screen: back here, the chosen save runs without a video.
        SubscriptionRepository repository = KoinJavaComponent.get(SubscriptionRepository.class);
        ((StandInBillingClient) repository.getBillingClient()).handOverPurchase("ixvelio.premium.lifetime", System.currentTimeMillis());
        // Waits until the purchase has propagated, so the video gate is off before the result
        // arrives.
        await(() -> !FeatureAccess.requiresRewardAd());
        // Returning from the plans screen with RESULT_OK runs the pending save.
        shadowOf(screen).receiveResult(plans, Activity.RESULT_OK, null);
        await(() -> screen.getSupportFragmentManager().findFragmentByTag(BackgroundEditorHost.TAG_SAVED) != null);
        assertEquals(0, ads.shown);
        // 413 px wide confirms the size chosen before the detour was kept.
        assertEquals(413, decode(screen.getResultSaver().result.uri).getWidth());
    }

    @Test
    public void aPictureWithNoFaceShowsTheNoFaceFailureThatClosesTheScreen() throws Exception {
        // Without a face the portrait is plain grey, so no subject can be found.
        ProfilePhotoActivity screen = open(portrait(false));
        await(() -> screen.getSupportFragmentManager().findFragmentByTag(BackgroundEditorHost.TAG_POPUP) != null);

        BasePopupDialogFragment popup = (BasePopupDialogFragment) screen.getSupportFragmentManager()
                .findFragmentByTag(BackgroundEditorHost.TAG_POPUP);
        // The popup carries the no-face message specifically, not a generic error.
        assertEquals(screen.getString(R.string.popup_passport_maker_no_detected_faces_body), popup.messageText);
        assertEquals(View.VISIBLE, screen.getBinding().retryLayout.getVisibility());
        // No cut-out was published.
        assertEquals(null, screen.getViewModel().getResultBitmap().getValue());

        // The popup's positive button is what closes the screen.
        popup.getBinding().positiveButton.performClick();
        idle(Duration.ofMillis(200));
        assertTrue(screen.isFinishing());
    }

    /** The picker's hand-over: the screen started with the picked image (a file) as its stream. */
    private ProfilePhotoActivity open(File picked) {
        // The listener must be set before init so that every video this screen plays reaches the
        // watcher.
        IronSource.setLevelPlayRewardedVideoListener(ads);
        IronSource.init(RuntimeEnvironment.getApplication(), "key", null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProfilePhotoActivity.class)
                .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(picked));
        // setup() drives the activity through create, start and resume, so views and the view
        // model exist on return.
        return Robolectric.buildActivity(ProfilePhotoActivity.class, intent).setup().get();
    }

    /** A 300 x 400 picture on a plain background; with a face, a head and shoulders at the bottom. */
    private static File portrait(boolean withFace) throws Exception {
        Bitmap picture = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        picture.eraseColor(BACKGROUND);
        if (withFace) {
            // Rows 200 to 259 form the head (x 120 to 179); rows 260 to 399 form the wider
            // shoulders (x 40 to 259), reaching the bottom edge.
            for (int y = 200; y < 400; y++) {
                for (int x = y < 260 ? 120 : 40; x < (y < 260 ? 180 : 260); x++) {
                    picture.setPixel(x, y, SUBJECT);
                }
            }
        }
        // The name depends on the flag, so the two portraits never overwrite each other in the
        // cache.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked_" + withFace + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so BACKGROUND and SUBJECT survive exactly and the cut-out
            // assertions can compare whole colours.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** A free user's choice before the result: the rewarded video. */
    private void watchTheVideo(ProfilePhotoActivity screen) {
        // Gives the premium dialog time to be added before it is looked up.
        idle(Duration.ofMillis(100));
        Fragment dialog = screen.getSupportFragmentManager().findFragmentByTag(PremiumPurchaseDialog.TAG);
        assertNotNull(dialog);
        // vStandard is the free option; clicking it plays the rewarded video.
        dialog.requireView().findViewById(R.id.vStandard).performClick();
    }

    /** Shares the current export: the image that reaches the share sheet, from the gallery. */
    private Bitmap share(ProfilePhotoActivity screen) throws Exception {
        screen.getBinding().btnShare.performClick();
        watchTheVideo(screen);
        Intent[] chooser = new Intent[1];
        await(() -> (chooser[0] = shadowOf(screen).getNextStartedActivity()) != null);
        // The ACTION_SEND inside the chooser carries the shared image URI in EXTRA_STREAM.
        Intent send = chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return decode(send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    private static Bitmap decode(Uri uri) throws Exception {
        // Opening through the content resolver reads both file: and content: URIs, so saved and
        // shared images decode the same way.
        try (InputStream in = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        }
    }

    private static View item(RecyclerView list, int position) {
        // A holder exists only for positions already laid out; the assertion fails clearly instead
        // of a null pointer on the next line.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull(holder);
        return holder.itemView;
    }

    /** Runs the main looper until the condition holds; the image API answers on other threads. */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        boolean met = condition.getAsBoolean();
        // Up to 200 rounds, each advancing the looper clock 50 ms and sleeping 20 ms of real time
        // so background threads can post. That is about 10 s of looper time and 4 s of wall time
        // at most.
        for (int i = 0; i < 200 && !met; i++) {
            idle(Duration.ofMillis(50));
            Thread.sleep(20);
            met = condition.getAsBoolean();
        }
        // Fails the test if the condition never held within the rounds.
        assertTrue(met);
    }

    private static void idle(Duration duration) {
        // Advances Robolectric's paused main looper clock and runs every task due within that
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }
}
