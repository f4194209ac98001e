/*
 * Walks the first-launch flow in Robolectric. SplashScreenActivity is started as the launcher
 * would start it, the activity it starts is read from the application, and for OnboardingActivity
 * that activity is built from the splash's intent. The choreographer is paused in every test, so
 * the Compose UI advances only through runFrames, which steps the clock one frame at a time.
 * Buttons are found in the Compose semantics tree by their text and clicked by invoking their
 * onClick action, and screenshots are written to target/screens. A shadow on FirebaseAnalytics
 * records each logged event with its step in a static list, which is cleared before each test.
 */
package ixvelio.app.remove.screen.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowChoreographer;

import ixvelio.app.remove.screen.home.HomeActivity;
import ixvelio.app.remove.screen.splash.SplashScreenActivity;

/** The first launch's walkthrough (Compose), driven through its buttons' click actions. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(instrumentedPackages = "com.google.firebase.analytics", shadows = OnboardingTest.RecordingAnalytics.class)
public class OnboardingTest {
    /**
     * Kept so tearDown can destroy the onboarding screen; it stays null when a test never builds
     * one.
     */
    private ActivityController<OnboardingActivity> onboarding;

    /** Records the events the app hands to Firebase Analytics, with their step. */
    @Implements(FirebaseAnalytics.class)
    public static class RecordingAnalytics {
        /**
         * Static because Robolectric creates a shadow per FirebaseAnalytics instance, and the list
         * gathers events from all of them.
         */
        static final List<String> events = new ArrayList<>();

        @Implementation
        protected void logEvent(String name, Bundle params) {
            // Each entry is the name, a space and the step extra, for example
            // "ONBOARD_WALKTHROUGH_SHOW step_3". A missing step is written as "null", and null
            // params throw.
            events.add(name + " " + params.getString("step"));
        }
    }

    @Before
    public void setUp() {
        // The before/after animation never ends: frames run only as the clock is advanced.
        ShadowChoreographer.setPaused(true);
        // Cleared because the static list would otherwise carry events from the previous test.
        RecordingAnalytics.events.clear();
    }

    @After
    public void tearDown() {
        // Compose's main dispatcher outlives the test: end the composition and let its last frame
        // run, so the next test's frames are not left waiting behind it.
        if (onboarding != null) {
            // Destroying the activity ends its composition, and the frames that follow let its
            // last frame run.
            onboarding.pause().stop().destroy();
            runFrames();
        }
        // Stopped so the next test's application finds no Koin context running.
        GlobalContext.INSTANCE.stopKoin();
    }

    @Test
    public void firstLaunchWalksThroughTheOnboardingToHome() throws Exception {
        Activity activity = launchFromSplash(OnboardingActivity.class);
        // A screenshot of the first page, written as target/screens/onboarding-page-1.png.
        capture(activity, "onboarding-page-1");
        // The first page has no Back button.
        assertNull(findClickable(activity, "Back"));
        // Three Next clicks take the walkthrough from page 1 to page 4; each page is captured and
        // shows Back.
        for (int page = 2; page <= 4; page++) {
            click(activity, "Next");
            capture(activity, "onboarding-page-" + page);
            assertNotNull(findClickable(activity, "Back"));
        }
        // The last page has no skip; its button completes the walkthrough.
        assertNull(findClickable(activity, "Skip"));
        click(activity, "And much more");

        // Finishing the walkthrough starts home and finishes onboarding.
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // The fourth page logs as step_3, because the pages count from step_0.
        assertTrue(RecordingAnalytics.events.contains("ONBOARD_WALKTHROUGH_SHOW step_3"));
        assertTrue(RecordingAnalytics.events.contains("ONBOARD_WALKTHROUGH_CLICK_NEXT step_3"));
    }

    @Test
    public void skippedWalkthroughIsNotShownOnTheNextLaunch() throws Exception {
        Activity activity = launchFromSplash(OnboardingActivity.class);
        // Skip on the first page, which logs step_0.
        click(activity, "Skip");
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(RecordingAnalytics.events.contains("ONBOARD_WALKTHROUGH_CLICK_SKIP step_0"));

        // first_launch is still true (home has not ended the first session), yet home opens.
        launchFromSplash(HomeActivity.class);
    }

    private Activity launchFromSplash(Class<? extends Activity> expected) {
        // The splash is started with the launcher's MAIN intent, as a first launch would start it.
        Robolectric.buildActivity(SplashScreenActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        // Five seconds of clock, so the splash's delayed work runs and starts the next screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // The splash's started activity is read from the application shadow, because no reference
        // to the splash activity is kept.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        // Only the onboarding screen is built; for any other target null is returned, and the
        // caller ignores it.
        if (expected != OnboardingActivity.class) return null;
        onboarding = Robolectric.buildActivity(OnboardingActivity.class, next).setup();
        // With the choreographer paused, the first composition draws only as frames are run.
        runFrames();
        return onboarding.get();
    }

    /** A second of frames: the paused choreographer gives one frame per clock advance. */
    private static void runFrames() {
        // 60 frames of 16 ms each, just under a second of clock.
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    private static void click(Activity activity, String text) {
        SemanticsNode node = findClickable(activity, text);
        assertNotNull("no button " + text, node);
        // The click goes through the node's semantic onClick action rather than a touch, so no
        // screen position is needed.
        AccessibilityAction<Function0<Boolean>> onClick = node.getConfig().get(SemanticsActions.INSTANCE.getOnClick());
        onClick.getAction().invoke();
        // Frames run so that the click's page change or navigation is composed.
        runFrames();
    }

    private static SemanticsNode findClickable(Activity activity, String text) {
        // The semantics tree is searched from the root of the first Compose view under the decor
        // view.
        return find(composeRoot(activity.getWindow().getDecorView()).getSemanticsOwner().getRootSemanticsNode(), text);
    }

    /** The clickable node showing text on screen (the pager keeps the neighbouring pages composed). */
    private static SemanticsNode find(SemanticsNode node, String text) {
        // Bounds are clipped to the screen: an off-screen page's button has none.
        if (node.getBoundsInRoot().getWidth() > 0 && node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())
                && node.getConfig().contains(SemanticsProperties.INSTANCE.getText())) {
            // A node may carry several text entries, and any exact match counts.
            for (AnnotatedString shown : node.getConfig().get(SemanticsProperties.INSTANCE.getText())) {
                if (shown.getText().equals(text)) return node;
            }
        }
        // The search is depth first and returns the first match in that order.
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = find(child, text);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Searches the view tree depth first for the first ViewRootForTest, returning null if there is
     * none.
     */
    private static ViewRootForTest composeRoot(View view) {
        if (view instanceof ViewRootForTest) return (ViewRootForTest) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ViewRootForTest found = composeRoot(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void capture(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The decor view has to be laid out, because createBitmap throws for a zero width or
        // height.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // Drawn in the native graphics mode, so the PNG holds real pixels.
        root.draw(new Canvas(bitmap));
        // A relative path, so the files land under the directory the tests run from; mkdirs'
        // result is not checked.
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
