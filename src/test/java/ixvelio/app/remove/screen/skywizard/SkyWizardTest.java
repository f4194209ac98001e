/*
 * Robolectric tests that drive the sky editor end to end against the test server, plus one direct
 * check of the view model's layer compositing. Each test writes a 60x80 photo whose top 40 rows
 * are PHOTO_SKY and bottom 40 rows are GROUND, opens the activity on it, and waits until the mask
 * result and the sky catalogue are in the state. Tabs and list items are then clicked, and pixels
 * are read from the preview's result bitmap, so (x, 10) samples sky and (x, 60) samples ground.
 * Every asynchronous step goes through waitFor, which alternately advances the main looper and
 * sleeps so server replies, image loads and background work can land. Saves go through the tier
 * dialog and are read back from MediaStore, so the gallery file can be compared with the preview.
 */
package ixvelio.app.remove.screen.skywizard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.RotateAnimation;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.epoxy.EpoxyControllerAdapter;
import com.airbnb.epoxy.EpoxyModel;
import com.ironsource.mediationsdk.IronSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.ads.RewardedVideoListener;
import app.databinding.TierSelectDialogBinding;
import app.dialog.BasePopupDialogFragment;
import app.dialog.TierSelectDialog;
import app.dialog.ErrorDialogFragment;
import app.subscription.ui.BackgroundEditorHost;
import app.ui.epoxy.HeaderEpoxyModel;
import ixvelio.app.remove.R;
import ixvelio.app.remove.data.PhotoBackground;
import ixvelio.app.remove.screen.picker.ImagePickerActivity;
import ixvelio.app.remove.screen.premium.PremiumPlanActivity;
import ixvelio.app.remove.screen.removebg.editbackground.Photo;
import standin.ServerTest;

