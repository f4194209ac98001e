/*
 * Drives the image picker and the screens around it under Robolectric: each test seeds the
 * MediaStore with one-colour PNGs, opens activities and asserts on the Epoxy models the picker
 * lists, the intents it starts and the files it stores. Because gallery loading and image storing
 * run off the main thread, tests advance the paused main looper with idle or poll with waitFor,
 * then pull started intents from the application shadow through started or awaitStarted. setUp
 * clears FileProvider's cached roots and grants image read access before each test, and stopKoin
 * ends the global Koin context after it.
 */
package ixvelio.app.remove.screen.picker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.epoxy.EpoxyControllerAdapter;
import com.airbnb.epoxy.EpoxyModel;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import app.prefs.PreferenceStore;
import app.remove.jobs.BitmapProcessor;
import app.dialog.ImagePreviewSheet;
import app.dialog.PermissionDialogFragment;
import app.ui.epoxy.AlbumEpoxyModel;
import app.ui.epoxy.CameraEpoxyModel;
import app.ui.epoxy.EmptyImageEpoxyModel;
import app.ui.epoxy.HeaderEpoxyModel;
import app.ui.epoxy.SnapImageEpoxyModel;
import app.ui.imagepicker.ImagePickerGuidelineSheet;
import ixvelio.app.remove.R;
import ixvelio.app.remove.screen.editor.RemoveObjectActivity;
import ixvelio.app.remove.screen.enhance.EnhanceImageActivity;
import ixvelio.app.remove.screen.photoeditor.EditorActivity;
import ixvelio.app.remove.screen.share.ShareImageToIxveLioActivity;
import ixvelio.app.remove.screen.skywizard.SkyWizardActivity;
import ixvelio.app.remove.screen.home.HomeActivity;
import ixvelio.app.remove.repository.SubscriptionRepository;
import standin.billing.StandInBillingClient;

