/*
 * Drives the home screen under Robolectric, from the splash to home. It covers the tool tiles
 * built from the Remote Config tool list, the first-run tutorial, the add-photo tools sheet, tiles
 * and cards that start the picker, the all-tools screen, premium or a deep link, the rate and
 * share menu items, and an image shared into the app. Each test starts an activity and idles the
 * main looper on virtual time so that posted work runs. It then checks the next started intent
 * taken from the application shadow, or saved preferences.
 */
package ixvelio.app.remove;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.epoxy.EpoxyControllerAdapter;
import com.airbnb.epoxy.EpoxyModel;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import app.dialog.ShareAppDialogFragment;
import app.prefs.PreferenceStore;
import app.tools.sheet.RotationState;
import dialogs.RatingDialog;
import ixvelio.app.remove.screen.home.HomeActivity;
import ixvelio.app.remove.screen.home.HomeAllServiceActivity;
import ixvelio.app.remove.screen.home.service.HomeServiceCarouselModel;
import ixvelio.app.remove.screen.home.service.HomeServiceItemViewModel;
import ixvelio.app.remove.screen.home.service.HomeServiceUseCaseItemView;
import ixvelio.app.remove.screen.picker.ImagePickerActivity;
import ixvelio.app.remove.screen.premium.PremiumPlanActivity;
import ixvelio.app.remove.screen.share.ShareImageToIxveLioActivity;
import ixvelio.app.remove.screen.splash.SplashScreenActivity;
import models.ServiceViewModel_;
import tools.ToolItem;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @After
    public void stopKoin() {
        GlobalContext.INSTANCE.stopKoin();
    }

    @Test
    public void splashLeadsToHomeWithToolTilesAndUseCaseCards() {
        // Past the first launch, whose walkthrough the onboarding test covers.
        PreferenceStore.preferences().edit().putBoolean("first_launch", false).commit();
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        // Five seconds of virtual time let the splash finish its timed work and start home; had it
        // not, the next line would fail on a null intent.
        idle(Duration.ofSeconds(5));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        idle(Duration.ofSeconds(1));
        // Nine tools in the default config: the first seven, then "more".
        List<EpoxyModel<?>> tiles = models(home.binding.rvServices);
        assertEquals(8, tiles.size());
        assertEquals(ToolItem.REMOVE_OBJECT, ((ServiceViewModel_) tiles.get(0)).service);
        assertEquals(ToolItem.MORE, ((ServiceViewModel_) tiles.get(7)).service);
        // Each use-case section is a title row and a carousel of its cards.
        List<EpoxyModel<?>> rows = models(home.binding.rcvHomeService);
        assertEquals("Trending", ((HomeServiceItemViewModel) rows.get(0)).item.getTitle());
        // Rows alternate a title model and a carousel model, so index 1 is the first section's
        // carousel.
        assertEquals(3, ((HomeServiceCarouselModel) rows.get(1)).models.size());
        // useCaseCards only counts card views that are actually laid out, so this is a lower bound
        // rather than the model count.
        assertTrue(useCaseCards(home.binding.rcvHomeService).size() >= 2);
        // Home asks for the notification permission as it starts.
        assertTrue(shadowOf(home).getLastRequestedPermission().requestedPermissions[0].equals("android.permission.POST_NOTIFICATIONS"));
    }

    @Test
    public void repeatedToolsShowOnceAndEightToolsNeedNoMoreTile() {
        // Ten entries with two repeats (anime, editor) leave eight distinct tools in first-seen
        // order: anime, editor, restyle, sky_wizard, restoration, enhance_image, remove_object,
        // passport_maker. Eight fit without a MORE tile, so passport_maker lands at index 7.
        setRemoteConfig("TOOLS_CONFIG", "{\"homeTools\":[\"anime\",\"editor\",\"anime\",\"restyle\",\"sky_wizard\","
                + "\"editor\",\"restoration\",\"enhance_image\",\"remove_object\",\"passport_maker\"]}");
        HomeActivity home = startHome();
        List<EpoxyModel<?>> tiles = models(home.binding.rvServices);
        assertEquals(8, tiles.size());
        assertEquals(ToolItem.EDITOR, ((ServiceViewModel_) tiles.get(1)).service);
        assertEquals(ToolItem.RESTYLE, ((ServiceViewModel_) tiles.get(2)).service);
        assertEquals(ToolItem.PASSPORT_MAKER, ((ServiceViewModel_) tiles.get(7)).service);
    }

    @Test
    public void tutorialShowsOnTheFirstRunOnly() {
        HomeActivity first = startHome();
        // No tutorial flag exists yet in this test's fresh preferences, so the overlay shows.
        assertEquals(View.VISIBLE, first.tutorialBinding.getRoot().getVisibility());
        first.tutorialBinding.okButton.performClick();
        idle(Duration.ofMillis(500));
        assertEquals(View.GONE, first.tutorialBinding.getRoot().getVisibility());
        // Dismissing the tutorial records HAD_SHOW_HOME_TUTORIAL, and the second start reads it.
        assertTrue(PreferenceStore.preferences().getBoolean("HAD_SHOW_HOME_TUTORIAL", false));

        HomeActivity second = startHome();
        // The preferences outlive the first activity within this test, so the second home never
        // inflates the tutorial and its binding stays null.
        assertNull(second.tutorialBinding);
    }

    @Test
    public void toolTileOpensThePickerAndMoreListsEveryTool() {
        HomeActivity home = startHome();
        tile(home.binding.rvServices, 0).performClick();
        idle(Duration.ofMillis(500));
        Intent picker = nextStarted();
        assertEquals(ImagePickerActivity.class.getName(), picker.getComponent().getClassName());
        // Tile 0 is remove_object in the default list, and the picker receives that id as FEATURE.
        assertEquals("remove_object", picker.getStringExtra("FEATURE"));

        tile(home.binding.rvServices, 7).performClick();
        idle(Duration.ofMillis(500));
        Intent more = nextStarted();
        assertEquals(HomeAllServiceActivity.class.getName(), more.getComponent().getClassName());
        HomeAllServiceActivity all = Robolectric.buildActivity(HomeAllServiceActivity.class, more).setup().get();
        idle(Duration.ofMillis(500));
        RecyclerView grid = all.findViewById(R.id.recyclerView);
        assertEquals(ToolItem.values().length - 1, grid.getAdapter().getItemCount());
        tile(grid, 4).performClick();
        assertEquals("sky_wizard", nextStarted().getStringExtra("FEATURE"));
    }

    @Test
    public void addPhotoButtonOpensTheToolsSheet() {
        HomeActivity home = startHome();
        home.binding.vAddPhoto.performClick();
        idle(Duration.ofMillis(500));
        assertEquals(View.VISIBLE, home.binding.toolsView.getVisibility());
        // The add-photo button's rotation follows the sheet: ROTATED while the sheet is open,
        // NORMAL once a tool has been chosen and the sheet is hidden.
        assertEquals(RotationState.ROTATED, home.binding.vAddPhoto.rotationState);

        // Position 1 of the sheet's list is expected to open remove_background, and choosing it
        // also closes the sheet.
        tile(home.binding.toolsView.findViewById(R.id.rvServicesBottomSheet), 1).performClick();
        idle(Duration.ofMillis(500));
        assertEquals("remove_background", nextStarted().getStringExtra("FEATURE"));
        assertEquals(View.INVISIBLE, home.binding.toolsView.getVisibility());
        assertEquals(RotationState.NORMAL, home.binding.vAddPhoto.rotationState);
    }

    @Test
    public void proCardOpensPremiumForAFreeUserOtherCardsOpenTheirDeepLink() {
        HomeActivity home = startHome();
        List<HomeServiceUseCaseItemView> cards = useCaseCards(home.binding.rcvHomeService);
        // findFirst().get() throws unless the laid-out cards include both a pro card and a free
        // card.
        HomeServiceUseCaseItemView pro = cards.stream().filter(c -> c.getItem().getShowProIcon()).findFirst().get();
        HomeServiceUseCaseItemView free = cards.stream().filter(c -> !c.getItem().getShowProIcon()).findFirst().get();

        pro.performClick();
        idle(Duration.ofMillis(200));
        Intent premium = nextStarted();
        assertEquals(PremiumPlanActivity.class.getName(), premium.getComponent().getClassName());
        // The source extra tells the premium screen where the user came from, and the clicked use
        // case travels with it as a parcelable.
        assertEquals("home_service_use_case_pro_icon", premium.getStringExtra("source"));
        assertEquals(pro.getItem(), premium.getParcelableExtra("KEY_SERVICE_USE_CASE_ID"));

        free.performClick();
        idle(Duration.ofMillis(200));
        Intent deepLink = nextStarted();
        // A free card does not name an activity; it opens its deep link with ACTION_VIEW.
        assertEquals(Intent.ACTION_VIEW, deepLink.getAction());
        assertEquals(Uri.parse(free.getItem().getDeepLink()), deepLink.getData());
    }

    @Test
    public void ratingFromTheMenuNeedsStarsAndSendsFiveStarsToTheStore() {
        HomeActivity home = startHome();
        RatingDialog dialog = (RatingDialog) openMenuItem(home, R.id.menuRate);
        View view = dialog.getView();
        view.findViewById(R.id.btnRatingSubmit).performClick();
        // Submitting before any star is chosen shows the no-rating toast.
        assertEquals(home.getString(R.string.popup_rating_toast_no_rating), ShadowToast.getTextOfLatestToast());

        view.findViewById(R.id.star5).performClick();
        view.findViewById(R.id.btnRatingSubmit).performClick();
        idle(Duration.ofMillis(200));
        // Five stars open the app's store page, record submitted_rating and dismiss the dialog.
        assertEquals(Uri.parse("market://details?id=com.example.app"), nextStarted().getData());
        assertTrue(PreferenceStore.preferences().getBoolean("submitted_rating", false));
        assertFalse(dialog.isAdded());
    }

    @Test
    public void lowRatingGoesToTheFeedbackEmail() {
        HomeActivity home = startHome();
        RatingDialog dialog = new RatingDialog();
        dialog.show(home.getSupportFragmentManager(), "rating");
        idle(Duration.ofMillis(200));
        // Three stars take the other path: a mail intent whose subject string is formatted with
        // the app's version.
        dialog.getView().findViewById(R.id.star3).performClick();
        dialog.getView().findViewById(R.id.btnRatingSubmit).performClick();
        Intent mail = nextStarted();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals(home.getString(R.string.rating_email_subject, "4.6.3"), mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void shareFromTheMenuSharesTheAppLink() {
        HomeActivity home = startHome();
        ShareAppDialogFragment dialog = (ShareAppDialogFragment) openMenuItem(home, R.id.menuShare);
        dialog.getBinding().shareButton.performClick();
        idle(Duration.ofMillis(200));
        Intent chooser = nextStarted();
        // The share button starts a chooser that wraps the real share intent, so the text is read
        // from EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("https://share-link.example/link"));
        assertTrue(PreferenceStore.preferences().getBoolean("submitted_sharing", false));
        assertFalse(dialog.isAdded());
    }

    @Test
    public void sharedImageGoesToTheShareIntake() {
        Uri image = Uri.parse("content://media/external/images/media/7");
        Intent send = new Intent(Intent.ACTION_SEND).setType("image/*").putExtra(Intent.EXTRA_STREAM, image);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, send).setup().get();
        nextStarted(); // the notification permission request, which comes after
        Intent intake = nextStarted();
        assertEquals(ShareImageToIxveLioActivity.class.getName(), intake.getComponent().getClassName());
        assertEquals(image, intake.getParcelableExtra(Intent.EXTRA_STREAM));
        // After forwarding the image, home removes the stream extra from its own intent.
        assertFalse(home.getIntent().hasExtra(Intent.EXTRA_STREAM));
    }

    private static HomeActivity startHome() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // One virtual second lets home's posted start-up work run before the test clicks anything.
        idle(Duration.ofSeconds(1));
        return home;
    }

    private static Object openMenuItem(HomeActivity home, int itemId) {
        home.binding.ibMenu.performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // Rather than tapping the popup, the test calls its click listener with the menu item, as
        // a tap would.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(itemId));
        idle(Duration.ofMillis(200));
        // The dialog opened by the menu item is the last fragment added to the manager.
        return home.getSupportFragmentManager().getFragments().get(home.getSupportFragmentManager().getFragments().size() - 1);
    }

    /**
     * Replaces the Remote Config defaults. The app sets its own as it starts (on a Remote Config
     * instance that outlives each test's application), so this repeats until its value stays.
     */
    public static void setRemoteConfig(String key, String value) {
        FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
        for (int attempt = 0; attempt < 5; attempt++) {
            // setDefaultsAsync completes off the main thread. Each round waits for the value to
            // appear, then idles a further 30 steps to see whether the app's own defaults
            // overwrite it.
            config.setDefaultsAsync(Collections.singletonMap(key, value));
            waitFor(() -> config.getString(key).equals(value));
            // A condition that is never true makes poll run all 30 steps, each 10 ms of virtual
            // idling plus 10 ms of real sleep.
            poll(() -> false, 30);
            if (config.getString(key).equals(value)) {
                return;
            }
        }
        // The value failed to stick in all five rounds.
        throw new AssertionError("Remote Config default not set: " + key);
    }

    private static void waitFor(BooleanSupplier condition) {
        // Allows up to 300 steps; after that the assertion fails the test if the condition still
        // does not hold.
        poll(condition, 300);
        assertTrue(condition.getAsBoolean());
    }

    /** Runs the main looper and waits, up to steps times 20 ms, until the condition holds. */
    private static void poll(BooleanSupplier condition, int steps) {
        // The condition is checked before each step, so a condition that already holds returns at
        // once without idling.
        for (int i = 0; i < steps && !condition.getAsBoolean(); i++) {
            idle(Duration.ofMillis(10));
            try {
                // Real sleep lets background threads make progress between looper idles, because
                // virtual time alone does not run them.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static List<EpoxyModel<?>> models(RecyclerView list) {
        // These are the models Epoxy last built, whether or not they are laid out.
        return ((EpoxyControllerAdapter) list.getAdapter()).getCopyOfModels();
    }

    private static View tile(RecyclerView list, int position) {
        // Only laid-out positions have a view holder; a tile that is off screen gives null and
        // fails the assertion.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull(holder);
        return holder.itemView;
    }

    /**
     * Searches the view tree depth first; once a card matches, its own children are not searched.
     */
    private static List<HomeServiceUseCaseItemView> useCaseCards(View view) {
        List<HomeServiceUseCaseItemView> cards = new ArrayList<>();
        if (view instanceof HomeServiceUseCaseItemView) {
            cards.add((HomeServiceUseCaseItemView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                cards.addAll(useCaseCards(((ViewGroup) view).getChildAt(i)));
            }
        }
        return cards;
    }

    private static Intent nextStarted() {
        // Each call takes the oldest started intent not yet taken, so calls must follow the order
        // in which the app started activities.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void idle(Duration duration) {
        // Runs the main-looper tasks that fall due within the duration by advancing Robolectric's
        // clock; no real time passes.
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }
}
