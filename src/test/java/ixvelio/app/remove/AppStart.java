package ixvelio.app.remove;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import ixvelio.app.remove.screen.splash.SplashScreenActivity;

import standin.StandInServer;

/**
 * The README's start command: Robolectric plays the device. It launches the app's launcher activity,
 * lets the app run its own flows (idling the main looper, advancing the clock), starts each activity
 * the app asks for, and writes a PNG of every screen it reaches to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    private final File screens = new File("target/screens");
    private int shot;
    private static StandInServer server;

    /** The app's servers: the stand-in, started before the application is, and the setting that points the app at it. */
    @BeforeClass
    public static void startServer() {
        server = StandInServer.start();
        System.setProperty("ixvelio.server", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        System.out.println("device registrations received: " + server.received("api/apps/register_token.php"));
        server.stop();
    }

    @Test
    public void start() throws Exception {
        // Frames advance with the clock only, so endless animations (the onboarding's) let setup return.
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        screens.mkdirs();
        for (File old : screens.listFiles()) old.delete();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        List<ActivityController<? extends Activity>> first = run(launch);
        // The user leaves the first launch: Android destroys its screens, removes the task and tells the
        // services the app started; then the user opens the app again from the launcher.
        for (ActivityController<? extends Activity> controller : first) {
            if (!controller.get().isDestroyed()) controller.pause().stop().destroy();
        }
        Intent started;
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            Class<? extends Service> type = Class.forName(started.getComponent().getClassName()).asSubclass(Service.class);
            Robolectric.buildService(type, started).create().get().onTaskRemoved(launch);
        }
        run(launch);
    }

    /** Launches the app and follows the screens it opens until it waits for the user. */
    private List<ActivityController<? extends Activity>> run(Intent launch) throws Exception {
        List<ActivityController<? extends Activity>> reached = new ArrayList<>();
        reached.add(Robolectric.buildActivity(SplashScreenActivity.class, launch).setup());
        Activity current = reached.get(0).get();
        for (int tick = 0; tick < 20 && reached.size() < 8; tick++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                capture(current);
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                reached.add(Robolectric.buildActivity(type, next).setup());
                current = reached.get(reached.size() - 1).get();
                tick = 0;
            }
        }
        capture(current);
        System.out.println("screens reached: " + current.getClass().getSimpleName());
        return reached;
    }

    private void capture(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        if (root.getWidth() == 0) return;
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File(screens, String.format("%02d-%s.png", shot++, activity.getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
