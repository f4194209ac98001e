/*
 * Tests the photo editor's sticker and text tools under Robolectric. Some tests use standalone
 * menu views hosted in a bare FragmentActivity, others the full EditorActivity opened through
 * EditorActivityTest. The sticker catalogue comes from the view model, either served by the
 * inherited test server or replaced by a bundled list when that server fails. It is bound with a
 * recents page in front, so catalogue tabs start at page 1. Menu pages are reached through
 * ViewPager2's inner RecyclerView, with the main looper drained after each step. Layers added to a
 * container are rendered into a bitmap, and saving goes through the tier dialog to a file that is
 * read back for pixel counts.
 */
package ixvelio.app.remove.screen.photoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.editor.EditorViewModel;
import catalog.StickerCatalog;
import graphic.GraphicItem;
import graphic.GraphicLayers;
import graphics.GraphicListener;
import ixvelio.app.remove.R;
import ixvelio.app.remove.customview.layer.editor.TextStyleBuilder;
import ixvelio.app.remove.screen.photoeditor.stickers.StickerMenuView;
import ixvelio.app.remove.screen.photoeditor.stickers.StickerTab;
import ixvelio.app.remove.screen.photoeditor.stickers.pager.StickerItem;
import ixvelio.app.remove.screen.photoeditor.stickers.pager.StickerPagerAdapter;
import ixvelio.app.remove.screen.photoeditor.text.TextLayers;
import ixvelio.app.remove.screen.photoeditor.text.TextMenuView;
import ixvelio.app.remove.screen.photoeditor.text.input.TextEditorFragment;
import standin.ServerTest;
import textmenu.TextMenu;
import textmenu.TextMenuTab;
import textmenu.TextMenuTabs;
import textlayer.TextLayerView;

