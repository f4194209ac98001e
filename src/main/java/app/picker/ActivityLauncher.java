/*
 * Registers an activity-result launcher on the given activity when constructed, pairing the picker
 * request with a result handler. It keeps both the activity and the launcher for later use.
 */
package app.picker;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;

import requests.PickerRequests;

import results.ResultHandler;

import intrinsics.KotlinIntrinsics;

public final class ActivityLauncher {
    @NonNull
    public final ComponentActivity activity;
    @NonNull
    public final ActivityResultLauncher launcher;

    public ActivityLauncher(@NonNull ComponentActivity activity) {
        KotlinIntrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
        ResultHandler contract = new ResultHandler(1);
        // AndroidX requires this registration to happen before the activity reaches STARTED, so
        // this object must be constructed while the activity is still being created.
        this.launcher = this.activity.registerForActivityResult(PickerRequests.REQUEST, contract);
    }
}
