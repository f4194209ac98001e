/*
 * Runs the anime style flow against the server that ServerTest provides. It covers the catalogue
 * and its categories, the picker, the result screen's call to the image endpoint and the file it
 * shows, and saving to MediaStore. It also covers sharing through the file provider, undo and redo
 * history, the video tab, premium gating, failures, retry and rate limits. Setup writes a
 * two-colour photo and registers its path with BitmapProcessor, so a result screen opened directly
 * already has a photo; tests that go through the picker clear that path first. The helpers wait
 * for background work by idling the main looper and sleeping in real time, in turns.
 */
package ixvelio.app.remove.screen.anime;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.epoxy.EpoxyControllerAdapter;

import org.junit.After;
import org.junit.Before;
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
import java.io.OutputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.dialog.BasePopupDialogFragment;
import app.dialog.ErrorDialogFragment;
import app.remove.jobs.BitmapProcessor;
import app.remove.jobs.ResultSaver;
import app.ui.epoxy.SnapImageEpoxyModel;
import app.velrirel.AnimeImageState;
import app.velrirel.AnimeResultUiModel;
import app.velrirel.LoadingDialogFragment;
import app.velrirel.VideoResultFragment;
import databinding.LoadingDialogBinding;
import ixvelio.app.remove.R;
import ixvelio.app.remove.data.Effect;
import ixvelio.app.remove.screen.anime.effects.AnimeEffectItemView;
import ixvelio.app.remove.screen.anime.effects.EffectSelectionActivity;
import ixvelio.app.remove.screen.anime.effects.EffectsFragment;
import ixvelio.app.remove.screen.anime.result.AnimeResultActivity;
import ixvelio.app.remove.screen.anime.result.AnimeResultFragment;
import ixvelio.app.remove.screen.picker.ImagePickerActivity;
import ixvelio.app.remove.screen.premium.PremiumPlanActivity;
import standin.ServerTest;

