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

import app.bindings.ImagePreviewBinding;
import app.lambdas.FragmentLambdaFactory;
import ixvelio.app.remove.R;

/**
 * Bottom sheet that previews one image. Its arguments must hold a Uri under IMAGE_URI, and
 * IS_SAMPLE is optional.
 */
public final class ImagePreviewSheet extends cc.f_2 {
    public static final int DEFAULT_INDEX = 0;
    public final ui.k_2 bindingLazy = new ui.k_2(new FragmentLambdaFactory(this, 17));

    public final ImagePreviewBinding getBinding() {
        return (ImagePreviewBinding) this.bindingLazy.getValue();
    }

    @Override
    public final View E(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        oh.d_2.n(inflater, "inflater");
        ScrollView scrollView = this.getBinding().root;
        oh.d_2.m(scrollView, "getRoot(...)");
        return scrollView;
    }

    @Override
    public final void P(View view) {
        BottomSheetBehavior bottomSheetBehavior;
        cc.e_2 bottomSheetDialog;
        Uri uri;
        boolean isSample;
        oh.d_2.n(view, "view");
        Dialog dialog = this.Z0;
        bottomSheetDialog = dialog instanceof cc.e_2 ? (cc.e_2) dialog : null;
        if (bottomSheetDialog != null) {
            // When h is still null, g() is called and h is read again. It may still be null, and
            // the check below allows for that.
            if (bottomSheetDialog.h == null) {
                bottomSheetDialog.g();
            }
            bottomSheetBehavior = bottomSheetDialog.h;
        } else {
            bottomSheetBehavior = null;
        }
        if (bottomSheetBehavior != null) {
            // Open the sheet fully expanded
            bottomSheetBehavior.B(3);
        }
        Bundle arguments = this.h;
        if (arguments != null) {
            uri = (Uri) arguments.getParcelable("IMAGE_URI");
        } else {
            uri = null;
        }
        // A missing argument bundle and a missing IMAGE_URI both end here with
        // IllegalArgumentException, because the sheet has nothing to show without an image.
        if (uri == null) {
            throw new IllegalArgumentException("Required value was null.".toString());
        }
        BaseBundle baseBundle = this.h;
        // A missing bundle gives null, and getBoolean gives false for an absent IS_SAMPLE key. The
        // test below turns either case into isSample.
        Boolean sampleFlag = baseBundle == null ? null : Boolean.valueOf(baseBundle.getBoolean("IS_SAMPLE"));
        if (com.bumptech.glide.e_2.f0(sampleFlag)) {
            isSample = true;
        } else {
            isSample = false;
        }
        AppCompatImageView appCompatImageView = this.getBinding().ivSelectedImage;
        oh.d_2.m(appCompatImageView, "ivSelectedImage");
        a7.o_2 imageLoader = be.e_2.l(appCompatImageView.getContext());
        k7.g_2 requestBuilder = new k7.g_2(appCompatImageView.getContext());
        requestBuilder.c = uri;
        requestBuilder.b(appCompatImageView);
        imageLoader.b(requestBuilder.a());
        // The same uri goes to the image request and to the select listener, so the picked image
        // is the one previewed.
        this.getBinding().btnSelect.setOnClickListener(new ImagePickClickListener(this, uri, isSample));
        // The action numbers must match OptionClickListener: 0 upgrades, and any other value goes
        // to a0().
        this.getBinding().btnUpgrade.setOnClickListener(new OptionClickListener(this, 0));
        this.getBinding().btnClose.setOnClickListener(new OptionClickListener(this, 1));
    }

    @Override
    public final Dialog d0(Bundle savedInstanceState) {
        // Returning a cc.e_2 lets P pass its instanceof check. A dialog of any other type would
        // skip the B(3) call.
        return new cc.e_2(this.U(), R.style.ActionSheetStyle);
    }
}
