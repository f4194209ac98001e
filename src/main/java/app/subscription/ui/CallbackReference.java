package app.subscription.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.SpannedString;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.flow.MutableStateFlow;

import analytics.AnalyticsTracker;
import app.velrirel.VelriRelViewModel;
import app.velrirel.AnimeImageState;
import app.velrirel.AnimeRateLimitListener;
import app.velrirel.AnimeResultType;
import app.velrirel.AnimeResultUiModel;
import app.velrirel.VideoResultFragment;
import app.dialog.ErrorDialogFragment;
import app.dialog.TooltipPopup;
import app.dialog.TooltipType;
import app.helper.AppContextUtils;
import app.helper.SharedHelpers;
import app.remove.tasks.RestorationImageFragment;
import app.remove.tasks.RestorationUiModel;
import app.remove.tasks.RestorationVideoFragment;
import app.remove.tasks.RestorationViewModel;
import app.removebg.async.MainEditorUiModel;
import app.removebg.async.MainEditorViewModel;
//I30STUB import display.StatusBarsKt;
import kotlin.jvm.internal.FunctionReferenceImpl;
import binding.BeforeAfterBinding;
import collections.CollectionUtils;
import collections.EmptyList;
import collections.ListUtils;
import continuation.Continuation2;
import databinding.AnimeEffectBinding;
import databinding.AnimeResultBinding;
import databinding.EditBackgroundBinding;
import databinding.ManualToolsBinding;
import databinding.RestorationBinding;
import kotlin.jvm.functions.Function2;
import intrinsics.KotlinIntrinsics;
import selection.BackgroundSelection;
import base.EmptyResponse;
import app.prefs.PreferenceStore;
import errors.ErrorMessage;
import errors.ErrorResource;
import errors.ErrorState;
import errors.ErrorStateWithRetry;
import com.google.android.material.tabs.TabLayout;
import tabs.BackgroundTabListener;
import transform.TransformInfo;

import ixvelio.app.remove.R;
import ixvelio.app.remove.customview.BeforeAfterImageSlider;
import ixvelio.app.remove.customview.layer.SnapLayerImageView;
import ixvelio.app.remove.data.Effect;
import ixvelio.app.remove.screen.anime.effects.Category;
import ixvelio.app.remove.screen.anime.effects.CategoryEpoxyController;
import ixvelio.app.remove.screen.anime.effects.EffectCategoryPagerAdapter;
//I30STUB import ixvelio.app.remove.screen.anime.effects.EffectLoadingCoroutine;
import ixvelio.app.remove.screen.anime.effects.EffectSelectionActivity;
//I30STUB import ixvelio.app.remove.screen.anime.effects.EffectSelectionDialogAction;
import ixvelio.app.remove.screen.anime.effects.EffectSelectionState;
import ixvelio.app.remove.screen.anime.effects.EffectSelectionViewModel;
import ixvelio.app.remove.screen.anime.effects.ViewStubInflateListener;
import ixvelio.app.remove.screen.anime.result.AnimeResultActivity;
import ixvelio.app.remove.screen.anime.result.AnimeResultFragment;
import ixvelio.app.remove.screen.picker.ImagePickerActivity;
import ixvelio.app.remove.screen.premium.PremiumPlanActivity;
import ixvelio.app.remove.screen.removebg.crop.CropImageFragment;
import ixvelio.app.remove.screen.removebg.customview.EditBackgroundView;
import ixvelio.app.remove.screen.removebg.customview.RemoveBackgroundEditorView;
import ixvelio.app.remove.screen.removebg.editbackground.BackgroundSelectionController;
import ixvelio.app.remove.screen.removebg.editbackground.BackgroundItem;
import ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundFragment;
import ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundState;
import ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundViewModel;
import ixvelio.app.remove.screen.removebg.editbackground.HideBlockCoroutine;
import ixvelio.app.remove.screen.removebg.editbackground.Photo;
import ixvelio.app.remove.screen.removebg.editbackground.ShowBlockCoroutine;
import ixvelio.app.remove.screen.removebg.editbackground.SolidColor;
import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment;
import ixvelio.app.remove.screen.restore.RestorationActivity;
import ixvelio.app.remove.util.ScrollStateTouchListener;

/**
 * Adapts one of twelve receiver callbacks to a two-argument function, chosen by caseIndex. The
 * receiver's type and the type of the first argument are fixed per case, so a mismatched pairing
 * fails with ClassCastException at the first cast. The second argument is a Continuation2 that no
 * case uses, and every case returns EmptyResponse.INSTANCE.
 */
public final class CallbackReference extends FunctionReferenceImpl implements Function2 {
    /**
     * Must agree across invoke, ownerClass, functionName and signature. In invoke the default
     * branch serves case 11, while in the three metadata switches the default serves case 0.
     */
    public final int caseIndex;

    /**
     * Owner class, function name and signature all come from the static tables below, keyed by the
     * same caseIndex that is stored here.
     */
    public CallbackReference(Object receiver, int caseIndex) {
        super(2, receiver, ownerClass(caseIndex), functionName(caseIndex), signature(caseIndex), 0);
        this.caseIndex = caseIndex;
    }

