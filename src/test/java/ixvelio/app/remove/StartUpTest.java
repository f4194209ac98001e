/*
 * Checks what application start-up and the splash leave behind. These are two notification
 * channels with their importance levels, a started Koin context and a splash progress bar at 100
 * after five virtual seconds. They also include a session counter of 1, a stored time the app was
 * opened and a local editor value in Remote Config.
 */
package ixvelio.app.remove;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.prefs.PreferenceStore;
import ixvelio.app.remove.screen.splash.SplashScreenActivity;

@RunWith(RobolectricTestRunner.class)
public class StartUpTest {
    @After
    public void stopKoin() {
        GlobalContext.INSTANCE.stopKoin();
    }

    @Test
    public void applicationStartsUpAndSplashShowsProgress() {
        IxveLioApplication app = (IxveLioApplication) RuntimeEnvironment.getApplication();
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        assertEquals(NotificationManager.IMPORTANCE_DEFAULT, notifications.getNotificationChannel("general_channel_id").getImportance());
        assertEquals(NotificationManager.IMPORTANCE_HIGH, notifications.getNotificationChannel("news_channel_id").getImportance());
        // getOrNull returns null unless Koin has been started, so this shows the application
        // started it.
        assertNotNull(GlobalContext.INSTANCE.getOrNull());

        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(100, splash.binding.loadingProgress.getProgress());
        // Each test gets a fresh application, so this first splash counts as session 1.
        assertEquals(1L, PreferenceStore.getLong(PreferenceStore.preferences(), "SESSION_COUNTER"));
        assertTrue(PreferenceStore.preferences().contains("OPENED_APP_TIME"));
        // The expected value is read straight from Remote Config, so it must already be in place
        // after start-up.
        assertEquals("{\"maxBitmapDimension\":3000}", FirebaseRemoteConfig.getInstance().getString("LOCAL_EDITOR"));
    }
}
