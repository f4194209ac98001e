/*
 * Drives the remove-background screen under Robolectric with native graphics. Each test opens the
 * screen on a generated 120x90 image, with a red 40x30 square at x 40..79, y 30..59 on white, and
 * waits for the server's cut-out. It then acts through views and checks the mask, the view model's
 * editor state, the started intents and the media store. Shared helpers map image pixels to screen
 * touches (stroke), read the refined mask back (mask), and pump the main looper while network and
 * IO threads run (waitFor). The tests rely on a rewarded-video listener being registered before
 * open and on open initialising the ads SDK.
 */
package ixvelio.app.remove.screen.removebg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.tabs.TabLayout;

import com.ironsource.mediationsdk.IronSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.function.BooleanSupplier;

import app.removebg.async.DownloadActivity;
import kotlin.Unit;
import app.databinding.TierSelectDialogBinding;
import app.dialog.TierSelectDialog;
import app.subscription.ui.BackgroundEditorHostTest.AdWatcher;
import app.removebg.async.MainEditorViewModel;
import app.subscription.ui.BackgroundEditorHost;
import ixvelio.app.remove.HomeTest;
import ixvelio.app.remove.R;
import ixvelio.app.remove.screen.premium.PremiumPlanActivity;
import ixvelio.app.remove.screen.removebg.customview.RemoveBackgroundEditorView;
import standin.ServerTest;