    /**
     * Dispatches p1 to the callback for caseIndex. Several cases share a helper, and each helper
     * switches on caseIndex again to pick the receiver type. Cases 2 and 3 use updateAnimeUi.
     * Cases 4, 6, 7 and 8 use handleError2. Cases 10 and 11 use updateUi2.
     */
    @Override
    public final Object invoke(Object p1, Object p2) {
        EmptyResponse unit = EmptyResponse.INSTANCE;
        int caseIndex = this.caseIndex;
        Object arguments = this.receiver;
        switch (caseIndex) {
            // Case 0 forwards the list to the PickImageViewModel receiver unchanged.
            case 0: {
                List list = (List) p1;
                Continuation2 completion = (Continuation2) p2;
                ((PickImageViewModel) arguments).onSubscriptionStatus(list);
                return unit;
            }
            // Case 1 renders an EffectSelectionState onto an EffectSelectionActivity. Page titles
            // are the category names in list order, so a pager page index equals the category's
            // position in categories.
            case 1: {
//I30STUB                 final EffectSelectionState effectSelectionState = (EffectSelectionState) p1;
//I30STUB                 Continuation2 completion2 = (Continuation2) p2;
//I30STUB                 final EffectSelectionActivity effectSelectionActivity = (EffectSelectionActivity) arguments;
//I30STUB                 List categories = effectSelectionState.categories;
//I30STUB                 ((CategoryEpoxyController) effectSelectionActivity.controllerDelegate.getValue()).setCategories(effectSelectionState.selectedCategory, categories);
//I30STUB                 final ArrayList<String> list2 = new ArrayList<String>(CollectionUtils.collectionSizeOrDefault(categories));
//I30STUB                 for (final Category category : (Iterable<Category>) categories) {
//I30STUB                     list2.add(category.categoryName);
//I30STUB                 }
//I30STUB                 // With no categories the pager keeps whatever adapter it already had, possibly
//I30STUB                 // none, and the call goes straight on to setCurrentItem below.
//I30STUB                 if (!list2.isEmpty()) {
//I30STUB                     final AnimeEffectBinding binding = effectSelectionActivity.binding;
//I30STUB                     if (binding == null) {
//I30STUB                         KotlinIntrinsics.throwUninitializedProperty("binding");
//I30STUB                         throw null;
//I30STUB                     }
//I30STUB                     // The adapter, page callback and touch listener are installed only on the
//I30STUB                     // first non-empty emission. Later emissions reuse them and only move the
//I30STUB                     // current page. Running this block again would add the callback to the list a
//I30STUB                     // second time.
//I30STUB                     if (((ViewPager2) binding.viewPager).getAdapter() == null) {
//I30STUB                         final AnimeEffectBinding binding2 = effectSelectionActivity.binding;
//I30STUB                         if (binding2 == null) {
//I30STUB                             KotlinIntrinsics.throwUninitializedProperty("binding");
//I30STUB                             throw null;
//I30STUB                         }
//I30STUB                         ((ViewPager2) binding2.viewPager).setAdapter(new EffectCategoryPagerAdapter(effectSelectionActivity, list2));
//I30STUB                         final AnimeEffectBinding binding3 = effectSelectionActivity.binding;
//I30STUB                         if (binding3 == null) {
//I30STUB                             KotlinIntrinsics.throwUninitializedProperty("binding");
//I30STUB                             throw null;
//I30STUB                         }
//I30STUB                         final ViewPager2 viewPager2 = (ViewPager2) binding3.viewPager;
//I30STUB                         final androidx.viewpager2.adapter.c_2 value = new androidx.viewpager2.adapter.c_2(effectSelectionActivity, 2);
//I30STUB                         // Registers a page change callback on the pager
//I30STUB                         viewPager2.registerOnPageChangeCallback(value);
//I30STUB                         final AnimeEffectBinding binding4 = effectSelectionActivity.binding;
//I30STUB                         if (binding4 == null) {
//I30STUB                             KotlinIntrinsics.throwUninitializedProperty("binding");
//I30STUB                             throw null;
//I30STUB                         }
//I30STUB                         final ViewPager2 viewPager3 = (ViewPager2) binding4.viewPager;
//I30STUB                         // The first child is expected to be the pager's inner RecyclerView. A
//I30STUB                         // pager with no children throws here instead of skipping the listener.
//I30STUB                         final View child = viewPager3.getChildAt(0);
//I30STUB                         if (child == null) {
//I30STUB                             throw new IndexOutOfBoundsException("Index: 0, Size: " + viewPager3.getChildCount());
//I30STUB                         }
//I30STUB                         RecyclerView recyclerView;
//I30STUB                         // A first child of any other type leaves the scroll-state listener
//I30STUB                         // uninstalled, with no error.
//I30STUB                         if (child instanceof RecyclerView) {
//I30STUB                             recyclerView = (RecyclerView) child;
//I30STUB                         } else {
//I30STUB                             recyclerView = null;
//I30STUB                         }
//I30STUB                         if (recyclerView != null) {
//I30STUB                             final ScrollStateTouchListener scrollStateTouchListener = new ScrollStateTouchListener();
//I30STUB                             recyclerView.addOnItemTouchListener(scrollStateTouchListener);
//I30STUB                             recyclerView.addOnScrollListener(scrollStateTouchListener);
//I30STUB                         }
//I30STUB                     }
//I30STUB                 }
//I30STUB                 final AnimeEffectBinding binding5 = effectSelectionActivity.binding;
//I30STUB                 if (binding5 == null) {
//I30STUB                     KotlinIntrinsics.throwUninitializedProperty("binding");
//I30STUB                     throw null;
//I30STUB                 }
//I30STUB                 final ViewPager2 viewPager4 = (ViewPager2) binding5.viewPager;
//I30STUB                 final Category selectedCategory = effectSelectionState.selectedCategory;
//I30STUB                 int currentItem;
//I30STUB                 if (selectedCategory != null) {
//I30STUB                     // indexOf matches by name, so of two categories sharing a name the first wins,
//I30STUB                     // and a name not in the list gives -1. With no selected category the first
//I30STUB                     // page is used.
//I30STUB                     currentItem = list2.indexOf(selectedCategory.categoryName);
//I30STUB                 } else {
//I30STUB                     currentItem = 0;
//I30STUB                 }
//I30STUB                 viewPager4.setCurrentItem(currentItem);
//I30STUB                 // Each one-shot action below is followed by a rewrite of the view model state. The
//I30STUB                 // loop reads the latest value, builds a copy from it, and repeats until j accepts
//I30STUB                 // that pair.
//I30STUB                 if (effectSelectionState.openImagePicker) {
//I30STUB                     final Intent pickerIntent = ImagePickerActivity.Companion.newIntent("anime", false, effectSelectionActivity);
//I30STUB                     effectSelectionActivity.imagePickerLauncher.launch(pickerIntent);
//I30STUB                     final EffectSelectionViewModel viewModel = effectSelectionActivity.getViewModel();
//I30STUB                     MutableStateFlow stateFlow;
//I30STUB                     Object current;
//I30STUB                     do {
//I30STUB                         stateFlow = viewModel.state;
//I30STUB                     } while (!stateFlow.compareAndSet(current = stateFlow.getValue(), EffectSelectionState.copy$default((EffectSelectionState) current, null, null, null, false, false, false, false, false, false, 503)));
//I30STUB                 }
//I30STUB                 if (effectSelectionState.openPremium) {
//I30STUB                     final Intent premiumIntent = new Intent(effectSelectionActivity, PremiumPlanActivity.class);
//I30STUB                     premiumIntent.putExtra("source", "select_anime_effect");
//I30STUB                     premiumIntent.putExtra("enable_popup", false);
//I30STUB                     effectSelectionActivity.startActivity(premiumIntent);
//I30STUB                     final EffectSelectionViewModel viewModel2 = effectSelectionActivity.getViewModel();
//I30STUB                     MutableStateFlow stateFlow;
//I30STUB                     Object current;
//I30STUB                     do {
//I30STUB                         stateFlow = viewModel2.state;
//I30STUB                     } while (!stateFlow.compareAndSet(current = stateFlow.getValue(), EffectSelectionState.copy$default((EffectSelectionState) current, null, null, null, false, false, false, false, false, false, 383)));
//I30STUB                 }
//I30STUB                 // The dialog receives two EffectSelectionDialogAction instances bound to the same
//I30STUB                 // activity, distinguished by 0 and 1.
//I30STUB                 if (effectSelectionState.showConfirmDialog) {
//I30STUB                     final FragmentManager fragmentManager = effectSelectionActivity.getSupportFragmentManager();
//I30STUB                     AppContextUtils.showDialog(fragmentManager, new EffectSelectionDialogAction(effectSelectionActivity, 0), new EffectSelectionDialogAction(effectSelectionActivity, 1));
//I30STUB                     final EffectSelectionViewModel viewModel3 = effectSelectionActivity.getViewModel();
//I30STUB                     MutableStateFlow stateFlow;
//I30STUB                     Object current;
//I30STUB                     do {
//I30STUB                         stateFlow = viewModel3.state;
//I30STUB                     } while (!stateFlow.compareAndSet(current = stateFlow.getValue(), EffectSelectionState.copy$default((EffectSelectionState) current, null, null, null, false, false, false, false, false, false, 479)));
//I30STUB                 }
//I30STUB                 // Launched on every emission with the current loading value, whether or not it is
//I30STUB                 // null.
//I30STUB                 KotlinIntrinsics.launchWhenStarted(effectSelectionActivity, new EffectLoadingCoroutine(effectSelectionState.loading, effectSelectionActivity, null));
//I30STUB                 List effects;
//I30STUB                 Effect effect;
//I30STUB                 // The tutorial needs a first effect. It is shown only when showTutorial is set and
//I30STUB                 // the selected category has at least one effect. A null category or an empty or
//I30STUB                 // null effects list takes the hiding path.
//I30STUB                 if (selectedCategory != null && (effects = selectedCategory.effects) != null) {
//I30STUB                     effect = (Effect) ListUtils.firstOrNull(effects);
//I30STUB                 } else {
//I30STUB                     effect = null;
//I30STUB                 }
//I30STUB                 if (effectSelectionState.showTutorial && effect != null) {
//I30STUB                     // Once the stub has been inflated, tutorialBinding is kept, so later emissions
//I30STUB                     // only reveal the existing overlay. A ViewStub can be inflated only once.
//I30STUB                     final ManualToolsBinding tutorialBinding = effectSelectionActivity.tutorialBinding;
//I30STUB                     if (tutorialBinding != null) {
//I30STUB                         final View overlay = (ConstraintLayout) tutorialBinding.container;
//I30STUB                         if (overlay != null) {
//I30STUB                             overlay.setVisibility(0);
//I30STUB                         }
//I30STUB                         StatusBarsKt.setStatusBarColor(effectSelectionActivity, R.color.tutorial_dimmed_background, false);
//I30STUB                     }
//I30STUB                     else {
//I30STUB                         final AnimeEffectBinding binding6 = effectSelectionActivity.binding;
//I30STUB                         if (binding6 == null) {
//I30STUB                             KotlinIntrinsics.throwUninitializedProperty("binding");
//I30STUB                             throw null;
//I30STUB                         }
//I30STUB                         ((ViewStub) binding6.tutorialStub).setOnInflateListener(new ViewStubInflateListener(effectSelectionActivity, effect, 0));
//I30STUB                         final AnimeEffectBinding binding7 = effectSelectionActivity.binding;
//I30STUB                         if (binding7 == null) {
//I30STUB                             KotlinIntrinsics.throwUninitializedProperty("binding");
//I30STUB                             throw null;
//I30STUB                         }
//I30STUB                         ((ViewStub) binding7.tutorialStub).inflate();
//I30STUB                         final Bundle bundle = new Bundle();
//I30STUB                         // Logged only on the inflating path, not when an existing overlay is shown
//I30STUB                         // again.
//I30STUB                         AnalyticsTracker.getInstance().client.logEvent(null, "TUTORIAL_VIEW_ANIME_STYLE_PICKER_LAUNCH", bundle, false);
//I30STUB                         StatusBarsKt.setStatusBarColor(effectSelectionActivity, R.color.tutorial_dimmed_background, false);
//I30STUB                     }
//I30STUB                 }
//I30STUB                 else {
//I30STUB                     // Hiding path: the overlay may never have been inflated, in which case only
//I30STUB                     // the status bar colour is reset.
//I30STUB                     ConstraintLayout overlay = null;
//I30STUB                     final ManualToolsBinding tutorialBinding = effectSelectionActivity.tutorialBinding;
//I30STUB                     if (tutorialBinding != null) {
//I30STUB                         overlay = (ConstraintLayout) tutorialBinding.container;
//I30STUB                     }
//I30STUB                     if (overlay != null) {
//I30STUB                         overlay.setVisibility(View.GONE);
//I30STUB                     }
//I30STUB                     StatusBarsKt.setStatusBarColor(effectSelectionActivity, 17170445, true);
//I30STUB                 }
                return unit;
            }
            // Case 2 uses an AnimeResultFragment receiver and case 3 an AnimeResultActivity.
            // updateAnimeUi tells them apart.
            case 2: {
                AnimeResultUiModel uiModel = (AnimeResultUiModel) p1;
                Continuation2 completion3 = (Continuation2) p2;
                updateAnimeUi(uiModel);
                return unit;
            }
            case 3: {
                AnimeResultUiModel uiModel2 = (AnimeResultUiModel) p1;
                Continuation2 completion4 = (Continuation2) p2;
                updateAnimeUi(uiModel2);
                return unit;
            }
            case 4: {
                ErrorState error = (ErrorState) p1;
                Continuation2 completion5 = (Continuation2) p2;
                handleError2(error);
                return unit;
            }
            // Case 5 renders EditBackgroundState onto EditBackgroundFragment. Every step reads
            // binding again and asserts it is non-null, so the fragment's view must exist for the
            // whole call.
            case 5: {
//I30STUB                 EditBackgroundState state2 = (EditBackgroundState) p1;
//I30STUB                 Continuation2 completion6 = (Continuation2) p2;
//I30STUB                 final EditBackgroundFragment editBackgroundFragment = (EditBackgroundFragment) arguments;
//I30STUB                 Bitmap initialImage = state2.initialImage;
//I30STUB                 if (initialImage != null) {
//I30STUB                     EditBackgroundBinding binding8 = editBackgroundFragment.binding;
//I30STUB                     KotlinIntrinsics.checkNotNull(binding8);
//I30STUB                     ((EditBackgroundView) binding8.editorView).setInitialImageBitmap(initialImage);
//I30STUB                 }
//I30STUB                 // A null tab list is treated as empty, which skips the tab and controller updates
//I30STUB                 // entirely.
//I30STUB                 List tabs = state2.tabs;
//I30STUB                 if (tabs == null) {
//I30STUB                     tabs = EmptyList.INSTANCE;
//I30STUB                 }
//I30STUB                 BackgroundSelection selection2 = state2.selection;
//I30STUB                 String selectedItemId;
//I30STUB                 // The second element of selection is the selected item id, and the first is its
//I30STUB                 // BackgroundItem.
//I30STUB                 if (selection2 != null) {
//I30STUB                     selectedItemId = (String) selection2.second;
//I30STUB                 }
//I30STUB                 else {
//I30STUB                     selectedItemId = null;
//I30STUB                 }
//I30STUB                 if (!tabs.isEmpty()) {
//I30STUB                     EditBackgroundBinding binding9 = editBackgroundFragment.binding;
//I30STUB                     KotlinIntrinsics.checkNotNull(binding9);
//I30STUB                     // Tabs are rebuilt only when the layout holds fewer tabs than the state lists.
//I30STUB                     // An equal or larger count is left as it is. Old listeners are cleared before
//I30STUB                     // the rebuild, and the new listener is added only after every tab exists.
//I30STUB                     if (binding9.tabLayout.getTabCount() < tabs.size()) {
//I30STUB                         EditBackgroundBinding binding10 = editBackgroundFragment.binding;
//I30STUB                         KotlinIntrinsics.checkNotNull(binding10);
//I30STUB                         binding10.tabLayout.removeAllTabs();
//I30STUB                         EditBackgroundBinding binding11 = editBackgroundFragment.binding;
//I30STUB                         KotlinIntrinsics.checkNotNull(binding11);
//I30STUB                         binding11.tabLayout.clearOnTabSelectedListeners();
//I30STUB                         for (BackgroundItem tab : (List<BackgroundItem>) tabs) {
//I30STUB                             EditBackgroundBinding binding12 = editBackgroundFragment.binding;
//I30STUB                             KotlinIntrinsics.checkNotNull(binding12);
//I30STUB                             final TabLayout.Tab newTab = binding12.tabLayout.newTab();
//I30STUB                             newTab.setText(tab.getTitle());
//I30STUB                             EditBackgroundBinding binding13 = editBackgroundFragment.binding;
//I30STUB                             KotlinIntrinsics.checkNotNull(binding13);
//I30STUB                             binding13.tabLayout.addTab(newTab);
//I30STUB                         }
//I30STUB                         EditBackgroundBinding binding14 = editBackgroundFragment.binding;
//I30STUB                         KotlinIntrinsics.checkNotNull(binding14);
//I30STUB                         final BackgroundTabListener tabListener = new BackgroundTabListener(editBackgroundFragment, 5);
//I30STUB                         binding14.tabLayout.addOnTabSelectedListener(tabListener);
//I30STUB                     }
//I30STUB                     EditBackgroundBinding binding15 = editBackgroundFragment.binding;
//I30STUB                     KotlinIntrinsics.checkNotNull(binding15);
//I30STUB                     // select() is called only when the shown position differs from the state's
//I30STUB                     // index.
//I30STUB                     int selectedTabPosition = binding15.tabLayout.getSelectedTabPosition();
//I30STUB                     int selectedTabIndex = state2.selectedTabIndex;
//I30STUB                     if (selectedTabPosition != selectedTabIndex) {
//I30STUB                         EditBackgroundBinding binding16 = editBackgroundFragment.binding;
//I30STUB                         KotlinIntrinsics.checkNotNull(binding16);
//I30STUB                         final TabLayout.Tab selectedTab = binding16.tabLayout.getTabAt(selectedTabIndex);
//I30STUB                         if (selectedTab != null) {
//I30STUB                             selectedTab.select();
//I30STUB                         }
//I30STUB                     }
//I30STUB                     // selectedTabIndex must be a valid index into tabs. get() throws otherwise,
//I30STUB                     // even when getTabAt above found nothing.
//I30STUB                     BackgroundItem controller = (BackgroundItem) tabs.get(selectedTabIndex);
//I30STUB                     BackgroundSelectionController backgroundSelectionController = editBackgroundFragment.backgroundSelectionController;
//I30STUB                     backgroundSelectionController.setBackgroundItem(controller);
//I30STUB                     backgroundSelectionController.setSelectedItemId(selectedItemId);
//I30STUB                 }
//I30STUB                 final float backgroundOpacity = state2.opacity;
//I30STUB                 final float blurRadius = state2.blurRadius;
//I30STUB                 // Photo backgrounds take the blur radius and a transform, using a fresh
//I30STUB                 // TransformInfo when none is stored. SolidColor backgrounds take the opacity. Any
//I30STUB                 // other type leaves the editor background unchanged.
//I30STUB                 if (selection2 != null) {
//I30STUB                     final BackgroundItem backgroundType = (BackgroundItem) selection2.first;
//I30STUB                     final String s = (String) selection2.second;
//I30STUB                     if (backgroundType instanceof Photo) {
//I30STUB                         final EditBackgroundBinding binding17 = editBackgroundFragment.binding;
//I30STUB                         KotlinIntrinsics.checkNotNull(binding17);
//I30STUB                         final EditBackgroundView editBackgroundView = (EditBackgroundView) binding17.editorView;
//I30STUB                         final TransformInfo backgroundTransform = state2.backgroundTransform;
//I30STUB                         editBackgroundView.setPhotoBackground(s, blurRadius, backgroundTransform == null ? new TransformInfo() : backgroundTransform);
//I30STUB                     }
//I30STUB                     else if (backgroundType instanceof SolidColor) {
//I30STUB                         final EditBackgroundBinding binding18 = editBackgroundFragment.binding;
//I30STUB                         KotlinIntrinsics.checkNotNull(binding18);
//I30STUB                         ((EditBackgroundView) binding18.editorView).setColorBackground(s, backgroundOpacity);
//I30STUB                     }
//I30STUB                 }
//I30STUB                 if (selection2 != null) {
//I30STUB                     final BackgroundItem selectedBackground = (BackgroundItem) selection2.first;
//I30STUB                     if (selectedBackground != null) {
//I30STUB                         // One slider is shared between two values. It shows opacity for SolidColor
//I30STUB                         // and blur radius for every other type.
//I30STUB                         if (selectedBackground instanceof SolidColor) {
//I30STUB                             final EditBackgroundBinding binding19 = editBackgroundFragment.binding;
//I30STUB                             KotlinIntrinsics.checkNotNull(binding19);
//I30STUB                             final String opacityLabel = editBackgroundFragment.getString(R.string.edit_background_label_opacity);
//I30STUB                             binding19.valueLabel.setText(opacityLabel);
//I30STUB                             final EditBackgroundBinding binding20 = editBackgroundFragment.binding;
//I30STUB                             KotlinIntrinsics.checkNotNull(binding20);
//I30STUB                             binding20.valueSlider.setValue(backgroundOpacity);
//I30STUB                         }
//I30STUB                         else {
//I30STUB                             final EditBackgroundBinding binding21 = editBackgroundFragment.binding;
//I30STUB                             KotlinIntrinsics.checkNotNull(binding21);
//I30STUB                             final String blurLabel = editBackgroundFragment.getString(R.string.edit_background_label_blur);
//I30STUB                             binding21.valueLabel.setText(blurLabel);
//I30STUB                             final EditBackgroundBinding binding22 = editBackgroundFragment.binding;
//I30STUB                             KotlinIntrinsics.checkNotNull(binding22);
//I30STUB                             binding22.valueSlider.setValue(blurRadius);
//I30STUB                         }
//I30STUB                     }
//I30STUB                 }
//I30STUB                 final boolean finished = state2.saved;
//I30STUB                 final String resultImagePath = state2.resultPath;
//I30STUB                 // Save sequence: notify the host activity if it is a BackgroundEditorHost, rewrite
//I30STUB                 // the state, then bump the counters. A host of any other type is skipped without
//I30STUB                 // error.
//I30STUB                 if (finished) {
//I30STUB                     final FragmentActivity k = editBackgroundFragment.getActivity();
//I30STUB                     BackgroundEditorHost backgroundEditorHost;
//I30STUB                     if (k instanceof BackgroundEditorHost) {
//I30STUB                         backgroundEditorHost = (BackgroundEditorHost) k;
//I30STUB                     }
//I30STUB                     else {
//I30STUB                         backgroundEditorHost = null;
//I30STUB                     }
//I30STUB                     if (backgroundEditorHost != null) {
//I30STUB                         backgroundEditorHost.onImageSaved(resultImagePath, null, null);
//I30STUB                     }
//I30STUB                     final EditBackgroundViewModel viewModel4 = editBackgroundFragment.getViewModel();
//I30STUB                     MutableStateFlow stateFlow;
//I30STUB                     Object current;
//I30STUB                     do {
//I30STUB                         stateFlow = viewModel4.state;
//I30STUB                     } while (!stateFlow.compareAndSet(current = stateFlow.getValue(), EditBackgroundState.copy$default((EditBackgroundState) current, null, null, 0, null, 0.0f, 0.0f, null, null, false, null, null, 1791)));
//I30STUB                     // This per-feature counter goes up on every save. The shared save count below
//I30STUB                     // goes up only when f0 returns false for the host's isPremium, which is null
//I30STUB                     // when there is no host.
//I30STUB                     final int n3 = PreferenceStore.getInt(PreferenceStore.getContext(), "SAVED_REMOVE_BG_IMAGE_COUNT") + 1;
//I30STUB                     PreferenceStore.getContext().getSharedPreferences("snap_edit", 0).edit().putInt("SAVED_REMOVE_BG_IMAGE_COUNT", n3).apply();
//I30STUB                     final FragmentActivity k2 = editBackgroundFragment.getActivity();
//I30STUB                     BackgroundEditorHost backgroundEditorHost2;
//I30STUB                     if (k2 instanceof BackgroundEditorHost) {
//I30STUB                         backgroundEditorHost2 = (BackgroundEditorHost) k2;
//I30STUB                     }
//I30STUB                     else {
//I30STUB                         backgroundEditorHost2 = null;
//I30STUB                     }
//I30STUB                     Boolean value4;
//I30STUB                     if (backgroundEditorHost2 != null) {
//I30STUB                         value4 = backgroundEditorHost2.isPremium;
//I30STUB                     }
//I30STUB                     else {
//I30STUB                         value4 = null;
//I30STUB                     }
//I30STUB                     if (!com.bumptech.glide.e_2.f0(value4)) {
//I30STUB                         PreferenceStore.setSaveCount(PreferenceStore.getSaveCount() + 1);
//I30STUB                     }
//I30STUB                 }
//I30STUB                 // Exactly one of the two block coroutines is launched per emission: the show
//I30STUB                 // coroutine when loading is set, the hide coroutine otherwise.
//I30STUB                 final ErrorResource progressResId = state2.loading;
//I30STUB                 EmptyResponse launched;
//I30STUB                 if (progressResId != null) {
//I30STUB                     final Integer messageRes = progressResId.stringRes;
//I30STUB                     // A zero resource id means there is no message to show
//I30STUB                     final Integer shownMessageRes = messageRes.intValue() != 0 ? messageRes : null;
//I30STUB                     KotlinIntrinsics.launchWhenStarted(editBackgroundFragment.getViewLifecycleOwner(), new ShowBlockCoroutine(shownMessageRes, editBackgroundFragment, null));
//I30STUB                     launched = unit;
//I30STUB                 }
//I30STUB                 else {
//I30STUB                     launched = null;
//I30STUB                 }
//I30STUB                 if (launched == null) {
//I30STUB                     KotlinIntrinsics.launchWhenStarted(editBackgroundFragment.getViewLifecycleOwner(), new HideBlockCoroutine(editBackgroundFragment, null));
//I30STUB                 }
//I30STUB                 final EditBackgroundBinding binding23 = editBackgroundFragment.binding;
//I30STUB                 KotlinIntrinsics.checkNotNull(binding23);
//I30STUB                 final SnapLayerImageView objectLayerView = ((EditBackgroundView) binding23.editorView).getObjectLayerView();
//I30STUB                 // The object layer always receives a transform. A missing one is replaced by a
//I30STUB                 // fresh TransformInfo.
//I30STUB                 final TransformInfo objectTransform = state2.objectTransform;
//I30STUB                 objectLayerView.setTransformInfo(objectTransform == null ? new TransformInfo() : objectTransform);
//I30STUB                 editBackgroundFragment.updateUndoRedoState();
                return unit;
            }
            case 6: {
                ErrorState error2 = (ErrorState) p1;
                Continuation2 completion7 = (Continuation2) p2;
                handleError2(error2);
                return unit;
            }
            case 7: {
                ErrorState errorState = (ErrorState) p1;
                Continuation2 completion8 = (Continuation2) p2;
                handleError2(errorState);
                return unit;
            }
            case 8: {
                ErrorState errorState2 = (ErrorState) p1;
                Continuation2 completion9 = (Continuation2) p2;
                handleError2(errorState2);
                return unit;
            }
            // Case 9 renders MainEditorUiModel onto RemoveBackgroundMainEditorFragment. Null
            // bitmaps leave the editor's current image and mask in place, while brush mode is
            // applied on every emission.
            case 9: {
//I30STUB                 final MainEditorUiModel uiModel3 = (MainEditorUiModel) p1;
//I30STUB                 final Continuation2 completion10 = (Continuation2) p2;
//I30STUB                 final RemoveBackgroundMainEditorFragment removeBackgroundMainEditorFragment = (RemoveBackgroundMainEditorFragment) arguments;
//I30STUB                 final Bitmap initialBitmap = uiModel3.originalBitmap;
//I30STUB                 if (initialBitmap != null) {
//I30STUB                     final EditBackgroundBinding binding24 = removeBackgroundMainEditorFragment.binding;
//I30STUB                     KotlinIntrinsics.checkNotNull(binding24);
//I30STUB                     ((RemoveBackgroundEditorView) binding24.editorView).setInitialImageBitmap(initialBitmap);
//I30STUB                 }
//I30STUB                 final Bitmap maskBitmap = uiModel3.maskBitmap;
//I30STUB                 if (maskBitmap != null) {
//I30STUB                     final EditBackgroundBinding binding25 = removeBackgroundMainEditorFragment.binding;
//I30STUB                     KotlinIntrinsics.checkNotNull(binding25);
//I30STUB                     ((RemoveBackgroundEditorView) binding25.editorView).setMaskBitmap(maskBitmap);
//I30STUB                 }
//I30STUB                 final EditBackgroundBinding binding26 = removeBackgroundMainEditorFragment.binding;
//I30STUB                 KotlinIntrinsics.checkNotNull(binding26);
//I30STUB                 ((RemoveBackgroundEditorView) binding26.editorView).setBrushMode(uiModel3.brushMode);
//I30STUB                 // The action button follows whether this state carries an original bitmap, not
//I30STUB                 // whether the editor still shows an earlier one.
//I30STUB                 final boolean hasImage = uiModel3.originalBitmap != null;
//I30STUB                 final EditBackgroundBinding binding27 = removeBackgroundMainEditorFragment.binding;
//I30STUB                 KotlinIntrinsics.checkNotNull(binding27);
//I30STUB                 binding27.actionButton.setEnabled(hasImage);
//I30STUB                 // Same save sequence as case 5: host callback, state rewrite, per-feature counter,
//I30STUB                 // then the shared count.
//I30STUB                 if (uiModel3.saved) {
//I30STUB                     final FragmentActivity k3 = removeBackgroundMainEditorFragment.getActivity();
//I30STUB                     BackgroundEditorHost backgroundEditorHost3;
//I30STUB                     if (k3 instanceof BackgroundEditorHost) {
//I30STUB                         backgroundEditorHost3 = (BackgroundEditorHost) k3;
//I30STUB                     }
//I30STUB                     else {
//I30STUB                         backgroundEditorHost3 = null;
//I30STUB                     }
//I30STUB                     if (backgroundEditorHost3 != null) {
//I30STUB                         backgroundEditorHost3.onImageSaved(uiModel3.resultPath, null, null);
//I30STUB                     }
//I30STUB                     final MainEditorViewModel mainViewModel = removeBackgroundMainEditorFragment.getMainViewModel();
//I30STUB                     MutableStateFlow stateFlow;
//I30STUB                     Object current;
//I30STUB                     do {
//I30STUB                         stateFlow = mainViewModel.state;
//I30STUB                     } while (!stateFlow.compareAndSet(current = stateFlow.getValue(), MainEditorUiModel.copy$default((MainEditorUiModel) current, null, null, null, null, null, null, null, false, 127)));
//I30STUB                     final int n4 = PreferenceStore.getInt(PreferenceStore.getContext(), "SAVED_REMOVE_BG_IMAGE_COUNT") + 1;
//I30STUB                     PreferenceStore.getContext().getSharedPreferences("snap_edit", 0).edit().putInt("SAVED_REMOVE_BG_IMAGE_COUNT", n4).apply();
//I30STUB                     final FragmentActivity k4 = removeBackgroundMainEditorFragment.getActivity();
//I30STUB                     BackgroundEditorHost backgroundEditorHost4;
//I30STUB                     if (k4 instanceof BackgroundEditorHost) {
//I30STUB                         backgroundEditorHost4 = (BackgroundEditorHost) k4;
//I30STUB                     }
//I30STUB                     else {
//I30STUB                         backgroundEditorHost4 = null;
//I30STUB                     }
//I30STUB                     Boolean value5;
//I30STUB                     if (backgroundEditorHost4 != null) {
//I30STUB                         value5 = backgroundEditorHost4.isPremium;
//I30STUB                     }
//I30STUB                     else {
//I30STUB                         value5 = null;
//I30STUB                     }
//I30STUB                     if (!com.bumptech.glide.e_2.f0(value5)) {
//I30STUB                         PreferenceStore.setSaveCount(PreferenceStore.getSaveCount() + 1);
//I30STUB                     }
//I30STUB                 }
                return unit;
            }
            // Case 10 and the default (case 11) share updateUi2, which picks the receiver type
            // from caseIndex.
            case 10: {
                RestorationUiModel uiModel4 = (RestorationUiModel) p1;
                Continuation2 completion11 = (Continuation2) p2;
                updateUi2(uiModel4);
                return unit;
            }
            default: {
                RestorationUiModel uiModel5 = (RestorationUiModel) p1;
                Continuation2 completion12 = (Continuation2) p2;
                updateUi2(uiModel5);
                return unit;
            }
        }
    }

