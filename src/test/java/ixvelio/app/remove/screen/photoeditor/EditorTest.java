/*
 * Exercises the photo editor's view model and its image operations under Robolectric with native
 * graphics, so bitmaps hold real pixels. One test drives the edit history by hand. It pushes
 * states, simulates an undo by moving the undo stack's top onto the redo stack, and uses diffState
 * and updateState to bring the lower state back. Two tests wait for the view model's
 * asynchronously loaded sticker catalogue: once from the test server inherited from ServerTest,
 * and once after that server is made to fail. The rest apply crop options and pixel filters to
 * small in-memory bitmaps and check sizes and colours.
 */
package ixvelio.app.remove.screen.photoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import app.editor.EditorViewModel;
import gpu.BrightnessFilter;
import gpu.ContrastFilter;
import gpu.ImageFilterGroup;
import ixvelio.app.remove.screen.photoeditor.crop.AspectRatioOption;
import ixvelio.app.remove.screen.photoeditor.crop.FlipHorizontalCropOption;
import ixvelio.app.remove.screen.photoeditor.crop.FlipVerticalCropOption;
import ixvelio.app.remove.screen.photoeditor.crop.FreeCropOption;
import ixvelio.app.remove.screen.photoeditor.crop.PortraitCropOption;
import ixvelio.app.remove.screen.photoeditor.crop.RotateCropOption;
import ixvelio.app.remove.screen.photoeditor.navigation.EditorNavigationItem;
import ixvelio.app.remove.screen.photoeditor.stickers.StickerTab;
import standin.ServerTest;

