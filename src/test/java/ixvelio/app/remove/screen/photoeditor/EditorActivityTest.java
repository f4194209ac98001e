/*
 * Drives the photo editor in Robolectric on a 40x30 PNG whose left half is DARK and right half
 * LIGHT. The photo is prepared through the app's BitmapProcessor from Koin and passed in the
 * picker's feature intent. Tests act on the screen's views and menus, settle the main looper with
 * a fixed number of idle rounds, and read pixels from two places: shown() for what the photo view
 * displays and current() for the view model's bitmap. Pixel (2, 2) lies in the dark half and (30,
 * 2) in the light half, so the red and blue channels there show whether an edit lightened the
 * photo. Saving is checked through the tier dialog's standard option and the URI in the
 * saved-result dialog.
 */
package ixvelio.app.remove.screen.photoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Map;

import app.databinding.TierSelectDialogBinding;
import app.dialog.BasePopupDialogFragment;
import app.dialog.SaveResultDialogFragment;
import app.dialog.TierSelectDialog;
import app.remove.jobs.BitmapProcessor;
import app.subscription.ui.BackgroundEditorHost;
import ixvelio.app.remove.screen.photoeditor.adjustment.AdjustItem;
import ixvelio.app.remove.screen.photoeditor.adjustment.AdjustMenuView;
import ixvelio.app.remove.screen.photoeditor.filter.FilterItemView;
import ixvelio.app.remove.screen.photoeditor.filter.FilterViewModel;
import ixvelio.app.remove.screen.photoeditor.navigation.EditorItemView;
import ixvelio.app.remove.screen.photoeditor.navigation.EditorNavigationItem;
import ixvelio.app.remove.screen.picker.ImagePickerActivity;

