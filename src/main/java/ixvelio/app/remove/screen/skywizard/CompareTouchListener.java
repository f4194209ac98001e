/*
 * Handles touches in the sky editor by kind: kind 0 hides the filter panel if it is showing and
 * lets the touch pass on. Any other kind drives press-and-hold comparison, turning the preview's
 * comparing mode and the compare button's pressed look on at touch-down and off at release.
 */
package ixvelio.app.remove.screen.skywizard;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import bindings.SkyWizardBinding;

public final class CompareTouchListener implements View.OnTouchListener {
  public final SkyWizardActivity activity;
  public final int kind;

  public CompareTouchListener(SkyWizardActivity skyWizardActivity, int i) {
    kind = i;
    activity = skyWizardActivity;
  }

  @Override
  public boolean onTouch(View view, MotionEvent motionEvent) {
    switch (kind) {
      case 0: {
        SkyWizardActivity activity = this.activity;
        oh.d_2.n(activity, "this$0");
        SkyWizardBinding binding = activity.binding;
        if (binding == null) {
          oh.d_2.V("binding");
          throw null;
        }
        View filterLayout = binding.filterLayout;
        oh.d_2.m(filterLayout, "filterLayout");
        // Both paths return false, so the touch is not consumed and the touched view still
        // receives it.
        if (filterLayout.getVisibility() == View.VISIBLE) {
          activity.hideFilterLayout();
          return false;
        }
        return false;
      }
      default: {
        SkyWizardActivity activity = this.activity;
        oh.d_2.n(activity, "this$0");
        // Masking with 0xFF drops the pointer-index bits, so a second finger's down, 0x105,
        // becomes 5 and falls to the default. Here 0 is ACTION_DOWN, 1 is ACTION_UP and 3 is
        // ACTION_CANCEL.
        switch (motionEvent.getAction() & 0xFF) {
          case 0:
            SkyWizardBinding binding2 = activity.binding;
            if (binding2 == null) {
              oh.d_2.V("binding");
              throw null;
            }
            binding2.previewView.setComparing(true);
            SkyWizardBinding binding3 = activity.binding;
            if (binding3 == null) {
              oh.d_2.V("binding");
              throw null;
            }
            binding3.compareButton.setPressed(true);
            Bundle bundle = new Bundle();
            fd.a_2.a().a.b(null, "SKY_EDITOR_CLICK_COMPARE", bundle, false);
            // Returning true for the down event is what lets the later up or cancel reach this
            // listener and end the comparison.
            return true;
          case 1:
          // Cancel is handled like up, so the preview does not stay in comparing mode when the
          // gesture is taken away.
          case 3:
            SkyWizardBinding binding4 = activity.binding;
            if (binding4 == null) {
              oh.d_2.V("binding");
              throw null;
            }
            binding4.previewView.setComparing(false);
            SkyWizardBinding binding5 = activity.binding;
            if (binding5 == null) {
              oh.d_2.V("binding");
              throw null;
            }
            binding5.compareButton.setPressed(false);
            return true;
          default:
            return true;
        }
      }
    }
  }
}
