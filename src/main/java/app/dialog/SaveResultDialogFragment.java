/*
 * Full-screen dialog shown after an image is saved. It previews the saved image, prints the
 * image's pixel size and file size, lists services from the AccessGate config in a 12-column Epoxy
 * grid, shows a banner when ads are enabled, and offers an unlock-pro row. The caller fills
 * resultUri, imageSize and the callbacks before showing it, and onViewCreated reads them once.
 * Button actions are delegated to SaveResultClickListener by codes 0 to 4, and onCancel runs
 * onCancelCallback. A banner is loaded on every resume and destroyed on every pause.
 */
package app.dialog;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.gms.internal.ads.c20;
import com.google.android.material.imageview.ShapeableImageView;
import com.ironsource.mediationsdk.IronSourceBannerLayout;

import java.io.FileNotFoundException;
import java.text.DecimalFormat;
import java.util.List;
import java.util.Set;

import app.remove.jobs.AccessGate;
import adapters.ItemCallback;
import app.ads.IronSourceAds;
import callbacks.SpanSizeProvider;
import intrinsics.KotlinIntrinsics;
import databinding.SaveResultBinding;
import app.lambdas.FragmentLambdaFactory;
import filters.FilterFunction;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import app.support.StreamBridge;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.sequences.SequencesKt;
import kotlin.text.StringsKt;
import handlers.ServiceClickHandler;
import coil.Coil;
import coil.ImageLoader;
import app.tools.items.ServiceEpoxyModel;
import app.tools.items.ServiceStyle;
import coil.request.ImageRequest;
import tools.ToolItem;

import ixvelio.app.remove.R;
import ixvelio.app.remove.util.PreloadJob;

public final class SaveResultDialogFragment extends DialogFragment {
    public Function0 onCloseCallback;
    public Function0 onDoneCallback;
    public Function0 onShareCallback;
    public Function0 onCancelCallback;
    public Function1 onRetryCallback;
    /**
     * When this is null, both the preview and the output-info text are skipped.
     */
    public Uri resultUri;
    /**
     * Width and height as Numbers; when the pair is null, both print as 0.
     */
    public Pair imageSize;
    public Set selectedItems;
    /**
     * Held so onPause can destroy the banner loaded in onResume; null when ads are off or the load
     * failed.
     */
    public IronSourceBannerLayout bannerLayout;
    public final Lazy binding = LazyKt.lazy(new FragmentLambdaFactory(this, 22));

    /**
     * Adds one service cell to the controller. The id combines a fixed prefix with the item id so
     * Epoxy can tell rows apart across rebuilds, and spanSize is handed to the span override.
     */
    public static final void addServiceModel(SaveResultDialogFragment saveResultDialogFragment, com.airbnb.epoxy.EpoxyController controller, ToolItem serviceItem, int spanSize, ServiceStyle serviceStyle) {
        ServiceEpoxyModel serviceEpoxyModel = new ServiceEpoxyModel();
        serviceEpoxyModel.id("ServiceView", serviceItem.id);
        serviceEpoxyModel.service = serviceItem;
        serviceEpoxyModel.style = serviceStyle;
        serviceEpoxyModel.setClickListener(new ServiceClickHandler(saveResultDialogFragment, 10));
        serviceEpoxyModel.spanSizeOverride(new SpanSizeProvider(spanSize, 2));
        serviceEpoxyModel.addTo(controller);
    }

    @Override // androidx.fragment.app.p_2
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        KotlinIntrinsics.checkNotNullParameter(layoutInflater, "inflater");
        LinearLayout root = getBinding().root;
        KotlinIntrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override // androidx.fragment.app.p_2
    public final void onPause() {
        super.onPause();
        // Pairs with onResume: the banner created there is destroyed here each time the dialog
        // leaves the foreground.
        IronSourceBannerLayout ironSourceBannerLayout = this.bannerLayout;
        if (ironSourceBannerLayout != null) {
            IronSourceAds.INSTANCE.destroyBanner(ironSourceBannerLayout);
        }
    }

