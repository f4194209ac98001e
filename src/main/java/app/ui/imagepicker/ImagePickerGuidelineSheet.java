/*
 * Bottom sheet that shows image-picker guidance and counts how often it has been created. Each
 * onCreate adds one to a counter in app-private shared preferences. onCreateView inflates the
 * layout and binds the required child views by hand into a PremiumPurchaseBinding, and it fails
 * fast if any of them is missing. onViewCreated then wires the OK button, and onDestroyView drops
 * the binding. The binding field is valid only between onCreateView and onDestroyView, and
 * onViewCreated relies on onCreateView having set it first.
 */
package app.ui.imagepicker;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;

import bottomsheet.BottomSheetDialog;
import bottomsheet.BottomSheetFragment;

import com.google.android.material.imageview.ShapeableImageView;

import app.support.ViewBindingHelper;

import intrinsics.KotlinIntrinsics;

import listeners.GuidelineClickListener;

import ixvelio.app.remove.R;
import ixvelio.app.remove.IxveLioApplication;

import app.helper.AppContextUtils;

import databinding.PremiumPurchaseBinding;

public final class ImagePickerGuidelineSheet extends BottomSheetFragment {
    /**
     * Non-null only while the view exists; holding it after onDestroyView would keep the discarded
     * view tree reachable from the fragment.
     */
    public PremiumPurchaseBinding binding;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        IxveLioApplication application = IxveLioApplication.instance;
        SharedPreferences sharedPreferences = AppContextUtils.getAppContext().getSharedPreferences("snap_edit", 0);
        // This is a read-increment-write: a stored 2 becomes 3, and with no stored value the
        // default 0 makes the first showing write 1.
        int i = sharedPreferences.getInt("SHOW_ANIME_IMAGE_PICKER_GUIDELINE_COUNTER", 0);
        // The same preferences file is fetched again to write the new count; mode 0 is private to
        // the app.
        SharedPreferences sharedPreferences2 = AppContextUtils.getAppContext().getSharedPreferences("snap_edit", 0);
        SharedPreferences.Editor editorEdit = sharedPreferences2.edit();
        editorEdit.putInt("SHOW_ANIME_IMAGE_PICKER_GUIDELINE_COUNTER", i + 1);
        // apply updates the in-memory value at once and writes to disk in the background, so
        // creation does not block on storage.
        editorEdit.apply();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        KotlinIntrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // attachToRoot is false because the fragment adds the returned view to the container
        // itself.
        View viewInflate = layoutInflater.inflate(R.layout.bottom_sheet_image_picker_guideline, viewGroup, false);
        // i always holds the ID currently being checked, so a failed lookup leaves the right ID
        // for the error thrown after the chain.
        int i = R.id.bad_img1;
        // Each lookup nests inside the previous success, so the first missing view skips every
        // remaining block and falls through to the throw.
        ShapeableImageView shapeableImageView = (ShapeableImageView) ViewBindingHelper.findChildViewById(R.id.bad_img1, viewInflate);
        if (shapeableImageView != null) {
            i = R.id.bad_img2;
            ShapeableImageView shapeableImageView2 = (ShapeableImageView) ViewBindingHelper.findChildViewById(R.id.bad_img2, viewInflate);
            if (shapeableImageView2 != null) {
                i = R.id.bad_img3;
                ShapeableImageView shapeableImageView3 = (ShapeableImageView) ViewBindingHelper.findChildViewById(R.id.bad_img3, viewInflate);
                if (shapeableImageView3 != null) {
                    i = R.id.bad_img4;
                    ShapeableImageView shapeableImageView4 = (ShapeableImageView) ViewBindingHelper.findChildViewById(R.id.bad_img4, viewInflate);
                    if (shapeableImageView4 != null) {
                        i = R.id.btnOk;
                        AppCompatButton appCompatButton = (AppCompatButton) ViewBindingHelper.findChildViewById(R.id.btnOk, viewInflate);
                        if (appCompatButton != null) {
                            i = R.id.good_img1;
                            // good_img1 and good_img2 must exist but are only checked, not passed
                            // into the binding.
                            if (((ShapeableImageView) ViewBindingHelper.findChildViewById(R.id.good_img1, viewInflate)) != null) {
                                i = R.id.good_img2;
                                if (((ShapeableImageView) ViewBindingHelper.findChildViewById(R.id.good_img2, viewInflate)) != null) {
                                    i = R.id.good_img3;
                                    ShapeableImageView shapeableImageView5 = (ShapeableImageView) ViewBindingHelper.findChildViewById(R.id.good_img3, viewInflate);
                                    if (shapeableImageView5 != null) {
                                        i = R.id.good_img4;
                                        // good_img4 and the first three checked icons are likewise
                                        // required but not kept.
                                        if (((ShapeableImageView) ViewBindingHelper.findChildViewById(R.id.good_img4, viewInflate)) != null) {
                                            i = R.id.icon_checked_img1;
                                            if (((ImageView) ViewBindingHelper.findChildViewById(R.id.icon_checked_img1, viewInflate)) != null) {
                                                i = R.id.icon_checked_img2;
                                                if (((ImageView) ViewBindingHelper.findChildViewById(R.id.icon_checked_img2, viewInflate)) != null) {
                                                    i = R.id.icon_checked_img3;
                                                    if (((ImageView) ViewBindingHelper.findChildViewById(R.id.icon_checked_img3, viewInflate)) != null) {
                                                        i = R.id.icon_checked_img4;
                                                        ImageView imageView = (ImageView) ViewBindingHelper.findChildViewById(R.id.icon_checked_img4, viewInflate);
                                                        if (imageView != null) {
                                                            i = R.id.icon_warning_img1;
                                                            ImageView imageView2 = (ImageView) ViewBindingHelper.findChildViewById(R.id.icon_warning_img1, viewInflate);
                                                            if (imageView2 != null) {
                                                                i = R.id.icon_warning_img2;
                                                                ImageView imageView3 = (ImageView) ViewBindingHelper.findChildViewById(R.id.icon_warning_img2, viewInflate);
                                                                if (imageView3 != null) {
                                                                    i = R.id.icon_warning_img3;
                                                                    ImageView imageView4 = (ImageView) ViewBindingHelper.findChildViewById(R.id.icon_warning_img3, viewInflate);
                                                                    if (imageView4 != null) {
                                                                        i = R.id.icon_warning_img4;
                                                                        ImageView imageView5 = (ImageView) ViewBindingHelper.findChildViewById(R.id.icon_warning_img4, viewInflate);
                                                                        if (imageView5 != null) {
                                                                            // The cast requires the layout's root to be a
                                                                            // LinearLayout; it becomes both the binding root and
                                                                            // the fragment's view.
                                                                            LinearLayout linearLayout = (LinearLayout) viewInflate;
                                                                            // The arguments, in order, are the root, the four
                                                                            // bad images, the OK button, good_img3, the fourth
                                                                            // checked icon, then the four warning icons.
                                                                            this.binding = new PremiumPurchaseBinding(linearLayout, shapeableImageView, shapeableImageView2, shapeableImageView3, shapeableImageView4, appCompatButton, shapeableImageView5, imageView, imageView2, imageView3, imageView4, imageView5);
                                                                            KotlinIntrinsics.checkNotNullExpressionValue(linearLayout, "getRoot(...)");
                                                                            return linearLayout;
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the last tried ID into a
        // readable name, so a missing btnOk is reported under its full resource name.
        String resourceName = viewInflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Cleared after super so the fragment no longer references the destroyed views; the next
        // onCreateView builds a new binding.
        this.binding = null;
    }

    @Override
    public final void onViewCreated(View view) {
        KotlinIntrinsics.checkNotNullParameter(view, "view");
        PremiumPurchaseBinding binding = this.binding;
        // A null binding here means onCreateView did not produce a view for this call, and it is
        // reported as an IllegalArgumentException.
        if (binding != null) {
            // Click handling for OK is delegated to a GuidelineClickListener that holds a
            // reference to this fragment.
            binding.btnOk.setOnClickListener(new GuidelineClickListener(this, 12));
        } else {
            throw new IllegalArgumentException("Required value was null.".toString());
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        // Builds the sheet's dialog with the ActionSheetStyle theme; requireContext throws if the
        // fragment is not attached.
        return new BottomSheetDialog(requireContext(), R.style.ActionSheetStyle);
    }
}
