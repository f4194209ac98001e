/*
 * Writes a 20x20 blue image as the current image of request req_1, then has
 * EnhanceBitmapHandler.process merge a 4x4 red face into the box from (5, 6) to (13, 14). An
 * unknown request id gives null. For req_1 the returned path becomes the current image. The inside
 * of the box is red, its outer ring of pixels an even mix of red and blue, and the pixels just
 * outside stay blue. Koin is stopped after each test so the next test's application can start it
 * again.
 */
package app.remove.jobs.localface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/** An enhanced face goes into the request's current image at its box, its one-pixel edge blended. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EnhanceBitmapHandlerTest {
    @After
    public void stopKoin() {
        GlobalContext.INSTANCE.stopKoin();
    }

    @Test
    public void faceIsMergedAtItsBoxAndBecomesTheCurrentImage() throws Exception {
        EnhanceBitmapHandler handler = new EnhanceBitmapHandler(RuntimeEnvironment.getApplication());
        Bitmap image = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.BLUE);
        File base = new File(RuntimeEnvironment.getApplication().getCacheDir(), "result.png");
        try (FileOutputStream out = new FileOutputStream(base)) {
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        handler.setCurrentImage("req_1", base.getPath());
        // A 4x4 red face, scaled up into the 8x8 box from (5, 6) to (13, 14).
        Bitmap face = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        face.eraseColor(Color.RED);
        // No image is registered for unknown, so process returns null instead of a path.
        assertNull(merge(handler, "unknown", face));

        String merged = merge(handler, "req_1", face);
        assertEquals(merged, handler.currentImage("req_1"));
        Bitmap out = BitmapFactory.decodeFile(merged);
        assertEquals(Color.RED, out.getPixel(9, 10));
        assertEquals(Color.RED, out.getPixel(6, 7));
        // Column 5 and, below, row 13 are the outer pixels of the box: red and blue at equal
        // weight give rgb(128, 0, 128).
        assertEquals(Color.rgb(128, 0, 128), out.getPixel(5, 10));
        assertEquals(Color.rgb(128, 0, 128), out.getPixel(12, 13));
        // Columns 4 and 13 and row 5 lie just outside the box, so right and bottom are exclusive:
        // the box covers columns 5 to 12 and rows 6 to 13, 8x8, twice the face's size.
        assertEquals(Color.BLUE, out.getPixel(4, 10));
        assertEquals(Color.BLUE, out.getPixel(13, 10));
        assertEquals(Color.BLUE, out.getPixel(9, 5));
    }

    private static String merge(EnhanceBitmapHandler handler, String requestId, Bitmap face) throws InterruptedException {
        return (String) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> handler.process(requestId, face, Arrays.asList(5, 6, 13, 14), 1, 4, 4, c));
    }
}
