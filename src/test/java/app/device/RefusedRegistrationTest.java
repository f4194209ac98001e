/*
 * Before the application of this class starts, refuseRegistration tells the server to answer the
 * first registration with 500. The test waits for that one request and checks that the device is
 * still unregistered. It then makes the install look updated and restarts the application.
 * Registration must then succeed, with two requests in all and no REFERRER preference stored.
 */
package app.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.prefs.PreferenceStore;
import ixvelio.app.remove.IxveLioApplication;
import standin.ServerTest;

/**
 * A registration the server refuses leaves the device unregistered; the next start of the updated
 * install asks the Play Store for the referrer (not available here) and registers through
 * IxveLioApplication.saveReferrer.
 */
@RunWith(RobolectricTestRunner.class)
public class RefusedRegistrationTest extends ServerTest {
    @BeforeClass
    public static void refuseRegistration() {
        server.failNext(DeviceRegistrationTest.REGISTER, 500);
    }

    @Test
    public void refusedRegistrationIsMadeAgainThroughTheReferrerPath() throws Exception {
        IxveLioApplication app = (IxveLioApplication) RuntimeEnvironment.getApplication();
        DeviceRegistrationTest.await(() -> server.count(DeviceRegistrationTest.REGISTER) == 1);
        // The server counts the request when it arrives, before the app has handled the 500, so a
        // short wait lets the refusal be processed before the flag is read.
        Thread.sleep(300);
        assertFalse(DeviceRegistrationTest.registered());

        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        // A lastUpdateTime 60 000 ms after firstInstallTime is what makes the install count as
        // updated.
        info.lastUpdateTime = info.firstInstallTime + 60_000;
        GlobalContext.INSTANCE.stopKoin();
        app.onCreate();

        DeviceRegistrationTest.await(DeviceRegistrationTest::registered);
        assertEquals(2, server.count(DeviceRegistrationTest.REGISTER));
        assertNull(PreferenceStore.readString(PreferenceStore.defaultPrefs(), "REFERRER"));
    }
}
