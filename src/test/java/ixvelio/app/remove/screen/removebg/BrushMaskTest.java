/*
 * Tests RemoveBackgroundEditorView hosted in a bare Activity, on a 120 x 90 blue image whose
 * starting mask keeps the left half. Strokes are drawn in image pixels through
 * RemoveBackgroundTest.stroke, and the merged mask is read back through RemoveBackgroundTest.mask.
 * One test checks that undo and redo move whole strokes and fall back to the editor's own history
 * once no stroke is left. The other checks how overlapping erase and restore strokes combine into
 * the mask and how ImageRepository.saveBitmap applies that mask. Koin's global context is stopped
 * after each test so none carries over.
 */
package ixvelio.app.remove.screen.removebg;

import static ixvelio.app.remove.screen.removebg.RemoveBackgroundTest.mask;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import app.remove.jobs.ImageRepository;
import app.removebg.async.BrushMode;
import ixvelio.app.remove.screen.removebg.customview.RemoveBackgroundEditorView;

/** The brush's stroke history and how its strokes are merged into the cut-out's mask. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BrushMaskTest {
    private RemoveBackgroundEditorView editor;
    private Bitmap source;

    @Before
    public void showImage() {
        // A plain Activity is enough to host the view and give it a window for layout.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        editor = new RemoveBackgroundEditorView(activity, null);
        activity.setContentView(editor);
        // Runs the pending layout so the editor has a size before images are set.
        shadowOf(Looper.getMainLooper()).idle();
        // A 120x90 blue image (strokes are given in its pixels) whose cut-out keeps its left half.
        source = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.BLUE);
        Bitmap cutOut = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 60; x++) {
            for (int y = 0; y < 90; y++) {
                cutOut.setPixel(x, y, Color.BLUE);
            }
        }
        editor.setInitialImageBitmap(source);
        // The starting mask: opaque on x 0 to 59, transparent on the right half.
        editor.setMaskBitmap(cutOut);
    }

    @After
    public void stopKoin() {
        GlobalContext.INSTANCE.stopKoin();
    }

    @Test
    public void undoAndRedoMoveWholeStrokesAndANewStrokeDropsTheRedos() {
        List<Boolean> historySteps = new ArrayList<>();
        // Records the redo flag each time the editor steps its own history instead of a stroke;
        // the callback must return Unit to satisfy the Kotlin function type.
        editor.setOnHistoryStep(redo -> {
            historySteps.add(redo);
            return kotlin.Unit.INSTANCE;
        });
        RemoveBackgroundTest.stroke(editor, 10, 10, 30, 10);
        RemoveBackgroundTest.stroke(editor, 10, 50, 30, 50);
        assertEquals(2, editor.getStrokes().size());

        // Undo removes one whole stroke, not a part of it.
        editor.undo();
        assertEquals(1, editor.getStrokes().size());
        // A new stroke over other strokes drops what was undone.
        RemoveBackgroundTest.stroke(editor, 10, 70, 30, 70);
        // The new stroke emptied the brush view's redo list, so the undone stroke cannot come
        // back.
        assertTrue(editor.binding.brushView.redoStrokes.isEmpty());
        editor.undo();
        editor.redo();
        // Undo then redo returns to two strokes: the first one and the newer third one.
        assertEquals(2, editor.getStrokes().size());

        editor.undo();
        editor.undo();
        // With no stroke left, undo steps the editor's own history.
        editor.undo();
        // Exactly one history step was taken, and it was an undo (false).
        assertEquals(List.of(false), historySteps);
        // A new first stroke drops the strokes undone.
        RemoveBackgroundTest.stroke(editor, 10, 10, 30, 10);
        assertTrue(editor.binding.brushView.redoStrokes.isEmpty());
    }

    @Test
    public void strokesAreMergedIntoTheMaskAtTheImagesSizeTheLaterOneWinning() {
        // The default mode erases: x 10 to 50 on row 45 becomes transparent.
        RemoveBackgroundTest.stroke(editor, 10, 45, 50, 45);
        editor.setBrushMode(BrushMode.RESTORE);
        // The restore stroke overlaps the erased one on x 30 to 50.
        RemoveBackgroundTest.stroke(editor, 30, 45, 100, 45);
        Bitmap mask = mask(editor);

        // The mask has the image's size, not the view's.
        assertEquals(120, mask.getWidth());
        // x 15 lies only under the erase stroke.
        assertEquals(0, Color.alpha(mask.getPixel(15, 45)));
        // x 40 lies under both strokes; the later restore wins.
        assertEquals(255, Color.alpha(mask.getPixel(40, 45)));
        // x 90 was transparent at the start and has been restored.
        assertEquals(255, Color.alpha(mask.getPixel(90, 45)));
        // Row 5 is untouched, so the left half keeps its opaque start.
        assertEquals(255, Color.alpha(mask.getPixel(15, 5)));
        // Row 5 is untouched, so the right half keeps its transparent start.
        assertEquals(0, Color.alpha(mask.getPixel(90, 5)));
        // The refined cut-out is the image where the mask is kept.
        Bitmap cutOut = new ImageRepository(editor.getContext()).saveBitmap(source, mask);
        // The restored pixel shows the source colour, and the erased one is fully transparent.
        assertEquals(Color.BLUE, cutOut.getPixel(90, 45));
        assertEquals(Color.TRANSPARENT, cutOut.getPixel(15, 45));
    }
}
