/*
 * Builds the picker grid from paged ImageItem data. buildItemModel turns each loaded item into an
 * image cell, or into a loading placeholder while the item is absent. addModels wraps those cells
 * with an optional suggested-samples section, an album header, and either an empty-state cell or a
 * camera cell. The feature type string given at construction picks the bundled sample set and the
 * saved-image counter in the "snap_edit" preferences that decides whether samples still appear.
 * The album field, set from outside, changes only the header title and count. Cell clicks are
 * forwarded to the listener cast to ImagePickerActivity, and some clicks are also logged to
 * analytics.
 */
package ixvelio.app.remove.screen.picker;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import app.ui.epoxy.HolderModel;
import com.airbnb.epoxy.paging3.PagingDataEpoxyController;

import java.util.ArrayList;
import java.util.List;

import analytics.AnalyticsTracker;

import base.EmptyResponse;
import base.ValuePair;

import callbacks.SpanSizeCallback;

import collections.CollectionUtils;
import collections.ListUtils;

import app.remove.jobs.AccessGate;

import kotlin.coroutines.Continuation;

import gallery.Album;
import gallery.ImageItem;

import app.helper.AppContextUtils;

import listeners.SuggestedImageClickListener;

import app.ui.epoxy.CameraEpoxyModel;
import app.ui.epoxy.CameraHolder;
import app.ui.epoxy.EmptyImageEpoxyModel;
import app.ui.epoxy.EmptyImageHolder;
import app.ui.epoxy.HeaderEpoxyModel;
import app.ui.epoxy.LoadingEpoxyModel;
import app.ui.epoxy.SnapImageEpoxyModel;
import app.ui.epoxy.SnapImageHolder;

import androidx.paging.PagingData;

import ixvelio.app.remove.R;

