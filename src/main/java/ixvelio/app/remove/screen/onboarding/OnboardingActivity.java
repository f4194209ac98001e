/*
 * Shows OnboardingScreen as this activity's Compose content. When the screen finishes, openHome
 * starts HomeActivity and closes this activity, so Back from home does not return to onboarding.
 */
package ixvelio.app.remove.screen.onboarding;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.activity.compose.ComponentActivityKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.util.AppUtilsKt;
import ixvelio.app.remove.screen.home.HomeActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Hosts OnboardingScreen, shown on the first launch; its onFinish opens home. */
public final class OnboardingActivity extends ComponentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ComponentActivityKt.setContent(this, null, (Function2) ComposableLambdaKt.composableLambdaInstance(-1785412734, true,
                (Function2<Composer, Integer, Unit>) (composer, changed) -> {
                    // When no input changed and the composer may skip, the previous content is
                    // kept instead of calling OnboardingScreen again.
                    if ((changed & 11) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // The modifier and the view model (from Koin) take their defaults.
                        AppUtilsKt.OnboardingScreen(this::openHome, null, null, composer, 0, 6);
                    }
                    return Unit.INSTANCE;
                }));
    }

    private Unit openHome() {
        startActivity(new Intent(this, HomeActivity.class));
        // Finishing removes onboarding from the back stack.
        finish();
        return Unit.INSTANCE;
    }
}
