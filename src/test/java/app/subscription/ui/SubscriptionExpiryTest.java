/*
 * Checks the expiry date that buying a subscription stores. Each case builds a plan with a single
 * pricing phase carrying the given billing period. It pairs that plan with a purchase made at
 * BOUGHT and passes both through the view model's purchase handling, then reads the stored expiry
 * back from preferences. The expected values come from Calendar arithmetic on the same instant, so
 * one year, two weeks and the fallback for an unparsable period are all measured from one start.
 */
package app.subscription.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.billingclient.api.Purchase;

import java.util.Calendar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.network.ApiService;
import app.prefs.PreferenceStore;
import app.remove.jobs.BitmapProcessor;
import billing.PremiumPlan;
import ixvelio.app.remove.repository.SubscriptionRepository;
import kotlin.Pair;
import standin.billing.StandInBillingClient;

/** The expiry that a purchase's bookkeeping stores: purchase time plus the plan's ISO-8601 period. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionExpiryTest {
    /**
     * Purchase time in epoch milliseconds, used both in the purchase JSON and by after(), so both
     * sides of each assertion start from the same instant.
     */
    private static final long BOUGHT = 1_700_000_000_000L;

    @After
    public void stopKoin() {
        // The view model's dependencies come from Koin lookups, and each test gets a fresh
        // application that starts Koin again, so the global context must be stopped in between.
        GlobalContext.INSTANCE.stopKoin();
    }

    private static long expiryFor(String billingPeriod) throws Exception {
        PremiumPlan plan = new PremiumPlan(StandInBillingClient.productDetails("{\"productId\":\"p\",\"type\":\"subs\",\"title\":\"P\","
                + "\"subscriptionOfferDetails\":[{\"basePlanId\":\"b\",\"offerIdToken\":\"t\",\"offerTags\":[],\"pricingPhases\":["
                + "{\"priceAmountMicros\":1990000,\"priceCurrencyCode\":\"USD\",\"formattedPrice\":\"$1.99\",\"billingPeriod\":\""
                + billingPeriod + "\",\"recurrenceMode\":1,\"billingCycleCount\":0}]}]}"));
        Purchase purchase = new Purchase("{\"productId\":\"p\",\"purchaseToken\":\"t1\",\"purchaseTime\":" + BOUGHT + ",\"purchaseState\":0}", "");
        SubscriptionViewModel viewModel = new SubscriptionViewModel(RuntimeEnvironment.getApplication(), (ApiService) KoinJavaComponent.get(ApiService.class),
                (BitmapProcessor) KoinJavaComponent.get(BitmapProcessor.class), (SubscriptionRepository) KoinJavaComponent.get(SubscriptionRepository.class));
        // Idling the main looper runs any work handlePurchase posted there, so the preference is
        // written before it is read.
        viewModel.handlePurchase(new Pair<>(plan, purchase));
        shadowOf(Looper.getMainLooper()).idle();
        // A key that was never written reads as 0, which matches none of the expected expiries.
        return PreferenceStore.preferences().getLong("SUBSCRIPTION_EXPIRED_AT", 0L);
    }

    /**
     * Adds in the default time zone with Calendar rules, so the expectation follows real month and
     * year lengths rather than a fixed number of milliseconds.
     */
    private static long after(int field, int amount) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(BOUGHT);
        calendar.add(field, amount);
        return calendar.getTimeInMillis();
    }

    @Test
    public void expiryAddsTheIsoPeriod() throws Exception {
        assertEquals(after(Calendar.YEAR, 1), expiryFor("P1Y"));
        // P2W is expected as 2 × 7 = 14 days, added as days of the month.
        assertEquals(after(Calendar.DAY_OF_MONTH, 14), expiryFor("P2W"));
    }

    @Test
    public void unreadablePeriodFallsBackToSevenDays() throws Exception {
        // "monthly" is not an ISO-8601 duration, so the expiry must fall back to BOUGHT plus seven
        // days.
        assertEquals(after(Calendar.DAY_OF_MONTH, 7), expiryFor("monthly"));
    }
}
