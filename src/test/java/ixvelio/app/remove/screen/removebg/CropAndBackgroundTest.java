/*
 * Robolectric tests of the main editor's crop and background steps. Two tests drive
 * RemoveBackgroundActivity, opened through RemoveBackgroundTest.open, from fragment to fragment in
 * its nav host and read the saved result back from MediaStore. Two tests check CropViewModel, and
 * EditBackgroundFragment with its view model, on their own. The helpers current() and child() find
 * the fragment being shown and the first matching item of a list after forcing it to lay out, and
 * waitFor polls until asynchronous image work has landed.
 */
package ixvelio.app.remove.screen.removebg;

import static ixvelio.app.remove.screen.removebg.RemoveBackgroundTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.slider.Slider;
import com.google.android.material.tabs.TabLayout;
import com.ironsource.mediationsdk.IronSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.time.Duration;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import org.robolectric.Robolectric;

import app.remove.jobs.ImageRepository;
import ixvelio.app.remove.screen.removebg.crop.CropState;
import ixvelio.app.remove.screen.removebg.crop.CropViewModel;
import ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundViewModel;
import java.util.function.Predicate;

import app.ads.RewardedVideoListener;
import app.removebg.async.MainEditorViewModel;
import app.subscription.ui.BackgroundEditorHost;
import ixvelio.app.remove.R;
import ixvelio.app.remove.screen.removebg.crop.CropImageFragment;
import ixvelio.app.remove.screen.removebg.crop.RatioItemView;
import ixvelio.app.remove.screen.removebg.editbackground.AddColorItemView;
import ixvelio.app.remove.screen.removebg.editbackground.ColorItemView;
import ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundFragment;
import ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundControlsKt;
import ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundState;
import ixvelio.app.remove.screen.removebg.editbackground.SolidColor;
import standin.ServerTest;