    @Override // androidx.fragment.app.p_2
    public final void onResume() {
        IronSourceBannerLayout ironSourceBannerLayout;
        super.onResume();
        if (AccessGate.isAdsEnabled()) {
            // Each resume loads a new banner for this placement. The container is emptied first so
            // that only one banner view stays attached.
            IronSourceBannerLayout layout = IronSourceAds.INSTANCE.loadBanner(requireActivity(), "Banner_PopupSaved", new c20(this, 0));
            if (layout != null) {
                getBinding().adView.removeAllViews();
                getBinding().adView.addView(layout);
                ironSourceBannerLayout = layout;
            } else {
                ironSourceBannerLayout = null;
            }
            // Stored even when null, so a failed load leaves nothing for onPause to destroy.
            this.bannerLayout = ironSourceBannerLayout;
        }
    }

    @Override // androidx.fragment.app.p_2
    public final void onStart() {
        Window window;
        Window window2;
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && (window2 = dialog.getWindow()) != null) {
            // -1 is MATCH_PARENT for both width and height, so the dialog window covers the
            // screen.
            window2.setLayout(-1, -1);
        }
        Dialog dialog2 = getDialog();
        if (dialog2 != null && (window = dialog2.getWindow()) != null) {
            // A transparent background removes the default dialog frame, so the layout's own
            // background shows through.
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
    }