    /**
     * Renders RestorationUiModel. Case 10 drives a RestorationActivity. Any other caseIndex treats
     * the receiver as a RestorationImageFragment and only updates the before and after images.
     */
    public final Object updateUi2(RestorationUiModel state) {
        final EmptyResponse unit = EmptyResponse.INSTANCE;
        final int caseIndex = this.caseIndex;
        final Object arguments = this.receiver;
        switch (caseIndex) {
            case 10: {
                final RestorationActivity restorationActivity = (RestorationActivity) arguments;
                final RestorationBinding proressContainer = restorationActivity.binding;
                // A null binding here skips everything and ends in the throwUninitializedProperty
                // at the bottom.
                if (proressContainer != null) {
                    final View blockView = (LinearLayout) proressContainer.blockView;
                    final boolean b = state.progressLoading != null;
                    final boolean hasError = state.hasError;
                    int visibility;
                    // The block view is visible, 0 being View.VISIBLE, while loading or after an
                    // error, and gone (8) otherwise. The retry button is visible only on error.
                    if (!b && !hasError) {
                        visibility = 0;
                    }
                    else {
                        visibility = 1;
                    }
                    int visibility2;
                    if (visibility != 0) {
                        visibility2 = 0;
                    }
                    else {
                        visibility2 = 8;
                    }
                    blockView.setVisibility(visibility2);
                    final RestorationBinding binding = restorationActivity.binding;
                    if (binding == null) {
                        KotlinIntrinsics.throwUninitializedProperty("binding");
                        throw null;
                    }
                    final View btnRetry = (TextView) binding.btnRetry;
                    int visibility3;
                    if (hasError) {
                        visibility3 = 0;
                    }
                    else {
                        visibility3 = 8;
                    }
                    btnRetry.setVisibility(visibility3);
                    final ErrorResource progressLoading = state.progressLoading;
                    if (progressLoading != null) {
                        // A zero string resource means there is no message. showLoading then
                        // receives an empty string rather than null.
                        Integer messageRes = progressLoading.stringRes;
                        if (messageRes.intValue() == 0) {
                            messageRes = null;
                        }
                        String message;
                        if (messageRes != null) {
                            message = restorationActivity.getString(messageRes.intValue());
                        }
                        else {
                            message = null;
                        }
                        restorationActivity.showLoading(message == null ? "" : message);
                    }
                    else {
                        restorationActivity.hideLoading();
                    }
                    if (state.showImageSavedMessage) {
                        final FragmentManager y = restorationActivity.getSupportFragmentManager();
                        final String string = restorationActivity.getString(R.string.popup_saved_image_title);
                        SharedHelpers.showTitleDialog(y, string);
                        final RestorationViewModel viewModel = restorationActivity.getViewModel();
                        MutableStateFlow stateFlow;
                        Object current;
                        do {
                            stateFlow = viewModel.uiState2;
                        } while (!stateFlow.compareAndSet(current = stateFlow.getValue(), RestorationUiModel.copy$default((RestorationUiModel) current, null, null, null, null, null, false, null, false, false, null, null, null, null, 8063)));
                    }
                    // A saved video adds to the shared save count only when the activity is not
                    // premium. The restoration counter goes up every time.
                    if (state.showVideoSavedMessage) {
                        if (!restorationActivity.isPremium) {
                            PreferenceStore.setSaveCount(PreferenceStore.getSaveCount() + 1);
                        }
                        final int n = AppContextUtils.getAppContext().getSharedPreferences("snap_edit", 0).getInt("SAVED_RESTORATION_IMAGE_COUNT", 0) + 1;
                        AppContextUtils.getAppContext().getSharedPreferences("snap_edit", 0).edit().putInt("SAVED_RESTORATION_IMAGE_COUNT", n).apply();
                        final FragmentManager y2 = restorationActivity.getSupportFragmentManager();
                        final String string2 = restorationActivity.getString(R.string.popup_saved_video_title);
                        SharedHelpers.showTitleDialog(y2, string2);
                        final RestorationViewModel viewModel2 = restorationActivity.getViewModel();
                        MutableStateFlow stateFlow;
                        Object current;
                        do {
                            stateFlow = viewModel2.uiState2;
                        } while (!stateFlow.compareAndSet(current = stateFlow.getValue(), RestorationUiModel.copy$default((RestorationUiModel) current, null, null, null, null, null, false, null, false, false, null, null, null, null, 7935)));
                    }
                    // The image tab goes to showImageResult. Any other tab adds a
                    // RestorationVideoFragment only when none with that tag is found, so repeated
                    // emissions do not add a second one.
                    final AnimeResultType image = AnimeResultType.IMAGE;
                    final AnimeResultType tab = state.tab;
                    if (tab == image) {
                        restorationActivity.showImageResult();
                    }
                    else if (restorationActivity.getSupportFragmentManager().findFragmentByTag("RestorationVideoResultFragment") == null) {
                        final FragmentManager fragmentManager = restorationActivity.getSupportFragmentManager();
                        final FragmentTransaction transaction = fragmentManager.beginTransaction();
                        transaction.replace(R.id.media_container, new RestorationVideoFragment(), "RestorationVideoResultFragment");
                        transaction.commitAllowingStateLoss();
                    }
                    boolean isImageTab;
                    if (tab == image) {
                        isImageTab = true;
                    }
                    else {
                        isImageTab = false;
                    }
                    // The button for the tab on screen is disabled and the other one enabled, so
                    // only a tab switch can be tapped.
                    final RestorationBinding binding2 = restorationActivity.binding;
                    if (binding2 == null) {
                        KotlinIntrinsics.throwUninitializedProperty("binding");
                        throw null;
                    }
                    ((TextView) binding2.btnImage).setEnabled(!isImageTab);
                    final RestorationBinding binding3 = restorationActivity.binding;
                    if (binding3 != null) {
                        ((TextView) binding3.btnVideo).setEnabled(isImageTab);
                        return unit;
                    }
                    KotlinIntrinsics.throwUninitializedProperty("binding");
                    throw null;
                }
                KotlinIntrinsics.throwUninitializedProperty("binding");
                throw null;
            }
            // A null binding throws IllegalArgumentException only when there is a path to show.
            // With both paths null, nothing is touched.
            default: {
                final RestorationImageFragment restorationImageFragment = (RestorationImageFragment) arguments;
                final String editBitmapFilePath = state.editBitmapFilePath;
                if (editBitmapFilePath != null) {
                    final BeforeAfterBinding binding4 = restorationImageFragment.binding;
                    if (binding4 == null) {
                        throw new IllegalArgumentException("Required value was null.".toString());
                    }
                    ((BeforeAfterImageSlider) binding4.slider).setBeforeImage(editBitmapFilePath);
                }
                final String outputFilePath = state.outputFilePath;
                if (outputFilePath != null) {
                    final BeforeAfterBinding binding5 = restorationImageFragment.binding;
                    if (binding5 == null) {
                        throw new IllegalArgumentException("Required value was null.".toString());
                    }
                    ((BeforeAfterImageSlider) binding5.slider).setAfterImage(outputFilePath, true);
                }
                return unit;
            }
        }
    }

