/*
 * Shows a bottom sheet previewing one image whose uri, and an optional sample flag, come from the
 * fragment arguments. onCreateDialog supplies a BottomSheetDialog with its own style;
 * onViewCreated expands it, loads the image into the preview view with Coil, and wires three
 * buttons: select goes to ImagePickClickListener with the uri and flag, while upgrade and close
 * share OptionClickListener with actions 0 and 1. The arguments must hold IMAGE_URI before the
 * view is created, or onViewCreated throws.
 */
package app.dialog;

import android.app.Dialog;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.bindings.ImagePreviewBinding;
import app.lambdas.FragmentLambdaFactory;
import ixvelio.app.remove.R;

public final class ImagePreviewSheet extends com.google.android.material.bottomsheet.BottomSheetDialogFragment {
    /**
     * Read through getBinding, which casts its value to ImagePreviewBinding; onCreateView and
     * onViewCreated both use it.
     */
    public final ui.k_2 bindingLazy = new ui.k_2(new FragmentLambdaFactory(this, 17));

    public final ImagePreviewBinding getBinding() {
        return (ImagePreviewBinding) this.bindingLazy.getValue();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        oh.d_2.n(inflater, "inflater");
        ScrollView scrollView = this.getBinding().root;
        oh.d_2.m(scrollView, "getRoot(...)");
        return scrollView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        BottomSheetBehavior bottomSheetBehavior;
        BottomSheetDialog bottomSheetDialog;
        Uri uri;
        boolean isSample;
        oh.d_2.n(view, "view");
        Dialog dialog = this.getDialog();
        // The dialog is a BottomSheetDialog when built by onCreateDialog below; the check keeps
        // any other dialog, or none, from failing here.
        bottomSheetDialog = dialog instanceof BottomSheetDialog ? (BottomSheetDialog) dialog : null;
        if (bottomSheetDialog != null) {
            if (bottomSheetDialog.getBehavior() == null) {
                bottomSheetDialog.getBehavior();
            }
            bottomSheetBehavior = bottomSheetDialog.getBehavior();
        } else {
            bottomSheetBehavior = null;
        }
        if (bottomSheetBehavior != null) {
            // Open the sheet fully expanded
            bottomSheetBehavior.setState(3);
        }
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            uri = (Uri) arguments.getParcelable("IMAGE_URI");
        } else {
            uri = null;
        }
        // A missing bundle and a missing IMAGE_URI both end here, so the sheet cannot open without
        // an image.
        if (uri == null) {
            throw new IllegalArgumentException("Required value was null.".toString());
        }
        BaseBundle baseBundle = this.getArguments();
        // getBoolean gives false when IS_SAMPLE is absent and a missing bundle gives null, so both
        // cases leave isSample false.
        Boolean sampleFlag = baseBundle == null ? null : Boolean.valueOf(baseBundle.getBoolean("IS_SAMPLE"));
        if (Boolean.TRUE.equals(sampleFlag)) {
            isSample = true;
        } else {
            isSample = false;
        }
        AppCompatImageView appCompatImageView = this.getBinding().ivSelectedImage;
        oh.d_2.m(appCompatImageView, "ivSelectedImage");
        coil.ImageLoader imageLoader = coil.Coil.imageLoader(appCompatImageView.getContext());
        coil.request.ImageRequest.Builder requestBuilder = new coil.request.ImageRequest.Builder(appCompatImageView.getContext());
        requestBuilder.data(uri);
        requestBuilder.target(appCompatImageView);
        // enqueue loads asynchronously, so the image can appear after the sheet is already
        // expanded.
        imageLoader.enqueue(requestBuilder.build());
        this.getBinding().btnSelect.setOnClickListener(new ImagePickClickListener(this, uri, isSample));
        this.getBinding().btnUpgrade.setOnClickListener(new OptionClickListener(this, 0));
        this.getBinding().btnClose.setOnClickListener(new OptionClickListener(this, 1));
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // Returning a BottomSheetDialog is what lets onViewCreated find its behavior and expand
        // it.
        return new BottomSheetDialog(this.requireContext(), R.style.ActionSheetStyle);
    }
}