    @Override // androidx.fragment.app.p_2
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Window window;
        Window window2;
        KotlinIntrinsics.checkNotNullParameter(view, "view");
        Dialog dialog = getDialog();
        if (dialog != null && (window2 = dialog.getWindow()) != null) {
            // Integer.MIN_VALUE is FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, which the window needs
            // before setStatusBarColor below has any effect.
            window2.addFlags(Integer.MIN_VALUE);
        }
        Dialog dialog2 = getDialog();
        if (dialog2 == null || (window = dialog2.getWindow()) == null) {
            window = null;
        }
        if (window != null) {
            Context context = requireContext();
            window.setStatusBarColor(ContextCompat.getColor(context, R.color.white));
        }
        // 1280 is LAYOUT_STABLE plus LAYOUT_FULLSCREEN (256 + 1024). Content is laid out under the
        // status bar, and the insets listener receives the bar sizes.
        getBinding().contentContainer.setSystemUiVisibility(1280);
        getBinding().contentContainer.setOnApplyWindowInsetsListener(new WindowInsetsListener(this));
        // Codes 0 to 3 map the close, share, home and unlock-pro buttons onto one listener class;
        // code 4 for the done button is attached at the end.
        getBinding().closeButton.setOnClickListener(new SaveResultClickListener(this, 0));
        getBinding().shareButton.setOnClickListener(new SaveResultClickListener(this, 1));
        getBinding().homeButton.setOnClickListener(new SaveResultClickListener(this, 2));
        getBinding().unlockPro.setOnClickListener(new SaveResultClickListener(this, 3));
        AccessGate companion = AccessGate.INSTANCE;
        kotlin.sequences.Sequence serviceSequence = CollectionsKt.asSequence((Iterable) companion.getConfig().services);
        FilterFunction filter = new FilterFunction(this, 20);
        // Services from the shared config are filtered against this fragment before they are
        // shown. The resulting list drives both the grid and the divider.
        List list = SequencesKt.toList(SequencesKt.filter(serviceSequence, filter));
        EpoxyRecyclerView epoxyRecyclerView = getBinding().servicesList;
        // Twelve spans per row, matching the 12 passed to ItemCallback.
        epoxyRecyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 12));
        getBinding().servicesList.withModels(new ItemCallback(list, 12, this, 3));
        View viewDivider = getBinding().viewDivider;
        KotlinIntrinsics.checkNotNullExpressionValue(viewDivider, "viewDivider");
        // The divider is VISIBLE (0) only when exactly two services are listed; with 0, 1 or 3
        // services it is GONE (8).
        viewDivider.setVisibility((list.size() == 2 ? 1 : 0) != 0 ? 0 : 8);
        Uri uri = this.resultUri;
        if (uri != null) {
            ShapeableImageView shapeableImageView = getBinding().imgResult;
            KotlinIntrinsics.checkNotNullExpressionValue(shapeableImageView, "imgResult");
            ImageLoader imageLoader = Coil.imageLoader(shapeableImageView.getContext());
            Context context = shapeableImageView.getContext();
            ImageRequest.Builder imageRequest = new ImageRequest.Builder(context);
            imageRequest.data(uri);
            imageRequest.target(shapeableImageView);
            // Coil loads the preview asynchronously into imgResult, and the text below is filled
            // without waiting for it.
            imageLoader.enqueue(imageRequest.build());
            TextView textView = getBinding().outputInfoText;
            Object[] objArr = new Object[2];
            Object[] objArr2 = new Object[2];
            Pair backgroundSelection = this.imageSize;
            objArr2[0] = Integer.valueOf(backgroundSelection != null ? ((Number) backgroundSelection.getFirst()).intValue() : 0);
            Pair backgroundSelection2 = this.imageSize;
            objArr2[1] = Integer.valueOf(backgroundSelection2 != null ? ((Number) backgroundSelection2.getSecond()).intValue() : 0);
            // For example, an imageSize of (1080, 1920) gives "1080x1920", and a null pair gives
            // "0x0".
            objArr[0] = String.format("%dx%d", objArr2);
            ContentResolver contentResolver = requireContext().getContentResolver();
            KotlinIntrinsics.checkNotNullExpressionValue(contentResolver, "getContentResolver(...)");
            AssetFileDescriptor descriptor = null;
            try {
                // A missing file leaves descriptor null and length at -1, which sends control to
                // the _size fallback.
                descriptor = contentResolver.openAssetFileDescriptor(uri, "r");
            } catch (FileNotFoundException unused2) {
            }
            long length = -1;
            if (descriptor != null) {
                try {
                    // getLength may itself return -1 for an unknown length. Either way the
                    // descriptor is closed right after, and it is also closed when this call
                    // throws.
                    length = descriptor.getLength();
                } catch (Throwable th) {
                    CloseableKt.closeFinally(descriptor, th);
                    throw th;
                }
                CloseableKt.closeFinally(descriptor, null);
            }
            // Falls back to the size column of the content provider
            if (length == -1) {
                long size = -1;
                // Only content URIs are queried; any other scheme keeps size at -1, which prints
                // as "0".
                if (StringsKt.startsWith(uri.getScheme(), "content", false)) {
                    Cursor cursor = contentResolver.query(uri, new String[]{"_size"}, null, null, null);
                    if (cursor != null) {
                        try {
                            int columnIndex = cursor.getColumnIndex("_size");
                            if (columnIndex != -1) {
                                // Reads the first row. If getLong throws, the error is swallowed
                                // and size stays -1; the cursor is closed in every case.
                                cursor.moveToFirst();
                                try {
                                    size = cursor.getLong(columnIndex);
                                } catch (Throwable unused3) {
                                }
                            }
                        } catch (Throwable th3) {
                            CloseableKt.closeFinally(cursor, th3);
                            throw th3;
                        }
                        CloseableKt.closeFinally(cursor, null);
                    }
                }
                length = size;
            }
            // The unit index is floor(log base 1024 of length). For example, 1,572,864 bytes gives
            // index 2, and 1572864 / 1024^2 = 1.5 prints as "1.5 MB"; 500 bytes gives index 0 and
            // prints "500 B". Any length of 0 or less prints "0".
            objArr[1] = length <= 0 ? "0" : new DecimalFormat("#,##0.#").format(((double) length) / Math.pow(1024.0d, (int) (Math.log10(length) / Math.log10(1024.0d)))) + " " + new String[]{"B", "KB", "MB", "GB", "TB"}[(int) (Math.log10(length) / Math.log10(1024.0d))];
            // The dimensions and then the size fill the two slots of the output format string.
            textView.setText(getString(R.string.popup_saved_image_output_format, objArr));
        }
        View unlockPro = getBinding().unlockPro;
        KotlinIntrinsics.checkNotNullExpressionValue(unlockPro, "unlockPro");
        // The unlock row is VISIBLE only when PreloadJob's Boolean result is false, and GONE when
        // it is true. The result is fetched through StreamBridge.runBlocking before setup
        // continues.
        unlockPro.setVisibility(!((Boolean) StreamBridge.runBlocking(new PreloadJob(null))).booleanValue() ? 0 : 8);
        getBinding().doneButton.setOnClickListener(new SaveResultClickListener(this, 4));
    }

    public final SaveResultBinding getBinding() {
        return (SaveResultBinding) this.binding.getValue();
    }

    @Override // androidx.fragment.app.p_2, android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialog) {
        KotlinIntrinsics.checkNotNullParameter(dialog, "dialog");
        // Runs on a cancel, such as a back press or a touch outside; a plain dismiss does not
        // reach this method.
        Function0 brushChangeCallback = this.onCancelCallback;
        if (brushChangeCallback != null) {
            brushChangeCallback.invoke();
        }
    }
}
