/*
 * Drives the remove-objects editor activity under Robolectric with native graphics, against the
 * request-recording server inherited from ServerTest. Each test opens the activity on a generated
 * 200x150 PNG through open(), which returns once the scan is done and the loading fragment is
 * gone. The tests then click, tap and stroke views, and check four things: the editor view model's
 * suggestion state and history, the bitmap the pad shows, and the form fields the server recorded.
 * After any action that posts work, idle() or waitFor() must run the main looper before asserting.
 * The "snap_edit" preferences carry tutorial flags and the saved-image count between activities.
 */
package ixvelio.app.remove.screen.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentUris;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.dialog.ErrorDialogFragment;
import app.subscription.ui.BackgroundEditorHost;
import app.tools.sheet.ToolType;
import editor.EditorViewModel;
import ixvelio.app.remove.R;
import ixvelio.app.remove.customview.AiDetectedObjectsView;
import ixvelio.app.remove.customview.IxveLioPadView;
import ixvelio.app.remove.customview.ManualToolsView;
import ixvelio.app.remove.network.model.DetectObjectModel;
import standin.ServerTest;
import xl.RemoveObjectTutorialBinding;

/** The remove-objects editor started from a picked image, against the stand-in image API. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RemoveObjectActivityTest extends ServerTest {
    /**
     * Request paths on the server; count(), received() and failNext() key their records by these
     * strings.
     */
    private static final String SCAN = "api/object_removal/v7/auto_suggest";
    private static final String ERASE = "api/object_removal/v6/erase";

    /** The first-use tutorial is done, but in the test of that tutorial. */
    @Before
    public void tutorialDone() {
        // Runs before every test, so only a test that clears these preferences first sees the
        // tutorial; apply() makes the values readable at once, before the disk write.
        prefs().edit().putBoolean(RemoveObjectActivity.SHOWN_AI_TUTORIAL, true)
                .putBoolean(RemoveObjectActivity.SHOWN_BRUSH_TUTORIAL, true).apply();
    }

    @Test
    public void pickedImageIsScannedErasedByObjectAndBrushComparedAndSaved() throws Exception {
        RemoveObjectActivity activity = open();
        EditorViewModel vm = activity.getEditorViewModel();
        // Filled by the scan that open() waited for.
        List<DetectObjectModel> objects = vm.getSuggestionState().getValue().getObjects();
        // Largest box first: the person (20x50), the blue bar (60x16), the red square (30x30).
        assertEquals(3, objects.size());
        assertEquals("person", objects.get(0).getType());
        assertEquals(1000f, area(objects.get(0)), 0f);
        assertEquals(960f, area(objects.get(1)), 0f);
        assertEquals(900f, area(objects.get(2)), 0f);
        // The mask thumbnail arrives as Base64 image bytes; a width of 30 and a red centre pixel
        // show it is the square's own crop.
        Bitmap thumbnail = base64(objects.get(2).getMaskImageBase64());
        assertEquals(30, thumbnail.getWidth());
        assertEquals(Color.RED, thumbnail.getPixel(15, 15));

        // The people tab lists the person; the others tab the two other shapes. All are suggested.
        AiDetectedObjectsView panel = activity.getAiObjectsView();
        // The people tab is shown first, so the adapter lists only the person, while the selection
        // starts with all three mask ids.
        assertEquals(1, panel.adapter.getItems().size());
        assertEquals(3, vm.getSuggestionState().getValue().getSelectedMaskIds().size());
        // unselectAll leaves the others tab shown, so the adapter now lists the other two shapes.
        unselectAll(panel);
        assertEquals(2, panel.adapter.getItems().size());
        assertTrue(vm.getSuggestionState().getValue().getSelectedMaskIds().isEmpty());

        // Only the red square is chosen, then erased: the image is the server's fill of its mask.
        RecyclerView list = panel.findViewById(R.id.rcvObjects);
        // Position 1 of the others tab; the assertion below confirms it is the red square's mask.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        // The square has the smallest box, so it sorts last.
        String red = objects.get(2).getMaskId();
        assertEquals(java.util.Collections.singleton(red), vm.getSuggestionState().getValue().getSelectedMaskIds());
        // A tap on the square in the image unchooses it, a second chooses it again.
        stroke(activity.binding.snapPad, 35, 35, 35, 35);
        assertTrue(vm.getSuggestionState().getValue().getSelectedMaskIds().isEmpty());
        stroke(activity.binding.snapPad, 35, 35, 35, 35);
        assertEquals(java.util.Collections.singleton(red), vm.getSuggestionState().getValue().getSelectedMaskIds());
        activity.binding.btnErase.performClick();
        // The erase finishes asynchronously; its history entry is the sign it is done.
        waitFor(() -> vm.getHistory().canUndo());
        Map<String, String> erase = last(ERASE);
        // The last erase form carries the chosen mask id as "detect" and marks an object erase
        // with brush "false".
        assertEquals(red, erase.get("detect"));
        assertEquals("false", erase.get("brush"));
        Bitmap afterRed = shown(activity);
        assertWhite(afterRed.getPixel(35, 35));
        // (90,108) lies inside the blue bar, which is untouched by the square's erase.
        assertEquals(Color.BLUE, afterRed.getPixel(90, 108));
        assertEquals("Removed: object", ((TextView) activity.binding.tvRemovedLabels).getText().toString());

        // A brush stroke along the blue bar erases it likewise.
        activity.binding.bottomTools.selectTool(ToolType.MANUAL);
        idle();
        // The size slider sets the brush.
        ((ManualToolsView) activity.manualTools.getValue()).binding.brushSize.setValue(60f);
        assertEquals(60, activity.binding.snapPad.getBrushSize());
        // The stroke runs along row 108, inside the bar's rows 100 to 115, from x 62 to 118 within
        // its columns 60 to 119.
        stroke(activity.binding.snapPad, 62, 108, 118, 108);
        activity.binding.btnErase.performClick();
        // A second history entry marks the brush erase as done.
        waitFor(() -> vm.getHistory().getUndoStack().size() == 2);
        assertEquals("true", last(ERASE).get("brush"));
        Bitmap afterBrush = shown(activity);
        assertWhite(afterBrush.getPixel(90, 108));
        // The brush erase works on the already erased image, so the square stays white.
        assertWhite(afterBrush.getPixel(35, 35));

        // Compare shows the original only while held.
        View compare = activity.binding.compareButton;
        IxveLioPadView pad = activity.binding.snapPad;
        // (5,5) is inside the button; down shows the original overlay on the pad and up hides it
        // again.
        compare.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 5, 5));
        assertEquals(View.VISIBLE, pad.getImgOriginal().getVisibility());
        compare.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 5, 5));
        assertEquals(View.GONE, pad.getImgOriginal().getVisibility());

        // Save puts the shown image in the gallery and opens the saved-image popup.
        activity.binding.btnSave.performClick();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(BackgroundEditorHost.TAG_SAVED) != null);
        Uri images = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
        try (Cursor cursor = activity.getContentResolver().query(images, new String[]{MediaStore.Images.Media._ID}, null, null, null)) {
            // Exactly one image is expected in the gallery, since this test saves once.
            assertEquals(1, cursor.getCount());
            cursor.moveToFirst();
            try (InputStream in = activity.getContentResolver().openInputStream(ContentUris.withAppendedId(images, cursor.getLong(0)))) {
                // The gallery copy must match the shown bitmap pixel for pixel.
                assertTrue(BitmapFactory.decodeStream(in).sameAs(afterBrush));
            }
        }
        // The save also counts itself in the preferences, so after one save the count is 1.
        assertEquals(1, activity.getSharedPreferences("snap_edit", 0).getInt("SAVED_REMOVE_IMAGE_COUNT", 0));
    }

    @Test
    public void theFirstOpeningTeachesTheAiToolThenTheBrushAndTheSecondNothing() throws Exception {
        // Removes both tutorial flags set before the test, so this opening shows the tutorial from
        // its first step.
        prefs().edit().clear().apply();
        RemoveObjectActivity activity = open();
        RemoveObjectTutorialBinding tutorial = activity.tutorialBinding;
        assertEquals(View.VISIBLE, tutorial.root.getVisibility());
        assertEquals(View.VISIBLE, tutorial.tutorialDetectAI.getVisibility());
        assertEquals(View.GONE, tutorial.tutorialBrush.getVisibility());
        assertEquals(activity.getString(R.string.editor_tutorial_auto_ai), tutorial.tvGuideline.getText().toString());

        // Its button finishes the auto-AI step: the brush step follows.
        tutorial.button.performClick();
        idle();
        assertTrue(prefs().getBoolean(RemoveObjectActivity.SHOWN_AI_TUTORIAL, false));
        assertEquals(View.VISIBLE, tutorial.root.getVisibility());
        assertEquals(View.GONE, tutorial.tutorialDetectAI.getVisibility());
        assertEquals(View.VISIBLE, tutorial.tutorialBrush.getVisibility());
        assertEquals(activity.getString(R.string.editor_tutorial_brush), tutorial.tvGuideline.getText().toString());

        // The brush entry chooses the brush and ends the tutorial; a stroke then erases.
        tutorial.tutorialBrush.performClick();
        idle();
        assertTrue(prefs().getBoolean(RemoveObjectActivity.SHOWN_BRUSH_TUTORIAL, false));
        assertEquals(View.GONE, tutorial.root.getVisibility());
        assertEquals(ToolType.MANUAL, activity.binding.bottomTools.selectedTool);
        stroke(activity.binding.snapPad, 62, 108, 118, 108);
        activity.binding.btnErase.performClick();
        waitFor(() -> activity.getEditorViewModel().getHistory().canUndo());
        assertEquals("true", last(ERASE).get("brush"));

        // A second opening reads both flags as done and creates no tutorial binding.
        assertNull(open().tutorialBinding);
    }

    @Test
    public void undoRedoAndResetStepThroughTheHistory() throws Exception {
        RemoveObjectActivity activity = open();
        EditorViewModel vm = activity.getEditorViewModel();
        // Captured before any erase so undo and reset can be checked with sameAs.
        Bitmap original = shown(activity);
        activity.binding.btnErase.performClick(); // the three suggested shapes
        waitFor(() -> vm.getHistory().canUndo());
        Bitmap erased = shown(activity);
        // (170,40) is inside the grey figure at columns 160 to 179 and rows 15 to 64.
        assertWhite(erased.getPixel(170, 40));
        assertTrue(vm.getHasChanges().getValue());

        activity.binding.btnUndo.performClick();
        // Undo restores the image asynchronously, so the test waits until the pad matches.
        waitFor(() -> shown(activity).sameAs(original));
        assertFalse(vm.getHistory().canUndo());
        assertFalse(vm.getHasChanges().getValue());
        assertFalse(activity.binding.btnUndo.isEnabled());
        assertTrue(activity.binding.btnRedo.isEnabled());

        activity.binding.btnRedo.performClick();
        waitFor(() -> shown(activity).sameAs(erased));
        assertTrue(vm.getHistory().canUndo());
        assertFalse(vm.getHistory().canRedo());
        // The person gives "person" and both other shapes give "object"; the set holds each label
        // once.
        assertEquals(new java.util.HashSet<>(java.util.Arrays.asList("person", "object")), vm.getRemovedLabels().getValue());

        activity.binding.btnReset.performClick();
        waitFor(() -> shown(activity).sameAs(original));
        assertFalse(vm.getHistory().canUndo());
        assertFalse(vm.getHistory().canRedo());
        assertTrue(vm.getRemovedLabels().getValue().isEmpty());
    }

    @Test
    public void eraseWithNothingChosenIsRefused() throws Exception {
        RemoveObjectActivity activity = open();
        EditorViewModel vm = activity.getEditorViewModel();
        unselectAll(activity.getAiObjectsView());
        // Baseline count of erase requests, so the check below sees whether a refused erase sent
        // any.
        int erases = server.count(ERASE);

        activity.binding.btnErase.performClick();
        idle();
        assertEquals(erases, server.count(ERASE));
        assertFalse(vm.getHistory().canUndo());
        TextView toast = activity.findViewById(R.id.tvToastTitle);
        assertEquals(activity.getString(R.string.editor_nothing_to_remove), toast.getText().toString());
    }

    @Test
    public void aFailedScanShowsTheErrorWhoseRetryScansAgain() throws Exception {
        // Only the next scan answers with status 500; later scans succeed.
        server.failNext(SCAN, 500);
        // Built directly, because open() waits for hasScanned, which stays false after the failed
        // scan.
        RemoveObjectActivity activity = Robolectric.buildActivity(RemoveObjectActivity.class,
                RemoveObjectActivity.newIntent(RuntimeEnvironment.getApplication(), picked())).setup().get();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(BackgroundEditorHost.TAG_ERROR) != null);
        EditorViewModel vm = activity.getEditorViewModel();
        assertFalse(vm.getHasScanned());
        ErrorDialogFragment error = (ErrorDialogFragment) activity.getSupportFragmentManager().findFragmentByTag(BackgroundEditorHost.TAG_ERROR);
        assertEquals(activity.getString(R.string.popup_error_unknown_title), error.title);

        // The dialog's primary button retries; the server now answers normally, so three objects
        // arrive.
        error.requireView().findViewById(R.id.btnPrimary).performClick();
        waitFor(vm::getHasScanned);
        assertEquals(3, vm.getSuggestionState().getValue().getObjects().size());
        assertEquals(1, activity.getAiObjectsView().adapter.getItems().size()); // the people tab
    }

    /**
     * The same preferences file the activity uses for its tutorial flags and save count.
     */
    private static android.content.SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("snap_edit", 0);
    }

    /** Select all (which drops all when all are chosen) on the people tab, then on the others tab. */
    private static void unselectAll(AiDetectedObjectsView panel) {
        // Every mask starts chosen, so the first click drops the people tab's choice and the
        // second, after switching tabs, drops the others.
        panel.findViewById(R.id.select_all).performClick();
        ((TabLayout) panel.binding.tabLayout).getTabAt(1).select();
        panel.findViewById(R.id.select_all).performClick();
        idle();
    }

    /** Opens the editor on the picked image and waits for its scan. */
    private RemoveObjectActivity open() throws Exception {
        RemoveObjectActivity activity = Robolectric.buildActivity(RemoveObjectActivity.class,
                RemoveObjectActivity.newIntent(RuntimeEnvironment.getApplication(), picked())).setup().get();
        // Both must hold: the scan result set and the loading fragment removed.
        waitFor(() -> activity.getEditorViewModel().getHasScanned()
                && activity.getSupportFragmentManager().findFragmentByTag(BackgroundEditorHost.TAG_LOADING) == null);
        return activity;
    }

    /**
     * A 200x150 white photo of three solid shapes: a red square (30x30 at 20,20), a blue bar (60x16
     * at 60,100) and a tall grey figure (20x50 at 160,15).
     */
    static Uri picked() throws Exception {
        // A white background is what assertWhite looks for after an erase.
        Bitmap photo = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.WHITE);
        fill(photo, 20, 20, 30, 30, Color.RED);
        fill(photo, 60, 100, 60, 16, Color.BLUE);
        fill(photo, 160, 15, 20, 50, Color.DKGRAY);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    private static void fill(Bitmap bitmap, int x0, int y0, int w, int h, int color) {
        // Ranges are half-open: the square at 20 with width 30 covers columns 20 to 49.
        for (int x = x0; x < x0 + w; x++) {
            for (int y = y0; y < y0 + h; y++) {
                bitmap.setPixel(x, y, color);
            }
        }
    }

    private static float area(DetectObjectModel model) {
        List<Float> box = model.getBox();
        // The box is read as left, top, right, bottom; a box 20 wide and 50 tall gives 20 * 50 =
        // 1000.
        return (box.get(2) - box.get(0)) * (box.get(3) - box.get(1));
    }

    private static Bitmap base64(String data) {
        // Decodes the mask string into image bytes; decodeByteArray returns null if they are not
        // an image.
        byte[] bytes = android.util.Base64.decode(data, android.util.Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    private static Bitmap shown(RemoveObjectActivity activity) {
        return activity.binding.snapPad.getImage();
    }

    private static void assertWhite(int pixel) {
        // Each channel above 230 accepts near-white fills; on failure, the message gives the pixel
        // in hex.
        assertTrue(Integer.toHexString(pixel), Color.red(pixel) > 230 && Color.green(pixel) > 230 && Color.blue(pixel) > 230);
    }

    private static Map<String, String> last(String path) {
        // Records come in arrival order, so the last entry is the newest request; the get throws
        // if there were none.
        List<Map<String, String>> received = server.received(path);
        return received.get(received.size() - 1);
    }

    /** A brush stroke over the pad between two points of the image. */
    private static void stroke(IxveLioPadView pad, float x0, float y0, float x1, float y1) {
        Bitmap image = pad.getImage();
        // Maps image pixels to pad pixels for a fit-centred image: with a 400x400 pad, scale is
        // min(2, 2.67) = 2, left is 0, top is (400 - 300) / 2 = 50, so image point (35,35) lands
        // at (70,120).
        float scale = Math.min((float) pad.getWidth() / image.getWidth(), (float) pad.getHeight() / image.getHeight());
        float left = (pad.getWidth() - image.getWidth() * scale) / 2;
        float top = (pad.getHeight() - image.getHeight() * scale) / 2;
        pad.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, left + x0 * scale, top + y0 * scale));
        // Ten evenly spaced moves at fractions i / 10 reach the end point exactly on the last
        // step; equal end points give a tap.
        for (int i = 1; i <= 10; i++) {
            float x = x0 + (x1 - x0) * i / 10, y = y0 + (y1 - y0) * i / 10;
            pad.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, left + x * scale, top + y * scale));
        }
        pad.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, left + x1 * scale, top + y1 * scale));
    }

    private static MotionEvent touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // The down time equals the event time, with no meta state.
        return MotionEvent.obtain(now, now, action, x, y, 0);
    }

    private static void idle() {
        // Five passes with short sleeps let background work post its results, then idleFor
        // advances the looper clock by 500 ms so delayed posts also run.
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            SystemClock.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
    }

    /** Idles the main looper while the editor's IO work goes on, until the condition holds (10 s at most). */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The deadline uses wall-clock time because the looper's clock only moves when idled; the
        // assertion fails once 10 seconds pass.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Flushes what the satisfied condition's work posted afterwards.
        idle();
    }
}
