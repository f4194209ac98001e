/*
 * Makes the billing client from Koin hand over a monthly purchase, then waits for the matching
 * POST to transaction.php. That request is told apart from others by a fixed ANDROID_ID. Its
 * fields are checked against the device and the app. Its signature must equal createSignature over
 * the reported values joined with |, so the order of the joined fields is part of the check.
 */
package app.remove.jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Build;
import android.os.Looper;
import android.provider.Settings;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ixvelio.app.remove.repository.SubscriptionRepository;
import standin.ServerTest;
import standin.billing.StandInBillingClient;

/** A purchase the billing service hands over is reported to the partner API's transaction.php. */
@RunWith(RobolectricTestRunner.class)
public class TransactionReportTest extends ServerTest {
    private static final String TRANSACTION = "api/apps/transaction.php";

    @Test
    public void handedOverPurchaseIsPostedWithTheDeviceFieldsAndASignature() throws Exception {
        // A fixed ANDROID_ID marks this test's requests; any other post to the path carries
        // another deviceID and is filtered out.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-under-test");
        SubscriptionRepository repository = KoinJavaComponent.get(SubscriptionRepository.class);
        ((StandInBillingClient) repository.getBillingClient()).handOverPurchase("ixvelio.premium.monthly", System.currentTimeMillis());
        List<Map<String, String>> mine = List.of();
        for (int i = 0; i < 100 && mine.isEmpty(); i++) {
            // Each round moves the main looper's clock 100 ms and runs its due tasks, then sleeps
            // 50 ms for background work; 100 rounds allow roughly 5 s before the size check fails.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
            mine = server.received(TRANSACTION).stream().filter(f -> "device-under-test".equals(f.get("deviceID"))).collect(Collectors.toList());
        }
        // Exactly one transaction is reported for the single purchase handed over.
        assertEquals(1, mine.size());
        Map<String, String> fields = mine.get(0);
        assertEquals("android", fields.get("os"));
        assertEquals("ixvelio.app.remove", fields.get("sub_id"));
        assertEquals(Build.MODEL, fields.get("phone_name"));
        assertEquals(Build.VERSION.RELEASE, fields.get("os_version"));
        assertEquals("4.6.3", fields.get("version"));
        // country and current_time are taken from the request itself, so the signature checks the
        // order of the joined values and the fixed ones, not the time.
        String signed = String.join("|", "device-under-test", "android", "ixvelio.app.remove", fields.get("country"),
                fields.get("current_time"), Build.MODEL, Build.VERSION.RELEASE, "4.6.3");
        assertEquals(repository.createSignature(signed), fields.get("signature"));
    }
}