    /**
     * Renders AnimeResultUiModel. Case 2 drives an AnimeResultFragment, and any other caseIndex
     * drives an AnimeResultActivity.
     */
    public final Object updateAnimeUi(AnimeResultUiModel state) {
        final EmptyResponse unit = EmptyResponse.INSTANCE;
        final int caseIndex = this.caseIndex;
        String imageShow = null;
        final Object arguments = this.receiver;
        boolean s2 = false;
        switch (caseIndex) {
            case 2: {
                final AnimeResultFragment animeResultFragment = (AnimeResultFragment) arguments;
                final AnimeImageState animeImageState = state.currentImage;
                if (animeImageState != null) {
                    imageShow = animeImageState.path;
                }
                // A null or empty current path falls back to the original image and hides the
                // compare button.
                if (imageShow == null) {
                    imageShow = "";
                }
                if (imageShow.length() > 0) {
                    s2 = true;
                }
                if (!s2) {
                    animeResultFragment.showImage(state.originalPath);
                    final View btnCompare = (ImageButton) animeResultFragment.getBinding().btnCompare;
                    btnCompare.setVisibility(8);
                } else {
                    animeResultFragment.showImage(imageShow);
                    final View btnCompare = (ImageButton) animeResultFragment.getBinding().btnCompare;
                    btnCompare.setVisibility(0);
                }
                final View btnUndo = (ImageButton) animeResultFragment.getBinding().btnUndo;
                final List animeImageList = state.images;
                int visibility;
                // Undo and redo are shown only with two or more images. Undo is enabled past the
                // first entry and redo before the last. For example, with 3 images and the current
                // one at index 1, both are enabled; at index 2 only undo is.
                if (animeImageList.size() > 1) {
                    visibility = 1;
                }
                else {
                    visibility = 0;
                }
                int visibility2;
                if (visibility != 0) {
                    visibility2 = 0;
                }
                else {
                    visibility2 = 8;
                }
                btnUndo.setVisibility(visibility2);
                final View btnUndo2 = (ImageButton) animeResultFragment.getBinding().btnUndo;
                btnUndo2.setEnabled(animeImageList.indexOf(state.currentImage) > 0);
                final View btnRedo = (ImageButton) animeResultFragment.getBinding().btnRedo;
                int visibility3;
                if (animeImageList.size() > 1) {
                    visibility3 = 1;
                }
                else {
                    visibility3 = 0;
                }
                int visibility4;
                if (visibility3 != 0) {
                    visibility4 = 0;
                }
                else {
                    visibility4 = 8;
                }
                btnRedo.setVisibility(visibility4);
                final View btnRedo2 = (ImageButton) animeResultFragment.getBinding().btnRedo;
                // If currentImage is not in the list, indexOf gives -1. That disables undo and
                // enables redo whenever the list is non-empty.
                final int index = animeImageList.indexOf(state.currentImage);
                final int lastIndex = animeImageList.size() - 1;
                boolean canRedo;
                if (index < lastIndex) {
                    canRedo = true;
                }
                else {
                    canRedo = false;
                }
                btnRedo2.setEnabled(canRedo);
                return unit;
            }
            default: {
//I30STUB                 final AnimeResultActivity animeResultActivity = (AnimeResultActivity) arguments;
//I30STUB                 final AnimeResultBinding binding = animeResultActivity.binding;
//I30STUB                 if (binding == null) {
//I30STUB                     KotlinIntrinsics.throwUninitializedProperty("binding");
//I30STUB                     throw null;
//I30STUB                 }
//I30STUB                 final View blockView = binding.blockView;
//I30STUB                 // The block view is shown while loading or on error. The retry button is shown
//I30STUB                 // only on error.
//I30STUB                 final boolean isLoading = state.loading != null;
//I30STUB                 final boolean hasError = state.hasError;
//I30STUB                 blockView.setVisibility(!isLoading && !hasError ? 8 : 0);
//I30STUB                 final AnimeResultBinding binding2 = animeResultActivity.binding;
//I30STUB                 if (binding2 == null) {
//I30STUB                     KotlinIntrinsics.throwUninitializedProperty("binding");
//I30STUB                     throw null;
//I30STUB                 }
//I30STUB                 final View btnRetry = binding2.btnRetry;
//I30STUB                 btnRetry.setVisibility(hasError ? 0 : 8);
//I30STUB                 final ErrorResource loading = state.loading;
//I30STUB                 if (loading != null) {
//I30STUB                     final String message = animeResultActivity.getString(loading.stringRes);
//I30STUB                     animeResultActivity.showLoading(message != null ? message : "");
//I30STUB                 }
//I30STUB                 else {
//I30STUB                     animeResultActivity.hideLoading();
//I30STUB                 }
//I30STUB                 if (state.showImageSaved) {
//I30STUB                     final FragmentManager fragmentManager = animeResultActivity.getSupportFragmentManager();
//I30STUB                     final String title = animeResultActivity.getString(R.string.popup_saved_image_title);
//I30STUB                     SharedHelpers.showTitleDialog(fragmentManager, title);
//I30STUB                     final VelriRelViewModel viewModel = animeResultActivity.getViewModel();
//I30STUB                     MutableStateFlow stateFlow;
//I30STUB                     Object current;
//I30STUB                     do {
//I30STUB                         stateFlow = viewModel.state;
//I30STUB                     } while (!stateFlow.compareAndSet(current = stateFlow.getValue(), AnimeResultUiModel.copy$default((AnimeResultUiModel) current, null, null, null, null, null, false, false, null, false, false, false, null, 4063)));
//I30STUB                 }
//I30STUB                 // A saved video adds to the shared save count only for a non-premium activity.
//I30STUB                 // SAVED_ANIME_IMAGE_COUNT goes up every time.
//I30STUB                 if (state.showVideoSaved) {
//I30STUB                     if (!animeResultActivity.isPremium) {
//I30STUB                         PreferenceStore.setSaveCount(PreferenceStore.getSaveCount() + 1);
//I30STUB                     }
//I30STUB                     final int savedCount = AppContextUtils.appContext().getSharedPreferences("snap_edit", 0).getInt("SAVED_ANIME_IMAGE_COUNT", 0) + 1;
//I30STUB                     AppContextUtils.appContext().getSharedPreferences("snap_edit", 0).edit().putInt("SAVED_ANIME_IMAGE_COUNT", savedCount).apply();
//I30STUB                     final FragmentManager fragmentManager = animeResultActivity.getSupportFragmentManager();
//I30STUB                     final String title = animeResultActivity.getString(R.string.popup_saved_video_title);
//I30STUB                     SharedHelpers.showTitleDialog(fragmentManager, title);
//I30STUB                     final VelriRelViewModel viewModel = animeResultActivity.getViewModel();
//I30STUB                     MutableStateFlow stateFlow;
//I30STUB                     Object current;
//I30STUB                     do {
//I30STUB                         stateFlow = viewModel.state;
//I30STUB                     } while (!stateFlow.compareAndSet(current = stateFlow.getValue(), AnimeResultUiModel.copy$default((AnimeResultUiModel) current, null, null, null, null, null, false, false, null, false, false, false, null, 4031)));
//I30STUB                 }
//I30STUB                 final AnimeResultType image = AnimeResultType.IMAGE;
//I30STUB                 final AnimeResultType tab = state.tab;
//I30STUB                 if (tab == image) {
//I30STUB                     animeResultActivity.showImageResult();
//I30STUB                 }
//I30STUB                 else if (animeResultActivity.getSupportFragmentManager().findFragmentByTag("AnimeVideoResultFragment") == null) {
//I30STUB                     final FragmentManager fragmentManager = animeResultActivity.getSupportFragmentManager();
//I30STUB                     final FragmentTransaction transaction = fragmentManager.beginTransaction();
//I30STUB                     transaction.replace(R.id.media_container, new VideoResultFragment(), "AnimeVideoResultFragment");
//I30STUB                     transaction.commitAllowingStateLoss();
//I30STUB                 }
//I30STUB                 boolean isImageTab;
//I30STUB                 if (tab == image) {
//I30STUB                     isImageTab = true;
//I30STUB                 }
//I30STUB                 else {
//I30STUB                     isImageTab = false;
//I30STUB                 }
//I30STUB                 final AnimeResultBinding binding3 = animeResultActivity.binding;
//I30STUB                 if (binding3 == null) {
//I30STUB                     KotlinIntrinsics.throwUninitializedProperty("binding");
//I30STUB                     throw null;
//I30STUB                 }
//I30STUB                 binding3.btnImage.setEnabled(!isImageTab);
//I30STUB                 final AnimeResultBinding binding4 = animeResultActivity.binding;
//I30STUB                 if (binding4 == null) {
//I30STUB                     KotlinIntrinsics.throwUninitializedProperty("binding");
//I30STUB                     throw null;
//I30STUB                 }
//I30STUB                 ((TextView) binding4.btnVideo).setEnabled(isImageTab);
//I30STUB                 // The tooltip preference is written as soon as the tooltip is shown, before the
//I30STUB                 // state rewrite.
//I30STUB                 if (state.showRefreshTooltip) {
//I30STUB                     final AnimeResultBinding binding5 = animeResultActivity.binding;
//I30STUB                     if (binding5 == null) {
//I30STUB                         KotlinIntrinsics.throwUninitializedProperty("binding");
//I30STUB                         throw null;
//I30STUB                     }
//I30STUB                     final View anchor = binding5.anchor;
//I30STUB                     TooltipPopup.show(anchor, TooltipType.ANIME_REFRESH, 80, null);
//I30STUB                     final VelriRelViewModel viewModel = animeResultActivity.getViewModel();
//I30STUB                     AppContextUtils.appContext().getSharedPreferences("snap_edit", 0).edit().putBoolean("IS_ANIME_REFRESH_TOOLTIP_SHOWED", true).apply();
//I30STUB                     MutableStateFlow stateFlow;
//I30STUB                     Object current;
//I30STUB                     do {
//I30STUB                         stateFlow = viewModel.state;
//I30STUB                     } while (!stateFlow.compareAndSet(current = stateFlow.getValue(), AnimeResultUiModel.copy$default((AnimeResultUiModel) current, null, null, null, null, null, false, false, null, false, false, false, null, 3839)));
//I30STUB                 }
//I30STUB                 // finish() does not end this call, so the rate-limit handling below still runs
//I30STUB                 // when close and rateLimitSeconds are both set.
//I30STUB                 if (state.close) {
//I30STUB                     final Intent value = new Intent();
//I30STUB                     value.putExtra("extra_close", true);
//I30STUB                     animeResultActivity.setResult(-1, value);
//I30STUB                     animeResultActivity.finish();
//I30STUB                 }
//I30STUB                 // rateLimitSeconds is shown as whole minutes and leftover seconds with no padding.
//I30STUB                 // For example, 125 gives "2m5s" and 60 gives "1m0s".
//I30STUB                 final Long rateLimitSeconds = state.rateLimitSeconds;
//I30STUB                 if (rateLimitSeconds != null) {
//I30STUB                     final Object[] formatArgs = new Object[1];
//I30STUB                     final long seconds = rateLimitSeconds;
//I30STUB                     final long secondsPerMinute = 60;
//I30STUB                     final String duration = seconds / secondsPerMinute + "m" + seconds % secondsPerMinute + "s";
//I30STUB                     formatArgs[0] = duration;
//I30STUB                     final SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
//I30STUB                     final String body = animeResultActivity.getString(R.string.popup_error_rate_limit_body, formatArgs);
//I30STUB                     spannableStringBuilder.append(body);
//I30STUB                     // Make the remaining wait time bold inside the message
//I30STUB                     final int start = body.indexOf(duration);
//I30STUB                     final int end = duration.length() + start;
//I30STUB                     spannableStringBuilder.setSpan(new StyleSpan(1), start, end, 33);
//I30STUB                     final SpannedString errorMessage = new SpannedString(spannableStringBuilder);
//I30STUB                     final String title = animeResultActivity.getString(R.string.popup_error_rate_limit_title);
//I30STUB                     final AnimeRateLimitListener animeRateLimitListener = new AnimeRateLimitListener(animeResultActivity, 2);
//I30STUB                     final Integer iconRes = R.drawable.ic_server_outage;
//I30STUB                     final ErrorDialogFragment errorDialog = new ErrorDialogFragment();
//I30STUB                     errorDialog.title = title;
//I30STUB                     errorDialog.message = errorMessage;
//I30STUB                     errorDialog.title = title;
//I30STUB                     errorDialog.primaryCallback = animeRateLimitListener;
//I30STUB                     errorDialog.secondaryCallback = null;
//I30STUB                     errorDialog.setCancelable(false);
//I30STUB                     errorDialog.iconRes = iconRes;
//I30STUB                     errorDialog.messageGravity = 17;
//I30STUB                     errorDialog.buttonText = null;
//I30STUB                     errorDialog.show(animeResultActivity.getSupportFragmentManager(), null);
//I30STUB                     final VelriRelViewModel viewModel = animeResultActivity.getViewModel();
//I30STUB                     MutableStateFlow stateFlow;
//I30STUB                     Object current;
//I30STUB                     do {
//I30STUB                         stateFlow = viewModel.state;
//I30STUB                     } while (!stateFlow.compareAndSet(current = stateFlow.getValue(), AnimeResultUiModel.copy$default((AnimeResultUiModel) current, null, null, null, null, null, false, false, null, false, false, false, null, 2047)));
//I30STUB                 }
                return unit;
            }
        }
    }

