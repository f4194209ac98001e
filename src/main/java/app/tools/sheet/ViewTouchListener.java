/*
 * Touch listener shared by several screens. type picks the target's class, and target is cast to
 * it. Types 0 and 4 pass the event to the view's own static handleTouch and return false. Every
 * other type implements press-and-hold compare: ACTION_DOWN (0) shows the original image and
 * ACTION_UP (1) or ACTION_CANCEL (3) brings back the edited result. These types return true for
 * every action, so they consume the whole gesture. Masking getAction with 255
 * (MotionEvent.ACTION_MASK) removes the pointer-index bits before the comparison. Most compare
 * branches also log an analytics event when pressed.
 */
package app.tools.sheet;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.otaliastudios.zoom.ZoomImageView;

import java.io.File;

import analytics.AnalyticsTracker;
import app.velrirel.VelriRelViewModel;
import app.velrirel.AnimeImageState;
import ixvelio.app.remove.screen.anime.result.AnimeResultFragment;
import app.velrirel.AnimeResultUiModel;
import databinding.EditBackgroundBinding;
import databinding.EditorItemViewBinding;
import databinding.RemoveObjectBinding;
import databinding.RestorationBinding;
import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import restyle.RestyleUIState;
import ixvelio.app.remove.customview.IxveLioPadView;
import ixvelio.app.remove.screen.editor.RemoveObjectActivity;
import ixvelio.app.remove.screen.photoeditor.EditorActivity;
import ixvelio.app.remove.screen.removebg.customview.EditBackgroundView;
import ixvelio.app.remove.screen.removebg.customview.RemoveBackgroundEditorView;
import ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundFragment;
import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment;
import ixvelio.app.remove.screen.restyle.RestyleActivity;

// Handles press-and-hold compare buttons: the original shows while pressed, the result on release.
public final class ViewTouchListener implements View.OnTouchListener {

    /**
     * 0 is IxveLioPadView, 1 is AnimeResultFragment, 2 is RemoveObjectActivity, 3 is
     * EditorActivity, 4 is RemoveBackgroundEditorView, 5 is EditBackgroundFragment, 6 is
     * RemoveBackgroundMainEditorFragment, and any other value is RestyleActivity.
     */
    public final int type;
    public final Object target;