/**
 * Native graphics mode is needed because the tests decode stored files and read real widths,
 * heights and pixel colours from them.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImagePickerTest {
    /**
     * The application's content resolver, set in setUp; addImage and the camera and broken-file
     * tests write gallery rows and bytes through it.
     */
    private ContentResolver resolver;

    @Before
    public void setUp() throws Exception {
        // FileProvider keeps each authority's roots (the first test's data dir) for the whole test JVM.
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        // The cache field is private, so it is opened by reflection; clearing the static map makes
        // FileProvider rebuild its roots from the current test's application directories.
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // Tests that read the gallery rely on this grant; the permission test revokes it again
        // before opening the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
    }

    @After
    public void stopKoin() {
        // Stops the global Koin context so the next test's application can start Koin again.
        GlobalContext.INSTANCE.stopKoin();
    }

    @Test
    public void aGalleryImagePickedFromHomeIsStoredAndOpensTheFeature() throws Exception {
        // Inserted first, so with the gallery listed newest first beach ends up last of the three
        // gallery models, index 2 in galleryImages.
        Uri beach = addImage("Pictures", "beach.png", 400, 300, Color.BLUE);
        addImage("Pictures", "hill.png", 200, 200, Color.GREEN);
        addImage("DCIM", "cat.png", 120, 160, Color.RED);

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // setup runs create, start and resume; the one-second idle lets the tool list bind before
        // a view holder is looked up.
        idle(Duration.ofSeconds(1));
        RecyclerView tools = home.binding.rvServices;
        // Tool position 0 is expected to open the picker; its intent is taken from the application
        // shadow and the picker is then built by hand from it.
        tools.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle(Duration.ofMillis(500));
        Intent pickerIntent = started(ImagePickerActivity.class);
        ImagePickerActivity picker = Robolectric.buildActivity(ImagePickerActivity.class, pickerIntent).setup().get();
        // Gallery rows load asynchronously, so waitFor polls until all three inserted images are
        // bound as models.
        waitFor(() -> galleryImages(picker).size() == 3);

        List<EpoxyModel<?>> models = models(picker.binding.rvImages);
        // Samples (header and three), the album header, the camera tile, then the gallery, newest first.
        assertEquals(picker.getString(R.string.image_picker_section_suggested_images), ((HeaderEpoxyModel) models.get(0)).title);
        // Index 4 follows the suggested header at 0 and the three samples at 1 to 3; the camera
        // tile comes right after at 5.
        assertEquals("All photos", ((HeaderEpoxyModel) models.get(4)).title);
        assertEquals("3", ((HeaderEpoxyModel) models.get(4)).imageCount);
        assertTrue(models.get(5) instanceof CameraEpoxyModel);
        assertEquals(ContentUris.parseId(beach), ContentUris.parseId(galleryImages(picker).get(2).imageUri));

        // click scrolls the chosen model into view first, because an off-screen position has no
        // view holder to tap.
        click(picker, models.indexOf(galleryImages(picker).get(2)));
        Intent feature = awaitStarted(RemoveObjectActivity.class);
        // The stored file is fetched from the Koin-provided BitmapProcessor, and the feature
        // intent must carry exactly that file as a file Uri.
        File stored = ((BitmapProcessor) KoinJavaComponent.get(BitmapProcessor.class)).inputImageFile();
        assertEquals(Uri.fromFile(stored), feature.getData());
        Bitmap image = BitmapFactory.decodeFile(stored.getPath());
        // A width of 400 shows the small image was stored at full size, and the pixel at (10, 10)
        // shows the colour survived the copy.
        assertEquals(400, image.getWidth());
        assertEquals(Color.BLUE, image.getPixel(10, 10));
    }

    @Test
    public void theAlbumSwitchShowsOnlyThatAlbumsImages() throws Exception {
        addImage("Pictures", "beach.png", 40, 30, Color.BLUE);
        addImage("Pictures", "hill.png", 40, 30, Color.GREEN);
        Uri cat = addImage("DCIM", "cat.png", 40, 30, Color.RED);
        ImagePickerActivity picker = openPicker(ImagePickerActivity.createIntent("remove_object", false, RuntimeEnvironment.getApplication()));
        waitFor(() -> galleryImages(picker).size() == 3);

        // Tapping the title shows the album panel at once; the short idle then lets the album list
        // bind.
        picker.binding.layoutTitle.performClick();
        assertEquals(View.VISIBLE, picker.binding.layoutAlbum.getVisibility());
        idle(Duration.ofMillis(200));
        List<EpoxyModel<?>> albums = models(picker.binding.rvAlbums);
        assertEquals(3, albums.size());
        // Album order is not asserted, so the DCIM row is found by name; dcim stays -1 if it is
        // absent, and the lookup below then yields no view holder and the test fails.
        int dcim = -1;
        for (int i = 0; i < albums.size(); i++) {
            if (((AlbumEpoxyModel) albums.get(i)).album.name.equals("DCIM")) dcim = i;
        }
        picker.binding.rvAlbums.findViewHolderForAdapterPosition(dcim).itemView.performClick();
        // After the switch only the cat image remains, and the panel closes with the title set to
        // the album name.
        waitFor(() -> galleryImages(picker).size() == 1);
        assertEquals(ContentUris.parseId(cat), ContentUris.parseId(galleryImages(picker).get(0).imageUri));
        assertEquals("DCIM", picker.binding.albumTitle.getText().toString());
        assertEquals(View.GONE, picker.binding.layoutAlbum.getVisibility());
    }

    @Test
    public void theFeatureComesFromTheLinkThenTheExtraElseIsRemoveObject() {
        Intent extra = new Intent(RuntimeEnvironment.getApplication(), ImagePickerActivity.class).putExtra("FEATURE", "editor");
        // Both query keys and an extra are present here and sky_wizard wins, so the uppercase key
        // beats the lowercase one and both beat the extra.
        assertEquals("sky_wizard", feature(new Intent(extra).setData(Uri.parse("exampleapp://picker?FEATURE=sky_wizard&feature=restyle"))));
        // With only the lowercase key, restyle still beats the editor extra copied from the base
        // intent.
        assertEquals("restyle", feature(new Intent(extra).setData(Uri.parse("exampleapp://picker?feature=restyle"))));
        assertEquals("editor", feature(extra));
        assertEquals("remove_object", feature(new Intent(RuntimeEnvironment.getApplication(), ImagePickerActivity.class)));
    }

    @Test
    public void samplesShowUntilTheFeatureSavedAsManyImagesAsTheConfigSays() {
        // Preloads the sky_wizard saved count at 2, below the limit, so the three sky_demo samples
        // still show at indices 1 to 3 after the header.
        PreferenceStore.preferences().edit().putInt("SAVED_SKY_WIZARD_IMAGE_COUNT", 2).commit();
        ImagePickerActivity picker = openPicker(ImagePickerActivity.createIntent("sky_wizard", false, RuntimeEnvironment.getApplication()));
        List<EpoxyModel<?>> models = models(picker.binding.rvImages);
        // Samples are raw resources addressed by android.resource Uris, which is also how
        // galleryImages tells them apart from MediaStore images.
        assertEquals(Uri.parse("android.resource://ixvelio.app.remove/" + R.raw.sky_demo_1), ((SnapImageEpoxyModel) models.get(1)).imageUri);
        assertEquals(Uri.parse("android.resource://ixvelio.app.remove/" + R.raw.sky_demo_3), ((SnapImageEpoxyModel) models.get(3)).imageUri);

        // The app config's hideSuggestionImagesAfterSaved is 3: the third save hides them.
        PreferenceStore.preferences().edit().putInt("SAVED_SKY_WIZARD_IMAGE_COUNT", 3).commit();
        // At 3 the samples section is gone: the list starts at the All photos header, and with no
        // images inserted the next model is the empty placeholder.
        ImagePickerActivity later = openPicker(ImagePickerActivity.createIntent("sky_wizard", false, RuntimeEnvironment.getApplication()));
        models = models(later.binding.rvImages);
        assertEquals("All photos", ((HeaderEpoxyModel) models.get(0)).title);
        assertTrue(models.get(1) instanceof EmptyImageEpoxyModel);
    }

    @Test
    public void aSampleForEnhancingIsPreviewedThenStoredAtTheUploadSize() throws Exception {
        addImage("DCIM", "large.png", 1600, 1000, Color.YELLOW);
        ImagePickerActivity picker = openPicker(ImagePickerActivity.createIntent("enhance_image", false, RuntimeEnvironment.getApplication()));
        waitFor(() -> galleryImages(picker).size() == 1);
        click(picker, models(picker.binding.rvImages).indexOf(galleryImages(picker).get(0)));
        idle(Duration.ofMillis(200));
        // The sheet is found by its tag after a short idle lets the fragment transaction commit.
        ImagePreviewSheet sheet = (ImagePreviewSheet) picker.getSupportFragmentManager().findFragmentByTag("ImagePreviewSheet");
        sheet.getBinding().btnSelect.performClick();

        Intent enhance = awaitStarted(EnhanceImageActivity.class);
        // A free user's image is cut to the standard upload size: 1200 on its longer side.
        Bitmap stored = BitmapFactory.decodeFile(enhance.getData().getPath());
        // Traced: the longer side 1600 becomes 1200, a scale of 0.75, so the height 1000 becomes
        // 1000 × 0.75 = 750.
        assertEquals(1200, stored.getWidth());
        assertEquals(750, stored.getHeight());
        // A gallery pick leaves isSampleImage false.
        assertFalse(picker.isSampleImage);
    }

    @Test
    public void thePhotoTheCameraTakesGoesToTheFeature() throws Exception {
        addImage("DCIM", "old.png", 40, 30, Color.BLUE);
        ImagePickerActivity picker = openPicker(ImagePickerActivity.createIntent("remove_object", false, RuntimeEnvironment.getApplication()));
        waitFor(() -> galleryImages(picker).size() == 1);
        int camera = -1;
        List<EpoxyModel<?>> models = models(picker.binding.rvImages);
        // The index of the last CameraEpoxyModel is kept; camera stays -1 if there is none, and
        // the click below then fails.
        for (int i = 0; i < models.size(); i++) {
            if (models.get(i) instanceof CameraEpoxyModel) camera = i;
        }
        picker.binding.rvImages.findViewHolderForAdapterPosition(camera).itemView.performClick();
        // The tile launches for result; the shadow records that intent instead of running a camera
        // app, and EXTRA_OUTPUT is the Uri the picker will read back.
        Intent capture = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        assertNotNull(capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT));

        // The camera app's part: it writes its photo where it was asked to, and answers OK.
        Bitmap photo = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.MAGENTA);
        try (OutputStream out = resolver.openOutputStream(capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Delivering RESULT_OK only after the photo is written makes the picker find real bytes at
        // its output Uri.
        shadowOf(picker).receiveResult(capture, Activity.RESULT_OK, null);
        Intent feature = awaitStarted(RemoveObjectActivity.class);
        // Magenta at (5, 5) shows the feature got the camera's photo and not the older gallery
        // image.
        assertEquals(Color.MAGENTA, BitmapFactory.decodeFile(feature.getData().getPath()).getPixel(5, 5));
    }

    @Test
    public void aFileThatIsNoImageEndsInThePickersFailurePath() throws Exception {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "broken.png");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        values.put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures");
        Uri broken = resolver.insert(MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY), values);
        try (OutputStream out = resolver.openOutputStream(broken)) {
            out.write("not an image".getBytes(StandardCharsets.UTF_8));
        }
        ImagePickerActivity picker = openPicker(ImagePickerActivity.createIntent("editor", false, RuntimeEnvironment.getApplication()));
        waitFor(() -> galleryImages(picker).size() == 1);
        click(picker, models(picker.binding.rvImages).indexOf(galleryImages(picker).get(0)));

        // Decoding fails asynchronously, so the toast text is polled rather than read once.
        waitFor(() -> picker.getString(R.string.image_picker_cannot_open).equals(ShadowToast.getTextOfLatestToast()));
        // started drains every recorded start looking for EditorActivity; null means none was
        // started.
        assertNull(started(EditorActivity.class));
        assertFalse(picker.isFinishing());
    }

    @Test
    public void theAnimePickersGuidelineClosesOnItsOkButton() {
        ImagePickerActivity picker = openPicker(ImagePickerActivity.createIntent("anime", false, RuntimeEnvironment.getApplication()));
        ImagePickerGuidelineSheet sheet = (ImagePickerGuidelineSheet) picker.getSupportFragmentManager().findFragmentByTag("ImagePickerGuidelineSheet");
        sheet.binding.btnOk.performClick();
        idle(Duration.ofMillis(200));
        assertNull(picker.getSupportFragmentManager().findFragmentByTag("ImagePickerGuidelineSheet"));
    }

    @Test
    public void pickOnlyGivesThePickedImageBack() throws Exception {
        Uri image = addImage("Pictures", "sky.png", 40, 30, Color.CYAN);
        ImagePickerActivity picker = openPicker(ImagePickerActivity.createIntent("remove_background", true, RuntimeEnvironment.getApplication()));
        waitFor(() -> galleryImages(picker).size() == 1);
        click(picker, models(picker.binding.rvImages).indexOf(galleryImages(picker).get(0)));
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(ContentUris.parseId(image), ContentUris.parseId(shadowOf(picker).getResultIntent().getData()));
    }

    @Test
    public void anImageSharedIntoTheAppIsStoredAndOpensTheChosenTool() throws Exception {
        Uri shared = addImage("Pictures", "shared.png", 80, 60, Color.GREEN);
        Intent send = new Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, shared);
        Robolectric.buildActivity(HomeActivity.class, send).setup();
        // HomeActivity is only set up; the share screen is built by hand from the intent it
        // started.
        Intent intake = started(ShareImageToIxveLioActivity.class);
        ShareImageToIxveLioActivity share = Robolectric.buildActivity(ShareImageToIxveLioActivity.class, intake).setup().get();
        idle(Duration.ofMillis(200));
        // A user without premium sees the banner row.
        assertEquals(View.VISIBLE, share.getBinding().adView.getVisibility());
        // Tool buttons are looked up by view tag, using the same feature names the picker's
        // intents use.
        share.getBinding().toolsContainer.findViewWithTag("sky_wizard").performClick();

        Intent sky = awaitStarted(SkyWizardActivity.class);
        assertEquals(Color.GREEN, BitmapFactory.decodeFile(sky.getData().getPath()).getPixel(5, 5));
        // The share screen finishes after handing the stored image to the tool.
        assertTrue(share.isFinishing());
    }

    @Test
    public void thePickersPremiumStateFollowsThePurchasesTheUserOwns() {
        ImagePickerActivity picker = openPicker(ImagePickerActivity.createIntent("remove_object", false, RuntimeEnvironment.getApplication()));
        assertFalse(picker.getPickImageViewModel().isPremium().getValue());
        // The purchase goes in through the billing client of the repository Koin provides, and the
        // test then polls until the view model reports premium.
        SubscriptionRepository repository = KoinJavaComponent.get(SubscriptionRepository.class);
        ((StandInBillingClient) repository.getBillingClient()).handOverPurchase("ixvelio.premium.lifetime", System.currentTimeMillis());
        waitFor(() -> picker.getPickImageViewModel().isPremium().getValue());
    }

    @Test
    public void withoutGalleryAccessTheSamplesStayAndSettingsAreOffered() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        addImage("Pictures", "private.png", 40, 30, Color.BLUE);
        ImagePickerActivity picker = openPicker(ImagePickerActivity.createIntent("remove_object", false, RuntimeEnvironment.getApplication()));
        // The permission request is recorded as a started-for-result intent, so the test answers
        // it by hand.
        Intent request = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, request.getAction());
        // The user refuses for good.
        Intent answer = new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, new String[]{Manifest.permission.READ_MEDIA_IMAGES})
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{PackageManager.PERMISSION_DENIED});
        // The answer carries parallel arrays of permission names and results, the shape the system
        // uses for a permission result.
        shadowOf(picker).receiveResult(request, Activity.RESULT_OK, answer);
        idle(Duration.ofMillis(200));

        List<EpoxyModel<?>> models = models(picker.binding.rvImages);
        assertEquals(picker.getString(R.string.image_picker_section_suggested_images), ((HeaderEpoxyModel) models.get(0)).title);
        // private.png was inserted before opening but is not listed, since the gallery was not
        // read without the grant.
        assertTrue(galleryImages(picker).isEmpty());
        PermissionDialogFragment dialog = (PermissionDialogFragment) picker.getSupportFragmentManager().findFragmentByTag("PermissionDialogFragment");
        dialog.getView().findViewById(R.id.btnGoSetting).performClick();
        Intent settings = shadowOf(picker).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings intent names the app through a package: Uri.
        assertEquals("package:ixvelio.app.remove", settings.getData().toString());
    }

    // ---- helpers ----

    private static ImagePickerActivity openPicker(Intent intent) {
        // Builds and resumes the picker and runs 200 ms of main-looper time so its first models
        // bind; gallery rows may still be loading, so callers waitFor them.
        ImagePickerActivity picker = Robolectric.buildActivity(ImagePickerActivity.class, intent).setup().get();
        idle(Duration.ofMillis(200));
        return picker;
    }

    private static String feature(Intent intent) {
        // Only create runs, which is enough for getFeature to read the intent, without starting or
        // resuming the activity.
        return Robolectric.buildActivity(ImagePickerActivity.class, intent).create().get().getFeature();
    }

    /** Writes a one-colour PNG into the gallery, in the folder (album) given. */
    private Uri addImage(String folder, String name, int width, int height, int color) throws IOException {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        values.put(MediaStore.Images.Media.RELATIVE_PATH, folder);
        // RELATIVE_PATH puts the row in that folder, which the picker lists as an album; tests
        // compare the returned Uri to models by its numeric id.
        Uri uri = resolver.insert(MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY), values);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (OutputStream out = resolver.openOutputStream(uri)) {
            // PNG is lossless and ignores the quality value, so the colour reads back exactly
            // after storing.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return uri;
    }

    private static List<SnapImageEpoxyModel> galleryImages(ImagePickerActivity picker) {
        List<SnapImageEpoxyModel> images = new ArrayList<>();
        for (EpoxyModel<?> model : models(picker.binding.rvImages)) {
            // Samples use the android.resource scheme, so dropping them leaves only MediaStore
            // images, kept in list order.
            if (model instanceof SnapImageEpoxyModel && !"android.resource".equals(((SnapImageEpoxyModel) model).imageUri.getScheme())) {
                images.add((SnapImageEpoxyModel) model);
            }
        }
        return images;
    }

    private static void click(ImagePickerActivity picker, int position) {
        // An off-screen position has no view holder until it is scrolled to and laid out, hence
        // the scroll and idle before the lookup; the tap goes to the ivImage child, not the row.
        picker.binding.rvImages.scrollToPosition(position);
        idle(Duration.ofMillis(100));
        RecyclerView.ViewHolder holder = picker.binding.rvImages.findViewHolderForAdapterPosition(position);
        assertNotNull(holder);
        holder.itemView.findViewById(R.id.ivImage).performClick();
    }

    private static List<EpoxyModel<?>> models(RecyclerView list) {
        // getCopyOfModels returns a snapshot, so a caller's list does not change while the
        // controller rebuilds.
        return ((EpoxyControllerAdapter) list.getAdapter()).getCopyOfModels();
    }

    /** The next activity started of this class; others started before it are passed over. */
    private static Intent started(Class<? extends Activity> type) {
        Intent next;
        // getNextStartedActivity removes each intent it returns, so non-matching starts are
        // consumed and a later call cannot see them again.
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(type.getName())) {
                return next;
            }
        }
        return null;
    }

    private static Intent awaitStarted(Class<? extends Activity> type) {
        Intent[] found = new Intent[1];
        // A one-element array lets the lambda keep the intent it found, since a captured local
        // must be effectively final.
        waitFor(() -> (found[0] = started(type)) != null);
        return found[0];
    }

    private static void idle(Duration duration) {
        // Advances the paused main looper's clock by the duration, running every task that comes
        // due within it.
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    /** Runs the main looper, waiting up to 20 s for work on other threads, until the condition holds. */
    private static void waitFor(BooleanSupplier condition) {
        // Each round runs 10 ms of looper time and then sleeps 10 ms of real time, giving other
        // threads a chance to post results for the next round.
        for (int i = 0; i < 2000; i++) {
            if (condition.getAsBoolean()) {
                return;
            }
            idle(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt ends the wait by failing the test.
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("Timed out");
    }
}
