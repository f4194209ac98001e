/*
 * Checks how the scan crops an object's thumbnail when the box the server reports runs past the
 * right edge of the source image. A 200x150 photo is saved and loaded into the BitmapProcessor
 * from Koin. Its left 180 columns are then written as the source image. ScanObjectsTask, served by
 * a RemoteDataSource over that processor, must return the box unchanged but cut the thumbnail only
 * from columns the source has.
 */
package app.remove.jobs;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import app.network.ApiService;
import ixvelio.app.remove.network.model.CustomResult;
import ixvelio.app.remove.network.model.DetectObjectModel;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import scan.ObjectScanResult;
import standin.ServerTest;

/** The scan's thumbnail crops come from the source image, clamped to its bounds. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanObjectsTaskTest extends ServerTest {
    @Test
    public void aBoxPastTheSourceEdgeIsCroppedToTheEdge() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A 200x150 photo with a red square (30x30) against its right edge.
        Bitmap photo = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.WHITE);
        for (int x = 170; x < 200; x++) {
            for (int y = 60; y < 90; y++) {
                photo.setPixel(x, y, Color.RED);
            }
        }
        File picked = new File(app.getCacheDir(), "edge.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        BitmapProcessor processor = KoinJavaComponent.get(BitmapProcessor.class);
        // Loading the picked file comes first; the write below then replaces the source image with
        // the narrower copy.
        processor.initProcessBitmap(Uri.fromFile(picked), 3000, Bitmap.Config.ARGB_8888);
        // The source is 20 px narrower than the preview the server finds the box in.
        processor.write(Bitmap.createBitmap(photo, 0, 0, 180, 150), processor.sourceImage(), Bitmap.CompressFormat.PNG);

        RemoteDataSource repository = new RemoteDataSource(KoinJavaComponent.get(ApiService.class), processor, app);
        ScanObjectsTask task = new ScanObjectsTask(null, repository);
        // runBlocking keeps the task on this thread until its result is in, and the cast fails the
        // test if the scan gives an error.
        CustomResult.Success result = (CustomResult.Success) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> task.invoke((Continuation) c));

        DetectObjectModel square = ((ObjectScanResult) result.getData()).getObjects().get(0);
        // The box keeps the right edge of 200 it was found with, past the 180 px source.
        assertEquals(200f, square.getBox().get(2), 0f);
        byte[] crop = Base64.decode(square.getMaskImageBase64(), Base64.DEFAULT);
        Bitmap thumbnail = BitmapFactory.decodeByteArray(crop, 0, crop.length);
        // The crop spans only columns 170 to 179 of the square, 180 minus 170 gives 10, and its
        // rows 60 to 89 give 30.
        assertEquals(10, thumbnail.getWidth());
        assertEquals(30, thumbnail.getHeight());
        // Pixel (5, 15) of the crop is (175, 75) in the source, inside the red square.
        assertEquals(Color.RED, thumbnail.getPixel(5, 15));
    }
}
