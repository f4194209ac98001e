/*
 * Handles the upgrade and close buttons of ImagePreviewSheet, chosen by the action value given at
 * construction. Action 0 dismisses the sheet and, when the host is an ImagePickerActivity, starts
 * PremiumPlanActivity through that activity's premiumLauncher; any other action only dismisses.
 */
package app.dialog;

import android.content.Intent;
import android.view.View;

import ixvelio.app.remove.screen.picker.ImagePickerActivity;
import ixvelio.app.remove.screen.premium.PremiumPlanActivity;

public final class OptionClickListener implements View.OnClickListener {
    public final int action;
    public final ImagePreviewSheet owner;

    public OptionClickListener(ImagePreviewSheet imagePreviewSheet, int n) {
        this.action = n;
        this.owner = imagePreviewSheet;
    }

    @Override
    public final void onClick(View v) {
        ImagePickerActivity imagePickerActivity;
        switch (this.action) {
            default: {
                ImagePreviewSheet imagePreviewSheet = this.owner;
                oh.d_2.n(imagePreviewSheet, "this$0");
                // dismissAllowingStateLoss still closes the sheet after the host state was saved,
                // where plain dismiss would throw.
                imagePreviewSheet.dismissAllowingStateLoss();
                return;
            }
            case 0: 
        }
        // Action 0 closes the sheet and opens the premium plans screen
        ImagePreviewSheet imagePreviewSheet = this.owner;
        oh.d_2.n(imagePreviewSheet, "this$0");
        imagePreviewSheet.dismiss();
        androidx.fragment.app.FragmentActivity hostActivity = imagePreviewSheet.getActivity();
        if (hostActivity instanceof ImagePickerActivity) {
            imagePickerActivity = (ImagePickerActivity) hostActivity;
        } else {
            imagePickerActivity = null;
        }
        // The sheet is already closed at this point, so with any other host the click ends with no
        // screen opened.
        if (imagePickerActivity == null) return;
        Intent intent = new Intent(imagePickerActivity, PremiumPlanActivity.class);
        intent.putExtra("source", "select_enhance_quality");
        intent.putExtra("enable_popup", false);
        imagePickerActivity.premiumLauncher.launch(intent);
        return;
    }
}
