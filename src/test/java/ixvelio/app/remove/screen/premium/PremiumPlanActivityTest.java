/*
 * Exercises the premium plan screen: the plan list reached from the home badge, a subscribe that
 * ends unpaid and a restore that finds nothing, the popup's timed backdrop, and purchases handed
 * to the repository's billing client. open builds and idles the activity, idleUntil polls the
 * looper while preference writes finish on other threads, and isPremium reads the stored status by
 * running ProStatusQuery to completion. Assertions then compare the stored preferences, the ad
 * gate, the plan labels and the activity's result. stopKoin ends the Koin context after each test.
 */
package ixvelio.app.remove.screen.premium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.Purchase;

import java.time.Duration;
import java.util.Calendar;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import app.premium.purchase.PremiumPurchaseDialogFragment;
import app.prefs.PreferenceStore;
import app.remove.jobs.AccessGate;
import ixvelio.app.remove.R;
import ixvelio.app.remove.screen.home.HomeActivity;
import ixvelio.app.remove.repository.SubscriptionRepository;
import ixvelio.app.remove.util.ProStatusQuery;
import kotlinx.coroutines.BuildersKt;
import standin.billing.StandInBillingClient;
import xl.PremiumPurchaseBinding;

/**
 * Fixed screen qualifiers keep layout the same across runs; planPrice reads rows by child index,
 * which only reaches rows that are laid out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class PremiumPlanActivityTest {
    @After
    public void stopKoin() {
        GlobalContext.INSTANCE.stopKoin();
    }

    /**
     * Builds the intent from a source name and the popup flag; the other overload opens any
     * intent, such as the one home started.
     */
    private static PremiumPlanActivity open(String source, boolean enablePopup) {
        return open(PremiumPlanActivity.createIntent(source, enablePopup, RuntimeEnvironment.getApplication()));
    }

    private static PremiumPlanActivity open(Intent intent) {
        PremiumPlanActivity activity = Robolectric.buildActivity(PremiumPlanActivity.class, intent).setup().get();
        // Runs posted main-looper work once so the first UI state is in place before asserting.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Idles the main looper until the condition holds; DataStore writes finish on other threads. */
    private static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // Up to 200 rounds of idle plus a 10 ms sleep, about 2 s in all; the final assertTrue
        // fails the test if the condition never held.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    private static boolean isPremium() {
        try {
            // runBlocking executes the ProStatusQuery body on the calling thread and returns its
            // Boolean result.
            return (Boolean) BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, new ProStatusQuery(null));
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    private static StandInBillingClient billing() {
        // Cast so tests can call handOverPurchase and queryPurchasesAsync on the client the
        // repository holds.
        return (StandInBillingClient) repository().getBillingClient();
    }

    private static SubscriptionRepository repository() {
        return (SubscriptionRepository) KoinJavaComponent.get(SubscriptionRepository.class);
    }

    private static String planPrice(RecyclerView plans, int row) {
        // row is a child index, not an adapter position, so it counts only rows currently
        // attached.
        return ((TextView) plans.getChildAt(row).findViewById(R.id.tvPlanPrice)).getText().toString();
    }

    @Test
    public void homeProListsThePlansSubscribingEndsUnpaidAndRestoreFindsNothing() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        home.binding.ivProBadge.performClick();
        PremiumPlanActivity activity = open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        RecyclerView plans = activity.binding.rvPlans;
        assertEquals(4, plans.getAdapter().getItemCount());
        assertEquals("$4.99/Week", planPrice(plans, 0));
        assertEquals("$39.99/Year", planPrice(plans, 1));
        assertEquals("$59.99", planPrice(plans, 3));
        assertEquals("Free for 3 days. $4.99 week", activity.binding.promptText.getText().toString());
        assertEquals("Start free trial", activity.binding.btnSubscribe.getText().toString());

        // Row 2's prompt spells out the price for the first 3 months and then the regular monthly
        // price.
        plans.getChildAt(2).performClick();
        assertEquals("$4.99 each time for the first 3 months, then $9.99/1 month. Cancel anytime.",
                activity.binding.promptText.getText().toString());
        activity.binding.btnSubscribe.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(activity.getString(R.string.premium_plan_purchase_failed), ShadowToast.getTextOfLatestToast());
        assertFalse(isPremium());
        assertTrue(AccessGate.shouldShowAds());
        assertEquals(View.VISIBLE, activity.binding.btnSubscribe.getVisibility());
        assertFalse(activity.isFinishing());

        assertEquals(activity.getString(R.string.premium_plan_restore_purchase), activity.binding.tvSubscriptionAction.getText().toString());
        activity.binding.tvSubscriptionAction.performClick();
        // Restore answers asynchronously, so the nothing-to-restore toast is polled.
        idleUntil(() -> activity.getString(R.string.premium_plan_nothing_to_restore).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(isPremium());
    }

    @Test
    public void popupShowsItsBackdropTurnsAndAPurchaseClosesIt() throws Exception {
        // Opened from splash_screen with the popup flag, the popup fragment is shown at once under
        // POPUP_TAG.
        PremiumPlanActivity activity = open("splash_screen", true);
        PremiumPurchaseDialogFragment popup = (PremiumPurchaseDialogFragment)
                activity.getSupportFragmentManager().findFragmentByTag(PremiumPlanActivity.POPUP_TAG);
        assertNotNull(popup);
        PremiumPurchaseBinding binding = popup.binding;
        assertEquals("$4.99", binding.tvDiscountPrice.getText().toString());
        assertEquals("Try 3 days free", binding.btnSubscribe.getText().toString());
        assertEquals(0, binding.backdropPager.getCurrentItem());
        // The backdrop pager turns on a timer: at 2100 ms it is on page 1, and after a further
        // 4100 ms it has wrapped back to page 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertEquals(1, binding.backdropPager.getCurrentItem());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4100));
        assertEquals(0, binding.backdropPager.getCurrentItem());

        // A purchase arriving while the popup shows dismisses the popup, but the activity stays
        // open for this source.
        billing().handOverPurchase("ixvelio.premium.monthly", System.currentTimeMillis());
        idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag(PremiumPlanActivity.POPUP_TAG) == null);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void handedOverSubscriptionIsKeptMakesTheUserPremiumAndGoesBackToAWaitingSource() throws Exception {
        PremiumPlanActivity activity = open(PremiumPlanActivity.createIntent("select_enhance_quality", false, RuntimeEnvironment.getApplication())
                .putExtra("quality", "high"));
        long bought = System.currentTimeMillis();
        Purchase purchase = billing().handOverPurchase("ixvelio.premium.monthly", bought);
        idleUntil(() -> isPremium() && activity.binding.groupPurchased.getVisibility() == View.VISIBLE);

        SharedPreferences prefs = PreferenceStore.preferences();
        assertEquals("ixvelio.premium.monthly", prefs.getString("PRODUCT_ID", null));
        assertEquals(purchase.getPurchaseToken(), prefs.getString("PURCHASE_TOKEN", null));
        assertFalse(prefs.getBoolean("IS_LIFETIME", true));
        // The expected expiry adds one Calendar.MONTH to the purchase time, the same calendar step
        // the stored value must match, so shorter and longer months both agree.
        Calendar expiry = Calendar.getInstance();
        expiry.setTimeInMillis(bought);
        expiry.add(Calendar.MONTH, 1);
        assertEquals(expiry.getTimeInMillis(), prefs.getLong("SUBSCRIPTION_EXPIRED_AT", 0L));
        assertFalse(AccessGate.shouldShowAds());
        assertEquals("Your plan: Premium Monthly", activity.binding.tvCurrentPlan.getText().toString());
        boolean[] acknowledged = new boolean[1];
        // The flag is read right after this call, so the test relies on the callback having run
        // before queryPurchasesAsync returns.
        billing().queryPurchasesAsync("subs", (result, owned) -> acknowledged[0] = owned.get(0).isAcknowledged());
        assertTrue(acknowledged[0]);
        // For select_enhance_quality the screen closes and hands back the extras it was opened
        // with.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("high", shadowOf(activity).getResultIntent().getStringExtra("quality"));
    }

    @Test
    public void handedOverLifetimePlanHasNoExpiry() throws Exception {
        PremiumPlanActivity activity = open("home_premium_badge", false);
        billing().handOverPurchase("ixvelio.premium.lifetime", System.currentTimeMillis());
        idleUntil(() -> isPremium() && activity.binding.groupPurchased.getVisibility() == View.VISIBLE);

        SharedPreferences prefs = PreferenceStore.preferences();
        assertTrue(prefs.getBoolean("IS_LIFETIME", false));
        assertFalse(prefs.contains("SUBSCRIPTION_EXPIRED_AT"));
        assertEquals(activity.getString(R.string.premium_plan_lifetime_title), activity.binding.tvCurrentPlan.getText().toString());
        assertFalse(activity.isFinishing());
    }
}