/** The sky editor from a picked photo (light sky over darker ground) to a saved composition. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SkyWizardTest extends ServerTest {
    /**
     * Colour of rows 0 to 39 of the generated photo; GROUND fills rows 40 to 79.
     */
    private static final int PHOTO_SKY = 0xFFB4DCFF;
    private static final int GROUND = 0xFF2E5A1E;
    /**
     * Colours the catalogue skies are expected to produce at full opacity: "Blue sky" gives
     * BLUE_SKY and "Sunset" gives SUNSET.
     */
    private static final int BLUE_SKY = 0xFF87CEEB;
    private static final int SUNSET = 0xFFFD7E14;

    @Test
    public void pickedPhotoGetsTheChosenSkyInItsSkyOnlyAndTheCompositionIsSaved() throws Exception {
        SkyWizardActivity activity = open();
        // Asserts the exact tab order, not just that both categories are present.
        waitFor(() -> tabNames(activity).equals(List.of("Day", "Evening")));

        chooseSky(activity, "Evening", "Sunset");
        // The composition is produced asynchronously, so the sky pixel is polled until it turns
        // SUNSET.
        waitFor(() -> pixel(activity, 30, 10) == SUNSET);
        Bitmap composition = activity.binding.previewView.getResult();
        // (5, 39) is the last sky row and (30, 40) the first ground row, so the sky must stop
        // exactly at the photo's boundary; (55, 79) checks the far corner of the ground.
        assertEquals(SUNSET, composition.getPixel(5, 39));
        assertEquals(GROUND, composition.getPixel(30, 40));
        assertEquals(GROUND, composition.getPixel(55, 79));

        // A free user gets the tier choice; the pro answer saves with the (stand-in) video and writes the composition.
        assertTrue(saveAsPro(activity).sameAs(composition));
    }

    @Test
    public void slidersUndoRedoAndRevertChangeTheComposition() throws Exception {
        SkyWizardActivity activity = open();
        chooseSky(activity, "Day", "Blue sky");
        waitFor(() -> pixel(activity, 30, 10) == BLUE_SKY);
        chooseSky(activity, "Evening", "Sunset");
        waitFor(() -> pixel(activity, 30, 10) == SUNSET);

        // Holding compare shows the photo; letting go shows the composition again.
        activity.binding.compareButton.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // While compare is held, the drawable shown is the original photo, not the composition.
        assertEquals(PHOTO_SKY, shown(activity).getPixel(30, 10));
        activity.binding.compareButton.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        assertEquals(SUNSET, shown(activity).getPixel(30, 10));

        // Undo steps back to the previously chosen sky, Blue sky, and redo returns to Sunset.
        activity.binding.undoButton.performClick();
        waitFor(() -> pixel(activity, 30, 10) == BLUE_SKY);
        activity.binding.redoButton.performClick();
        waitFor(() -> pixel(activity, 30, 10) == SUNSET);

        // While the chosen sky's picture loads, its thumbnail spins.
        activity.getViewModel().uiState.setValue(SkyWizardState.copy$default(activity.getViewModel().uiState.getValue(),
                null, null, null, 0, null, 0f, 0f, null, null, null, false, true, 0x7FF));
        // The thumbnail's loading view carries a RotateAnimation while that flag is true.
        waitFor(() -> ((SkyBackgroundItemView) item(activity.binding.skyList, "Sunset")).binding.loading.getAnimation() instanceof RotateAnimation);
        activity.getViewModel().uiState.setValue(SkyWizardState.copy$default(activity.getViewModel().uiState.getValue(),
                null, null, null, 0, null, 0f, 0f, null, null, null, false, false, 0x7FF));

        // A tap on the chosen sky opens its panel: opacity 0 shows the photo's own sky.
        chooseSky(activity, "Evening", "Sunset");
        assertEquals(View.VISIBLE, activity.binding.filterLayout.getVisibility());
        activity.binding.firstSlider.setValue(0f);
        waitFor(() -> pixel(activity, 30, 10) == PHOTO_SKY);
        // Opacity goes back to 100 so the later checks see the full sunset in the sky.
        activity.binding.firstSlider.setValue(100f);
        // The colour filter (the sky's dominant colour) tints the ground, by the second slider.
        activity.binding.colorButton.performClick();
        // The filter must change the ground while the sky stays exactly SUNSET.
        waitFor(() -> pixel(activity, 30, 10) == SUNSET && pixel(activity, 30, 60) != GROUND);
        // The first tint is kept so the second slider's effect can be told apart from it.
        int tinted = pixel(activity, 30, 60);
        activity.binding.secondSlider.setValue(100f);
        // Strength 100 must give a tint that differs from both the earlier tint and the untouched
        // ground.
        waitFor(() -> pixel(activity, 30, 60) != tinted && pixel(activity, 30, 60) != GROUND);

        // Revert asks first: Cancel keeps the sky, OK resets it.
        activity.binding.revertButton.performClick();
        popup(activity).getBinding().negativeButton.performClick();
        // Idling lets the dialog's dismissal and any state change land before the sky is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SUNSET, pixel(activity, 30, 10));
        // Undo stays enabled, which shows that Cancel left the edit history intact.
        assertTrue(activity.binding.undoButton.isEnabled());
        activity.binding.revertButton.performClick();
        popup(activity).getBinding().positiveButton.performClick();
        // OK resets the sky, the tint and the history at once, so undo becomes disabled.
        waitFor(() -> pixel(activity, 30, 10) == PHOTO_SKY && pixel(activity, 30, 60) == GROUND
                && !activity.binding.undoButton.isEnabled());
    }

    @Test
    public void standardAnswerOfTheSaveTierChoiceOpensThePremiumPlans() throws Exception {
        SkyWizardActivity activity = open();
        chooseSky(activity, "Day", "Blue sky");
        waitFor(() -> pixel(activity, 30, 10) == BLUE_SKY);
        activity.binding.saveButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The tier dialog is found by the tag the editor host shows it with.
        TierSelectDialog tiers = (TierSelectDialog) fragment(activity, BackgroundEditorHost.TAG_TIER);
        ((TierSelectDialogBinding) tiers.binding.getValue()).vStandard.performClick();
        // The standard tier starts the premium plans screen instead of saving.
        Intent premium = shadowOf(activity).getNextStartedActivity();
        assertEquals(PremiumPlanActivity.class.getName(), premium.getComponent().getClassName());
        // The source extra names this screen's save popup as the origin.
        assertEquals("select_sky_wizard_download_popup", premium.getStringExtra("source"));
    }

    @Test
    public void theThirdSaveHidesTheSuggestedImagesOfTheSkyPicker() throws Exception {
        SkyWizardActivity activity = open();
        chooseSky(activity, "Day", "Blue sky");
        waitFor(() -> pixel(activity, 30, 10) == BLUE_SKY);
        // Three saves in a row; each one dismisses the saved popup before the picker is checked.
        for (int saves = 1; saves <= 3; saves++) {
            savePro(activity);
            ((DialogFragment) fragment(activity, BackgroundEditorHost.TAG_SAVED)).dismissNow();
            // The picker still suggests images after saves 1 and 2 and stops after the third.
            assertEquals(saves < 3, skyPickerSuggestsImages());
        }
    }

    /** Whether the sky picker opens on its suggested images. */
    private static boolean skyPickerSuggestsImages() {
        // A fresh picker is built on each call, so it reads the current save count when it starts.
        ImagePickerActivity picker = Robolectric.buildActivity(ImagePickerActivity.class,
                ImagePickerActivity.createIntent("sky_wizard", false, RuntimeEnvironment.getApplication())).setup().get();
        // 200 ms of looper time lets the Epoxy controller build its models.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // Only the first model matters: the suggested section, when shown, leads with its header.
        EpoxyModel<?> first = ((EpoxyControllerAdapter) picker.binding.rvImages.getAdapter()).getCopyOfModels().get(0);
        return first instanceof HeaderEpoxyModel
                && picker.getString(R.string.image_picker_section_suggested_images).equals(((HeaderEpoxyModel) first).title);
    }

    @Test
    public void catalogueKeepsTheFirstSkyOfARepeatedUrl() throws Exception {
        SkyWizardActivity activity = open();
        List<Photo> photos = activity.getViewModel().uiState.getValue().photos;
        // The catalogue groups skies into one Photo per category, here Day and Evening.
        assertEquals(2, photos.size());
        // A repeated sky URL keeps only its first entry, so each category lists two names.
        assertEquals(List.of("Blue sky", "Noon"), names(photos.get(0)));
        assertEquals(List.of("Sunset", "Night"), names(photos.get(1)));
    }

    @Test
    public void failedMaskRequestShowsTheErrorWhoseRetryLoadsTheMask() throws Exception {
        // The next mask request answers 500, so the first mask load fails.
        server.failNext("api/sky/v1", 500);
        SkyWizardActivity activity = start();
        // Both the error dialog and the reload button must appear before retrying.
        waitFor(() -> fragment(activity, BackgroundEditorHost.TAG_ERROR) != null
                && activity.binding.reloadButton.getVisibility() == View.VISIBLE);

        // The error dialog's primary button retries the mask request, which now succeeds.
        fragment(activity, BackgroundEditorHost.TAG_ERROR).requireView().findViewById(R.id.btnPrimary).performClick();
        // A non-null result bitmap shows the mask arrived on the retry.
        waitFor(() -> activity.getViewModel().uiState.getValue().resultBitmap != null);
        chooseSky(activity, "Evening", "Sunset");
        waitFor(() -> pixel(activity, 30, 10) == SUNSET && pixel(activity, 30, 60) == GROUND);
    }

    @Test
    public void aSkyPictureThatFailsToLoadIsNotAskedForAgainByItself() throws Exception {
        SkyWizardActivity activity = open();
        waitFor(() -> tabNames(activity).contains("Evening"));
        activity.binding.categoryTabs.getTabAt(tabNames(activity).indexOf("Evening")).select();
        // Waits until the Night thumbnail has been requested, so that request is not the one
        // failed next.
        waitFor(() -> item(activity.binding.skyList, "Night") != null && server.count("img/night_1b2631.png") > 0);
        // Lets outstanding loads finish before the failure is armed.
        settle();
        // Fails the next request for the Night file, meant to be the full picture the click asks
        // for.
        server.failNext("img/night_1b2631.png", 404);
        item(activity.binding.skyList, "Night").performClick();
        // Exactly one full-size request has been made and loading has ended.
        waitFor(() -> nightPictureRequests() == 1 && !activity.getViewModel().uiState.getValue().skyLoading);
        // Half a second more gives any automatic retry time to happen.
        settle();
        assertEquals(1, nightPictureRequests());
        // A failed load leaves no sky chosen.
        assertNull(activity.getViewModel().uiState.getValue().sky);
    }

    /**
     * A fixed wait of 50 rounds of 10 ms of looper time plus 10 ms of sleep, with no condition,
     * unlike waitFor.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }

    /** The chosen sky's picture (its thumbnail is the same file without the width). */
    private static long nightPictureRequests() {
        // Only requests with width 512 are counted, which separates the full picture from its
        // thumbnail.
        return server.received("img/night_1b2631.png").stream().filter(fields -> "512".equals(fields.get("w"))).count();
    }

    @Test
    public void opacitySetTo50StaysAndThePreviewAndTheSavedImageShowThatBlend() throws Exception {
        SkyWizardActivity activity = open();
        chooseSky(activity, "Evening", "Sunset");
        // The second tap on the chosen sky opens the slider panel.
        chooseSky(activity, "Evening", "Sunset");
        // A drag: the values come faster than the preview is drawn.
        for (float value : new float[]{92f, 75f, 50f}) {
            activity.binding.firstSlider.setValue(value);
        }
        waitFor(() -> activity.binding.firstSlider.getValue() == 50f && isHalfSunset(pixel(activity, 30, 10)));
        // Whatever was still being drawn when the value was set does not take it back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> activity.binding.firstSlider.getValue() == 50f && isHalfSunset(pixel(activity, 30, 10)));
        // The view model keeps the last value, not one from an earlier frame.
        assertEquals(50f, activity.getViewModel().uiState.getValue().firstSliderValue, 0f);
        // Opacity changes only the sky; the ground stays untouched.
        assertEquals(GROUND, pixel(activity, 30, 60));
        Bitmap composition = activity.binding.previewView.getResult();

        // The saved gallery image must match the preview pixel for pixel.
        assertTrue(saveAsPro(activity).sameAs(composition));
    }

    /** Saves as a free user choosing the pro tier (with the stand-in video); the one picture now in the gallery. */
    private static Bitmap saveAsPro(SkyWizardActivity activity) throws Exception {
        savePro(activity);
        // Exactly one image is expected, so only this save may have written to the gallery during
        // the test.
        Uri images = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
        try (Cursor cursor = activity.getContentResolver().query(images, new String[]{MediaStore.Images.Media._ID}, null, null, null)) {
            assertEquals(1, cursor.getCount());
            cursor.moveToFirst();
            // The row id appended to the collection URI addresses the saved image's content.
            try (InputStream in = activity.getContentResolver().openInputStream(Uri.withAppendedPath(images, cursor.getString(0)))) {
                return BitmapFactory.decodeStream(in);
            }
        }
    }

    /** Save, the pro tier, then the saved-image popup. */
    private static void savePro(SkyWizardActivity activity) throws Exception {
        // Idling after the click lets the tier dialog attach before it is looked up.
        activity.binding.saveButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TierSelectDialog tiers = (TierSelectDialog) fragment(activity, BackgroundEditorHost.TAG_TIER);
        ((TierSelectDialogBinding) tiers.binding.getValue()).vPro.performClick();
        // The saved popup appearing marks the end of the save.
        waitFor(() -> fragment(activity, BackgroundEditorHost.TAG_SAVED) != null);
    }

    /** The sunset drawn at half opacity over the photo's sky. */
    private static boolean isHalfSunset(int color) {
        // Shifts 0, 8 and 16 cover the blue, green and red channels; alpha is not compared.
        for (int shift = 0; shift <= 16; shift += 8) {
            // Opacity 50 maps to alpha 127, so each channel is sunset·127/255 plus photo·128/255;
            // for red, (253·127 + 180·128) / 255 = 55171 / 255 = 216.
            int half = (((SUNSET >> shift) & 0xFF) * 127 + ((PHOTO_SKY >> shift) & 0xFF) * 128) / 255;
            // A tolerance of 2 per channel absorbs rounding in the blend.
            if (Math.abs(((color >> shift) & 0xFF) - half) > 2) return false;
        }
        return true;
    }

    @Test
    public void skyIsDrawnOnlyWhereTheMaskIsClearAtTheChosenOpacity() {
        // The view model comes from Koin, which each test restarts.
        SkyWizardViewModel viewModel = KoinJavaComponent.get(SkyWizardViewModel.class);
        // A uniform red sky, so every pixel of the layer taken from it is red.
        Bitmap sky = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        sky.eraseColor(Color.RED);
        // The mask is stretched over the output: its left half is clear (sky), its right half opaque.
        Bitmap mask = Bitmap.createBitmap(2, 1, Bitmap.Config.ARGB_8888);
        // Pixel (0, 0) keeps its transparent default, so only the right half of the 2x1 mask is
        // opaque.
        mask.setPixel(1, 0, Color.BLACK);

        // The layer is built at 40x20 from an 8x8 sky and a 2x1 mask, so both are scaled to the
        // output size.
        Bitmap layer = SkyWizardViewModel.composeBitmaps(viewModel, sky, mask, 50f, 40, 20);
        assertEquals(40, layer.getWidth());
        // Opacity 50 gives alpha 127 where the mask is clear; (5, 10) falls in its left half.
        assertEquals(127, Color.alpha(layer.getPixel(5, 10)));
        // Setting alpha to full recovers the sky colour under the partial alpha.
        assertEquals(Color.RED, layer.getPixel(5, 10) | 0xFF000000);
        // (35, 10) falls in the mask's opaque half, so nothing is drawn there.
        assertEquals(0, Color.alpha(layer.getPixel(35, 10)));
    }

    /** The editor for the picked photo, once its mask and the catalogue are in. */
    private static SkyWizardActivity open() throws Exception {
        SkyWizardActivity activity = start();
        // Both the mask result and the catalogue must be in before skies can be chosen.
        waitFor(() -> activity.getViewModel().uiState.getValue().resultBitmap != null
                && activity.getViewModel().uiState.getValue().photos != null);
        return activity;
    }

    /** A 60x80 photo: light sky over the top half, darker ground below. */
    private static SkyWizardActivity start() throws Exception {
        // The app's own rewarded-video listener hears the stand-in's video (an earlier save may have made one available).
        IronSource.setLevelPlayRewardedVideoListener(new RewardedVideoListener());
        Bitmap photo = Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 80; y++) {
            for (int x = 0; x < 60; x++) {
                // Rows above y = 40 are sky, so the pixels the tests sample at y = 10 and y = 60
                // fall well inside each region.
                photo.setPixel(x, y, y < 40 ? PHOTO_SKY : GROUND);
            }
        }
        // The same cache file is overwritten on every start.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the editor decodes exactly these two colours.
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // setup() runs the activity through create, start and resume before it is returned.
        return Robolectric.buildActivity(SkyWizardActivity.class,
                SkyWizardActivity.createIntent(RuntimeEnvironment.getApplication(), Uri.fromFile(file))).setup().get();
    }

    private static void chooseSky(SkyWizardActivity activity, String category, String name) throws Exception {
        // The screen adds the tabs on the main looper after the catalogue is in its state.
        waitFor(() -> tabNames(activity).contains(category));
        // The tab is looked up by name, since its index comes from the catalogue.
        activity.binding.categoryTabs.getTabAt(tabNames(activity).indexOf(category)).select();
        RecyclerView list = activity.binding.skyList;
        // The list fills after the tab change, so the item is awaited rather than read at once.
        waitFor(() -> item(list, name) != null);
        item(list, name).performClick();
        // Idling lets the click's state change reach the view model before the caller's checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View item(RecyclerView list, String name) {
        // Only attached children are searched, so a sky scrolled out of view yields null.
        for (int i = 0; i < list.getChildCount(); i++) {
            SkyBackgroundItemView view = (SkyBackgroundItemView) list.getChildAt(i);
            if (name.equals(view.getPhotoBackground().getName())) {
                return view;
            }
        }
        return null;
    }

    private static List<String> tabNames(SkyWizardActivity activity) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < activity.binding.categoryTabs.getTabCount(); i++) {
            names.add(activity.binding.categoryTabs.getTabAt(i).getText().toString());
        }
        return names;
    }

    private static List<String> names(Photo photo) {
        List<String> names = new ArrayList<>();
        // Backgrounds come back as plain objects and are cast one by one.
        for (Object background : photo.backgrounds) {
            names.add(((PhotoBackground) background).getName());
        }
        return names;
    }

    private static Bitmap shown(SkyWizardActivity activity) {
        // Reads the drawable currently shown, which can be the photo during compare, unlike
        // getResult.
        return ((BitmapDrawable) activity.binding.previewView.getDrawable()).getBitmap();
    }

    private static int pixel(SkyWizardActivity activity, int x, int y) {
        Bitmap result = activity.binding.previewView.getResult();
        // 0 is returned before a result exists; it matches none of the opaque colours, so polling
        // continues.
        return result == null ? 0 : result.getPixel(x, y);
    }

    private static BasePopupDialogFragment popup(SkyWizardActivity activity) {
        // Idles first so a dialog shown by the last click is attached before the lookup.
        shadowOf(Looper.getMainLooper()).idle();
        return (BasePopupDialogFragment) fragment(activity, BackgroundEditorHost.TAG_POPUP);
    }

    private static Fragment fragment(SkyWizardActivity activity, String tag) {
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** Runs the main thread (and its clock) while the server, Coil and the background work answer. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 300 rounds, about 3 s of looper time and 3 s of real sleep, ending early once the
        // condition holds.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        // A final idle and assert make a timeout fail the test instead of passing silently.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(condition.getAsBoolean());
    }
}