    /**
     * For cases 4 and 6, only ErrorStateWithRetry is shown, and every other error state is
     * dropped. Cases 7 and 8 pass every state to RemoveBackgroundMainEditorFragment.applyUiState.
     */
    public final EmptyResponse handleError2(ErrorState state) {
        final EmptyResponse unit = EmptyResponse.INSTANCE;
        final int caseIndex = this.caseIndex;
        BackgroundEditorHost host = null;
        final Object arguments = this.receiver;
        switch (caseIndex) {
            case 4: {
                final CropImageFragment cropImageFragment = (CropImageFragment) arguments;
                if (state instanceof ErrorStateWithRetry) {
                    final FragmentActivity k = cropImageFragment.getActivity();
                    if (k instanceof BackgroundEditorHost) {
                        host = (BackgroundEditorHost) k;
                    }
                    // When the activity is not a BackgroundEditorHost, the error is not shown at
                    // all.
                    if (host != null) {
                        final ErrorStateWithRetry errorWithRetry = (ErrorStateWithRetry) state;
                        final ErrorMessage message = errorWithRetry.type;
                        final kotlinx.coroutines.sync.h_2 retry = new kotlinx.coroutines.sync.h_2(8, cropImageFragment, state);
                        host.showError(message, errorWithRetry.message, retry);
                    }
                }
                return unit;
            }
            case 6: {
                final EditBackgroundFragment editBackgroundFragment = (EditBackgroundFragment) arguments;
                if (state instanceof ErrorStateWithRetry) {
                    final FragmentActivity k2 = editBackgroundFragment.getActivity();
                    if (k2 instanceof BackgroundEditorHost) {
                        host = (BackgroundEditorHost) k2;
                    }
                    if (host != null) {
                        final ErrorStateWithRetry errorWithRetry = (ErrorStateWithRetry) state;
                        final ErrorMessage message = errorWithRetry.type;
                        final kotlinx.coroutines.sync.h_2 retry = new kotlinx.coroutines.sync.h_2(9, editBackgroundFragment, state);
                        host.showError(message, errorWithRetry.message, retry);
                    }
                }
                return unit;
            }
            case 7:
                RemoveBackgroundMainEditorFragment.applyUiState((RemoveBackgroundMainEditorFragment) arguments, state);
                return unit;
            default:
                RemoveBackgroundMainEditorFragment.applyUiState((RemoveBackgroundMainEditorFragment) arguments, state);
                return unit;
        }
    }

