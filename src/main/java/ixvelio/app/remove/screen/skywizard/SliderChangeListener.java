/*
 * Writes slider moves into the sky editor's uiState3. Kind 0 sets the first slider value and any
 * other kind sets the second, each by a retried compareAndSet of a copy of the current state.
 */
package ixvelio.app.remove.screen.skywizard;

import com.google.android.material.slider.Slider;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class SliderChangeListener implements Slider.OnChangeListener {
  public final SkyWizardActivity activity;
  public final int kind;

  public SliderChangeListener(SkyWizardActivity skyWizardActivity, int i) {
    kind = i;
    activity = skyWizardActivity;
  }

  @Override
  public final void onValueChange(Slider slider, float f, boolean fromUser) {
    switch (kind) {
      default:
        // fromUser is ignored, so values set in code reach the state just as drags do.
        onSliderChanged((Slider) slider, f);
        return;
    }
  }

  public final void onSliderChanged(Slider slider, float f) {
    switch (kind) {
      case 0:
        SkyWizardActivity activity = this.activity;
        oh.d_2.n(activity, "this$0");
        oh.d_2.n(slider, "<anonymous parameter 0>");
        MutableStateFlow uiState = activity.getViewModel().uiState3;
        // A value equal to the stored one returns without writing. This comparison uses the value
        // read here, while the loop below reads the state again on each attempt.
        if (f != ((SkyWizardState) uiState.getValue()).firstSliderValue) {
          while (true) {
            Object value = uiState.getValue();
            SkyWizardState skyWizardState = (SkyWizardState) value;
            // f goes in the sixth place of copy with 0f in the seventh; the default branch
            // reverses this for the second slider.
            if (uiState.compareAndSet(value, SkyWizardState.copy(skyWizardState, null, null, null, 0, null, f, 0f, null, null, null, false, false, 4063))) {
              return;
            }
          }
        }
        return;

      default:
        SkyWizardActivity activity2 = this.activity;
        oh.d_2.n(activity2, "this$0");
        oh.d_2.n(slider, "<anonymous parameter 0>");
        MutableStateFlow uiState2 = activity2.getViewModel().uiState3;
        if (f != ((SkyWizardState) uiState2.getValue()).secondSliderValue) {
          while (true) {
            Object value2 = uiState2.getValue();
            SkyWizardState skyWizardState2 = (SkyWizardState) value2;
            if (uiState2.compareAndSet(value2, SkyWizardState.copy(skyWizardState2, null, null, null, 0, null, 0f, f, null, null, null, false, false, 4031))) {
              return;
            }
          }
        }
        return;
    }
  }
}
