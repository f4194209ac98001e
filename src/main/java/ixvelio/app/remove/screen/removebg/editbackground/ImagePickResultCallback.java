/*
 * Receives activity results for the edit-background screen; type 0 handles an image picked for
 * upload, and any other type reprocesses on success. For a picked image, it appends a new
 * PhotoBackground to the selected Photo category and selects it through a compare-and-set loop on
 * the view model state. It then pushes a history step and passes an upload status of succeeded or
 * failed to fd.a_2.a().a.b.
 */
package ixvelio.app.remove.screen.removebg.editbackground;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.activity.result.ActivityResult;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlinx.coroutines.flow.MutableStateFlow;

import ixvelio.app.remove.data.PhotoBackground;

import selection.BackgroundSelection;

public final class ImagePickResultCallback implements androidx.activity.result.ActivityResultCallback<Object> {
    /**
     * 0 handles the image-pick result; any other value handles the reprocess-on-success result.
     */
    public final int type;
    public final EditBackgroundFragment fragment;

    public ImagePickResultCallback(EditBackgroundFragment editBackgroundFragment, int i) {
        this.type = i;
        this.fragment = editBackgroundFragment;
    }

    @Override
    public final void onActivityResult(Object obj) {
        // Both branches cast to ActivityResult and call handleResult, which switches on type
        // itself.
        switch (this.type) {
            case 0:
                handleResult((ActivityResult) obj);
                return;
            default:
                handleResult((ActivityResult) obj);
                return;
        }
    }

    public final void handleResult(ActivityResult result) {
        int type = this.type;
        EditBackgroundFragment editBackgroundFragment = this.fragment;
        switch (type) {
            case 0:
                // -1 is Activity.RESULT_OK; a cancel or any other code sends the failed status
                // instead.
                if (result.getResultCode() == -1) {
                    Intent intent = result.getData();
                    if (intent != null) {
                        Uri data = intent.getData();
                        // A missing Intent or URI skips the update but still sends the succeeded
                        // status, because that status depends only on the result code.
                        if (data != null) {
                            EditBackgroundViewModel viewModel = editBackgroundFragment.getViewModel();
                            MutableStateFlow state = viewModel.state;
                            List categories = ((EditBackgroundState) state.getValue()).categories;
                            if (categories != null) {
                                int selectedIndex = ((EditBackgroundState) state.getValue()).selectedCategoryIndex;
                                // selectedCategoryIndex must be a valid index into categories, or
                                // get throws. A selected category that is not a Photo leaves state
                                // and history untouched.
                                Object category = categories.get(selectedIndex);
                                Photo photo = null;
                                if (category instanceof Photo) {
                                    photo = (Photo) category;
                                }
                                if (photo != null) {
                                    // Add the picked image to the selected photo category and select it.
                                    ArrayList backgrounds = (ArrayList) CollectionsKt.toMutableList((Collection) photo.backgrounds);
                                    String name = photo.name;
                                    String uri = data.toString();
                                    // The new background goes last, after the category's existing
                                    // backgrounds, and reuses the category's name.
                                    backgrounds.add(new PhotoBackground(name, "", uri, data.toString(), true));
                                    Photo photo2 = new Photo(photo.name, CollectionsKt.toList(backgrounds), photo.tag);
                                    ArrayList updatedCategories = (ArrayList) CollectionsKt.toMutableList((Collection) categories);
                                    // Only the selected slot is replaced, in a copied list, so the
                                    // other categories and their order are kept.
                                    updatedCategories.set(selectedIndex, photo2);
                                    Object expected;
                                    EditBackgroundState current;
                                    String selectedUri;
                                    // selectedUri is the same string stored in the new background,
                                    // so the selection points at the entry just added.
                                    do {
                                        expected = state.getValue();
                                        current = (EditBackgroundState) expected;
                                        selectedUri = data.toString();
                                    } while (!state.compareAndSet(expected,
                                            EditBackgroundState.copy(current, null, updatedCategories, 0,
                                                    new BackgroundSelection(photo2, selectedUri), 0.0f, 0.0f, null, null, false,
                                                    null, null, 1013)));
                                    viewModel.pushHistory();
                                }
                            }
                        }
                    }
                    Bundle bundle = androidx.core.os.BundleKt.bundleOf(new kotlin.Pair("upload_status", "succeeded"));
                    fd.a_2.a().a.b(null, "REMOVEBG_EDITBG_UPLOAD_STATUS", bundle, false);
                } else {
                    Bundle bundle = androidx.core.os.BundleKt.bundleOf(new kotlin.Pair("upload_status", "failed"));
                    fd.a_2.a().a.b(null, "REMOVEBG_EDITBG_UPLOAD_STATUS", bundle, false);
                }
                return;
            default:
                if (result.getResultCode() == -1) {
                    // Only RESULT_OK triggers reprocessing; any other code does nothing and sends
                    // no event.
                    editBackgroundFragment.getViewModel().reprocess();
                }
                return;
        }
    }
}