import app.support.StreamBridge;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class ImagePickerController extends PagingDataEpoxyController<ImageItem> {

    public static final int $stable = 8;
    private Album album;
    private final Context context;
    private int itemCount;
    private final ImagePickerListener listener;
    private final String type;

    /**
     * All three span callbacks return this value whatever their arguments, so headers and the
     * empty cell use it as their full-row span.
     */
    private static final int FULL_ROW_SPAN_COUNT = 3;
    public static final TutorialState Companion = new TutorialState();
    /**
     * Each sample list holds three raw resource ids, which addModels turns into android.resource
     * URIs before building cells.
     */
    private static final List<Integer> sampleImages = StreamBridge.listOfElements(Integer.valueOf((int) R.raw.ixvelio_demo_1), Integer.valueOf((int) R.raw.ixvelio_demo_2), Integer.valueOf((int) R.raw.ixvelio_demo_3));
    private static final List<Integer> enhanceSample = StreamBridge.listOfElements(Integer.valueOf((int) R.raw.ixvelio_enhance_demo_1), Integer.valueOf((int) R.raw.ixvelio_enhance_demo_2), Integer.valueOf((int) R.raw.ixvelio_enhance_demo_3));
    private static final List<Integer> restyleSamples = StreamBridge.listOfElements(Integer.valueOf((int) R.raw.restyle_demo_1), Integer.valueOf((int) R.raw.restyle_demo_2), Integer.valueOf((int) R.raw.restyle_demo_3));
    private static final List<Integer> animeSamples = StreamBridge.listOfElements(Integer.valueOf((int) R.raw.anime_demo_1), Integer.valueOf((int) R.raw.anime_demo_2), Integer.valueOf((int) R.raw.anime_demo_3));
    private static final List<Integer> removeBgSamples = StreamBridge.listOfElements(Integer.valueOf((int) R.raw.remove_bg_demo_1), Integer.valueOf((int) R.raw.remove_bg_demo_2), Integer.valueOf((int) R.raw.remove_bg_demo_3));
    private static final List<Integer> skySamples = StreamBridge.listOfElements(Integer.valueOf((int) R.raw.sky_demo_1), Integer.valueOf((int) R.raw.sky_demo_2), Integer.valueOf((int) R.raw.sky_demo_3));
    private static final List<Integer> restoreSamples = StreamBridge.listOfElements(Integer.valueOf((int) R.raw.restore_demo_1), Integer.valueOf((int) R.raw.restore_demo_2), Integer.valueOf((int) R.raw.restore_demo_3));
    private static final List<Integer> passportIdSample = StreamBridge.listOfElements(Integer.valueOf((int) R.raw.passport_maker_01), Integer.valueOf((int) R.raw.passport_maker_02), Integer.valueOf((int) R.raw.passport_maker_03));

    /**
     * Public static bridges such as this one let the click handler classes reach the private
     * lambda bodies below.
     */
    public static void onSuggestedImageClick$lambda$3$lambda$2(ImagePickerController imagePickerController, int i, SnapImageEpoxyModel snapImageEpoxyModel, SnapImageHolder snapImageHolder, View view, int i2) {
        addModels$lambda$4$lambda$3(imagePickerController, i, snapImageEpoxyModel, snapImageHolder, view, i2);
    }

    public ImagePickerController(String type, Context context, ImagePickerListener listener) {
        super(null, null, null, 7, null);
        this.type = type;
        this.context = context;
        this.listener = listener;
    }

    /**
     * Every argument is ignored, so the header span is the same at every position and grid size.
     */
    private static final int addModels$lambda$1(int totalSpanCount, int position, int itemCount) {
        return FULL_ROW_SPAN_COUNT;
    }

    /**
     * A suggested sample opens with the first argument true, while gallery and camera images pass
     * false. The position logged is the sample's index in its list as a string, so the second
     * sample logs "1".
     */
    private static final void addModels$lambda$4$lambda$3(ImagePickerController controller, int position, SnapImageEpoxyModel model, SnapImageHolder holder, View view, int clickedPosition) {
        ((ImagePickerActivity) controller.listener).openImage(true, model.imageUri);
        Bundle bundle = new Bundle();
        ValuePair[] params = new ValuePair[1];
        params[0] = new ValuePair("position", String.valueOf(position));
        bundle.putAll(ValuePair.bundleOf(params));
        AnalyticsTracker.getAnalytics().a.b(null, "IMAGE_PICKER_SUGGESTED_IMAGE", bundle, false);
    }

    private static final int addModels$lambda$5(int totalSpanCount, int position, int itemCount) {
        return FULL_ROW_SPAN_COUNT;
    }

    private static final int addModels$lambda$6(int totalSpanCount, int position, int itemCount) {
        return FULL_ROW_SPAN_COUNT;
    }

    /**
     * The empty-state cell opens the camera, the same as the camera cell, so an album with no
     * images still offers a way to add one.
     */
    private static final void addModels$lambda$7(ImagePickerController controller, EmptyImageEpoxyModel model, EmptyImageHolder holder, View view, int position) {
        ((ImagePickerActivity) controller.listener).openCamera();
    }

    private static final void addModels$lambda$8(ImagePickerController controller, CameraEpoxyModel model, CameraHolder holder, View view, int position) {
        ((ImagePickerActivity) controller.listener).openCamera();
    }

    /**
     * Gallery clicks are logged with an empty bundle, so, unlike suggested samples, the clicked
     * position is not recorded.
     */
    private static final void buildItemModel$lambda$0(ImagePickerController controller, SnapImageEpoxyModel model, SnapImageHolder holder, View view, int position) {
        ((ImagePickerActivity) controller.listener).openImage(false, model.imageUri);
        Bundle bundle = new Bundle();
        AnalyticsTracker.getAnalytics().a.b(null, "IMAGE_PICKER_GALLERY", bundle, false);
    }

    public static int selectedAlbumHeaderSpan(int totalSpanCount, int position, int itemCount) {
        return addModels$lambda$5(totalSpanCount, position, itemCount);
    }

    public static int suggestionHeaderSpan(int totalSpanCount, int position, int itemCount) {
        return addModels$lambda$1(totalSpanCount, position, itemCount);
    }

    public static int emptyImageSpan(int totalSpanCount, int position, int itemCount) {
        return addModels$lambda$6(totalSpanCount, position, itemCount);
    }

    /**
     * This holds the number of paged models passed to the last addModels call, without the
     * headers, samples or camera cell added around them.
     */
    public final int getItemCount() {
        return this.itemCount;
    }

    public final Album getAlbum() {
        return this.album;
    }

    /**
     * Setting the album does not request a rebuild, so the header shows the new title and count
     * only on the next model build.
     */
    public final void setAlbum(Album album) {
        this.album = album;
    }

    public static void onCameraClick$lambda$2(ImagePickerController imagePickerController, CameraEpoxyModel cameraEpoxyModel, CameraHolder cameraHolder, View view, int i) {
        addModels$lambda$8(imagePickerController, cameraEpoxyModel, cameraHolder, view, i);
    }

    public static void onGalleryImageClick$lambda$5(ImagePickerController imagePickerController, SnapImageEpoxyModel snapImageEpoxyModel, SnapImageHolder snapImageHolder, View view, int i) {
        buildItemModel$lambda$0(imagePickerController, snapImageEpoxyModel, snapImageHolder, view, i);
    }

    public static void onEmptyImageClick$lambda$11$lambda$10(ImagePickerController imagePickerController, EmptyImageEpoxyModel emptyImageEpoxyModel, EmptyImageHolder emptyImageHolder, View view, int i) {
        addModels$lambda$7(imagePickerController, emptyImageEpoxyModel, emptyImageHolder, view, i);
    }

    @Override
    public EpoxyModel<?> buildItemModel(int position, ImageItem imageItem) {
        HolderModel loadingEpoxyModel;
        // Paging 3 gives null for positions it has not loaded yet, and those positions get a
        // LoadingEpoxyModel instead of an image cell.
        if (imageItem != null) {
            SnapImageEpoxyModel snapImageEpoxyModel = new SnapImageEpoxyModel();
            snapImageEpoxyModel.q();
            snapImageEpoxyModel.imageUri = imageItem.uri;
            snapImageEpoxyModel.o(imageItem.id);
            snapImageEpoxyModel.q();
            // The handler is built with code 0, which leads to the gallery click body,
            // buildItemModel$lambda$0.
            snapImageEpoxyModel.clickListener = new WrappedEpoxyModelClickListener(new ImagePickerClickHandler(this, 0));
            loadingEpoxyModel = snapImageEpoxyModel;
        } else {
            loadingEpoxyModel = new LoadingEpoxyModel();
            loadingEpoxyModel.m("LoadingEpoxyModel");
        }
        return loadingEpoxyModel;
    }

    @Override
    public void addModels(List<? extends EpoxyModel<?>> list) {
        // Recorded before any wrapping, so it counts only the paged image models.
        this.itemCount = list.size();
        ArrayList modelList = new ArrayList();
        String type = this.type;
        int savedCount;
        // The type must not be null, because a switch on a null String throws
        // NullPointerException. Every type not listed here, including "editor", "passport_maker"
        // and "restyle", reads the restyle counter.
        switch (type) {
            case "enhance_image":
                savedCount = AppContextUtils.getAppContext().getSharedPreferences("snap_edit", 0).getInt("SAVED_ENHANCE_IMAGE_COUNT", 0);
                break;
            case "anime":
                savedCount = AppContextUtils.getAppContext().getSharedPreferences("snap_edit", 0).getInt("SAVED_ANIME_IMAGE_COUNT", 0);
                break;
            case "remove_background":
                savedCount = AppContextUtils.getAppContext().getSharedPreferences("snap_edit", 0).getInt("SAVED_REMOVE_BG_IMAGE_COUNT", 0);
                break;
            case "restoration":
                savedCount = AppContextUtils.getAppContext().getSharedPreferences("snap_edit", 0).getInt("SAVED_RESTORATION_IMAGE_COUNT", 0);
                break;
            case "sky_wizard":
                savedCount = AppContextUtils.getAppContext().getSharedPreferences("snap_edit", 0).getInt("SAVED_SKY_WIZARD_IMAGE_COUNT", 0);
                break;
            case "remove_object":
                savedCount = AppContextUtils.getAppContext().getSharedPreferences("snap_edit", 0).getInt("SAVED_REMOVE_IMAGE_COUNT", 0);
                break;
            default:
                savedCount = AppContextUtils.getAppContext().getSharedPreferences("snap_edit", 0).getInt("SAVED_RESTYLE_IMAGE_COUNT", 0);
                break;
        }
        Integer hideSuggestionImagesAfterSaved = AccessGate.getConfig().getHideSuggestionImagesAfterSaved();
        // Suggestions show while the saved count is below the remote threshold, or below 3 when
        // the config gives none. For example, with no threshold, 2 saved images still show the
        // section and 3 hide it.
        if (savedCount < (hideSuggestionImagesAfterSaved != null ? hideSuggestionImagesAfterSaved.intValue() : 3)) {
            HeaderEpoxyModel headerEpoxyModel = new HeaderEpoxyModel();
            headerEpoxyModel.m("SUGGESTION_IMAGE_ID");
            headerEpoxyModel.q();
            headerEpoxyModel.title = this.context.getString(R.string.image_picker_section_suggested_images);
            headerEpoxyModel.q();
            headerEpoxyModel.suffixImageRes = (int) R.drawable.ic_star_24dp;
            headerEpoxyModel.q();
            headerEpoxyModel.imageCount = "";
            headerEpoxyModel.h = new SpanSizeCallback(21);
            modelList.add(headerEpoxyModel);
            List<Integer> samples;
            // "editor" and "remove_object" share the same demo set, and any unlisted type falls
            // back to the restyle samples.
            switch (this.type) {
                case "passport_maker":
                    samples = passportIdSample;
                    break;
                case "editor":
                    samples = sampleImages;
                    break;
                case "enhance_image":
                    samples = enhanceSample;
                    break;
                case "anime":
                    samples = animeSamples;
                    break;
                case "remove_background":
                    samples = removeBgSamples;
                    break;
                case "restoration":
                    samples = restoreSamples;
                    break;
                case "sky_wizard":
                    samples = skySamples;
                    break;
                case "remove_object":
                    samples = sampleImages;
                    break;
                default:
                    samples = restyleSamples;
                    break;
            }
            ArrayList sampleUris = new ArrayList(CollectionUtils.collectionSizeOrDefault(samples));
            for (Integer sample : samples) {
                sampleUris.add(new Uri.Builder().scheme("android.resource").authority("ixvelio.app.remove").appendEncodedPath(String.valueOf(sample.intValue())).build());
            }
            int index = 0;
            for (Object item : sampleUris) {
                int nextIndex = index + 1;
                // The negative branch can only be reached if the counter wraps past
                // Integer.MAX_VALUE, so with three samples it is never taken.
                if (index >= 0) {
                    Uri uri = (Uri) item;
                    SnapImageEpoxyModel snapImageEpoxyModel = new SnapImageEpoxyModel();
                    snapImageEpoxyModel.n("SnapImageModelView", uri.toString());
                    snapImageEpoxyModel.q();
                    snapImageEpoxyModel.imageUri = uri;
                    snapImageEpoxyModel.q();
                    // Each sample's listener is given its index so the click body can log which
                    // sample was chosen.
                    snapImageEpoxyModel.clickListener = new WrappedEpoxyModelClickListener(new SuggestedImageClickListener(this, index));
                    modelList.add(snapImageEpoxyModel);
                    index = nextIndex;
                } else {
                    StreamBridge.throwIndexOverflow();
                    throw null;
                }
            }
        }
        // The album header is always added, whether or not the suggestion section was shown.
        HeaderEpoxyModel headerEpoxyModel2 = new HeaderEpoxyModel();
        headerEpoxyModel2.m("SELECTED_ALBUM_IMAGE_ID");
        Album album = this.album;
        String albumTitle;
        // The title falls back to the "all photos" string when no album is set or the album's name
        // is null.
        if (album == null || (albumTitle = album.name) == null) {
            albumTitle = this.context.getString(R.string.image_picker_section_all_photos);
        }
        headerEpoxyModel2.q();
        headerEpoxyModel2.title = albumTitle;
        headerEpoxyModel2.q();
        headerEpoxyModel2.suffixImageRes = -1;
        Album album2 = this.album;
        // The count text is the album's image count as a string. It is empty when no album is set.
        String imageCount = album2 != null ? Integer.valueOf(album2.count).toString() : null;
        if (imageCount == null) {
            imageCount = "";
        }
        headerEpoxyModel2.q();
        headerEpoxyModel2.imageCount = imageCount;
        headerEpoxyModel2.h = new SpanSizeCallback(22);
        modelList.add(headerEpoxyModel2);
        // When the paged list is empty, an empty-state cell stands in for the images, and no
        // camera cell is added.
        if (list.isEmpty()) {
            EmptyImageEpoxyModel emptyImageEpoxyModel = new EmptyImageEpoxyModel();
            emptyImageEpoxyModel.m("EmptyImageEpoxyModel");
            emptyImageEpoxyModel.h = new SpanSizeCallback(23);
            emptyImageEpoxyModel.q();
            emptyImageEpoxyModel.clickListener = new WrappedEpoxyModelClickListener(new ImagePickerClickHandler(this, 1));
            modelList.add(emptyImageEpoxyModel);
        } else {
            // Only these eight types get a camera cell ahead of the images, so "enhance_image" and
            // any other type get none.
            if (this.type.equals("remove_object") || this.type.equals("restyle") || this.type.equals("anime") || this.type.equals("remove_background") || this.type.equals("editor") || this.type.equals("passport_maker") || this.type.equals("sky_wizard") || this.type.equals("restoration")) {
                CameraEpoxyModel cameraEpoxyModel = new CameraEpoxyModel();
                cameraEpoxyModel.m("CameraModelView");
                cameraEpoxyModel.q();
                cameraEpoxyModel.clickListener = new WrappedEpoxyModelClickListener(new ImagePickerClickHandler(this, 2));
                modelList.add(cameraEpoxyModel);
            }
        }
        // The final order is the suggestion header and samples when shown, then the album header,
        // then the empty or camera cell, then the paged images.
        modelList.addAll(list);
        super.addModels(ListUtils.toList(modelList));
    }

    @Override
    public Object submitData(PagingData pagingData, Continuation continuation) {
        Object submitData = super.submitData(pagingData, continuation);
        // The suspension marker is passed through so the caller suspends, and any other result is
        // replaced by EmptyResponse.INSTANCE.
        return submitData == CoroutineSingletons.COROUTINE_SUSPENDED ? submitData : EmptyResponse.INSTANCE;
    }
}
