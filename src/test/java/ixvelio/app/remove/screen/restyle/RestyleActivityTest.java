/*
 * Tests the restyle screen on a 40x40 photo of the single colour PHOTO. open waits until the style
 * list shows its four entries and the photo is displayed; choose clicks a style by its label, and
 * the tests then wait on the view model's RestyleUIState. The requests the server received are
 * inspected to check the style and prompt sent, and counted to show that choosing a style again is
 * served from cache. Saving is checked through the tier dialog, the media store row count and the
 * view model's saved flag, and failures through the error fragment and its retry button.
 */
package ixvelio.app.remove.screen.restyle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.databinding.TierSelectDialogBinding;
import app.dialog.TierSelectDialog;
import app.subscription.ui.BackgroundEditorHost;
import ixvelio.app.remove.R;
import restyle.RestyleUIState;
import standin.ServerTest;

/** Restyle from a picked photo: the catalogue, the server's result per style (cached), errors and saving. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RestyleActivityTest extends ServerTest {
    /**
     * An opaque colour that fills the whole photo, so any displayed pixel equal to it is the
     * picked photo and any different restyled pixel shows that the server changed the image.
     */
    private static final int PHOTO = 0xFF3366CC;
    /**
     * The request path used to fail, read and count restyle calls on the server.
     */
    private static final String RESTYLE = "api/restyle/v1";

    @Test
    public void pickedPhotoIsRestyledInTheChosenStyleAndSaved() throws Exception {
        RestyleActivity activity = open();
        // The labels appear in the order the list shows them.
        assertEquals(List.of("Watercolor", "Pop Art", "Sketch", "Vintage"), styleNames(activity));

        choose(activity, "Sketch");
        waitFor(() -> !state(activity).restyledImagePath.isEmpty() && !state(activity).isLoading);
        // The latest request to the restyle path carries the chosen style's key and prompt.
        Map<String, String> request = last(server.received(RESTYLE));
        assertEquals("sketch", request.get("style"));
        assertEquals("pencil sketch", request.get("prompt"));
        Bitmap result = BitmapFactory.decodeFile(state(activity).restyledImagePath);
        assertNotEquals(PHOTO, result.getPixel(5, 5));
        // The image view shows exactly the bitmap decoded from the result file.
        assertTrue(shown(activity).sameAs(result));
        // Holding compare shows the picked photo; letting go shows the result again.
        activity.binding.compareButton.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // The colour is drawn from the drawable, since the picked photo may come back through the
        // image loader's crossfade rather than as a plain bitmap.
        waitFor(() -> shownColor(activity) == PHOTO);
        activity.binding.compareButton.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        waitFor(() -> shownColor(activity) == result.getPixel(5, 5));

        // A free user who has not saved yet gets the tier choice; the standard tier saves after the video.
        activity.binding.saveButton.performClick();
        // Idling attaches the tier dialog that the click committed.
        shadowOf(Looper.getMainLooper()).idle();
        TierSelectDialog tiers = (TierSelectDialog) fragment(activity, BackgroundEditorHost.TAG_TIER);
        ((TierSelectDialogBinding) tiers.binding.getValue()).vStandard.performClick();
        waitFor(() -> fragment(activity, BackgroundEditorHost.TAG_SAVED) != null);
        assertEquals(1, galleryCount(activity));
        // The saved flag is what makes the next save skip the tier choice.
        assertTrue(activity.getViewModel().saved);

        // Once saved, the next save goes straight through the view model's save, off the main thread:
        // while the main thread holds the state, the save cannot have finished when the click returns.
        synchronized (activity.getViewModel().mutableState) {
            activity.binding.saveButton.performClick();
            assertNull(state(activity).saveResult);
        }
        waitFor(() -> state(activity).saveResult != null);
        // The second save adds a second row, giving two.
        assertEquals(2, galleryCount(activity));
    }

    @Test
    public void choosingAStyleAgainUsesItsCachedResult() throws Exception {
        RestyleActivity activity = open();
        // Taken as a baseline, since earlier activity may already have recorded restyle requests.
        int before = server.count(RESTYLE);
        choose(activity, "Watercolor");
        waitFor(() -> !state(activity).restyledImagePath.isEmpty() && !state(activity).isLoading);
        String watercolor = state(activity).restyledImagePath;
        choose(activity, "Vintage");
        // Waits for a different path and for the image view to show that file before capturing it.
        waitFor(() -> !state(activity).restyledImagePath.equals(watercolor) && !state(activity).isLoading
                && showsFile(activity, state(activity).restyledImagePath));
        Bitmap vintage = shown(activity);

        choose(activity, "Watercolor");
        waitFor(() -> state(activity).restyledImagePath.equals(watercolor) && showsFile(activity, watercolor));
        // Two distinct styles make two requests; choosing Watercolor again adds none, so the count
        // rises by exactly 2.
        assertEquals(before + 2, server.count(RESTYLE));
        // The image changed back from the vintage result to the cached watercolor one.
        assertFalse(shown(activity).sameAs(vintage));
    }

    @Test
    public void failedRestyleShowsTheErrorWhoseRetryRestyles() throws Exception {
        RestyleActivity activity = open();
        // Fails the first restyle only, so the retry below reaches the server normally.
        server.failNext(RESTYLE, 500);
        choose(activity, "Sketch");
        waitFor(() -> fragment(activity, BackgroundEditorHost.TAG_ERROR) != null);
        assertNotNull(state(activity).errorCode);
        assertTrue(state(activity).restyledImagePath.isEmpty());
        // With no result, save stays disabled.
        assertFalse(activity.binding.saveButton.isEnabled());

        // The error dialog's primary button restyles the same style again.
        fragment(activity, BackgroundEditorHost.TAG_ERROR).requireView().findViewById(R.id.btnPrimary).performClick();
        waitFor(() -> !state(activity).restyledImagePath.isEmpty() && !state(activity).isLoading
                && activity.binding.saveButton.isEnabled());
        // A successful retry clears the error code.
        assertEquals(null, state(activity).errorCode);
    }

    /** The screen for a picked 40x40 photo of one colour, once its styles are listed. */
    private static RestyleActivity open() throws Exception {
        Bitmap photo = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        photo.eraseColor(PHOTO);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        RestyleActivity activity = Robolectric.buildActivity(RestyleActivity.class,
                RestyleActivity.createIntent(RuntimeEnvironment.getApplication(), Uri.fromFile(file))).setup().get();
        // Four attached rows and a shown bitmap mean the catalogue has loaded and the photo is
        // displayed.
        waitFor(() -> activity.binding.styleList.getChildCount() == 4 && shown(activity) != null);
        assertEquals(PHOTO, shown(activity).getPixel(5, 5));
        return activity;
    }

    private static void choose(RestyleActivity activity, String name) throws Exception {
        RecyclerView list = activity.binding.styleList;
        // Only attached children are searched, and every row whose label matches is clicked.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((TextView) list.getChildAt(i).findViewById(R.id.name)).getText().toString().equals(name)) {
                list.getChildAt(i).performClick();
            }
        }
        // Idling delivers the click's posted work before the caller waits on the state.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> styleNames(RestyleActivity activity) {
        List<String> names = new ArrayList<>();
        RecyclerView list = activity.binding.styleList;
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.name)).getText().toString());
        }
        return names;
    }

    private static RestyleUIState state(RestyleActivity activity) {
        return (RestyleUIState) activity.getViewModel().state.getValue();
    }

    private static boolean showsFile(RestyleActivity activity, String path) {
        // sameAs compares size, config and pixels; false while nothing is shown.
        return shown(activity) != null && shown(activity).sameAs(BitmapFactory.decodeFile(path));
    }

    private static Bitmap shown(RestyleActivity activity) {
        BitmapDrawable drawable = (BitmapDrawable) activity.binding.imageView.getDrawable();
        return drawable == null ? null : drawable.getBitmap();
    }

    /** The colour the picture shows, however it was set (a bitmap, or the image loader's crossfade); 0 while loading. */
    private static int shownColor(RestyleActivity activity) {
        Drawable drawable = activity.binding.imageView.getDrawable();
        if (drawable == null) return 0;
        // The drawable is drawn into a fresh 40x40 bitmap, so (5,5) can be read whatever type of
        // drawable it is.
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, 40, 40);
        drawable.draw(new Canvas(bitmap));
        return bitmap.getPixel(5, 5);
    }

    private static int galleryCount(RestyleActivity activity) {
        Uri images = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
        try (Cursor cursor = activity.getContentResolver().query(images, new String[]{MediaStore.Images.Media._ID}, null, null, null)) {
            return cursor.getCount();
        }
    }

    private static Map<String, String> last(List<Map<String, String>> requests) {
        // The most recent request; fails with an index error on an empty list.
        return requests.get(requests.size() - 1);
    }

    private static Fragment fragment(RestyleActivity activity, String tag) {
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** Runs the main thread (and its clock) while the server and the background work answer. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 300 rounds, each advancing the main looper's clock by 10 ms and sleeping 10 ms for
        // background threads, so timed image transitions also complete.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        // One last idle and check, so a timeout fails as a plain assertion with no message.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(condition.getAsBoolean());
    }
}
