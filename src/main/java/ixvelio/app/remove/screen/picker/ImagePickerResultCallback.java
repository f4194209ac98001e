/*
 * Handles the results of activities launched from the picker, chosen by the action code. Code 0
 * opens a camera photo, code 1 hands the URI held in the view model's pendingImageUri to
 * handlePickedImage, and any other code reads close or feature-switch extras from a returned
 * intent. onActivityResult forwards every code to handleResult, which does the switching. Each
 * branch acts only on a result code of -1, RESULT_OK, so cancelled results are ignored.
 */
package ixvelio.app.remove.screen.picker;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import java.io.File;

import analytics.AnalyticsTracker;

public final class ImagePickerResultCallback implements ActivityResultCallback {
    public final int action;
    public final ImagePickerActivity activity;

    public ImagePickerResultCallback(ImagePickerActivity imagePickerActivity, int i) {
        this.action = i;
        this.activity = imagePickerActivity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        switch (this.action) {
            case 0:
                handleResult((ActivityResult) obj);
                return;
            case 1:
                handleResult((ActivityResult) obj);
                return;
            default:
                handleResult((ActivityResult) obj);
                return;
        }
    }

    public final void handleResult(ActivityResult result) {
        String newService = null;
        ImagePickerActivity activity = this.activity;
        switch (this.action) {
            case 0:
                // The photo is read from the file held in the view model's cameraImageFile, and a
                // null file ends without opening anything.
                if (result.getResultCode() == -1) {
                    File cameraImageFile = activity.getViewModel().cameraImageFile;
                    if (cameraImageFile != null) {
                        Uri uri = Uri.fromFile(cameraImageFile);
                        // Camera photos open with false, the same as gallery picks, and are logged
                        // as IMAGE_PICKER_CAMERA.
                        activity.openImage(false, uri);
                        Bundle bundle = new Bundle();
                        AnalyticsTracker.getAnalytics().a.b(null, "IMAGE_PICKER_CAMERA", bundle, false);
                    }
                }
                return;
            case 1:
                if (result.getResultCode() == -1) {
                    Uri pendingImageUri = activity.getViewModel().pendingImageUri;
                    if (pendingImageUri != null) {
                        activity.handlePickedImage(pendingImageUri);
                    }
                }
                return;
            default:
                if (result.getResultCode() == -1) {
                    Intent data = result.getData();
                    // The close flag wins: when extra_close is true the picker finishes and any
                    // EXTRA_NEW_SERVICE is ignored.
                    if (Boolean.TRUE.equals(data != null ? Boolean.valueOf(data.getBooleanExtra("extra_close", false)) : null)) {
                        activity.finish();
                    } else {
                        if (data != null) {
                            newService = data.getStringExtra("EXTRA_NEW_SERVICE");
                        }
                        // A missing or empty service name leaves the picker open. Otherwise the
                        // named feature starts before the picker finishes.
                        if (!(newService == null || newService.length() == 0)) {
                            activity.startFeature(newService);
                            activity.finish();
                        }
                    }
                }
                return;
        }
    }
}
