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
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import app.prefs.PreferenceStore;
import app.remove.jobs.BitmapProcessor;
import app.ui.epoxy.CameraEpoxyModel;
import app.ui.epoxy.HeaderEpoxyModel;
import app.ui.epoxy.SnapImageEpoxyModel;
import ixvelio.app.remove.R;
import ixvelio.app.remove.screen.editor.RemoveObjectActivity;
import ixvelio.app.remove.screen.home.HomeActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImagePickerTest {
    private ContentResolver resolver;

    @Before
    public void setUp() {
        resolver = RuntimeEnvironment.getApplication().getContentResolver();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
    }

    @After
    public void stopKoin() {
        GlobalContext.INSTANCE.stopKoin();
    }

    @Test
    public void aGalleryImagePickedFromHomeIsStoredAndOpensTheFeature() throws Exception {
        Uri beach = addImage("Holidays", "beach.png", 400, 300, Color.BLUE);
        addImage("Holidays", "hill.png", 200, 200, Color.GREEN);
        addImage("Pets", "cat.png", 120, 160, Color.RED);

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle(Duration.ofSeconds(1));
        RecyclerView tools = home.binding.rvServices;
        tools.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle(Duration.ofMillis(500));
        Intent pickerIntent = started(ImagePickerActivity.class);
        ImagePickerActivity picker = Robolectric.buildActivity(ImagePickerActivity.class, pickerIntent).setup().get();
        waitFor(() -> galleryImages(picker).size() == 3);

        List<EpoxyModel<?>> models = models(picker.binding.rvImages);
        // Samples (header and three), the album header, the camera tile, then the gallery, newest first.
        assertEquals(picker.getString(R.string.image_picker_section_suggested_images), ((HeaderEpoxyModel) models.get(0)).title);
        assertEquals("All photos", ((HeaderEpoxyModel) models.get(4)).title);
        assertEquals("3", ((HeaderEpoxyModel) models.get(4)).imageCount);
        assertTrue(models.get(5) instanceof CameraEpoxyModel);
        assertEquals(ContentUris.parseId(beach), ContentUris.parseId(galleryImages(picker).get(2).imageUri));

        click(picker, models.indexOf(galleryImages(picker).get(2)));
        Intent feature = awaitStarted(RemoveObjectActivity.class);
        File stored = ((BitmapProcessor) GlobalContext.INSTANCE.get().get(kotlin.jvm.JvmClassMappingKt.getKotlinClass(BitmapProcessor.class), null, null)).inputImageFile();
        assertEquals(Uri.fromFile(stored), feature.getData());
        Bitmap image = BitmapFactory.decodeFile(stored.getPath());
        assertEquals(400, image.getWidth());
        assertEquals(Color.BLUE, image.getPixel(10, 10));
    }

    // ---- helpers ----

    private Uri addImage(String album, String name, int width, int height, int color) throws IOException {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        values.put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures/" + album);
        Uri uri = resolver.insert(MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY), values);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (OutputStream out = resolver.openOutputStream(uri)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return uri;
    }

    private static List<SnapImageEpoxyModel> galleryImages(ImagePickerActivity picker) {
        List<SnapImageEpoxyModel> images = new ArrayList<>();
        for (EpoxyModel<?> model : models(picker.binding.rvImages)) {
            if (model instanceof SnapImageEpoxyModel && !"android.resource".equals(((SnapImageEpoxyModel) model).imageUri.getScheme())) {
                images.add((SnapImageEpoxyModel) model);
            }
        }
        return images;
    }

    private static void click(ImagePickerActivity picker, int position) {
        picker.binding.rvImages.scrollToPosition(position);
        idle(Duration.ofMillis(100));
        RecyclerView.ViewHolder holder = picker.binding.rvImages.findViewHolderForAdapterPosition(position);
        assertNotNull(holder);
        holder.itemView.findViewById(R.id.ivImage).performClick();
    }

    private static List<EpoxyModel<?>> models(RecyclerView list) {
        return ((EpoxyControllerAdapter) list.getAdapter()).getCopyOfModels();
    }

    /** The next activity started of this class; others started before it are passed over. */
    private static Intent started(Class<? extends Activity> type) {
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(type.getName())) {
                return next;
            }
        }
        return null;
    }

    private static Intent awaitStarted(Class<? extends Activity> type) {
        Intent[] found = new Intent[1];
        waitFor(() -> (found[0] = started(type)) != null);
        return found[0];
    }

    private static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    /** Runs the main looper, waiting up to 20 s for work on other threads, until the condition holds. */
    private static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 2000; i++) {
            if (condition.getAsBoolean()) {
                return;
            }
            idle(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("Timed out");
    }
}