    // Class that declares the referenced callback for each case
    private static Class<?> ownerClass(int caseIndex) {
        // Case 0 is reached only through the default branch. A new caseIndex needs matching
        // entries here, in functionName, in signature and in invoke.
        switch (caseIndex) {
            case 1:
                return EffectSelectionActivity.class;
            case 2:
                return AnimeResultFragment.class;
            case 3:
                return AnimeResultActivity.class;
            case 4:
                return CropImageFragment.class;
            case 5:
            case 6:
                return EditBackgroundFragment.class;
            case 7:
            case 8:
            case 9:
                return RemoveBackgroundMainEditorFragment.class;
            case 10:
                return RestorationActivity.class;
            case 11:
                return RestorationImageFragment.class;
            default:
                return PickImageViewModel.class;
        }
    }

    /**
     * Name of the referenced callback. Cases 4, 6, 7 and 8 name the error handler, case 0 (the
     * default) names onSubscriptionStatus, and every other case names updateUi.
     */
    private static String functionName(int caseIndex) {
        switch (caseIndex) {
            case 4:
            case 6:
            case 7:
            case 8:
                return "handleError";
            case 1:
            case 2:
            case 3:
            case 5:
            case 9:
            case 10:
            case 11:
                return "updateUi";
            default:
                return "onSubscriptionStatus";
        }
    }

    /**
     * JVM method descriptors for the referenced callbacks. Each parameter type is written as L
     * followed by its slash-separated path and a semicolon, and V marks a void return.
     */
    private static String signature(int caseIndex) {
        switch (caseIndex) {
            case 11:
            case 10:
                return "updateUi(Lsnapedit/app/remove/screen/restore/RestorationUiModel;)V";
            case 9:
                return "updateUi(Lsnapedit/app/remove/screen/removebg/editor/MainEditorUiModel;)V";
            case 8:
            case 7:
            case 6:
                return "handleError(Lsnapedit/app/remove/screen/base/ErrorState;)V";
            case 5:
                return "updateUi(Lsnapedit/app/remove/screen/removebg/editbackground/EditBackgroundUiModel;)V";
            case 4:
                return "handleError(Lsnapedit/app/remove/screen/base/ErrorState;)V";
            case 3:
            case 2:
                return "updateUi(Lsnapedit/app/remove/screen/anime/result/AnimeResultUiModel;)V";
            case 1:
                return "updateUi(Lsnapedit/app/remove/screen/anime/effects/EffectSelectionUiModel;)V";
            default:
                return "onSubscriptionStatus(Ljava/util/List;)V";
        }
    }
}