/** The photo editor screen on a picked photo: filters, adjustments, crop, history and save. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorActivityTest {
    /**
     * Red is 150; red() at pixel (2, 2) compares against it to tell a lighter photo from an
     * unchanged one.
     */
    private static final int DARK = Color.rgb(150, 40, 40);
    /**
     * Blue is 210, checked at pixel (30, 2) in the right half.
     */
    private static final int LIGHT = Color.rgb(90, 140, 210);

    @After
    public void stopKoin() {
        // Koin's global context is stopped so the next test's application can start a new one.
        GlobalContext.INSTANCE.stopKoin();
    }

    /** A 40x30 photo (dark red left, light blue right), picked for the editor as the picker stores it. */
    static EditorActivity openEditor() throws Exception {
        // Every call uses the same name, so each test overwrites the previous photo.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 40; x++) {
            for (int y = 0; y < 30; y++) {
                // Columns 0 to 19 are DARK and columns 20 to 39 are LIGHT, the same in every row.
                photo.setPixel(x, y, x < 20 ? DARK : LIGHT);
            }
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        BitmapProcessor processor = KoinJavaComponent.get(BitmapProcessor.class);
        // The processor prepares its input image from the file, and its inputImageFile() is what
        // the editor receives.
        processor.initProcessBitmap(Uri.fromFile(file), 2048, processor.defaultMode());
        // The intent as the picker builds it for the editor feature.
        Intent intent = ImagePickerActivity.featureIntent(RuntimeEnvironment.getApplication(), "editor", processor.inputImageFile());
        EditorActivity editor = Robolectric.buildActivity(EditorActivity.class, intent).setup().get();
        // Lets the editor load the photo before the test acts on it.
        idle();
        return editor;
    }

    static void idle() {
        // A fixed 30 rounds of draining the looper and sleeping 10 ms, about 300 ms, with no
        // condition to stop on; longer work needs a loop around it, as the thumbnail wait has.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static Bitmap shown(EditorActivity editor) {
        // What the photo view displays, which during a tool can be a preview not yet in current():
        // after picking 1:1, the shown photo is already 30x30 before the crop is applied.
        return editor.getPhotoEditorView().getShownBitmap();
    }

    private static int red(Bitmap bitmap) {
        // Pixel (2, 2) lies in the dark half.
        return Color.red(bitmap.getPixel(2, 2));
    }



    /** The card of a filter in the open tab of the filter menu. */
    private static FilterItemView filterCard(EditorActivity editor, String name) {
        // Only cards the list has laid out are children, so a filter scrolled out of view is not
        // found.
        androidx.recyclerview.widget.RecyclerView list = editor.getEditorToolMenu().getMenuFilter().getList();
        for (int i = 0; i < list.getChildCount(); i++) {
            View card = list.getChildAt(i);
            if (card instanceof FilterItemView && ((FilterItemView) card).getItem().name.equals(name)) return (FilterItemView) card;
        }
        throw new AssertionError("No card " + name);
    }

    /** Taps a tool in the bottom bar. */
    static void tool(EditorActivity editor, EditorNavigationItem tool) {
        androidx.recyclerview.widget.RecyclerView bar = editor.getBinding().bottomNavigation;
        for (int i = 0; i < bar.getChildCount(); i++) {
            EditorItemView item = (EditorItemView) bar.getChildAt(i);
            // Every matching item is clicked, and the idle afterwards lets the tool switch settle.
            if (item.getItem() == tool) item.performClick();
        }
        idle();
    }

    /** Taps a crop option (by its label) in the crop menu. */
    private static void crop(EditorActivity editor, String option) {
        // The crop menu's first child is the row of option labels, each a TextView.
        android.widget.LinearLayout row = (android.widget.LinearLayout) editor.getEditorToolMenu().getMenuCrop().getChildAt(0);
        for (int i = 0; i < row.getChildCount(); i++) {
            android.widget.TextView label = (android.widget.TextView) row.getChildAt(i);
            if (label.getText().toString().equals(option)) label.performClick();
        }
        idle();
    }

    /** Saves as a free user choosing the standard tier; the saved image. */
    private static Bitmap saveAsStandard(EditorActivity editor) throws Exception {
        editor.getBinding().toolbar.btnSave.performClick();
        idle();
        TierSelectDialog tiers = (TierSelectDialog) editor.getSupportFragmentManager().findFragmentByTag(BackgroundEditorHost.TAG_TIER);
        ((TierSelectDialogBinding) tiers.binding.getValue()).vStandard.performClick();
        idle();
        // The saved dialog carries the URI the image was written to.
        SaveResultDialogFragment saved = (SaveResultDialogFragment) editor.getSupportFragmentManager().findFragmentByTag(BackgroundEditorHost.TAG_SAVED);
        assertNotNull(saved);
        try (InputStream in = editor.getContentResolver().openInputStream(saved.resultUri)) {
            return BitmapFactory.decodeStream(in);
        }
    }

    private static Bitmap current(EditorActivity editor) {
        // The view model's bitmap, which takes a crop once it is applied and an adjustment once
        // the tool is left.
        return editor.getViewModel().getCurrentBitmap();
    }

    @Test
    public void aPickedPhotoIsFilteredAndTheEditIsSavedToTheGallery() throws Exception {
        EditorActivity editor = openEditor();
        FilterViewModel filters = (FilterViewModel) editor.filterViewModelLazy.getValue();
        // The thumbnails are rendered per filter into files and shown on the cards.
        for (int i = 0; i < 300 && !(filters.getResultsFlow().getValue() != null
                && filters.getResultsFlow().getValue().get("Brightness") instanceof Uri); i++) {
            idle();
        }
        // A filter's entry is a Uri once its thumbnail file is written; the loop above waits up to
        // 300 idle rounds for Brightness.
        Map<String, Object> thumbnails = filters.getResultsFlow().getValue();
        Uri thumbnail = (Uri) thumbnails.get("Brightness");
        // The Brightness thumbnail at (1, 1), in the dark half, is redder than DARK.
        assertTrue(Color.red(BitmapFactory.decodeFile(thumbnail.getPath()).getPixel(1, 1)) > Color.red(DARK));

        FilterItemView brightness = filterCard(editor, "Brightness");
        // The card shows the same thumbnail file.
        assertEquals(thumbnail, brightness.getUri());
        brightness.performClick();
        idle();
        // The card is looked up again after the click and shows itself as selected.
        assertTrue(filterCard(editor, "Brightness").itemSelected);
        // The red at the default strength, used as the reference for the slider checks.
        int atDefault = red(shown(editor));
        assertTrue(atDefault > Color.red(DARK));
        // The strength slider scales the filter: none at 0, more at 100.
        assertEquals(View.VISIBLE, editor.getBinding().sliderFilter.getVisibility());
        editor.getBinding().sliderFilter.setValue(0f);
        // At 0 the filter leaves the pixel at exactly DARK's red of 150.
        assertEquals(Color.red(DARK), red(shown(editor)));
        editor.getBinding().sliderFilter.setValue(100f);
        assertTrue(red(shown(editor)) > atDefault);

        // A free user: the tier dialog, then the standard save (after the rewarded video).
        Bitmap image = saveAsStandard(editor);
        // The save keeps the 40-pixel width.
        assertEquals(40, image.getWidth());
        // The saved red matches the screen within 2 levels.
        assertEquals(red(shown(editor)), Color.red(image.getPixel(2, 2)), 2);
        assertTrue(Color.red(image.getPixel(2, 2)) > Color.red(DARK));
    }

    @Test
    public void compareShowsTheOriginalOnlyWhilePressed() throws Exception {
        EditorActivity editor = openEditor();
        View compare = editor.getBinding().btnCompare;
        // ACTION_DOWN at (1, 1) shows the unedited photo and presses the button.
        compare.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals(View.VISIBLE, editor.getBinding().imgOriginal.getVisibility());
        assertTrue(compare.isPressed());
        // A cancel, not an up, also hides it again.
        compare.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_CANCEL, 1, 1, 0));
        assertEquals(View.GONE, editor.getBinding().imgOriginal.getVisibility());
        assertFalse(compare.isPressed());
    }

    @Test
    public void undoRedoAndRevertStepThroughTheEdits() throws Exception {
        EditorActivity editor = openEditor();
        // A freshly opened photo has nothing to undo.
        assertFalse(editor.getBinding().btnUndo.isEnabled());
        filterCard(editor, "Brightness").performClick();
        idle();
        int lighter = red(shown(editor));
        assertTrue(lighter > Color.red(DARK));

        editor.getBinding().btnUndo.performClick();
        idle();
        // Undo brings back DARK's red exactly and leaves nothing to undo.
        assertEquals(Color.red(DARK), red(shown(editor)));
        assertFalse(editor.getBinding().btnUndo.isEnabled());
        // Redo becomes available.
        assertTrue(editor.getBinding().btnRedo.isEnabled());
        editor.getBinding().btnRedo.performClick();
        idle();
        assertEquals(lighter, red(shown(editor)));
        // After redo there is nothing left to redo.
        assertFalse(editor.getBinding().btnRedo.isEnabled());

        // Revert asks first, then goes back to the photo as opened, with an empty history.
        editor.getBinding().toolbar.btnRevert.performClick();
        idle();
        ((BasePopupDialogFragment) editor.getSupportFragmentManager().findFragmentByTag(BackgroundEditorHost.TAG_POPUP))
                .getBinding().positiveButton.performClick();
        idle();
        assertEquals(Color.red(DARK), red(shown(editor)));
        // The undo stack keeps one entry, the photo as opened, yet undo is disabled, so that entry
        // counts as the base rather than as a step.
        assertEquals(1, editor.getViewModel().history.undoStack.size());
        assertFalse(editor.getBinding().btnUndo.isEnabled());
        // Revert is disabled too, with nothing left to revert.
        assertFalse(editor.getBinding().toolbar.btnRevert.isEnabled());
    }

    @Test
    public void cropFramesToTheRatioAndRotateTurnsThePhoto() throws Exception {
        EditorActivity editor = openEditor();
        tool(editor, EditorNavigationItem.CROP);
        // The crop tool shows its action bar.
        assertEquals(View.VISIBLE, editor.getBinding().toolActionBar.getVisibility());
        crop(editor, "1:1");
        // The largest 1:1 frame in 40x30 is 30x30, and it shows before the crop is applied.
        assertEquals(30, shown(editor).getWidth());
        assertEquals(30, shown(editor).getHeight());
        editor.getBinding().toolActionBar.binding.tvCropApply.performClick();
        idle();
        // Apply writes the crop into the view model's bitmap.
        assertEquals(30, current(editor).getWidth());
        assertEquals(30, current(editor).getHeight());
        // After apply, the bottom bar with the tools shows again.
        assertEquals(View.VISIBLE, editor.getBinding().bottomNavigation.getVisibility());

        tool(editor, EditorNavigationItem.CROP);
        crop(editor, "16:9");
        crop(editor, "Rotate");
        editor.getBinding().toolActionBar.binding.tvCropApply.performClick();
        idle();
        // Turned a quarter (30x30 stays square), then framed 16:9: 30 wide, 16 high.
        assertEquals(30, current(editor).getWidth());
        // 30 x 9 / 16 = 16.875, so the 16:9 frame is 16 high.
        assertEquals(16, current(editor).getHeight());

        tool(editor, EditorNavigationItem.CROP);
        crop(editor, "Rotate");
        editor.getBinding().toolActionBar.binding.tvCropApply.performClick();
        idle();
        // Rotating 30x16 gives 16x30.
        assertEquals(16, current(editor).getWidth());
        assertEquals(30, current(editor).getHeight());
        // Undo goes back through the crops.
        editor.getBinding().btnUndo.performClick();
        idle();
        assertEquals(30, current(editor).getWidth());
        assertEquals(16, current(editor).getHeight());
    }

    @Test
    public void brightnessUpLightensThePhotoAndStaysWhenTheToolChanges() throws Exception {
        EditorActivity editor = openEditor();
        tool(editor, EditorNavigationItem.ADJUST);
        AdjustMenuView adjust = editor.getEditorToolMenu().getMenuAdjust();
        // The first adjustment is Brightness.
        AdjustItem brightness = adjust.getAdjust().get(0);
        assertEquals("Brightness", brightness.getName());
        adjust.setValue(brightness, 50f, true);
        idle();
        int lighter = red(shown(editor));
        assertTrue(lighter > Color.red(DARK));
        // The light half brightens too: its blue at (30, 2) rises above LIGHT's 210.
        assertTrue(Color.blue(shown(editor).getPixel(30, 2)) > Color.blue(LIGHT));
        // The adjustment counts as an undoable edit even before the tool is left.
        assertTrue(editor.getBinding().btnUndo.isEnabled());

        // Leaving the tool writes the adjustment into the photo the next tool edits.
        tool(editor, EditorNavigationItem.FILTER);
        // After the switch, the view model's bitmap holds the adjustment, within 1 level of the
        // screen.
        assertEquals(lighter, Color.red(current(editor).getPixel(2, 2)), 1);
        // The slider returns to 0 once the adjustment is written in, so it is not applied a second
        // time.
        assertEquals(0f, brightness.getValue(), 0f);
    }

    @Test
    public void anAdjustmentCroppedTwiceIsInTheImageOnceOnScreenAndSaved() throws Exception {
        EditorActivity editor = openEditor();
        tool(editor, EditorNavigationItem.ADJUST);
        AdjustMenuView adjust = editor.getEditorToolMenu().getMenuAdjust();
        // Index 0 is Brightness, and the item at index 3 is set to 60.
        adjust.setValue(adjust.getAdjust().get(0), 30f, true);
        adjust.setValue(adjust.getAdjust().get(3), 60f, true);
        idle();
        // A copy, so the reference pixels stay fixed whatever the view displays later.
        Bitmap adjusted = shown(editor).copy(Bitmap.Config.ARGB_8888, false);
        assertTrue(Color.red(adjusted.getPixel(2, 2)) > Color.red(DARK));

        tool(editor, EditorNavigationItem.CROP);
        crop(editor, "1:1");
        editor.getBinding().toolActionBar.binding.tvCropApply.performClick();
        idle();
        // The cropped photo holds the adjustment once, nothing is applied over it, and the bar is back on the tools.
        assertCroppedFrom(adjusted, shown(editor), 30, 30);
        assertEquals(View.VISIBLE, editor.getBinding().bottomNavigation.getVisibility());
        assertEquals(View.GONE, editor.getBinding().toolActionBar.getVisibility());
        // Applying the crop returns the bar to the filter tool.
        assertEquals(EditorNavigationItem.FILTER, editor.getBinding().bottomNavigation.getTool());

        tool(editor, EditorNavigationItem.CROP);
        crop(editor, "16:9");
        editor.getBinding().toolActionBar.binding.tvCropApply.performClick();
        idle();
        Bitmap twice = shown(editor).copy(Bitmap.Config.ARGB_8888, false);
        // The second crop is taken from the first, yet its pixels still match the photo adjusted
        // once.
        assertCroppedFrom(adjusted, twice, 30, 16);
        assertEquals(EditorNavigationItem.FILTER, editor.getBinding().bottomNavigation.getTool());

        // The saved file equals the shown photo pixel for pixel.
        assertTrue(twice.sameAs(saveAsStandard(editor)));

        // Undo steps back to the first crop, redo forward to the second.
        editor.getBinding().btnUndo.performClick();
        idle();
        assertCroppedFrom(adjusted, shown(editor), 30, 30);
        editor.getBinding().btnRedo.performClick();
        idle();
        assertTrue(twice.sameAs(shown(editor)));
    }

    /** [shown] is [size] of [adjusted] as the centred crops frame it, pixel for pixel (each half of the photo is one colour). */
    private static void assertCroppedFrom(Bitmap adjusted, Bitmap shown, int width, int height) {
        // Both dimensions must match before the pixels are compared.
        assertEquals(width, shown.getWidth());
        assertEquals(height, shown.getHeight());
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                // Column x of the crop is column x + 5 of the adjusted photo: both crops are 30
                // wide and centred in 40, leaving (40 - 30) / 2 = 5 on the left. Row 0 serves
                // every y, which relies on each column being one colour.
                assertEquals(adjusted.getPixel(x + 5, 0), shown.getPixel(x, y));
            }
        }
    }
}
