package jvm;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.TypedValue;

import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import java.io.File;

import app.velrirel.ShareTarget;
import kotlinx.coroutines.CoroutineScope;

public final class ActivityUtils {
    private ActivityUtils() {
    }

    public static CoroutineScope getViewModelScope(ViewModel viewModel) {
        return ViewModelKt.getViewModelScope(viewModel);
    }

    /** The file as a PNG multipart part under the form name (the upload of an image API call). */
    public static okhttp3.MultipartBody.Part toInputPart(java.io.File file, String name) {
        return okhttp3.MultipartBody.Part.createFormData(name, file.getName(),
                okhttp3.RequestBody.create(file, okhttp3.MediaType.parse("image/png")));
    }

    public static CoroutineScope getScope(ViewModel viewModel) {
        return getViewModelScope(viewModel);
    }

    public static CoroutineScope viewModelScope(ViewModel viewModel) {
        return getViewModelScope(viewModel);
    }

    /** Density pixels to whole pixels on this context's display. */
    public static int dpToPx(int dp, Context context) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    /** The authority of the app's FileProvider, which shares the app's own files. */
    public static String fileProviderAuthority(Context context) {
        return context.getPackageName() + ".fileprovider";
    }

    /**
     * Shares the file (a path, or a content/file uri) of the given type: to the target's app when it
     * names one that is installed, otherwise through the share sheet.
     */
    public static void shareFile(Context context, String path, String mimeType, ShareTarget target) {
        Uri uri;
        if (path.startsWith("content:")) {
            uri = Uri.parse(path);
        } else {
            File file = new File(path.startsWith("file:") ? Uri.parse(path).getPath() : path);
            uri = FileProvider.getUriForFile(context, fileProviderAuthority(context), file);
        }
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType(mimeType)
                .putExtra(Intent.EXTRA_STREAM, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent intent;
        if (target.packageName != null && context.getPackageManager().getLaunchIntentForPackage(target.packageName) != null) {
            intent = send.setPackage(target.packageName);
        } else {
            intent = Intent.createChooser(send, null);
        }
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
