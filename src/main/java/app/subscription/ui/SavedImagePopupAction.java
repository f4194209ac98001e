/*
 * Handler for the three buttons logged as POPUP_SAVED_IMAGE clicks, with the behaviour chosen by
 * variant: 0 starts picking a new image, 1 goes home, and any other value closes. Each path first
 * logs its click event with the session and image ids. Variants 0 and 1 then return RESULT_OK with
 * extra_close set and finish the host, while the close path may show the share prompt instead.
 * invoke runs runAction for every variant.
 */
package app.subscription.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.LifecycleOwnerKt;

import analytics.AnalyticsTracker;
import app.dialog.ShareAppDialogFragment;
import app.helper.AppContextUtils;
import app.support.StreamBridge;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import ixvelio.app.remove.IxveLioApplication;
import ixvelio.app.remove.screen.editor.RemoveObjectActivity;
import ixvelio.app.remove.screen.enhance.EnhanceImageActivity;
import ixvelio.app.remove.screen.photoeditor.EditorActivity;
import ixvelio.app.remove.screen.picker.ImagePickerActivity;
import ixvelio.app.remove.screen.removebg.RemoveBackgroundActivity;
import ixvelio.app.remove.screen.skywizard.SkyWizardActivity;

public final class SavedImagePopupAction extends Lambda implements Function0 {

    /**
     * 0 means new image, 1 means go home, anything else means close; both invoke and runAction
     * read it.
     */
    public final int variant;
    public final String sessionId;
    public final String imageId;
    public final BackgroundEditorHost activity;

    public SavedImagePopupAction(String str, String str2, BackgroundEditorHost backgroundEditorHost, int i) {
        super(0);
        this.variant = i;
        this.sessionId = str;
        this.imageId = str2;
        this.activity = backgroundEditorHost;
    }

    public final void runAction() {
        int variant = this.variant;
        BackgroundEditorHost activity = this.activity;
        String imageId = this.imageId;
        String sessionId = this.sessionId;
        switch (variant) {
            case 0:
                new Bundle();
                Bundle extras = new Bundle();
                // Null ids become empty strings, so the analytics bundle always holds both keys.
                if (sessionId == null) {
                    sessionId = "";
                }
                extras.putString("session_id", sessionId);
                if (imageId == null) {
                    imageId = "";
                }
                extras.putString("image_id", imageId);
                // Logged before any navigation, so the click is recorded even if a later launch
                // throws.
                AnalyticsTracker.getInstance().eventLogger.logEvent(null, "POPUP_SAVED_IMAGE_CLICK_NEW_IMAGE", extras, false);
                // Set before launching, so a later close-path run on the same host skips the share
                // prompt.
                activity.pickingImage = true;
                Intent intent = null;
                // The first matching host class decides both the feature key handed to
                // ImagePickerActivity and which launcher starts it; a host matching none is
                // treated as restyle and reuses photoEditorLauncher.
                if (activity instanceof RemoveObjectActivity) {
                    intent = ImagePickerActivity.Companion.createIntent("remove_object", false, activity);
                    activity.removeObjectLauncher.launch(intent);
                } else if (activity instanceof EnhanceImageActivity) {
                    intent = ImagePickerActivity.Companion.createIntent("enhance_image", false, activity);
                    activity.enhanceImageLauncher.launch(intent);
                } else if (activity instanceof RemoveBackgroundActivity) {
                    intent = ImagePickerActivity.Companion.createIntent("remove_background", false, activity);
                    activity.removeBackgroundLauncher.launch(intent);
                } else if (activity instanceof SkyWizardActivity) {
                    intent = ImagePickerActivity.Companion.createIntent("sky_wizard", false, activity);
                    activity.skyWizardLauncher.launch(intent);
                } else if (activity instanceof EditorActivity) {
                    intent = ImagePickerActivity.Companion.createIntent("editor", false, activity);
                    activity.photoEditorLauncher.launch(intent);
                } else {
                    intent = ImagePickerActivity.Companion.createIntent("restyle", false, activity);
                    activity.photoEditorLauncher.launch(intent);
                }
                // -1 is Activity.RESULT_OK; the result carries extra_close true back to whichever
                // activity started this host, and finish follows the picker launch.
                Intent intent2 = new Intent();
                intent2.putExtra("extra_close", true);
                activity.setResult(-1, intent2);
                activity.finish();
                break;
            case 1:
                new Bundle();
                Bundle extras2 = new Bundle();
                if (sessionId == null) {
                    sessionId = "";
                }
                extras2.putString("session_id", sessionId);
                if (imageId == null) {
                    imageId = "";
                }
                extras2.putString("image_id", imageId);
                AnalyticsTracker.getInstance().eventLogger.logEvent(null, "POPUP_SAVED_IMAGE_CLICK_GO_HOME", extras2, false);
                // Unlike the picker path, this hands a GoHomeJob to StreamBridge.produceIn with
                // the host's lifecycle scope, then returns the same close result and finishes.
                StreamBridge.produceIn(LifecycleOwnerKt.getLifecycleScope(activity), null, 0, new GoHomeJob(null), 3);
                Intent intent3 = new Intent();
                intent3.putExtra("extra_close", true);
                activity.setResult(-1, intent3);
                activity.finish();
                break;
            default:
                new Bundle();
                Bundle extras3 = new Bundle();
                if (sessionId == null) {
                    sessionId = "";
                }
                extras3.putString("session_id", sessionId);
                if (imageId == null) {
                    imageId = "";
                }
                extras3.putString("image_id", imageId);
                AnalyticsTracker.getInstance().eventLogger.logEvent(null, "POPUP_SAVED_IMAGE_CLICK_CLOSE", extras3, false);
                // A host that has already started a new pick never shows the prompt.
                if (!activity.pickingImage) {
                    IxveLioApplication ixveLioApplication = IxveLioApplication.instance;
                    // Show the share prompt only if sharing wasn't submitted and the prompt hasn't been shown yet.
                    if (!AppContextUtils.getAppContext().getSharedPreferences("snap_edit", 0).getBoolean("submitted_sharing", false)
                            && !ShareAppDialogFragment.promptShown) {
                        // The prompt gets no share callback and an empty fragment tag.
                        ShareAppDialogFragment shareAppDialogFragment = new ShareAppDialogFragment();
                        shareAppDialogFragment.onShareCallback = null;
                        shareAppDialogFragment.show(activity.getSupportFragmentManager(), "");
                        // promptShown is static, so once set it stops the prompt for every later
                        // close in the same process, whichever host runs it.
                        ShareAppDialogFragment.promptShown = true;
                    }
                }
                break;
        }
    }

    @Override // functions.BrushChangeCallback
    public final Object invoke() {
        int i = this.variant;
        Unit emptyResponse = Unit.INSTANCE;
        switch (i) {
            case 0:
                runAction();
                return emptyResponse;
            case 1:
                runAction();
                return emptyResponse;
            default:
                runAction();
                return emptyResponse;
        }
    }
}