/** The anime styles from the stand-in catalogue, the server's styled result, its history, video, save and share. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AnimeEffectsTest extends ServerTest {
    private Context app;
    /**
     * Kept in memory so that results can be compared with the photo pixel for pixel.
     */
    private Bitmap photo;


    @Before
    public void start() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Both first-run hints are marked as seen so the screens open straight to their content;
        // the spotlight test clears one of them.
        app.getSharedPreferences("snap_edit", 0).edit()
                .putBoolean("SHOWN_ANIME_STYLE_SELECTION_TUTORIAL", true)
                .putBoolean("IS_ANIME_REFRESH_TOOLTIP_SHOWED", true).apply();
        // The picked photo: 48x32, red left, blue right.
        photo = Bitmap.createBitmap(48, 32, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 48; x++) {
            for (int y = 0; y < 32; y++) {
                // Two distinctly coloured halves let sameAs tell a styled result apart from the
                // photo.
                photo.setPixel(x, y, x < 24 ? Color.rgb(200, 40, 30) : Color.rgb(30, 60, 190));
            }
        }
        File file = new File(app.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The edit-bitmap path is static, so @After clears it to keep it from reaching the next
        // test.
        BitmapProcessor.setEditBitmapPath(file.getPath());
    }

    @After
    public void stop() {
        BitmapProcessor.setEditBitmapPath(null);
    }

    @Test
    public void aFreeStyleAndThePickedPhotoGiveTheServersImageWhichIsSavedAndShared() throws Exception {
        EffectSelectionActivity styles = Robolectric.buildActivity(EffectSelectionActivity.class).setup().get();
        // The catalogue arrives from the server in the background, so the test waits until the
        // page on show has laid out its four cards.
        waitFor(() -> styleCards(styles).size() == 4, "the catalogue's styles");
        // Category names are read from laid-out rows, so only visible tabs are counted.
        assertEquals(List.of("All", "Popular", "Drawing"), categoryNames(styles));

        card(styles, "Anime").performClick();
        // A free style opens the picker with the anime feature rather than going straight to the
        // result.
        Intent picker = shadowOf(styles).getNextStartedActivity();
        assertEquals(ImagePickerActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals("anime", picker.getStringExtra("FEATURE"));

        // Counting requests beforehand makes received(...).get(before) the request this screen
        // made, whatever earlier calls reached the server.
        int before = server.count("api/imagen/v1");
        AnimeResultActivity result = startResult();
        AnimeImageState image = state(result).current;
        Map<String, String> request = server.received("api/imagen/v1").get(before);
        assertEquals("anime", request.get("style"));
        assertEquals("anime portrait", request.get("prompt"));
        // The image shown is the one the server made from the photo.
        byte[] made = download(server.baseUrl() + "files/" + image.outputImageId + ".png");
        // The file the app shows must match, byte for byte, what the server serves for that output
        // id, and it must differ from the photo.
        assertArrayEquals(made, Files.readAllBytes(new File(image.uri).toPath()));
        assertFalse(BitmapFactory.decodeByteArray(made, 0, made.length).sameAs(photo));
        assertEquals(image.uri, imageTab(result).getShownPath());
        // With only one image in the history there is nothing to undo, so the button is hidden.
        assertEquals(View.GONE, imageTab(result).getBinding().btnUndo.getVisibility());

        result.binding.btnSave.performClick();
        // Saving ends in a dialog titled with the saved-image string; savedTitle can read it only
        // once its view exists.
        waitFor(() -> app.getString(R.string.popup_saved_image_title).equals(savedTitle(result)), "the saved title");
        // onlyItem requires exactly one row, so the save must add one image to the gallery and no
        // more.
        Uri saved = onlyItem(MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY));
        assertTrue(decode(saved).sameAs(BitmapFactory.decodeByteArray(made, 0, made.length)));

        result.binding.btnShare.performClick();
        idle();
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the send intent; its stream is a content URI from the app's file
        // provider, readable through the resolver.
        Uri shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("ixvelio.app.remove.fileprovider", shared.getAuthority());
        try (InputStream in = app.getContentResolver().openInputStream(shared)) {
            assertArrayEquals(made, in.readAllBytes());
        }
    }

    @Test
    public void anotherStyleAddsToTheHistoryWhichUndoAndRedoMoveThrough() {
        AnimeResultActivity result = startResult();
        result.binding.btnStyle.performClick();
        // The style button reopens style selection flagged as already having a photo, so choosing
        // a style asks for confirmation rather than opening the picker.
        Intent open = shadowOf(result).getNextStartedActivity();
        assertTrue(open.getBooleanExtra("extra_is_photo_selected", false));
        EffectSelectionActivity styles = Robolectric.buildActivity(EffectSelectionActivity.class, open).setup().get();
        waitFor(() -> styleCards(styles).size() == 4, "the catalogue's styles");
        card(styles, "Cartoon").performClick();
        waitFor(() -> confirmDialog(styles) != null && confirmDialog(styles).getView() != null, "the confirm dialog");
        // The style screen stays open until the choice is confirmed.
        assertFalse(styles.isFinishing());
        confirmDialog(styles).getBinding().positiveButton.performClick();
        idle();
        assertTrue(styles.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(styles).getResultCode());
        // The two activities were built separately, so receiveResult hands the style screen's
        // result to the result screen by hand.
        shadowOf(result).receiveResult(open, Activity.RESULT_OK, shadowOf(styles).getResultIntent());
        // The second server call appends a second image; the wait also checks that it did not end
        // in an error.
        waitFor(() -> state(result).images.size() == 2 && state(result).error == null, "the second image");

        List<AnimeImageState> images = state(result).images;
        assertEquals(List.of("anime", "cartoon"), List.of(images.get(0).styleId, images.get(1).styleId));
        AnimeResultFragment tab = imageTab(result);
        assertEquals(images.get(1).uri, tab.getShownPath());
        // The newest image is current, so undo is possible and redo is not.
        assertTrue(tab.getBinding().btnUndo.isEnabled());
        assertFalse(tab.getBinding().btnRedo.isEnabled());

        tab.getBinding().btnUndo.performClick();
        idle();
        assertEquals(images.get(0), state(result).current);
        assertEquals(images.get(0).uri, tab.getShownPath());
        // At the first image undo is disabled. Redo then returns to the second image without
        // adding to the history, which stays at two.
        assertFalse(tab.getBinding().btnUndo.isEnabled());
        tab.getBinding().btnRedo.performClick();
        idle();
        assertEquals(images.get(1), state(result).current);
        assertEquals(2, state(result).images.size());
    }

    @Test
    public void theFirstOpeningSpotlightsTheFirstStyleWhichATapChooses() {
        // Removing the flag makes this opening count as the first.
        app.getSharedPreferences("snap_edit", 0).edit().remove("SHOWN_ANIME_STYLE_SELECTION_TUTORIAL").apply();
        EffectSelectionActivity styles = Robolectric.buildActivity(EffectSelectionActivity.class).setup().get();
        waitFor(() -> styles.tutorialBinding != null, "the spotlight");
        assertEquals(View.VISIBLE, styles.tutorialBinding.container.getVisibility());
        // The spotlight shows a copy of the first style card, Anime.
        assertEquals("Anime", styles.tutorialBinding.effectItem.getEffect().getName());

        styles.tutorialBinding.effectItem.performClick();
        idle();
        assertEquals(View.GONE, styles.tutorialBinding.container.getVisibility());
        assertEquals(ImagePickerActivity.class.getName(), shadowOf(styles).getNextStartedActivity().getComponent().getClassName());
        // One tap on the spotlighted card dismisses the overlay and chooses the style; the saved
        // flag stops the spotlight from showing again.
        assertTrue(app.getSharedPreferences("snap_edit", 0).getBoolean("SHOWN_ANIME_STYLE_SELECTION_TUTORIAL", false));
    }

    @Test
    public void aPremiumStyleOpensThePremiumScreenForAFreeUser() {
        EffectSelectionActivity styles = Robolectric.buildActivity(EffectSelectionActivity.class).setup().get();
        waitFor(() -> styleCards(styles).size() == 4, "the catalogue's styles");
        // Comic is expected to be premium, so for a free user the tap opens premium with this
        // source instead of the picker.
        card(styles, "Comic").performClick();
        idle();

        Intent premium = shadowOf(styles).getNextStartedActivity();
        assertEquals(PremiumPlanActivity.class.getName(), premium.getComponent().getClassName());
        assertEquals("select_anime_effect", premium.getStringExtra("source"));
        assertNull(shadowOf(styles).getNextStartedActivity());
        // No style was stored for the result screen, and no second activity was started.
        assertNull(((ResultSaver) KoinJavaComponent.get(ResultSaver.class)).animeStyle);
    }

    @Test
    public void aFailedGenerationOffersARetryThatMakesTheImage() {
        int before = server.count("api/imagen/v1");
        // failNext makes the next call to this endpoint answer with HTTP 500, so the first
        // generation fails.
        server.failNext("api/imagen/v1", 500);
        AnimeResultActivity result = startStyledResult();
        // After the failure the screen stays in its processing state and shows Retry, with an
        // empty history.
        waitFor(() -> state(result).processing && result.binding.btnRetry.getVisibility() == View.VISIBLE, "the failure");
        assertTrue(state(result).images.isEmpty());

        result.binding.btnRetry.performClick();
        waitFor(() -> state(result).current != null && result.binding.btnRetry.getVisibility() == View.GONE
                && result.binding.blockView.getVisibility() == View.GONE, "the styled image");
        // Two calls: the failed one and the retry.
        assertEquals(before + 2, server.count("api/imagen/v1"));
    }

    @Test
    public void aRateLimitedGenerationShowsTheWaitInAPopup() {
        // 429 is HTTP's too-many-requests status.
        server.failNext("api/imagen/v1", 429);
        AnimeResultActivity result = startStyledResult();
        waitFor(() -> rateLimitPopup(result) != null && rateLimitPopup(result).getView() != null, "the rate-limit popup");
        View popup = rateLimitPopup(result).getView();
        assertEquals(app.getString(R.string.popup_error_rate_limit_title), ((TextView) popup.findViewById(R.id.tvTitle)).getText().toString());
        // The server gave no wait, so the app waits a minute; the wait is bold in the message.
        Spanned message = (Spanned) ((TextView) popup.findViewById(R.id.tvMessage)).getText();
        StyleSpan[] bold = message.getSpans(0, message.length(), StyleSpan.class);
        assertEquals(1, bold.length);
        // Sixty seconds are formatted as minutes and seconds: 60 s gives 1 m and 0 s, written
        // "1m0s".
        assertEquals("1m0s", message.subSequence(message.getSpanStart(bold[0]), message.getSpanEnd(bold[0])).toString());
        assertEquals(View.VISIBLE, result.binding.btnRetry.getVisibility());

        popup.findViewById(R.id.btnPrimary).performClick();
        waitFor(() -> rateLimitPopup(result) == null, "the popup to close");
        // Closing the popup clears the stored wait, while Retry stays on the screen.
        assertNull(state(result).rateLimitSeconds);
    }

    @Test
    public void theVideoTabDownloadsTheServersVideoForThePlayerAndSavesIt() throws Exception {
        AnimeResultActivity result = startResult();
        AnimeImageState image = state(result).current;
        int before = server.count("api/video/v1/generate");
        result.binding.btnVideo.performClick();
        // The video path starts empty and is filled once the download finishes.
        waitFor(() -> !state(result).getVideoPath().isEmpty() && state(result).error == null, "the video");

        Map<String, String> request = server.received("api/video/v1/generate").get(before);
        // The video request names both the source image and the styled output it animates.
        assertEquals(image.imageId, request.get("image_id"));
        assertEquals(image.outputImageId, request.get("output_image_id"));
        File video = new File(state(result).getVideoPath());
        // Downloaded videos go to a videos folder in the app's private files directory.
        assertEquals(new File(app.getFilesDir(), "videos"), video.getParentFile());
        byte[] bytes = Files.readAllBytes(video.toPath());
        // Only the first four bytes are checked: the GIF signature of the server's video.
        assertEquals("GIF8", new String(bytes, 0, 4, "US-ASCII"));
        VideoResultFragment tab = (VideoResultFragment) result.getSupportFragmentManager().findFragmentByTag(AnimeResultActivity.TAG_VIDEO);
        // The player plays the local file, not the server URL.
        assertEquals(video.getPath(), tab.player.getCurrentMediaItem().localConfiguration.uri.toString());

        result.binding.btnSave.performClick();
        waitFor(() -> app.getString(R.string.popup_saved_video_title).equals(savedTitle(result)), "the saved title");
        // Saving the video also fills the current image's processedPath.
        assertFalse(state(result).current.processedPath.isEmpty());
        Uri saved = onlyItem(MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY));
        try (InputStream in = app.getContentResolver().openInputStream(saved)) {
            assertArrayEquals(bytes, in.readAllBytes());
        }
        // The video save counts toward SAVED_ANIME_IMAGE_COUNT.
        assertEquals(1, app.getSharedPreferences("snap_edit", 0).getInt("SAVED_ANIME_IMAGE_COUNT", 0));
    }

    @Test
    public void aPhotoWithoutAStyleClosesTheResult() {
        int before = server.count("api/imagen/v1");
        // No style was set in ResultSaver, so the screen returns RESULT_OK with extra_close and
        // never calls the server.
        Intent intent = new Intent(app, AnimeResultActivity.class).putExtra(AnimeResultActivity.ARG_IS_SAMPLE_IMAGE, true);
        AnimeResultActivity result = Robolectric.buildActivity(AnimeResultActivity.class, intent).setup().get();
        waitFor(result::isFinishing, "the close");
        assertEquals(Activity.RESULT_OK, shadowOf(result).getResultCode());
        assertTrue(shadowOf(result).getResultIntent().getBooleanExtra("extra_close", false));
        assertEquals(before, server.count("api/imagen/v1"));
    }

    @Test
    public void photosPickedInTurnWithAStyleAndStandardGiveResultsMadeFromEachAndAFailureOffersRetry() throws Exception {
        // With the edit path cleared, the photo must come from the picker's gallery, which needs
        // the media permission granted here.
        BitmapProcessor.setEditBitmapPath(null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        int before = server.count("api/imagen/v1");
        Bitmap first = addImage("first.png", 60, 40, Color.rgb(200, 40, 30));
        server.failNext("api/imagen/v1", 500);
        // Position 6 is the newest gallery photo, so this first pick is the red 60x40 image.
        AnimeResultActivity result = pickWithStandard("Anime", 6);
        waitFor(() -> result.binding.btnRetry.getVisibility() == View.VISIBLE, "Retry after the failed request");
        result.binding.btnRetry.performClick();
        assertMadeFrom(first, shownResult(result));
        assertEquals(View.GONE, result.binding.btnRetry.getVisibility());
        // The failed call and the retry make two calls, and the retry carries the anime style.
        assertEquals(before + 2, server.count("api/imagen/v1"));
        assertEquals("anime", server.received("api/imagen/v1").get(before + 1).get("style"));

        Bitmap second = addImage("second.png", 40, 60, Color.rgb(30, 160, 60));
        // The second pick, the green 40x60 image, goes through a new style screen and picker.
        AnimeResultActivity next = pickWithStandard("Cartoon", 6);
        assertMadeFrom(second, shownResult(next));
        assertEquals("cartoon", server.received("api/imagen/v1").get(before + 2).get("style"));
        // The default of true makes a missing extra fail, so this shows that a gallery photo is
        // flagged as not a sample.
        assertFalse(next.getIntent().getBooleanExtra(AnimeResultActivity.ARG_IS_SAMPLE_IMAGE, true));
    }

    @Test
    public void aSampleImageFromTheStyleScreensPickerGivesItsResult() throws Exception {
        BitmapProcessor.setEditBitmapPath(null);
        int before = server.count("api/imagen/v1");
        // Position 1 of the picker is a sample, whose result is compared against the raw
        // anime_demo_1 resource.
        AnimeResultActivity result = pickWithStandard("Anime", 1);
        String shown = shownResult(result);
        assertTrue(result.getIntent().getBooleanExtra(AnimeResultActivity.ARG_IS_SAMPLE_IMAGE, false));
        try (InputStream in = app.getResources().openRawResource(R.raw.anime_demo_1)) {
            assertMadeFrom(BitmapFactory.decodeStream(in), shown);
        }
        // One call only, because no failure was queued.
        assertEquals(before + 1, server.count("api/imagen/v1"));
    }

    /** The result screen as the user reaches it: a style, the picker it opens, the tile at position (1: a sample, 6: the newest photo), Standard. */
    private AnimeResultActivity pickWithStandard(String style, int position) {
        EffectSelectionActivity styles = Robolectric.buildActivity(EffectSelectionActivity.class).setup().get();
        waitFor(() -> styleCards(styles).size() == 4, "the catalogue's styles");
        card(styles, style).performClick();
        ImagePickerActivity picker = Robolectric.buildActivity(ImagePickerActivity.class, shadowOf(styles).getNextStartedActivity()).setup().get();
        RecyclerView tiles = picker.binding.rvImages;
        // The picker's models appear as its content loads; the tile must exist and be an image
        // model before the test scrolls to it.
        waitFor(() -> ((EpoxyControllerAdapter) tiles.getAdapter()).getCopyOfModels().size() > position
                && ((EpoxyControllerAdapter) tiles.getAdapter()).getCopyOfModels().get(position) instanceof SnapImageEpoxyModel, "the picker's tile");
        // Scrolling lays the tile out so that it has a view holder to click.
        tiles.scrollToPosition(position);
        waitFor(() -> tiles.findViewHolderForAdapterPosition(position) != null, "the tile's view");
        tiles.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.ivImage).performClick();
        // One-element arrays let the lambdas hand back what they found, because captured locals
        // must be effectively final.
        BasePopupDialogFragment[] quality = new BasePopupDialogFragment[1];
        waitFor(() -> (quality[0] = (BasePopupDialogFragment) picker.getSupportFragmentManager().findFragmentByTag("SelectQualityDialog")) != null
                && quality[0].getView() != null, "the quality popup");
        // The popup's positive button is taken as the Standard choice.
        quality[0].getBinding().positiveButton.performClick();
        Intent[] open = new Intent[1];
        waitFor(() -> (open[0] = shadowOf(picker).getNextStartedActivity()) != null, "the result screen");
        assertEquals(AnimeResultActivity.class.getName(), open[0].getComponent().getClassName());
        return Robolectric.buildActivity(AnimeResultActivity.class, open[0]).setup().get();
    }

    /** The styled image once the image tab shows it. */
    private static String shownResult(AnimeResultActivity result) {
        // The current image can be set before the tab shows it, so the wait requires both to name
        // the same uri.
        waitFor(() -> state(result).current != null && imageTab(result) != null
                && state(result).current.uri.equals(imageTab(result).getShownPath()), "the styled image shown");
        return imageTab(result).getShownPath();
    }

    /** The shown result is the server's work on the photo: its size, other pixels. */
    private static void assertMadeFrom(Bitmap photo, String shown) {
        Bitmap made = BitmapFactory.decodeFile(shown);
        assertEquals(photo.getWidth(), made.getWidth());
        assertEquals(photo.getHeight(), made.getHeight());
        // The server keeps the photo's width and height but changes its pixels.
        assertFalse(made.sameAs(photo));
    }

    /** A one-colour PNG in the gallery. */
    private Bitmap addImage(String name, int width, int height, int color) throws Exception {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        // Inserting into the primary external images collection puts the image in the gallery the
        // picker reads; the PNG bytes are then written through the returned URI.
        Uri uri = app.getContentResolver().insert(MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY), values);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (OutputStream out = app.getContentResolver().openOutputStream(uri)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return bitmap;
    }

    /** The result screen as the picker opens it, once the "Anime" style was chosen. */
    private AnimeResultActivity startResult() {
        AnimeResultActivity result = startStyledResult();
        waitFor(() -> state(result).current != null && state(result).error == null, "the styled image");
        return result;
    }

    private AnimeResultActivity startStyledResult() {
        ResultSaver saver = (ResultSaver) KoinJavaComponent.get(ResultSaver.class);
        // A style already chosen is kept. Otherwise a free Anime effect is set, whose prompt
        // "anime portrait" is what the first test expects in the server request.
        if (saver.animeStyle == null) {
            saver.animeStyle = new Effect("anime", "Anime", "Popular", null, false, "anime portrait");
        }
        Intent intent = new Intent(app, AnimeResultActivity.class).putExtra(AnimeResultActivity.ARG_IS_SAMPLE_IMAGE, false);
        return Robolectric.buildActivity(AnimeResultActivity.class, intent).setup().get();
    }

    private static AnimeResultUiModel state(AnimeResultActivity result) {
        // Read on every call, so each wait sees the newest state.
        return (AnimeResultUiModel) result.getViewModel().state.getValue();
    }

    /** The title of the "saved" dialog on show (SharedHelpers.showTitleDialog), or null. */
    private static String savedTitle(AnimeResultActivity result) {
        for (androidx.fragment.app.Fragment fragment : result.getSupportFragmentManager().getFragments()) {
            // A dialog is only read once its view exists; others are skipped.
            if (fragment instanceof LoadingDialogFragment && fragment.getView() != null) {
                return ((LoadingDialogBinding) ((LoadingDialogFragment) fragment).binding.getValue()).title.getText().toString();
            }
        }
        return null;
    }

    private static ErrorDialogFragment rateLimitPopup(AnimeResultActivity result) {
        for (androidx.fragment.app.Fragment fragment : result.getSupportFragmentManager().getFragments()) {
            // The first error dialog found is taken as the rate-limit popup; the method returns
            // null once the dialog is dismissed and removed.
            if (fragment instanceof ErrorDialogFragment) {
                return (ErrorDialogFragment) fragment;
            }
        }
        return null;
    }

    private static BasePopupDialogFragment confirmDialog(EffectSelectionActivity styles) {
        return (BasePopupDialogFragment) styles.getSupportFragmentManager().findFragmentByTag("EffectSelectionConfirmDialog");
    }

    private static AnimeResultFragment imageTab(AnimeResultActivity result) {
        return (AnimeResultFragment) result.getSupportFragmentManager().findFragmentByTag(AnimeResultActivity.TAG_IMAGE);
    }

    private static List<String> categoryNames(EffectSelectionActivity styles) {
        List<String> names = new ArrayList<>();
        RecyclerView list = styles.binding.categoryList;
        // Only laid-out rows are read, so tabs scrolled out of view are not listed.
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.name)).getText().toString());
        }
        return names;
    }

    /** The style cards of the page on show. */
    private static List<AnimeEffectItemView> styleCards(EffectSelectionActivity styles) {
        List<AnimeEffectItemView> cards = new ArrayList<>();
        for (androidx.fragment.app.Fragment fragment : styles.getSupportFragmentManager().getFragments()) {
            // Several EffectsFragment instances can be attached; the resumed one with a live
            // binding is the page on show.
            if (fragment instanceof EffectsFragment && fragment.isResumed() && ((EffectsFragment) fragment).binding != null) {
                ViewGroup grid = ((EffectsFragment) fragment).binding.recycler;
                for (int i = 0; i < grid.getChildCount(); i++) {
                    cards.add((AnimeEffectItemView) grid.getChildAt(i));
                }
            }
        }
        return cards;
    }

    private static AnimeEffectItemView card(EffectSelectionActivity styles, String name) {
        for (AnimeEffectItemView card : styleCards(styles)) {
            if (name.equals(card.getEffect().getName())) {
                return card;
            }
        }
        // An unknown name fails the test at once instead of returning null.
        throw new AssertionError("no card " + name);
    }

    private Uri onlyItem(Uri collection) {
        try (Cursor cursor = app.getContentResolver().query(collection, new String[]{MediaStore.MediaColumns._ID}, null, null, null)) {
            // Exactly one row is required, and its _ID is appended to the collection URI to
            // address that item.
            assertEquals(1, cursor.getCount());
            cursor.moveToFirst();
            return Uri.withAppendedPath(collection, String.valueOf(cursor.getLong(0)));
        }
    }

    private Bitmap decode(Uri uri) throws Exception {
        try (InputStream in = app.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        }
    }

    private static byte[] download(String url) throws Exception {
        // Fetches the file from the server directly, outside the app, to get the reference bytes.
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    /** Idles the main thread while the app's background work (server calls, files) goes on, until the condition holds. */
    private static void waitFor(BooleanSupplier condition, String what) {
        // Fifteen seconds of real time. The main looper is idled on each round so that work posted
        // back from background threads runs.
        long end = System.currentTimeMillis() + 15_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                // Sleeping in real time lets background threads make progress between idles.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static void idle() {
        // Ten rounds of idling with 10 ms sleeps give about 100 ms to work that moves between a
        // background thread and the main looper; the final idle runs whatever the last sleep let
        // through.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
