/*
 * Exercises the photo restoration screen. Before each test, shared static state is reset and a
 * 40x30 grey gradient PNG is written to the cache. Each test starts the screen on that photo and
 * waits until the restored image's path is set and loading has ended. It then clicks buttons and
 * checks the view model's ui state, the attached fragments, the media store, the started intents
 * and toasts. Images are compared by the spread of their green channel, because the restored
 * result only has to be higher in contrast than the faded input. waitFor uses a 40-second
 * wall-clock deadline and names what it waited for when it fails.
 */
package ixvelio.app.remove.screen.restore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.ironsource.mediationsdk.IronSource;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.function.BooleanSupplier;

import app.ads.RewardedVideoListener;
import app.remove.jobs.BitmapProcessor;
import app.remove.tasks.RestorationImageFragment;
import app.remove.tasks.RestorationUiModel;
import app.remove.tasks.RestorationVideoFragment;
import app.velrirel.AnimeResultType;
import app.velrirel.LoadingDialogFragment;
import databinding.LoadingDialogBinding;
import ixvelio.app.remove.R;
import ixvelio.app.remove.customview.BeforeAfterImageSlider;
import standin.ServerTest;

/** Restore an old photo: the server's restored image in the slider, the video tab, save, share and errors. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RestorationActivityTest extends ServerTest {
    /**
     * The tag the video result fragment is attached under; found with it when the video tab is
     * shown, and absent again after the switch back.
     */
    private static final String VIDEO_TAG = "RestorationVideoResultFragment";
    private Application app;
    private Uri picked;

    /** The picked photo: faded and low in contrast, greys between 110 and 140. */
    @Before
    public void pick() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The app's own rewarded-video listener hears the stand-in's video (an earlier test may have left another, or none).
        IronSource.setLevelPlayRewardedVideoListener(new RewardedVideoListener());
        // FileProvider keeps its roots in a static cache: an earlier test's files dir is not this one's.
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 40; x++) {
            for (int y = 0; y < 30; y++) {
                // v runs from 110 at x=0 to 140 at x=39 (39*30/39 = 30), and blue is 5 lower, so
                // the green channel spans exactly 30.
                int v = 110 + (x * 30) / 39;
                photo.setPixel(x, y, Color.rgb(v, v, v - 5));
            }
        }
        File file = new File(app.getCacheDir(), "old_photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        picked = Uri.fromFile(file);
    }

    @After
    public void stop() {
        // The path is set through a static, so it is cleared after each test and does not carry
        // over to the next.
        BitmapProcessor.setEditBitmapPath(null);
    }

    @Test
    public void thePickedPhotoIsRestoredByTheServerShownSavedAndShared() throws Exception {
        RestorationActivity activity = startRestored();
        RestorationUiModel state = state(activity);
        Bitmap restored = BitmapFactory.decodeFile(state.outputFilePath);
        // The stand-in stretches the contrast: the restored greys span more than the faded 110..140.
        assertTrue(spread(restored) > 60);
        RestorationImageFragment image = (RestorationImageFragment) activity.getSupportFragmentManager().findFragmentByTag(RestorationActivity.IMAGE_TAG);
        assertNotNull(image);
        // Any ImageView child of the slider counts if its bitmap has the restored image's green
        // spread.
        assertTrue(showsBitmapOfSpread(image.binding.slider, spread(restored)));

        activity.findViewById(R.id.btn_save).performClick();
        // saveImageResult is set once the save has finished, so the gallery row is then in place.
        waitFor(() -> state(activity).saveImageResult != null, "the saved image");
        Bitmap saved = decode(onlyItem(MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)));
        assertEquals(restored.getWidth(), saved.getWidth());
        // Equal width and spread show that the gallery copy matches the restored file.
        assertEquals(spread(restored), spread(saved));
        // The confirmation is the title dialog, and it must be showing, not merely added.
        waitFor(() -> showsTitle(activity, R.string.popup_saved_image_title), "the saved message");

        activity.findViewById(R.id.btn_share).performClick();
        // Share starts a chooser, which wraps the send intent in EXTRA_INTENT.
        Intent chooser = shadowOf(app).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void theVideoTabGeneratesDownloadsPlaysSavesAndSwitchesBack() throws Exception {
        RestorationActivity activity = startRestored();
        activity.findViewById(R.id.btn_video).performClick();
        // All three must hold: the downloaded file's path, the video button disabled as the active
        // tab, and the video fragment attached.
        waitFor(() -> state(activity).videoInternalStoragePath != null && !activity.findViewById(R.id.btn_video).isEnabled()
                && activity.getSupportFragmentManager().findFragmentByTag(VIDEO_TAG) != null, "the downloaded video");
        assertEquals(AnimeResultType.VIDEO, state(activity).tab);
        assertTrue(new File(state(activity).videoInternalStoragePath).length() > 0);
        RestorationVideoFragment video = (RestorationVideoFragment) activity.getSupportFragmentManager().findFragmentByTag(VIDEO_TAG);
        // The player is set up after the fragment attaches, so this waits until it holds exactly
        // one item.
        waitFor(() -> video.player != null && video.player.getMediaItemCount() == 1, "the video in the player");
        // The player plays the URI parsed from the state's video source.
        assertEquals(Uri.parse(state(activity).getVideoSource()), video.player.getCurrentMediaItem().localConfiguration.uri);

        activity.findViewById(R.id.btn_save).performClick();
        waitFor(() -> state(activity).videoGalleryPath != null, "the saved video");
        Uri saved = onlyItem(MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY));
        // videoGalleryPath is the string form of the content URI of the only video row.
        assertEquals(saved.toString(), state(activity).videoGalleryPath);
        waitFor(() -> showsTitle(activity, R.string.popup_saved_video_title), "the saved message");

        activity.findViewById(R.id.btn_image).performClick();
        // Switching back attaches the image fragment and removes the video one.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(RestorationActivity.IMAGE_TAG) != null, "the image tab");
        assertEquals(AnimeResultType.IMAGE, state(activity).tab);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(VIDEO_TAG));
    }

    @Test
    public void aFailedGenerationLeavesNoVideoAndSaysSo() throws Exception {
        RestorationActivity activity = startRestored();
        // Set after the restoration has succeeded, so only the video generation call fails.
        server.failNext("api/video/v1/generate", 500);
        activity.findViewById(R.id.btn_video).performClick();
        // The error surfaces only as a toast with the restoration error text.
        waitFor(() -> app.getString(R.string.restoration_error).equals(ShadowToast.getTextOfLatestToast()), "the error");
        RestorationUiModel state = state(activity);
        assertNull(state.progressLoading);
        assertNull(state.videoUrl);
        assertNull(state.videoInternalStoragePath);
        // With no URL and no downloaded file, the video source is the empty string.
        assertEquals("", state.getVideoSource());
    }

    private RestorationActivity startRestored() {
        Intent intent = new Intent(app, RestorationActivity.class).setData(picked);
        RestorationActivity activity = Robolectric.buildActivity(RestorationActivity.class, intent).setup().get();
        // The path alone is not enough; the loading state must also be cleared before a test acts.
        waitFor(() -> state(activity).outputFilePath != null && state(activity).progressLoading == null, "the restored image");
        return activity;
    }

    private static RestorationUiModel state(RestorationActivity activity) {
        return activity.getViewModel().uiState2.getValue();
    }

    /** The difference between the brightest and the darkest green of the bitmap. */
    private static int spread(Bitmap bitmap) {
        // min starts at 255 and max at 0, so the first pixel sets both; a uniform bitmap gives 0.
        int min = 255, max = 0;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                int g = Color.green(bitmap.getPixel(x, y));
                min = Math.min(min, g);
                max = Math.max(max, g);
            }
        }
        return max - min;
    }

    private static boolean showsBitmapOfSpread(BeforeAfterImageSlider slider, int expected) {
        for (int i = 0; i < slider.getChildCount(); i++) {
            if (slider.getChildAt(i) instanceof ImageView) {
                Drawable d = ((ImageView) slider.getChildAt(i)).getDrawable();
                // instanceof also rules out a null drawable.
                if (d instanceof BitmapDrawable && spread(((BitmapDrawable) d).getBitmap()) == expected) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Whether the title dialog (SharedHelpers.showTitleDialog) is up, saying [title]. */
    private static boolean showsTitle(RestorationActivity activity, int title) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Only a LoadingDialogFragment whose dialog is showing, and whose binding's title text
            // equals the string, counts.
            LoadingDialogFragment dialog = f instanceof LoadingDialogFragment ? (LoadingDialogFragment) f : null;
            if (dialog != null && dialog.getDialog() != null && dialog.getDialog().isShowing()
                    && activity.getString(title).contentEquals(((LoadingDialogBinding) dialog.binding.getValue()).title.getText())) {
                return true;
            }
        }
        return false;
    }

    private Uri onlyItem(Uri collection) {
        // Asserts there is exactly one row and returns the collection URI with that row's id
        // appended.
        try (Cursor cursor = app.getContentResolver().query(collection, new String[]{MediaStore.MediaColumns._ID}, null, null, null)) {
            assertEquals(1, cursor.getCount());
            cursor.moveToFirst();
            return Uri.withAppendedPath(collection, String.valueOf(cursor.getLong(0)));
        }
    }

    private Bitmap decode(Uri uri) throws Exception {
        try (InputStream in = app.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        }
    }

    private static void waitFor(BooleanSupplier condition, String what) {
        // A 40-second wall-clock deadline, checked after each idle and condition test.
        long end = System.currentTimeMillis() + 40_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