    public ViewTouchListener(Object obj, int type) {
        this.type = type;
        this.target = obj;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        final int type = this.type;
        final Object obj = this.target;
        switch (type) {
            case 0:
                IxveLioPadView.handleTouch((IxveLioPadView) obj, motionEvent);

                // Returning false leaves the event unconsumed, so the view's own onTouchEvent
                // still receives it after handleTouch.
                return false;
            case 1:
                AnimeResultFragment animeResultFragment = (AnimeResultFragment) obj;
                Intrinsics.checkNotNullParameter(animeResultFragment, "this$0");
                // Example: a second finger going down gives 0x105; masked with 255 this is 5
                // (ACTION_POINTER_DOWN), which matches none of 0, 1 or 3 and is ignored.
                int action = motionEvent.getAction() & 255;
                // The view model is reached through the Lazy, so the first touch can be what
                // creates it.
                final Lazy lazy = animeResultFragment.viewModelLazy;
                String path = null;
                if (action != 0) {
                    if (action == 1 || action == 3) {
                        AnimeImageState animeImageState = ((AnimeResultUiModel) ((VelriRelViewModel) lazy.getValue()).state.getValue()).animeImage;
                        if (animeImageState != null) {
                            path = animeImageState.path;
                        }
                        // With no anime image state, or no path in it, showImage gets an empty
                        // string instead of null.
                        animeResultFragment.showImage(path == null ? "" : path);
                    }
                } else {
                    animeResultFragment.showImage(((AnimeResultUiModel) ((VelriRelViewModel) lazy.getValue()).state.getValue()).originalImage);
                }
                // Consuming every action, including moves, keeps the gesture on this view until it
                // is released or cancelled.
                return true;
            case 2:
                RemoveObjectActivity removeObjectActivity = (RemoveObjectActivity) obj;
                Intrinsics.checkNotNullParameter(removeObjectActivity, "this$0");
                int action2 = motionEvent.getAction();
                switch (action2 & 255) {
                    case 0:
                        final String sessionId = removeObjectActivity.getSessionId();
                        final String originalHash = removeObjectActivity.getViewModel().getImageId();
                        new Bundle();
                        Bundle bundle3 = new Bundle();
                        bundle3.putString("session_id", sessionId);
                        bundle3.putString("image_id", originalHash);
                        // Only this compare branch attaches parameters (session and image id); the
                        // other compare events log an empty Bundle.
                        AnalyticsTracker.getInstance().client.logEvent(null, "EDITOR_CLICK_COMPARE", bundle3, false);
                        RemoveObjectBinding binding = removeObjectActivity.binding;
                        // Reading the binding before it has been assigned throws
                        // UninitializedPropertyAccessException instead of a plain null-pointer
                        // error.
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        EditorItemViewBinding editorItemViewBinding = ((IxveLioPadView) binding.snapPad).binding;
                        if (editorItemViewBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ImageView imageView = (ImageView) editorItemViewBinding.imgOriginal;
                        // Making the original-image layer inside the pad visible covers the edited
                        // result for as long as the finger is down.
                        imageView.setVisibility(0);
                        RemoveObjectBinding binding2 = removeObjectActivity.binding;
                        if (binding2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ImageButton imageButton = (ImageButton) binding2.compareButton;
                        // The listener consumes the event, so the button's own onTouchEvent never
                        // runs; the pressed look has to be set by hand.
                        imageButton.setPressed(true);
                        return true;
                    case 1:
                    // A cancel is handled like a release, so the original does not stay on screen
                    // when a parent takes the gesture away.
                    case 3:
                        RemoveObjectBinding binding3 = removeObjectActivity.binding;
                        if (binding3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        EditorItemViewBinding editorItemViewBinding2 = ((IxveLioPadView) binding3.snapPad).binding;
                        if (editorItemViewBinding2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ImageView imageView2 = (ImageView) editorItemViewBinding2.imgOriginal;
                        imageView2.setVisibility(8);
                        RemoveObjectBinding binding4 = removeObjectActivity.binding;
                        if (binding4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ImageButton imageButton2 = (ImageButton) binding4.compareButton;
                        imageButton2.setPressed(false);
                        return true;
                    default:
                        return true;
                }
            case 3:
                final EditorActivity editorActivity = (EditorActivity) obj;
                Intrinsics.checkNotNullParameter(editorActivity, "this$0");
                int action3 = motionEvent.getAction();
                switch (action3 & 255) {
                    case 0:
                        // Shows the original before the button is marked pressed and before the
                        // preview event is logged.
                        editorActivity.setOriginalImageVisible(true);
                        editorActivity.getBinding().compareButton.setPressed(true);
                        Bundle bundle4 = new Bundle();
                        AnalyticsTracker.getInstance().client.logEvent(null, "LOCAL_EDITOR_CLICK_PREVIEW_ORIGIN", bundle4, false);
                        return true;
                    case 1:
                    case 3:
                        editorActivity.setOriginalImageVisible(false);
                        editorActivity.getBinding().compareButton.setPressed(false);
                        return true;
                    default:
                        return true;
                }
            case 4:
                // Same contract as type 0: the view handles the touch itself, and false lets
                // normal processing continue.
                RemoveBackgroundEditorView.handleTouch((RemoveBackgroundEditorView) obj, motionEvent);
                return false;
            case 5:
                final EditBackgroundFragment editBackgroundFragment = (EditBackgroundFragment) obj;
                Intrinsics.checkNotNullParameter(editBackgroundFragment, "this$0");
                int action4 = motionEvent.getAction();
                switch (action4 & 255) {
                    case 0:
                        final EditBackgroundBinding binding5 = editBackgroundFragment.binding;
                        Intrinsics.checkNotNull(binding5);
                        // Hides the transparent background layer (8) while pressed and shows it
                        // again (0) on release, the reverse of type 6.
                        View imageView3 = (ImageView) ((EditBackgroundView) binding5.containerView).transparentImage.transparentBackground;
                        Intrinsics.checkNotNullExpressionValue(imageView3, "transparentBackground");
                        imageView3.setVisibility(8);
                        final EditBackgroundBinding binding6 = editBackgroundFragment.binding;
                        Intrinsics.checkNotNull(binding6);
                        binding6.compareButton.setPressed(true);
                        Bundle bundle5 = new Bundle();
                        AnalyticsTracker.getInstance().client.logEvent(null, "REMOVEBG_EDITBG_CLICK_COMPARE", bundle5, false);
                        return true;
                    case 1:
                    case 3:
                        final EditBackgroundBinding binding7 = editBackgroundFragment.binding;
                        Intrinsics.checkNotNull(binding7);
                        View imageView4 = (ImageView) ((EditBackgroundView) binding7.containerView).transparentImage.transparentBackground;
                        Intrinsics.checkNotNullExpressionValue(imageView4, "transparentBackground");
                        imageView4.setVisibility(0);
                        final EditBackgroundBinding binding8 = editBackgroundFragment.binding;
                        Intrinsics.checkNotNull(binding8);
                        binding8.compareButton.setPressed(false);
                        return true;
                    default:
                        return true;
                }
            case 6:
                final RemoveBackgroundMainEditorFragment removeBackgroundEditResultFragment = (RemoveBackgroundMainEditorFragment) obj;
                Intrinsics.checkNotNullParameter(removeBackgroundEditResultFragment, "this$0");
                int action5 = motionEvent.getAction();
                switch (action5 & 255) {
                    case 0:
                        final EditBackgroundBinding binding9 = removeBackgroundEditResultFragment.binding;
                        Intrinsics.checkNotNull(binding9);
                        ((ImageView) ((RemoveBackgroundEditorView) binding9.containerView).transparentImage.transparentBackground).setVisibility(0);
                        final EditBackgroundBinding binding10 = removeBackgroundEditResultFragment.binding;
                        Intrinsics.checkNotNull(binding10);
                        binding10.compareButton.setPressed(true);
                        Bundle bundle6 = new Bundle();
                        AnalyticsTracker.getInstance().client.logEvent(null, "REMOVEBG_RESULT_CLICK_COMPARE", bundle6, false);
                        return true;
                    case 1:
                    case 3:
                        final EditBackgroundBinding binding11 = removeBackgroundEditResultFragment.binding;
                        Intrinsics.checkNotNull(binding11);
                        ((ImageView) ((RemoveBackgroundEditorView) binding11.containerView).transparentImage.transparentBackground).setVisibility(8);
                        final EditBackgroundBinding binding12 = removeBackgroundEditResultFragment.binding;
                        Intrinsics.checkNotNull(binding12);
                        binding12.compareButton.setPressed(false);
                        return true;
                    default:
                        return true;
                }
            default:
                final RestyleActivity restyleActivity = (RestyleActivity) obj;
                Intrinsics.checkNotNullParameter(restyleActivity, "this$0");
                // Only this branch checks that the event is non-null; it throws if the event is
                // null.
                Intrinsics.checkNotNull(motionEvent);
                final int action6 = motionEvent.getAction() & 255;
                if (action6 == 0) {
                    RestorationBinding binding13 = restyleActivity.binding;
                    Intrinsics.checkNotNull(binding13);
                    ((ZoomImageView) binding13.vSnapPad).getEngine().cancelAnimations();
                    RestorationBinding binding14 = restyleActivity.binding;
                    Intrinsics.checkNotNull(binding14);
                    ZoomImageView zoomImageView = (ZoomImageView) binding14.vSnapPad;
                    Intrinsics.checkNotNullExpressionValue(zoomImageView, "vSnapPad");
                    // The path is read from the view model's state when the finger goes down, so
                    // the latest state is used.
                    File file = new File(((RestyleUIState) restyleActivity.getViewModel().state.getValue()).originalImagePath);
                    coil.ImageLoader imageLoader = coil.Coil.imageLoader(restyleActivity);
                    // Builds a loader from Coil's shared ImageLoader with crossfade turned on, so
                    // the swap fades in. A new loader is built on each press.
                    coil.ImageLoader.Builder loaderBuilder = imageLoader.newBuilder();
                    loaderBuilder.crossfade(true);
                    coil.ImageLoader configuredLoader = loaderBuilder.build();
                    coil.request.ImageRequest.Builder requestBuilder = new coil.request.ImageRequest.Builder(zoomImageView.getContext());
                    requestBuilder.data(file);
                    requestBuilder.target(zoomImageView);
                    // enqueue loads asynchronously, so the original appears once loading finishes,
                    // not at the moment of the touch.
                    configuredLoader.enqueue(requestBuilder.build());
                } else if (action6 == 1 || action6 == 3) {
                    RestorationBinding binding15 = restyleActivity.binding;
                    Intrinsics.checkNotNull(binding15);
                    ((ZoomImageView) binding15.vSnapPad).getEngine().cancelAnimations();
                    RestorationBinding binding16 = restyleActivity.binding;
                    Intrinsics.checkNotNull(binding16);
                    ZoomImageView zoomImageView2 = (ZoomImageView) binding16.vSnapPad;
                    Intrinsics.checkNotNullExpressionValue(zoomImageView2, "vSnapPad");
                    File file2 = new File(((RestyleUIState) restyleActivity.getViewModel().state.getValue()).restyledImagePath);
                    coil.ImageLoader imageLoader2 = coil.Coil.imageLoader(restyleActivity);
                    coil.ImageLoader.Builder loaderBuilder2 = imageLoader2.newBuilder();
                    loaderBuilder2.crossfade(true);
                    coil.ImageLoader configuredLoader2 = loaderBuilder2.build();
                    coil.request.ImageRequest.Builder requestBuilder2 = new coil.request.ImageRequest.Builder(zoomImageView2.getContext());
                    requestBuilder2.data(file2);
                    requestBuilder2.target(zoomImageView2);
                    configuredLoader2.enqueue(requestBuilder2.build());
                }
                // Returns true for every action, including moves and extra pointers, which this
                // branch ignores.
                return true;
        }
    }
}