/** The photo editor's sticker menu (catalogue, fallback, recents) and its sticker and text layers. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickersTextTest extends ServerTest {
    /**
     * Runs the tasks queued on the main looper, so posted work from clicks, pager moves and
     * fragment transactions completes before the next assertion.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static FragmentActivity host() {
        // setup() takes the activity through create, start and resume. The app theme is then set
        // so that views created later with this activity as context resolve the app's styled
        // attributes.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.setTheme(R.style.Theme_IxveLio);
        return activity;
    }

    private static List<StickerTab> catalogue() throws InterruptedException {
        EditorViewModel viewModel = KoinJavaComponent.get(EditorViewModel.class);
        // The loop drains the looper and sleeps 20 ms until the view model's sticker list is
        // non-empty, for at most 30 seconds. A timeout returns the empty list.
        long until = System.currentTimeMillis() + 30_000;
        while (viewModel.getStickers().isEmpty() && System.currentTimeMillis() < until) {
            idle();
            Thread.sleep(20);
        }
        return viewModel.getStickers();
    }

    /** The menu over the catalogue; the page shown first is the catalogue's first tab. */
    private static StickerMenuView menuOf(FragmentActivity activity, List<StickerTab> tabs) {
        StickerMenuView menu = new StickerMenuView(activity, null);
        // A fixed 720x600 size gives the pager and its grids room to lay out children, which the
        // click assertions below depend on.
        activity.setContentView(menu, new FrameLayout.LayoutParams(720, 600));
        // withRecents puts a recents page before the catalogue's tabs. That is why the first
        // catalogue tab is page 1 and why the tab row has one more entry than the catalogue.
        menu.bindTabs(StickerCatalog.withRecents(tabs));
        idle();
        // bindTabs scrolls the pager smoothly to the first catalogue tab; Robolectric draws no
        // frames for the scroll, so the page is settled on directly.
        ViewPager2 pager = menu.findViewById(R.id.sticker_viewpager);
        // The pager already reports page 1 as current even though the smooth scroll has not run.
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(1, false);
        idle();
        return menu;
    }

    private static RecyclerView shownPage(StickerMenuView menu) {
        ViewPager2 pager = menu.findViewById(R.id.sticker_viewpager);
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        // A fragment page: its container holds the fragment's grid.
        FrameLayout page = (FrameLayout) pages.getLayoutManager().findViewByPosition(pager.getCurrentItem());
        return (RecyclerView) page.getChildAt(0);
    }

    @Test
    public void theMenuListsTheServersTabsAndAPickedStickerGoesToTheListener() throws Exception {
        List<StickerTab> tabs = catalogue();
        FragmentActivity activity = host();
        StickerMenuView menu = menuOf(activity, tabs);
        List<StickerItem> picked = new ArrayList<>();
        menu.setStickerListener(picked::add);

        RecyclerView tabRow = menu.findViewById(R.id.rv_tab);
        // The tab row holds one tab per catalogue entry plus the recents tab.
        assertEquals(tabs.size() + 1, tabRow.getAdapter().getItemCount());
        RecyclerView page = shownPage(menu);
        assertEquals(tabs.get(0).stickers.size(), page.getAdapter().getItemCount());
        // Clicking the grid's first cell hands that StickerItem to the listener set above. Its URL
        // under the server's base shows it came from the served catalogue.
        page.getChildAt(0).performClick();
        idle();
        assertEquals(tabs.get(0).stickers.get(0), picked.get(0));
        assertTrue(picked.get(0).url.startsWith(server.baseUrl()));
        // A tab tap turns the pager to that tab's page.
        tabRow.getChildAt(0).performClick();
        idle();
        // Page 0 is the recents page, matching tab 0.
        assertEquals(0, ((ViewPager2) menu.findViewById(R.id.sticker_viewpager)).getCurrentItem());
    }

    @Test
    public void theMenuListsTheBundledTabsWhenTheServerFails() throws Exception {
        server.failNext("stickers/stickers.json", 500);
        List<StickerTab> tabs = catalogue();
        StickerMenuView menu = menuOf(host(), tabs);
        RecyclerView tabRow = menu.findViewById(R.id.rv_tab);
        // The bundled list has one tab, so there are two tab entries counting recents, and its
        // page holds two stickers.
        assertEquals(2, tabRow.getAdapter().getItemCount());
        assertEquals(2, shownPage(menu).getAdapter().getItemCount());
        assertTrue(tabs.get(0).stickers.get(0).url.contains("circle-blue"));
    }

    @Test
    public void recentStickersKeepTheLastTwenty() {
        // Twenty-five distinct stickers go in one tab, five more than the recents limit checked
        // below.
        List<StickerItem> stickers = new ArrayList<>();
        for (int i = 0; i < 25; i++) {
            stickers.add(new StickerItem("http://127.0.0.1/stickers/s" + i + ".png"));
        }
        StickerMenuView menu = menuOf(host(), Arrays.asList(new StickerTab(stickers, -1, "")));
        StickerPagerAdapter adapter = (StickerPagerAdapter) ((ViewPager2) menu.findViewById(R.id.sticker_viewpager)).getAdapter();
        for (StickerItem sticker : stickers) {
            // Invoking the adapter's click callback directly records each pick as recent without
            // going through views.
            adapter.onItemClick.invoke(sticker);
        }
        adapter.onItemClick.invoke(stickers.get(10));
        List<?> recents = adapter.firstPageFragment.getStickers();
        // After the 25 picks the recents run from s24 down to s5, which is 20 items. Re-picking
        // s10 moves it to the front without duplicating it, so the size stays 20 and s0 to s4 stay
        // dropped.
        assertEquals(20, recents.size());
        // The last pick first, a re-pick moved to the front, the oldest ones dropped.
        assertEquals(stickers.get(10), recents.get(0));
        assertEquals(stickers.get(24), recents.get(1));
        assertTrue(!recents.contains(stickers.get(0)) && !recents.contains(stickers.get(4)));
    }

    @Test
    public void aPickedPresetAndAStickerAreDrawnIntoTheImage() {
        FragmentActivity activity = host();
        TextMenuView menu = new TextMenuView(activity, null);
        activity.setContentView(menu, new FrameLayout.LayoutParams(720, 600));
        List<TextStyleBuilder> chosen = new ArrayList<>();
        menu.setTextListener(chosen::add);
        // This red preset sits alone in a second tab after the default tab, so it is the first
        // cell of page 1.
        TextStyleBuilder red = new TextStyleBuilder("text_color_red", 0.0f, Color.RED, 250);
        menu.setTextMenu(new TextMenu(Arrays.asList(TextMenuTabs.DEFAULT,
                new TextMenuTab(Arrays.asList(red), R.string.editor_tool_text_tab_title_colorful, "Colorful"))));
        idle();
        ((ViewPager2) menu.findViewById(R.id.text_viewpager)).setCurrentItem(1, false);
        idle();
        ViewPager2 pager = menu.findViewById(R.id.text_viewpager);
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        RecyclerView page = (RecyclerView) ((FrameLayout) pages.getLayoutManager().findViewByPosition(1)).getChildAt(0);
        page.getChildAt(0).performClick();
        // The listener receives the very builder instance held by the menu.
        assertSame(red, chosen.get(0));

        List<GraphicItem> added = new ArrayList<>();
        GraphicListener listener = added::add;
        FrameLayout container = new FrameLayout(activity);
        Bitmap sticker = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        sticker.eraseColor(Color.GREEN);
        // Each helper reports the layer it adds to the listener, so two items arrive.
        GraphicLayers.addSticker(container, sticker, null, listener);
        TextLayers.addText(container, "HELLO", chosen.get(0).withTextSize(40f), listener);
        assertEquals(2, added.size());

        Bitmap image = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.WHITE);
        // render returns a separate bitmap. The input's centre stays white, while the result's
        // centre shows the green sticker.
        Bitmap saved = GraphicLayers.render(container, image);
        assertEquals(Color.WHITE, image.getPixel(150, 150));
        assertEquals(Color.GREEN, saved.getPixel(150, 150));
        // The text is drawn in red. Loose thresholds also count antialiased red pixels, and any
        // single one shows the text was rendered.
        int reddish = 0;
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) {
                int p = saved.getPixel(x, y);
                if (Color.red(p) > 200 && Color.green(p) < 80 && Color.blue(p) < 80) {
                    reddish++;
                }
            }
        }
        assertNotEquals(0, reddish);
    }

    /** From a picked photo in the editor: a sticker from the menu and a text preset, saved into the image. */
    @Test
    public void aStickerAndATextAreAddedToTheSavedImage() throws Exception {
        EditorActivity editor = EditorActivityTest.openEditor();
        EditorActivityTest.tool(editor, ixvelio.app.remove.screen.photoeditor.navigation.EditorNavigationItem.STICKERS);
        StickerMenuView stickers = editor.getEditorToolMenu().getMenuSticker();
        // The layers are fitted over the 40x30 photo, so they are drawn where they are placed.
        FrameLayout layers = editor.getPhotoEditorView().photoEditor.graphicContainer;
        // The container's layout width over height must match the photo's 4:3 within 0.02.
        assertEquals(40f / 30f, (float) layers.getLayoutParams().width / layers.getLayoutParams().height, 0.02f);
        long until = System.currentTimeMillis() + 30_000;
        // The editor loads the catalogue itself. At least two tab entries means the recents tab
        // and one catalogue tab are bound; the wait fails once 30 seconds pass.
        while (((RecyclerView) stickers.findViewById(R.id.rv_tab)).getAdapter() == null
                || ((RecyclerView) stickers.findViewById(R.id.rv_tab)).getAdapter().getItemCount() < 2) {
            assertTrue(System.currentTimeMillis() < until);
            EditorActivityTest.idle();
        }
        ((ViewPager2) stickers.findViewById(R.id.sticker_viewpager)).setCurrentItem(1, false);
        EditorActivityTest.idle();
        shownPage(stickers).getChildAt(0).performClick();
        // The layer appears only after posted work runs, so the loop waits for the container's
        // first child under the same deadline.
        while (layers.getChildCount() == 0) {
            assertTrue(System.currentTimeMillis() < until);
            EditorActivityTest.idle();
        }
        // The sticker goes into the image at the size and place it is shown over the photo.
        View sticker = layers.getChildAt(0);
        View canvas = editor.getPhotoEditorView();
        Bitmap photo = editor.getViewModel().getCurrentBitmap();
        // scale fits the 40x30 photo inside the canvas. For example, a 400x600 canvas gives
        // min(10, 20) = 10, so the photo is shown 400x300 with a horizontal offset of (400 - 40 *
        // 10) / 2 = 0.
        float scale = Math.min(canvas.getWidth() / 40f, canvas.getHeight() / 30f);
        Bitmap drawn = editor.getPhotoEditorView().render(ixvelio.app.remove.screen.photoeditor.navigation.EditorNavigationItem.STICKERS, photo);
        // Scanning row 15 for pixels that differ from the photo finds the sticker's first and last
        // columns in the rendered image. If none differ, left stays 40 and right stays -1.
        int left = 40, right = -1;
        for (int x = 0; x < 40; x++) {
            if (drawn.getPixel(x, 15) != photo.getPixel(x, 15)) {
                left = Math.min(left, x);
                right = x;
            }
        }
        // The sticker's on-screen width divided by scale is its width in photo pixels, and it must
        // match the drawn span within 1.5 pixels.
        assertEquals(sticker.getWidth() / scale, right - left + 1, 1.5f);
        // The container's left plus the sticker's left is the sticker's edge in canvas
        // coordinates. Subtracting the letterbox offset and dividing by scale gives its photo
        // column, which must match the first changed column.
        assertEquals((layers.getLeft() + sticker.getLeft() - (canvas.getWidth() - 40 * scale) / 2) / scale, left, 1.5f);
        // Undo takes the sticker off, redo puts it back.
        editor.getBinding().btnUndo.performClick();
        EditorActivityTest.idle();
        // Undo hides the layer rather than removing it, so the same child is still at index 0.
        assertEquals(View.GONE, layers.getChildAt(0).getVisibility());
        editor.getBinding().btnRedo.performClick();
        EditorActivityTest.idle();
        assertEquals(View.VISIBLE, layers.getChildAt(0).getVisibility());

        EditorActivityTest.tool(editor, ixvelio.app.remove.screen.photoeditor.navigation.EditorNavigationItem.TEXT);
        ViewPager2 textPager = editor.getEditorToolMenu().getMenuText().findViewById(R.id.text_viewpager);
        // Page 1 of the text menu holds presets; clicking the first adds a second layer to the
        // container.
        textPager.setCurrentItem(1, false);
        EditorActivityTest.idle();
        RecyclerView textPages = (RecyclerView) textPager.getChildAt(0);
        ((RecyclerView) ((FrameLayout) textPages.getLayoutManager().findViewByPosition(1)).getChildAt(0))
                .getChildAt(0).performClick();
        EditorActivityTest.idle();
        assertEquals(2, layers.getChildCount());

        Bitmap image = saveStandard(editor);
        // The photo is two flat halves: the layers are every pixel of another colour.
        int layerPixels = 0;
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                int p = image.getPixel(x, y);
                if (p != Color.rgb(150, 40, 40) && p != Color.rgb(90, 140, 210)) layerPixels++;
            }
        }
        assertTrue(layerPixels > 0);
    }

    /** Saves through the tier dialog's Standard answer; the saved image. */
    private static Bitmap saveStandard(EditorActivity editor) throws Exception {
        // Save opens the tier dialog. Picking Standard leads to the result dialog, whose resultUri
        // names the saved file.
        editor.getBinding().toolbar.btnSave.performClick();
        EditorActivityTest.idle();
        app.dialog.TierSelectDialog tiers = (app.dialog.TierSelectDialog) editor.getSupportFragmentManager()
                .findFragmentByTag(app.subscription.ui.BackgroundEditorHost.TAG_TIER);
        ((app.databinding.TierSelectDialogBinding) tiers.binding.getValue()).vStandard.performClick();
        EditorActivityTest.idle();
        app.dialog.SaveResultDialogFragment saved = (app.dialog.SaveResultDialogFragment) editor.getSupportFragmentManager()
                .findFragmentByTag(app.subscription.ui.BackgroundEditorHost.TAG_SAVED);
        Bitmap image;
        // decodeStream returns null if the content is not a decodable image, and callers then fail
        // on their first getPixel.
        try (java.io.InputStream in = editor.getContentResolver().openInputStream(saved.resultUri)) {
            image = android.graphics.BitmapFactory.decodeStream(in);
        }
        return image;
    }

    private static TextEditorFragment textDialog(EditorActivity editor) {
        // Draining first lets a pending show or dismiss of the dialog commit. A null result means
        // no fragment with that tag is attached.
        EditorActivityTest.idle();
        return (TextEditorFragment) editor.getSupportFragmentManager().findFragmentByTag("TextEditorFragment");
    }

    /** Types [text] into the open text dialog. */
    private static void type(TextEditorFragment dialog, String text) {
        ((EditText) dialog.getBinding().editText).setText(text);
    }

    private static void done(TextEditorFragment dialog) {
        ((View) dialog.getBinding().doneButton).performClick();
        // Idling lets the done handler's dismissal and layer update complete before the caller
        // checks them.
        EditorActivityTest.idle();
    }

    /** The text tool's first preset, as the user adds a text; its dialog is open. */
    private static TextLayerView addText(EditorActivity editor) {
        // Choosing the text tool and clicking the first cell of page 0, the default tab, adds a
        // layer and opens its text dialog. The new layer is the container's last child.
        EditorActivityTest.tool(editor, ixvelio.app.remove.screen.photoeditor.navigation.EditorNavigationItem.TEXT);
        ViewPager2 textPager = editor.getEditorToolMenu().getMenuText().findViewById(R.id.text_viewpager);
        RecyclerView textPages = (RecyclerView) textPager.getChildAt(0);
        ((RecyclerView) ((FrameLayout) textPages.getLayoutManager().findViewByPosition(0)).getChildAt(0))
                .getChildAt(0).performClick();
        EditorActivityTest.idle();
        FrameLayout layers = editor.getPhotoEditorView().photoEditor.graphicContainer;
        return (TextLayerView) layers.getChildAt(layers.getChildCount() - 1);
    }

    /**
     * From a picked photo: a text typed in the dialog, then edited (a tap on the layer) to another
     * word in a picked colour and size; the saved image carries it in that colour.
     */
    @Test
    public void typedTextInAPickedColourAndSizeIsSavedIntoTheImage() throws Exception {
        EditorActivity editor = EditorActivityTest.openEditor();
        TextLayerView layer = addText(editor);
        TextEditorFragment dialog = textDialog(editor);
        type(dialog, "Hello");
        done(dialog);
        assertEquals("Hello", layer.getText().toString());
        // Done with real text both updates the layer and closes the dialog.
        assertNull(textDialog(editor));

        // Tapping the layer reopens the dialog filled with the layer's current text.
        layer.performClick();
        dialog = textDialog(editor);
        assertEquals("Hello", ((EditText) dialog.getBinding().editText).getText().toString());
        type(dialog, "World");
        // The colour list: the picker entry, then the twenty colours; "#00FF00" is the thirteenth.
        RecyclerView colours = (RecyclerView) dialog.getBinding().colorList;
        // An exact 4000x100 measure and layout give the list room for every entry. A RecyclerView
        // creates views only for laid-out positions, so position 13 now has a view to click.
        colours.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        colours.layout(0, 0, 4000, 100);
        colours.getLayoutManager().findViewByPosition(13).performClick();
        EditorActivityTest.idle();
        ((com.google.android.material.slider.Slider) dialog.getBinding().slider).setValue(60f);
        done(dialog);
        assertEquals("World", layer.getText().toString());
        assertEquals(Color.GREEN, layer.getCurrentTextColor());
        assertEquals(60f, layer.getTextStyle().textSize, 0f);

        Bitmap image = saveStandard(editor);
        int green = 0;
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                int p = image.getPixel(x, y);
                // Strongly green pixels in the saved file show the edited text was drawn in its
                // new colour.
                if (Color.green(p) > 200 && Color.red(p) < 80 && Color.blue(p) < 80) green++;
            }
        }
        assertTrue(green > 0);
    }

    /** Done on an empty entry closes the dialog and leaves the layer as it was. */
    @Test
    public void doneOnAnEmptyEntryLeavesTheLayerAsItWas() throws Exception {
        EditorActivity editor = EditorActivityTest.openEditor();
        TextLayerView layer = addText(editor);
        TextEditorFragment dialog = textDialog(editor);
        // An entry of only spaces counts as empty: the dialog still closes, and the layer keeps
        // the default text it was added with.
        type(dialog, "  ");
        done(dialog);
        assertNull(textDialog(editor));
        assertEquals(editor.getString(R.string.editor_text_default), layer.getText().toString());
    }
}