/** The remove-background editor from a picked image: the server's cut-out, the brush, and the save. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RemoveBackgroundTest extends ServerTest {
    @Test
    public void pickedImageIsCutOutRefinedByTheBrushAndSavedAsATransparentPng() throws Exception {
        // The app's own rewarded-video listener hears the stand-in's video (an earlier test may have left another).
        AdWatcher ads = new AdWatcher();
        // Registered before the screen opens, so the rewarded video played during save reaches
        // this watcher; the final check of exactly one shown ad depends on it.
        IronSource.setLevelPlayRewardedVideoListener(ads);
        RemoveBackgroundActivity activity = open();
        MainEditorViewModel viewModel = (MainEditorViewModel) activity.getViewModel();
        View root = editorRoot(activity);
        RemoveBackgroundEditorView editor = root.findViewById(R.id.vSnapPad);
        // The screen's state shows the image and the server's mask, and enables edit background.
        waitFor(() -> editor.binding.brushView.maskBitmap != null && root.findViewById(R.id.edit_background).isEnabled());
        // The server's mask of the picked image: the red square is kept, the white around it is not.
        Bitmap cutOut = editor.binding.brushView.maskBitmap;
        // (5,5) lies in the white border, far from the square at x 40..79, y 30..59, so the mask
        // is fully transparent there; (60,45) is inside the square and keeps its red.
        assertEquals(0, Color.alpha(cutOut.getPixel(5, 5)));
        assertEquals(Color.RED, cutOut.getPixel(60, 45));
        // Once the cut-out has arrived the block overlay is gone; the server-error test expects it
        // visible instead.
        assertEquals(View.GONE, root.findViewById(R.id.blockView).getVisibility());

        // Erase a stroke across the square, then restore a stroke on the background.
        stroke(editor, 60, 45, 70, 45);
        ((TabLayout) root.findViewById(R.id.tab_layout)).getTabAt(1).select();
        // Idling delivers the tab selection to its listener before the next stroke is sent, so
        // that stroke is drawn in the restore mode of tab 1.
        shadowOf(Looper.getMainLooper()).idle();
        stroke(editor, 10, 10, 20, 10);
        Bitmap mask = mask(editor);
        // (65,45) lies on the erase stroke, (15,10) on the restore stroke, and (45,35) is inside
        // the square but off both strokes, so it keeps the server's opaque mask.
        assertEquals(0, Color.alpha(mask.getPixel(65, 45)));
        assertEquals(255, Color.alpha(mask.getPixel(15, 10)));
        assertEquals(255, Color.alpha(mask.getPixel(45, 35)));

        // Undo takes the restore stroke back, redo puts it back.
        root.findViewById(R.id.undo).performClick();
        // Undo removes the latest stroke, the restore one, so (15,10) drops back to transparent;
        // redo brings it back to 255.
        assertEquals(0, Color.alpha(mask(editor).getPixel(15, 10)));
        root.findViewById(R.id.redo).performClick();
        assertEquals(255, Color.alpha(mask(editor).getPixel(15, 10)));

        // Holding preview shows the original.
        View preview = root.findViewById(R.id.preview);
        // Touches go straight to the preview view: the original overlay is visible only between
        // down and up, and INVISIBLE rather than GONE afterwards.
        preview.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals(View.VISIBLE, editor.binding.originalView.getVisibility());
        preview.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        assertEquals(View.INVISIBLE, editor.binding.originalView.getVisibility());

        // Save: the refined cut-out is exported, then the download screen saves it to the gallery.
        root.findViewById(R.id.save).performClick();
        // A one-element array lets the lambda store the started intent, because a lambda can only
        // capture effectively final locals.
        Intent[] next = new Intent[1];
        // getNextStartedActivity consumes the intent it returns, so the assignment inside the
        // condition keeps the first non-null one for the asserts below.
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(DownloadActivity.class.getName(), next[0].getComponent().getClassName());
        // Robolectric does not start the next activity by itself, so the download screen is built
        // from the captured intent by hand.
        DownloadActivity download = Robolectric.buildActivity(DownloadActivity.class, next[0]).setup().get();
        // Waiting for the saved fragment ensures the gallery write has finished before the rows
        // are counted.
        waitFor(() -> download.getSupportFragmentManager().findFragmentByTag(BackgroundEditorHost.TAG_SAVED) != null);
        Uri images = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
        Context context = ApplicationProvider.getApplicationContext();
        // Exactly one row in the shared images collection; a second row would mean the image was
        // written twice.
        assertEquals(1, count(context, images));
        Bitmap saved;
        try (Cursor cursor = context.getContentResolver().query(images, new String[]{MediaStore.Images.Media._ID,
                MediaStore.Images.Media.MIME_TYPE}, null, null, null)) {
            cursor.moveToFirst();
            assertEquals("image/png", cursor.getString(1));
            try (InputStream in = context.getContentResolver().openInputStream(ContentUris.withAppendedId(images, cursor.getLong(0)))) {
                saved = BitmapFactory.decodeStream(in);
            }
        }
        // The PNG keeps the picked width of 120; (100,80) is white background and transparent,
        // (65,45) was erased from the square, (45,35) is still red, and (15,10) was restored, so
        // it shows the original white at full opacity.
        assertEquals(120, saved.getWidth());
        assertEquals(0, Color.alpha(saved.getPixel(100, 80)));
        assertEquals(0, Color.alpha(saved.getPixel(65, 45)));
        assertEquals(Color.RED, saved.getPixel(45, 35));
        assertEquals(Color.WHITE, saved.getPixel(15, 10));
        // The one rewarded video shown during save was heard by the watcher registered at the
        // start.
        assertEquals(1, ads.shown);

        // Reset: the strokes go and the server's cut-out is merged again.
        Bitmap shown = viewModel.editorState.getValue().resultBitmap;
        root.findViewById(R.id.btn_refresh).performClick();
        waitFor(() -> viewModel.editorState.getValue().resultBitmap != shown);
        // After reset the mask is the server's again: (65,45) is opaque, having lost its erase,
        // and (15,10) is transparent, having lost its restore.
        assertEquals(255, Color.alpha(mask(editor).getPixel(65, 45)));
        assertEquals(0, Color.alpha(mask(editor).getPixel(15, 10)));
    }

    @Test
    public void lockedSaveShowsTheTiersWhoseStandardOpensThePlansAndProSavesAfterOneAd() throws Exception {
        AdWatcher ads = new AdWatcher();
        IronSource.setLevelPlayRewardedVideoListener(ads);
        RemoveBackgroundActivity activity = open();
        // Marking remove_background as premium after the screen opens makes the save click show
        // the tier dialog below.
        HomeTest.setRemoteConfig("PREMIUM_FEATURES", "[\"remove_background\"]");
        Fragment editor = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host);
        // Save is clicked only after the first result exists, so the tier dialog is reached from a
        // finished cut-out.
        waitFor(() -> ((MainEditorViewModel) activity.getViewModel()).editorState.getValue().resultBitmap != null);

        editor.requireView().findViewById(R.id.save).performClick();
        // The standard tier opens the plans screen, and the source extra names this download
        // popup.
        tiers(editor).vStandard.performClick();
        Intent premium = shadowOf(activity).getNextStartedActivity();
        assertEquals(PremiumPlanActivity.class.getName(), premium.getComponent().getClassName());
        assertEquals("select_remove_bg_download_popup", premium.getStringExtra("source"));

        // A second save shows the tier dialog again; the pro tier goes on to the download screen
        // after one rewarded video.
        editor.requireView().findViewById(R.id.save).performClick();
        tiers(editor).vPro.performClick();
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(DownloadActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(1, ads.shown);
    }

    /**
     * Idles first so the dialog committed by the save click is attached; it is looked up in the
     * editor fragment's child manager under the tier tag.
     */
    private static TierSelectDialogBinding tiers(Fragment editor) {
        shadowOf(Looper.getMainLooper()).idle();
        TierSelectDialog dialog = (TierSelectDialog) editor.getChildFragmentManager().findFragmentByTag(BackgroundEditorHost.TAG_TIER);
        return (TierSelectDialogBinding) dialog.binding.getValue();
    }

    @Test
    public void serverErrorShowsTheRetryDialogWhichCutsOutOnceTheServerAnswers() throws Exception {
        // Set before open, so the screen's first cut-out request already fails with status 500.
        server.failNext("api/rmbg/v1", 500);
        RemoveBackgroundActivity activity = open();
        MainEditorViewModel viewModel = (MainEditorViewModel) activity.getViewModel();
        View root = editorRoot(activity);
        View retry = root.findViewById(R.id.btnRetry);
        // Both the retry button and the error dialog must be up, since they may appear on separate
        // main-looper turns.
        waitFor(() -> retry.getVisibility() == View.VISIBLE
                && activity.getSupportFragmentManager().findFragmentByTag(BackgroundEditorHost.TAG_ERROR) != null);
        // The block overlay stays visible while there is no cut-out.
        assertEquals(View.VISIBLE, root.findViewById(R.id.blockView).getVisibility());

        ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(BackgroundEditorHost.TAG_ERROR))
                .requireView().findViewById(R.id.btnPrimary).performClick();
        // Only the next request was made to fail, so the retry from the dialog's primary button
        // succeeds: a result appears and the retry button hides.
        waitFor(() -> viewModel.editorState.getValue().resultBitmap != null && retry.getVisibility() == View.GONE);
        // (60,45) is the middle of the red square, so the retried cut-out kept it.
        assertEquals(Color.RED, viewModel.editorState.getValue().resultBitmap.getPixel(60, 45));
    }

    /** Starts the screen with a picked 120x90 image: a red 40x30 square on white. */
    static RemoveBackgroundActivity open() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        // The square fills x 40..79 and y 30..59, so (60,45) and (45,35) fall inside it, and
        // (5,5), (15,10) and (100,80) fall in the white.
        Bitmap picked = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
        picked.eraseColor(Color.WHITE);
        for (int x = 40; x < 80; x++) {
            for (int y = 30; y < 60; y++) {
                picked.setPixel(x, y, Color.RED);
            }
        }
        // Saved as lossless PNG in the cache dir, so the pixels the tests check survive the round
        // trip through the file URI.
        File file = new File(context.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picked.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = RemoveBackgroundActivity.createIntent(context, Uri.fromFile(file));
        RemoveBackgroundActivity activity = Robolectric.buildActivity(RemoveBackgroundActivity.class, intent).setup().get();
        // The ads SDK as the splash screen has started it.
        IronSource.init(activity, "key", null);
        return activity;
    }

    private static View editorRoot(RemoveBackgroundActivity activity) {
        // The editor is the fragment in nav_host; asserting that vSnapPad exists catches a
        // different destination early.
        View view = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host).requireView();
        assertNotNull(view.findViewById(R.id.vSnapPad));
        return view;
    }

    /** A one-finger stroke between two points of the image (image pixels). */
    static void stroke(RemoveBackgroundEditorView editor, float x0, float y0, float x1, float y1) {
        // imageBounds is where the image is drawn in view coordinates, and scale maps image pixels
        // to view pixels for the 120-wide image: bounds 360 wide give scale 3, so image (60,45)
        // becomes (left+180, top+135).
        RectF shown = editor.binding.brushView.imageBounds;
        float scale = shown.width() / 120f;
        long t = SystemClock.uptimeMillis();
        editor.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, shown.left + x0 * scale, shown.top + y0 * scale, 0));
        // Four moves at the quarters of the segment, so 60→70 gives x 62.5, 65, 67.5 and 70,
        // followed by up at the end point.
        for (int i = 1; i <= 4; i++) {
            float x = x0 + (x1 - x0) * i / 4, y = y0 + (y1 - y0) * i / 4;
            editor.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, shown.left + x * scale, shown.top + y * scale, 0));
        }
        editor.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, shown.left + x1 * scale, shown.top + y1 * scale, 0));
        // Idling lets the stroke's posted work run before the caller reads the mask.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The mask as the brush has refined it, at the image's size. */
    static Bitmap mask(RemoveBackgroundEditorView editor) {
        Bitmap[] mask = new Bitmap[1];
        // The result is read right after this call, so this relies on requestMask calling back
        // synchronously; otherwise null is returned.
        editor.requestMask(m -> {
            mask[0] = m;
            // The callback is a Kotlin function type, which must return Unit.
            return Unit.INSTANCE;
        });
        return mask[0];
    }

    private static int count(Context context, Uri collection) {
        // A null projection still yields one row per image, enough for counting.
        try (Cursor cursor = context.getContentResolver().query(collection, null, null, null, null)) {
            return cursor.getCount();
        }
    }

    /** Runs the main looper (and lets the network and IO work run) until the condition holds. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 500 rounds with a 20 ms sleep each, about 10 seconds; each round idles the main
        // looper so posted results are delivered, and the sleep lets background threads progress.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }
}