/** The photo editor's view model (history, stickers) and its pixel filters. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest extends ServerTest {
    /**
     * Writes an 8x6 PNG filled with one colour into the app's files directory and returns its file
     * Uri. Every pixel is that colour, so pixel (0, 0) of whatever the view model loads tells
     * which file it came from. The quality argument has no effect on PNG output.
     */
    private static Uri photo(String name, int color) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File file = new File(context.getFilesDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    @Test
    public void aNewEditClearsRedoAndLoadsItsImage() throws Exception {
        EditorViewModel viewModel = KoinJavaComponent.get(EditorViewModel.class);
        Uri first = photo("first.png", Color.RED);
        Uri second = photo("second.png", Color.BLUE);
        viewModel.originImageUri = first;
        // The first push carries the origin image and the second a different one. The assertion
        // below shows that pushing loads the pushed state's image as the current bitmap.
        viewModel.pushState(new EditorState(EditorNavigationItem.FILTER, first, null), true);
        viewModel.pushState(new EditorState(EditorNavigationItem.FILTER, second, null), false);
        assertEquals(Color.BLUE, viewModel.getCurrentBitmap().getPixel(0, 0));
        // Undo as the editor does it: the top moves to redo and the one below is shown again.
        viewModel.history.redoStack.push(viewModel.history.undoStack.pop());
        // diffState takes the state now on top of the undo stack (the first push) and returns what
        // must change to reach it. updateState applies that, so the red image is loaded again.
        EditorState back = viewModel.diffState(viewModel.history.current());
        viewModel.updateState(back, true);
        assertEquals(first, viewModel.getCurrentUri());
        assertEquals(Color.RED, viewModel.getCurrentBitmap().getPixel(0, 0));
        // The same image again is no change; a new edit drops what was undone.
        assertNull(viewModel.diffState(new EditorState(EditorNavigationItem.FILTER, first, null)));
        viewModel.pushState(new EditorState(EditorNavigationItem.CROP, second, null), false);
        assertTrue(viewModel.history.redoStack.isEmpty());
        // The first push stays on the undo stack after the simulated undo, and the crop push lands
        // on it, giving 2. The blue state that was moved to redo is discarded.
        assertEquals(2, viewModel.history.undoStack.size());
    }

    private static List<StickerTab> stickersOf(EditorViewModel viewModel) throws InterruptedException {
        // The catalogue arrives asynchronously. The loop therefore runs pending main-looper tasks
        // and sleeps 20 ms, for at most 10 seconds. On timeout it returns the still-empty list,
        // and the caller's size assertions fail.
        long until = System.currentTimeMillis() + 10_000;
        while (viewModel.getStickers().isEmpty() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return viewModel.getStickers();
    }

    @Test
    public void stickersComeFromTheServer() throws Exception {
        List<StickerTab> tabs = stickersOf(KoinJavaComponent.get(EditorViewModel.class));
        // Two tabs, the second holding three stickers, and icon URLs under the test server's base
        // URL show that the list came from the served catalogue.
        assertEquals(2, tabs.size());
        assertEquals(3, tabs.get(1).stickers.size());
        assertTrue(tabs.get(0).iconUrl.startsWith(server.baseUrl()));
    }

    @Test
    public void stickersComeFromTheBundledListWhenTheServerFails() throws Exception {
        // The catalogue request is made to answer 500. The list seen is then the bundled one: a
        // single tab whose icon URLs use a fixed asset address.
        server.failNext("stickers/stickers.json", 500);
        List<StickerTab> tabs = stickersOf(KoinJavaComponent.get(EditorViewModel.class));
        assertEquals(1, tabs.size());
        assertTrue(tabs.get(0).iconUrl.startsWith("https://assets.cdn.example/stickers/"));
    }

    @Test
    public void cropRatiosFrameTheImageAndRotateAndFlipTurnIt() {
        Bitmap photo = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.WHITE);
        photo.setPixel(0, 0, Color.RED);
        // Cropping 120x80 to 16:9 keeps the full width: 120 * 9 / 16 = 67.5, truncated to 67 rows.
        Bitmap wide = new AspectRatioOption("16:9", 0, 16, 9).apply(photo);
        assertEquals(List.of(120, 67), List.of(wide.getWidth(), wide.getHeight()));
        // A 1:1 crop is limited by the shorter side, giving 80x80.
        Bitmap square = new AspectRatioOption("1:1", 0, 1, 1).apply(photo);
        assertEquals(List.of(80, 80), List.of(square.getWidth(), square.getHeight()));
        Bitmap portrait = PortraitCropOption.INSTANCE.apply(photo);
        // The portrait option keeps the full height of 80 and narrows the width to 53.
        assertEquals(List.of(53, 80), List.of(portrait.getWidth(), portrait.getHeight()));
        assertEquals(photo.getWidth(), FreeCropOption.INSTANCE.apply(photo).getWidth());
        // Rotation swaps the sides to 80x120. The red top-left pixel lands at the top-right, (79,
        // 0), which is a clockwise quarter turn.
        Bitmap turned = RotateCropOption.INSTANCE.apply(photo);
        assertEquals(List.of(80, 120), List.of(turned.getWidth(), turned.getHeight()));
        assertEquals(Color.RED, turned.getPixel(79, 0));
        // The horizontal flip sends (0, 0) to the last column, (119, 0). The vertical flip below
        // sends it to the last row, (0, 79).
        assertEquals(Color.RED, FlipHorizontalCropOption.INSTANCE.apply(photo).getPixel(119, 0));
        assertEquals(Color.RED, FlipVerticalCropOption.INSTANCE.apply(photo).getPixel(0, 79));
    }

    @Test
    public void brightnessUpLightensAndTheGroupChainsInOrder() {
        Bitmap grey = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        grey.eraseColor(Color.rgb(100, 120, 140));
        // On a uniform grey, each channel rises with a positive amount and falls with a negative
        // one.
        int lighter = new BrightnessFilter(0.2f).apply(grey).getPixel(1, 1);
        assertTrue(Color.red(lighter) > 100 && Color.green(lighter) > 120 && Color.blue(lighter) > 140);
        int darker = new BrightnessFilter(-0.2f).apply(grey).getPixel(1, 1);
        assertTrue(Color.red(darker) < 100);
        // Contrast 0 flattens every channel to 128. An exact mid-grey result therefore shows the
        // contrast step ran after the brightening; in the reverse order the grey would have been
        // lightened above 128.
        int chained = new ImageFilterGroup(List.of(new BrightnessFilter(0.2f), new ContrastFilter(0f)))
                .apply(grey).getPixel(1, 1);
        assertEquals(Color.rgb(128, 128, 128), chained);
    }
}