/** From the main editor: a crop to a ratio, then a colour background, saved to the gallery. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropAndBackgroundTest extends ServerTest {
    @Test
    public void cropToARatioThenAColourBackgroundIsSavedAsAnOpaqueImage() throws Exception {
        // The app's own rewarded-video listener hears the stand-in's video (an earlier test may have left another).
        IronSource.setLevelPlayRewardedVideoListener(new RewardedVideoListener());
        RemoveBackgroundActivity activity = RemoveBackgroundTest.open();
        MainEditorViewModel main = (MainEditorViewModel) activity.getViewModel();
        // The cut-out arrives asynchronously; the edit buttons act on it.
        waitFor(() -> main.editorState.getValue().resultBitmap != null);

        // Crop to 1:1: the image and its mask are cut together, as one step of the history.
        current(activity).requireView().findViewById(R.id.btn_crop).performClick();
        // Waits both for the crop fragment and for its ratio list to have bound items.
        waitFor(() -> current(activity) instanceof CropImageFragment && child(current(activity).requireView(), R.id.rv_ratio, v -> v instanceof RatioItemView) != null);
        RatioItemView square = (RatioItemView) child(current(activity).requireView(), R.id.rv_ratio,
                v -> v instanceof RatioItemView && "1:1".contentEquals(((RatioItemView) v).getBinding().getLabel().getText()));
        square.getBinding().getContainer().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Done applies the crop and returns to the main editor.
        current(activity).requireView().findViewById(R.id.done).performClick();
        // The crop is complete once the crop rectangle is set and the crop fragment has left.
        waitFor(() -> main.editorState.getValue().cropRect != null && !(current(activity) instanceof CropImageFragment));
        Bitmap cropped = main.editorState.getValue().resultBitmap;
        Rect crop = main.editorState.getValue().cropRect;
        // A 1:1 crop gives a square rectangle.
        assertEquals(crop.width(), crop.height());
        // The square is at least 88 px high and centred on x 60 within a pixel: nearly the full
        // height, taken from the middle.
        assertTrue(crop.toString(), crop.height() >= 88 && Math.abs(crop.centerX() - 60) <= 1);
        // The result bitmap was cut to the same rectangle.
        assertEquals(crop.width(), cropped.getWidth());
        // After the crop, (45, 45) of the source is red; this is the subject colour the saved
        // image is checked for below.
        assertEquals(Color.RED, main.editorState.getValue().sourceBitmap.getPixel(45, 45));
        // Image and mask were cut together as a single undo step.
        assertEquals(1, main.history.undoStack.size());

        // Edit background with the cropped cut-out: a colour is chosen and saved.
        current(activity).requireView().findViewById(R.id.edit_background).performClick();
        waitFor(() -> current(activity) instanceof EditBackgroundFragment
                && child(current(activity).requireView(), R.id.rv_background, v -> v instanceof ColorItemView) != null);
        EditBackgroundFragment editor = (EditBackgroundFragment) current(activity);
        // The magic-cut banner opens the companion app with the picked photo; for a photo shared to the app, bare.
        editor.requireView().findViewById(R.id.magic_cut_banner).performClick();
        // For a picked photo the banner's link carries the photo's URI as a query parameter.
        assertEquals("exampleapp://edit?uri=" + activity.getIntent().getData(), shadowOf(activity).getNextStartedActivity().getDataString());
        // Marks the photo as shared to the app, so the banner sends the bare link.
        activity.isExternalPhoto = true;
        editor.requireView().findViewById(R.id.magic_cut_banner).performClick();
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().equals("exampleapp://edit"));
        // A custom colour must be six hex digits.
        assertFalse(EditBackgroundControlsKt.addCustomColor(editor, "12345G"));
        assertTrue(EditBackgroundControlsKt.addCustomColor(editor, "#0000FF"));
        EditBackgroundState state = (EditBackgroundState) editor.getViewModel().state.getValue();
        // The accepted colour is added to the first (solid colour) category and selected.
        assertTrue(((SolidColor) state.categories.get(0)).colors.contains("#0000FF"));
        assertEquals("#0000FF", state.selection.second);
        // A colour that cannot be read fails the composition: the host shows its retry dialog.
        editor.getViewModel().selectBackground(state.categories.get(0), "#GGGGGG");
        editor.requireView().findViewById(R.id.save).performClick();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(BackgroundEditorHost.TAG_ERROR) != null);
        ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(BackgroundEditorHost.TAG_ERROR)).dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        ColorItemView red = (ColorItemView) child(editor.requireView(), R.id.rv_background,
                v -> v instanceof ColorItemView && "#F44336".equals(((ColorItemView) v).color));
        red.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("#F44336", ((EditBackgroundState) editor.getViewModel().state.getValue()).selection.second);

        // Saving with a valid colour writes to the gallery and shows the saved fragment.
        editor.requireView().findViewById(R.id.save).performClick();
        Context context = ApplicationProvider.getApplicationContext();
        Uri images = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(BackgroundEditorHost.TAG_SAVED) != null);
        try (Cursor cursor = context.getContentResolver().query(images, new String[]{MediaStore.Images.Media._ID,
                MediaStore.Images.Media.MIME_TYPE}, null, null, null)) {
            // The save added exactly one image.
            assertEquals(1, cursor.getCount());
            cursor.moveToFirst();
            // Saved as JPEG, so the image is opaque and its colours shift slightly; hence
            // assertRed's tolerance.
            assertEquals("image/jpeg", cursor.getString(1));
            try (InputStream in = context.getContentResolver().openInputStream(ContentUris.withAppendedId(images, cursor.getLong(0)))) {
                Bitmap saved = BitmapFactory.decodeStream(in);
                assertEquals(crop.width(), saved.getWidth());
                // The corner (3, 3) is background: #F44336, whose green is 0x44.
                assertRed(saved.getPixel(3, 3), 0x44);
                // (45, 45) is subject, pure red, with green 0.
                assertRed(saved.getPixel(45, 45), 0);
            }
        }
    }

    @Test
    public void cropRectangleIsKeptInsideTheImageAndCutsTheMaskAlike() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        ImageRepository repository = new ImageRepository(context);
        Bitmap original = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
        original.eraseColor(Color.GREEN);
        Bitmap mask = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
        // One opaque pixel in the bottom-right corner shows where the mask lands after the crop.
        mask.setPixel(79, 59, Color.BLACK);
        CropViewModel viewModel = new CropViewModel(repository);
        // The view model works from files, so both bitmaps are saved and passed by path.
        viewModel.start(repository.saveString(original, "original"), repository.saveString(mask, "mask"));
        // The rectangle runs past the image on three sides.
        viewModel.crop(new Rect(-10, 20, 900, 700));
        // The mask path is set last, once both cut images are written.
        waitFor(() -> viewModel.getStateFlow().getValue().getMaskPath() != null);

        CropState state = viewModel.getStateFlow().getValue();
        // Clamped to the 80 x 60 image: left -10 becomes 0, right 900 becomes 80 and bottom 700
        // becomes 60; top 20 is kept.
        assertEquals(new Rect(0, 20, 80, 60), state.getCropRect());
        // 60 - 20 = 40 rows remain.
        assertEquals(40, state.getBitmapA().getHeight());
        assertEquals(80, state.getBitmapB().getWidth());
        // The top 20 rows were removed, so the corner pixel moves from (79, 59) to (79, 39).
        assertEquals(255, Color.alpha(BitmapFactory.decodeFile(state.getMaskPath()).getPixel(79, 39)));
        assertEquals(Color.GREEN, BitmapFactory.decodeFile(state.getOriginalPath()).getPixel(0, 0));
    }

    @Test
    public void backgroundHistoryStepsBackAndForthKeepingItsFirstStep() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        Bitmap subject = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        EditBackgroundFragment fragment = new EditBackgroundFragment();
        Bundle args = new Bundle();
        // The fragment reads the subject's file path from its editFilePath argument.
        args.putString("editFilePath", new ImageRepository(context).saveString(subject, "subject"));
        fragment.setArguments(args);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment at once, so its view and view model exist on the next
        // line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        EditBackgroundViewModel viewModel = fragment.getViewModel();
        // The fragment pushes one initial step once its state has loaded.
        waitFor(() -> viewModel.undoStack.size() == 1);
        EditBackgroundState first = (EditBackgroundState) viewModel.state.getValue();
        SolidColor colors = (SolidColor) first.categories.get(0);
        View undo = fragment.requireView().findViewById(R.id.undo);
        // With only the first step, undo is disabled.
        assertFalse(undo.isEnabled());

        viewModel.selectBackground(colors, "#FFFFFF");
        // The same choice again is no new step.
        viewModel.selectBackground(colors, "#FFFFFF");
        // Each distinct change is a step: first + colour + opacity = 3.
        viewModel.setOpacity(40f, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, viewModel.undoStack.size());
        assertTrue(undo.isEnabled());

        // The first undo restores the opacity to 100.
        undo.performClick();
        assertEquals(100f, state(viewModel).opacity, 0f);
        // The second undo restores the first selection.
        undo.performClick();
        assertEquals(first.selection.second, state(viewModel).selection.second);
        // The third undo does nothing: the first step is never popped, so one remains and two wait
        // in redo.
        undo.performClick();
        assertEquals(1, viewModel.undoStack.size());
        assertEquals(2, viewModel.redoStack.size());

        View redo = fragment.requireView().findViewById(R.id.redo);
        redo.performClick();
        // Two redos bring back the colour and then the opacity, emptying the redo stack.
        redo.performClick();
        assertEquals("#FFFFFF", state(viewModel).selection.second);
        assertEquals(40f, state(viewModel).opacity, 0f);
        assertTrue(viewModel.redoStack.isEmpty());

        // The background list scrolls the item asked for to its centre.
        RecyclerView list = fragment.requireView().findViewById(R.id.rv_background);
        // Item 6 should end up centred in the list; the 2 s idle lets the smooth scroll run to
        // completion.
        list.smoothScrollToPosition(6);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        View item = list.getLayoutManager().findViewByPosition(6);
        // Its centre is within 1 px of the list's centre.
        assertEquals(list.getWidth() / 2f, (item.getLeft() + item.getRight()) / 2f, 1f);
    }

    @Test
    public void aFinishedBlurDragOnAPhotoBackgroundIsUndoneAndRedoneAndTheSavedImageFollows() throws Exception {
        IronSource.setLevelPlayRewardedVideoListener(new RewardedVideoListener());
        RemoveBackgroundActivity activity = RemoveBackgroundTest.open();
        MainEditorViewModel main = (MainEditorViewModel) activity.getViewModel();
        // The edit-background button needs the cut-out first.
        waitFor(() -> main.editorState.getValue().resultBitmap != null);
        // The photo background: black left of x 60, white right of it.
        Bitmap photo = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
        // The background photo: black on x 0 to 59 and white from x 60, so a blur shows as grey
        // near the edge.
        photo.eraseColor(Color.BLACK);
        for (int x = 60; x < 120; x++) {
            for (int y = 0; y < 90; y++) {
                photo.setPixel(x, y, Color.WHITE);
            }
        }
        File file = new File(activity.getCacheDir(), "background.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        current(activity).requireView().findViewById(R.id.edit_background).performClick();
        waitFor(() -> current(activity) instanceof EditBackgroundFragment
                && ((EditBackgroundFragment) current(activity)).getViewModel().undoStack.size() == 1);
        EditBackgroundFragment editor = (EditBackgroundFragment) current(activity);
        EditBackgroundViewModel viewModel = editor.getViewModel();
        // The photo is uploaded into the first photo category.
        ((TabLayout) editor.requireView().findViewById(R.id.tab_layout)).getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        child(editor.requireView(), R.id.rv_background, v -> v instanceof AddColorItemView).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Answers the picker with the PNG's file URI as if the user had picked it.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // Loading the photo is the second step.
        waitFor(() -> viewModel.undoStack.size() == 2);
        // The source type is now 1, the photo background.
        assertEquals(1, state(viewModel).sourceType);
        // The blur strength before dragging; the undo is expected to come back to it.
        float unblurred = state(viewModel).strength;

        // The Blur slider dragged to 80 and let go.
        Slider slider = editor.requireView().findViewById(R.id.slider);
        float y = slider.getHeight() / 2f;
        // A value v sits at trackSidePadding + trackWidth * v / 100 on the slider, so the drag
        // starts on the thumb and ends at the position for 80.
        float from = slider.getTrackSidePadding() + slider.getTrackWidth() * unblurred / 100f;
        float to = slider.getTrackSidePadding() + slider.getTrackWidth() * 0.8f;
        slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, from, y, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, (from + to) / 2, y, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, to, y, 0));
        // Down, two moves and up make one finished drag; only its release is expected to record a
        // step.
        slider.dispatchTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_UP, to, y, 0));
        waitForBlur(viewModel, slider, 80f);
        // The whole drag added exactly one step: 2 + 1 = 3.
        assertEquals(3, viewModel.undoStack.size());

        editor.requireView().findViewById(R.id.undo).performClick();
        // Undo restores the strength from before the drag, in both the state and the slider.
        waitForBlur(viewModel, slider, unblurred);
        editor.requireView().findViewById(R.id.redo).performClick();
        waitForBlur(viewModel, slider, 80f);

        editor.requireView().findViewById(R.id.save).performClick();
        // The saved fragment appears once the composed image is in the gallery.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(BackgroundEditorHost.TAG_SAVED) != null);
        Context context = ApplicationProvider.getApplicationContext();
        Uri images = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
        try (Cursor cursor = context.getContentResolver().query(images, new String[]{MediaStore.Images.Media._ID}, null, null, null)) {
            cursor.moveToFirst();
            try (InputStream in = context.getContentResolver().openInputStream(ContentUris.withAppendedId(images, cursor.getLong(0)))) {
                // Ten pixels from the black/white edge, the blurred background is grey, not black.
                assertTrue(Color.red(BitmapFactory.decodeStream(in).getPixel(50, 10)) > 40);
            }
        }
    }

    /** Waits (the blur lands 100 ms late) until the state and the slider show the blur. */
    private static void waitForBlur(EditBackgroundViewModel viewModel, Slider slider, float blur) throws InterruptedException {
        // Each check advances the looper 50 ms, so the delayed blur update can land while waitFor
        // polls.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // Both the state and the slider must agree within 0.5.
            return Math.abs(state(viewModel).strength - blur) < 0.5f
                    && Math.abs(slider.getValue() - blur) < 0.5f;
        });
    }

    private static EditBackgroundState state(EditBackgroundViewModel viewModel) {
        return (EditBackgroundState) viewModel.state.getValue();
    }

    /** A red pixel (JPEG keeps it within a few levels); green is the channel that tells #F44336 from #FF0000. */
    private static void assertRed(int pixel, int green) {
        // Red must stay above 230, and blue below 80; green must be within 12 of the expected
        // level, which is the channel that tells the two reds apart.
        assertTrue(Integer.toHexString(pixel), Color.red(pixel) > 230 && Math.abs(Color.green(pixel) - green) < 12 && Color.blue(pixel) < 80);
    }

    static Fragment current(RemoveBackgroundActivity activity) {
        // The editor's screens are fragments in the nav_host container; this returns the one shown
        // now.
        return activity.getSupportFragmentManager().findFragmentById(R.id.nav_host);
    }

    /** The first item view of the list that matches. */
    static View child(View root, int listId, Predicate<View> match) {
        RecyclerView list = root.findViewById(listId);
        assertNotNull(list);
        // Forces a 1000 x 200 measure and layout, so the adapter has bound item views to search.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 200);
        for (int i = 0; i < list.getChildCount(); i++) {
            View item = list.getChildAt(i);
            if (match.test(item)) {
                return item;
            }
        }
        // Null when no bound item matches.
        return null;
    }
}
