/*
 * A one-argument callback for two observers picked by the action code. Code 0 takes a Boolean and,
 * when it is true, launches LoadAlbumsCoroutine in the view model's scope. Any other code takes
 * paging LoadStates and asks the grid controller to rebuild once appending has reached its end.
 * Both paths return EmptyResponse.INSTANCE.
 */
package ixvelio.app.remove.screen.picker;

import base.EmptyResponse;

import functions.ViewInflater;

import androidx.paging.LoadStates;

import runtime.LambdaBase;
import runtime.ScopeProvider;

import app.support.StreamBridge;

public final class ImagePickerStateObserver extends LambdaBase implements ViewInflater {
    public final int action;
    public final ImagePickerActivity activity;

    public ImagePickerStateObserver(ImagePickerActivity imagePickerActivity, int i) {
        super(1);
        this.action = i;
        this.activity = imagePickerActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        EmptyResponse unit = EmptyResponse.INSTANCE;
        ImagePickerActivity activity = this.activity;
        switch (this.action) {
            case 0:
                // The cast unboxes the value, so a null argument throws NullPointerException, and
                // false does nothing.
                if ((Boolean) obj) {
                    ImagePickerViewModel viewModel = activity.getViewModel();
                    StreamBridge.launch(ScopeProvider.forViewModel(viewModel), null, 0, new LoadAlbumsCoroutine(viewModel, null), 3);
                }
                return unit;
            default: {
                LoadStates loadStates = (LoadStates) obj;
                // The rebuild makes addModels run again with the complete paged list, which
                // decides between the empty-state cell and the camera cell.
                if (loadStates.getAppend().getEndOfPaginationReached()) {
                    activity.imagePickerController.requestModelBuild();
                }
                return unit;
            }
        }
    }
}
