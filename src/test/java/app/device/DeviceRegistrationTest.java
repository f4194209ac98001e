/*
 * Checks that the first application start posts one registration to register_token.php, carrying
 * the device's fields and the country the IP-info request returned. It also checks that a second
 * start with the same preferences posts none. The helpers are shared with RefusedRegistrationTest:
 * REGISTER names the path, registered() reads the REGISTERED_DEVICE_TOKEN flag, and await polls a
 * condition for up to about 15 seconds.
 */
package app.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Build;
import android.provider.Settings;

import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.prefs.PreferenceStore;
import ixvelio.app.remove.IxveLioApplication;
import standin.ServerTest;

/** The application's start registers the install with the partner API (the stand-in server) once. */
@RunWith(RobolectricTestRunner.class)
public class DeviceRegistrationTest extends ServerTest {
    static final String REGISTER = "api/apps/register_token.php";

    @Test
    public void freshStartRegistersTheDeviceAndTheNextStartDoesNot() throws Exception {
        IxveLioApplication app = (IxveLioApplication) RuntimeEnvironment.getApplication();
        await(() -> registered());

        assertEquals(1, server.count(REGISTER));
        Map<String, String> fields = server.received(REGISTER).get(0);
        String androidId = Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID);
        // The device ID is the secure ANDROID_ID when the system has one, otherwise the DEVICE_ID
        // preference; either way it must not be empty.
        assertEquals(androidId != null ? androidId : PreferenceStore.readString(PreferenceStore.defaultPrefs(), "DEVICE_ID"), fields.get("deviceID"));
        assertFalse(fields.get("deviceID").isEmpty());
        assertEquals("ixvelio.app.remove", fields.get("package"));
        assertEquals(Build.VERSION.RELEASE, fields.get("os_version"));
        assertEquals("4.6.3", fields.get("version"));
        assertEquals("463", fields.get("code"));
        assertEquals(Build.MODEL, fields.get("phone_name"));
        assertEquals("", fields.get("referrer"));
        assertEquals("false", fields.get("install_from_store"));
        // The country is the IP-info service's answer, kept for later calls.
        assertEquals(1, server.count("json"));
        // The country posted equals the COUNTRY_CODE preference, so the IP-info answer is stored
        // before registration reads it.
        assertEquals(PreferenceStore.readString(PreferenceStore.defaultPrefs(), "COUNTRY_CODE"), fields.get("country"));

        // Second start with the same storage: the referrer is looked up, the device not registered again.
        GlobalContext.INSTANCE.stopKoin();
        // Koin's global context is stopped first so that onCreate can start it again; starting it
        // while it is still running throws.
        app.onCreate();
        // Nothing marks a registration that did not happen, so the test waits a fixed 1.5 s and
        // then checks the count is still 1.
        Thread.sleep(1500);
        assertEquals(1, server.count(REGISTER));
    }

    static boolean registered() {
        return PreferenceStore.readBoolean("REGISTERED_DEVICE_TOKEN", false, PreferenceStore.defaultPrefs());
    }

    static void await(BooleanSupplier condition) throws InterruptedException {
        // 150 rounds of 100 ms give up to about 15 s; the condition is checked once more after the
        // loop, so a success in the last sleep still passes.
        for (int i = 0; i < 150 && !condition.getAsBoolean(); i++) {
            Thread.sleep(100);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
