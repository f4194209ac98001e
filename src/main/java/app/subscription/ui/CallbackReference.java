/*
 * Routes a two-argument callback to one of twelve screen handlers, chosen by caseIndex and run
 * against the receiver captured at construction. invoke casts the first argument to the state or
 * error type its case expects and ignores the second argument. It then either updates the
 * receiver's views inline or hands off to updateUi2, updateAnimeUi or handleError2, which switch
 * on caseIndex again. Handlers that act on one-shot requests (picker, premium, dialogs, saved
 * messages, tooltip, rate limit) then write a copy of the state back into the view model's
 * MutableStateFlow through a compareAndSet retry loop. ownerClass, functionName and signature
 * supply the reference metadata passed to FunctionReferenceImpl.
 */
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
import display.StatusBars;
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
import ixvelio.app.remove.screen.anime.effects.CategoryPageChangeCallback;
import ixvelio.app.remove.screen.anime.effects.EffectCategoryPagerAdapter;
import ixvelio.app.remove.screen.anime.effects.EffectLoadingCoroutine;
import ixvelio.app.remove.screen.anime.effects.EffectSelectionActivity;
import ixvelio.app.remove.screen.anime.effects.EffectSelectionDialogAction;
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
 * A Kotlin function reference of arity 2 whose behaviour depends on caseIndex. The receiver type
 * must match the case: 0 PickImageViewModel, 1 EffectSelectionActivity, 2 AnimeResultFragment, 3
 * AnimeResultActivity, 4 CropImageFragment, 5 and 6 EditBackgroundFragment, 7 to 9
 * RemoveBackgroundMainEditorFragment, 10 RestorationActivity, 11 RestorationImageFragment. A
 * mismatched receiver fails with ClassCastException at the first cast in the chosen branch.
 */
public final class CallbackReference extends FunctionReferenceImpl implements Function2 {
    /**
     * Fixed at construction and read by invoke and by each helper method to pick a branch. Values
     * 0 to 11 each select one handler. The switch defaults stand for case 11 in the handler
     * methods and for case 0 in the metadata helpers.
     */
    public final int caseIndex;

    /**
     * The owner class, name and signature are computed by static helpers from the constructor
     * argument, because super(...) must run before this.caseIndex is assigned and the field cannot
     * be read yet. Arity 2 matches invoke's two parameters.
     */
    public CallbackReference(Object receiver, int caseIndex) {
        super(2, receiver, ownerClass(caseIndex), functionName(caseIndex), signature(caseIndex), 0);
        this.caseIndex = caseIndex;
    }

    /**
     * Entry point called with a value and a continuation. The continuation is cast but never read,
     * so each handler finishes without suspending and returns the shared EmptyResponse instance.
     * In the cases that read fields of p1, a null p1 throws NullPointerException.
     */
    @Override
    public final Object invoke(Object p1, Object p2) {
        // EmptyResponse.INSTANCE is the single value returned by every branch and serves as the
        // unit result of the callback.
        EmptyResponse unit = EmptyResponse.INSTANCE;
        int caseIndex = this.caseIndex;
        // arguments is the bound receiver held by the superclass; each case casts it to the owner
        // type listed for that index.
        Object arguments = this.receiver;
        switch (caseIndex) {
            // Subscription status: the list goes unchanged to the view model's
            // onSubscriptionStatus, and nothing in this class inspects it.
            case 0: {
                List list = (List) p1;
                Continuation2 completion = (Continuation2) p2;
                ((PickImageViewModel) arguments).onSubscriptionStatus(list);
                return unit;
            }
            // Effect selection screen: one state snapshot drives the category controller, the
            // category pager, the current page, three one-shot requests, the loading coroutine and
            // the tutorial overlay, in that order.
            case 1: {
                final EffectSelectionState effectSelectionState = (EffectSelectionState) p1;
                Continuation2 completion2 = (Continuation2) p2;
                final EffectSelectionActivity effectSelectionActivity = (EffectSelectionActivity) arguments;
                // The controller is reached through the activity's delegate and receives the
                // selected category together with the full list on every emission.
                List categories = effectSelectionState.categories;
                ((CategoryEpoxyController) effectSelectionActivity.controllerDelegate.getValue()).setCategories(effectSelectionState.selectedCategory, categories);
                // list2 holds the category names in list order. It feeds the pager adapter and,
                // further down, the lookup of the page index for the selected category.
                final ArrayList<String> list2 = new ArrayList<String>(CollectionUtils.collectionSizeOrDefault(categories));
                for (final Category category : (Iterable<Category>) categories) {
                    list2.add(category.categoryName);
                }
                // Pager setup runs at most once: only when there is at least one name and the
                // pager has no adapter yet. Later emissions do not replace the adapter built on
                // first setup, while list2 is rebuilt each time for the page lookup.
                if (!list2.isEmpty()) {
                    final AnimeEffectBinding binding = effectSelectionActivity.binding;
                    // binding is a lateinit-style property. throwUninitializedProperty throws when
                    // it was never set, and the throw null after it is never reached. The same
                    // guard precedes each later read of binding.
                    if (binding == null) {
                        KotlinIntrinsics.throwUninitializedProperty("binding");
                        throw null;
                    }
                    if (((ViewPager2) binding.viewPager).getAdapter() == null) {
                        final AnimeEffectBinding binding2 = effectSelectionActivity.binding;
                        if (binding2 == null) {
                            KotlinIntrinsics.throwUninitializedProperty("binding");
                            throw null;
                        }
                        ((ViewPager2) binding2.viewPager).setAdapter(new EffectCategoryPagerAdapter(effectSelectionActivity, list2));
                        final AnimeEffectBinding binding3 = effectSelectionActivity.binding;
                        if (binding3 == null) {
                            KotlinIntrinsics.throwUninitializedProperty("binding");
                            throw null;
                        }
                        final ViewPager2 viewPager2 = (ViewPager2) binding3.viewPager;
                        final CategoryPageChangeCallback value = new CategoryPageChangeCallback(effectSelectionActivity, 2);
                        // Registers a page change callback on the pager
                        viewPager2.registerOnPageChangeCallback(value);
                        final AnimeEffectBinding binding4 = effectSelectionActivity.binding;
                        if (binding4 == null) {
                            KotlinIntrinsics.throwUninitializedProperty("binding");
                            throw null;
                        }
                        final ViewPager2 viewPager3 = (ViewPager2) binding4.viewPager;
                        // ViewPager2 hosts its pages in an internal RecyclerView held as child 0.
                        // A missing child throws IndexOutOfBoundsException that reports the actual
                        // child count, such as "Index: 0, Size: 0".
                        final View child = viewPager3.getChildAt(0);
                        if (child == null) {
                            throw new IndexOutOfBoundsException("Index: 0, Size: " + viewPager3.getChildCount());
                        }
                        RecyclerView recyclerView;
                        // The ScrollStateTouchListener is attached only when that child is a
                        // RecyclerView. It is registered as both item-touch listener and scroll
                        // listener on the same view, so one object receives the pager's touch
                        // events and its scroll-state changes.
                        if (child instanceof RecyclerView) {
                            recyclerView = (RecyclerView) child;
                        } else {
                            recyclerView = null;
                        }
                        if (recyclerView != null) {
                            final ScrollStateTouchListener scrollStateTouchListener = new ScrollStateTouchListener();
                            recyclerView.addOnItemTouchListener(scrollStateTouchListener);
                            recyclerView.addOnScrollListener(scrollStateTouchListener);
                        }
                    }
                }
                // The current page is set on every emission, not only on first setup, so the pager
                // follows selectedCategory whenever the state changes it.
                final AnimeEffectBinding binding5 = effectSelectionActivity.binding;
                if (binding5 == null) {
                    KotlinIntrinsics.throwUninitializedProperty("binding");
                    throw null;
                }
                final ViewPager2 viewPager4 = (ViewPager2) binding5.viewPager;
                final Category selectedCategory = effectSelectionState.selectedCategory;
                int currentItem;
                // The page index is the position of the selected category's name in list2, or 0
                // when nothing is selected. Example: names [Cute, Retro, Sketch] with Retro
                // selected give indexOf 1, so page 1 is shown.
                if (selectedCategory != null) {
                    currentItem = list2.indexOf(selectedCategory.categoryName);
                } else {
                    currentItem = 0;
                }
                viewPager4.setCurrentItem(currentItem);
                // Image picker request: launches the picker built for the "anime" source through
                // the activity's launcher. It then writes back a copy of the state, built by
                // copy$default with this branch's own mask.
                if (effectSelectionState.openImagePicker) {
                    final Intent pickerIntent = ImagePickerActivity.Companion.newIntent("anime", false, effectSelectionActivity);
                    effectSelectionActivity.imagePickerLauncher.launch(pickerIntent);
                    final EffectSelectionViewModel viewModel = effectSelectionActivity.getViewModel();
                    MutableStateFlow stateFlow;
                    Object current;
                    // Retry loop on the state flow: read the current value, build the copy and
                    // call compareAndSet. If another writer replaced the value in between,
                    // compareAndSet returns false and the loop repeats with the fresh value, so a
                    // concurrent update is never overwritten. The same loop follows each one-shot
                    // request in this class.
                    do {
                        stateFlow = viewModel.state;
                    } while (!stateFlow.compareAndSet(current = stateFlow.getValue(), EffectSelectionState.copy$default((EffectSelectionState) current, null, null, null, false, false, false, false, false, false, 503)));
                }
                // Premium request: starts PremiumPlanActivity with source "select_anime_effect"
                // and enable_popup false. It then writes back a state copy with its own mask
                // through the same loop.
                if (effectSelectionState.openPremium) {
                    final Intent premiumIntent = new Intent(effectSelectionActivity, PremiumPlanActivity.class);
                    premiumIntent.putExtra("source", "select_anime_effect");
                    premiumIntent.putExtra("enable_popup", false);
                    effectSelectionActivity.startActivity(premiumIntent);
                    final EffectSelectionViewModel viewModel2 = effectSelectionActivity.getViewModel();
                    MutableStateFlow stateFlow;
                    Object current;
                    do {
                        stateFlow = viewModel2.state;
                    } while (!stateFlow.compareAndSet(current = stateFlow.getValue(), EffectSelectionState.copy$default((EffectSelectionState) current, null, null, null, false, false, false, false, false, false, 383)));
                }
                // Confirmation request: shows a dialog on the support fragment manager with two
                // EffectSelectionDialogAction callbacks bound to this activity, variants 0 and 1.
                // It then writes back a state copy with its own mask.
                if (effectSelectionState.showConfirmDialog) {
                    final FragmentManager fragmentManager = effectSelectionActivity.getSupportFragmentManager();
                    AppContextUtils.showDialog(fragmentManager, new EffectSelectionDialogAction(effectSelectionActivity, 0), new EffectSelectionDialogAction(effectSelectionActivity, 1));
                    final EffectSelectionViewModel viewModel3 = effectSelectionActivity.getViewModel();
                    MutableStateFlow stateFlow;
                    Object current;
                    do {
                        stateFlow = viewModel3.state;
                    } while (!stateFlow.compareAndSet(current = stateFlow.getValue(), EffectSelectionState.copy$default((EffectSelectionState) current, null, null, null, false, false, false, false, false, false, 479)));
                }
                // A new EffectLoadingCoroutine is launched on every emission. It is passed this
                // snapshot's loading value and tied to the activity through launchWhenStarted.
                KotlinIntrinsics.launchWhenStarted(effectSelectionActivity, new EffectLoadingCoroutine(effectSelectionState.loading, effectSelectionActivity, null));
                List effects;
                Effect effect;
                // The tutorial needs a target effect: the first effect of the selected category,
                // or null when there is no selected category or its effects list is null.
                if (selectedCategory != null && (effects = selectedCategory.effects) != null) {
                    effect = (Effect) ListUtils.firstOrNull(effects);
                } else {
                    effect = null;
                }
                // The tutorial shows only when the flag is set and a target effect exists;
                // otherwise the else branch hides any overlay. If tutorialBinding is already set,
                // the existing overlay is simply made visible. If not, the ViewStub is inflated
                // with a ViewStubInflateListener carrying the effect. The split matters because a
                // ViewStub can be inflated only once, and a second inflate throws.
                if (effectSelectionState.showTutorial && effect != null) {
                    final ManualToolsBinding tutorialBinding = effectSelectionActivity.tutorialBinding;
                    if (tutorialBinding != null) {
                        final View overlay = (ConstraintLayout) tutorialBinding.container;
                        if (overlay != null) {
                            overlay.setVisibility(0);
                        }
                        // Both tutorial paths dim the status bar with the tutorial background
                        // colour while the overlay is up.
                        StatusBars.setStatusBarColor(effectSelectionActivity, R.color.tutorial_dimmed_background, false);
                    }
                    else {
                        final AnimeEffectBinding binding6 = effectSelectionActivity.binding;
                        if (binding6 == null) {
                            KotlinIntrinsics.throwUninitializedProperty("binding");
                            throw null;
                        }
                        ((ViewStub) binding6.tutorialStub).setOnInflateListener(new ViewStubInflateListener(effectSelectionActivity, effect, 0));
                        final AnimeEffectBinding binding7 = effectSelectionActivity.binding;
                        if (binding7 == null) {
                            KotlinIntrinsics.throwUninitializedProperty("binding");
                            throw null;
                        }
                        ((ViewStub) binding7.tutorialStub).inflate();
                        final Bundle bundle = new Bundle();
                        // The analytics event is logged only on the inflate path, not when an
                        // already inflated overlay is shown again.
                        AnalyticsTracker.getInstance().client.logEvent(null, "TUTORIAL_VIEW_ANIME_STYLE_PICKER_LAUNCH", bundle, false);
                        StatusBars.setStatusBarColor(effectSelectionActivity, R.color.tutorial_dimmed_background, false);
                    }
                }
                else {
                    // Hide path: the overlay is hidden only if the tutorial was ever inflated. The
                    // status bar colour is reset on every emission that does not show the
                    // tutorial.
                    ConstraintLayout overlay = null;
                    final ManualToolsBinding tutorialBinding = effectSelectionActivity.tutorialBinding;
                    if (tutorialBinding != null) {
                        overlay = (ConstraintLayout) tutorialBinding.container;
                    }
                    if (overlay != null) {
                        overlay.setVisibility(View.GONE);
                    }
                    StatusBars.setStatusBarColor(effectSelectionActivity, 17170445, true);
                }
                return unit;
            }
            // Cases 2 and 3 share updateAnimeUi, which picks the fragment or the activity variant
            // from caseIndex again.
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
            // Cases 4, 6, 7 and 8 share handleError2. Case 4 targets CropImageFragment, case 6
            // EditBackgroundFragment, and cases 7 and 8 RemoveBackgroundMainEditorFragment.
            case 4: {
                ErrorState error = (ErrorState) p1;
                Continuation2 completion5 = (Continuation2) p2;
                handleError2(error);
                return unit;
            }
            // Edit background screen, in order: apply the initial image, rebuild tabs when needed,
            // sync the selection controller, draw the chosen background and set the slider. Then
            // handle a finished save, show or hide the loading block, reapply the object transform
            // and refresh undo and redo.
            case 5: {
                EditBackgroundState state2 = (EditBackgroundState) p1;
                Continuation2 completion6 = (Continuation2) p2;
                final EditBackgroundFragment editBackgroundFragment = (EditBackgroundFragment) arguments;
                Bitmap initialImage = state2.initialImage;
                // A null initialImage leaves the editor's current bitmap untouched, so only states
                // that carry an image replace it.
                if (initialImage != null) {
                    EditBackgroundBinding binding8 = editBackgroundFragment.binding;
                    // checkNotNull fails fast if the fragment's binding is null; every binding
                    // read in this case is guarded the same way.
                    KotlinIntrinsics.checkNotNull(binding8);
                    ((EditBackgroundView) binding8.editorView).setInitialImageBitmap(initialImage);
                }
                List tabs = state2.tabs;
                // A null tab list counts as empty, which skips tab building, tab selection and the
                // controller update below.
                if (tabs == null) {
                    tabs = EmptyList.INSTANCE;
                }
                BackgroundSelection selection2 = state2.selection;
                String selectedItemId;
                // The second element of selection is the selected item id, and the first is its
                // BackgroundItem.
                if (selection2 != null) {
                    selectedItemId = (String) selection2.second;
                }
                else {
                    selectedItemId = null;
                }
                if (!tabs.isEmpty()) {
                    EditBackgroundBinding binding9 = editBackgroundFragment.binding;
                    KotlinIntrinsics.checkNotNull(binding9);
                    // Tabs are rebuilt only when the TabLayout holds fewer tabs than the state; an
                    // equal or larger count keeps the existing tabs. Example: 0 tabs and 3 items
                    // mean remove all, clear listeners, add 3 tabs titled from each item, then
                    // attach one BackgroundTabListener. Clearing first keeps repeated rebuilds
                    // from stacking listeners. Attaching the listener last means it does not hear
                    // TabLayout auto-selecting the first added tab.
                    if (binding9.tabLayout.getTabCount() < tabs.size()) {
                        EditBackgroundBinding binding10 = editBackgroundFragment.binding;
                        KotlinIntrinsics.checkNotNull(binding10);
                        binding10.tabLayout.removeAllTabs();
                        EditBackgroundBinding binding11 = editBackgroundFragment.binding;
                        KotlinIntrinsics.checkNotNull(binding11);
                        binding11.tabLayout.clearOnTabSelectedListeners();
                        for (BackgroundItem tab : (List<BackgroundItem>) tabs) {
                            EditBackgroundBinding binding12 = editBackgroundFragment.binding;
                            KotlinIntrinsics.checkNotNull(binding12);
                            final TabLayout.Tab newTab = binding12.tabLayout.newTab();
                            newTab.setText(tab.getTitle());
                            EditBackgroundBinding binding13 = editBackgroundFragment.binding;
                            KotlinIntrinsics.checkNotNull(binding13);
                            binding13.tabLayout.addTab(newTab);
                        }
                        EditBackgroundBinding binding14 = editBackgroundFragment.binding;
                        KotlinIntrinsics.checkNotNull(binding14);
                        final BackgroundTabListener tabListener = new BackgroundTabListener(editBackgroundFragment, 5);
                        binding14.tabLayout.addOnTabSelectedListener(tabListener);
                    }
                    EditBackgroundBinding binding15 = editBackgroundFragment.binding;
                    KotlinIntrinsics.checkNotNull(binding15);
                    // Selection is pushed to the TabLayout only when it differs from the state, so
                    // an emission with an unchanged index selects nothing and fires no tab
                    // listener. getTabAt returns null for an out-of-range index, which skips the
                    // select.
                    int selectedTabPosition = binding15.tabLayout.getSelectedTabPosition();
                    int selectedTabIndex = state2.selectedTabIndex;
                    if (selectedTabPosition != selectedTabIndex) {
                        EditBackgroundBinding binding16 = editBackgroundFragment.binding;
                        KotlinIntrinsics.checkNotNull(binding16);
                        final TabLayout.Tab selectedTab = binding16.tabLayout.getTabAt(selectedTabIndex);
                        if (selectedTab != null) {
                            selectedTab.select();
                        }
                    }
                    // selectedTabIndex must lie within tabs, since get throws
                    // IndexOutOfBoundsException otherwise. The controller receives the item for
                    // that tab and the selected id, which is null when there is no selection.
                    BackgroundItem controller = (BackgroundItem) tabs.get(selectedTabIndex);
                    BackgroundSelectionController backgroundSelectionController = editBackgroundFragment.backgroundSelectionController;
                    backgroundSelectionController.setBackgroundItem(controller);
                    backgroundSelectionController.setSelectedItemId(selectedItemId);
                }
                // Opacity and blur radius are read once and used both for drawing the background
                // and for the slider further down.
                final float backgroundOpacity = state2.opacity;
                final float blurRadius = state2.blurRadius;
                // Drawing follows the type of selection.first. Photo passes selection.second with
                // the blur radius and the background transform, using a new TransformInfo when the
                // transform is null. SolidColor passes selection.second with the opacity. Any
                // other type, or a null selection, leaves the editor background as it was.
                if (selection2 != null) {
                    final BackgroundItem backgroundType = (BackgroundItem) selection2.first;
                    final String s = (String) selection2.second;
                    if (backgroundType instanceof Photo) {
                        final EditBackgroundBinding binding17 = editBackgroundFragment.binding;
                        KotlinIntrinsics.checkNotNull(binding17);
                        final EditBackgroundView editBackgroundView = (EditBackgroundView) binding17.editorView;
                        final TransformInfo backgroundTransform = state2.backgroundTransform;
                        editBackgroundView.setPhotoBackground(s, blurRadius, backgroundTransform == null ? new TransformInfo() : backgroundTransform);
                    }
                    else if (backgroundType instanceof SolidColor) {
                        final EditBackgroundBinding binding18 = editBackgroundFragment.binding;
                        KotlinIntrinsics.checkNotNull(binding18);
                        ((EditBackgroundView) binding18.editorView).setColorBackground(s, backgroundOpacity);
                    }
                }
                // The slider shows opacity for a SolidColor background and blur for any other
                // non-null type. Example: a Photo selection with blurRadius 12 sets the blur label
                // and slider value 12.
                if (selection2 != null) {
                    final BackgroundItem selectedBackground = (BackgroundItem) selection2.first;
                    if (selectedBackground != null) {
                        if (selectedBackground instanceof SolidColor) {
                            final EditBackgroundBinding binding19 = editBackgroundFragment.binding;
                            KotlinIntrinsics.checkNotNull(binding19);
                            final String opacityLabel = editBackgroundFragment.getString(R.string.edit_background_label_opacity);
                            binding19.valueLabel.setText(opacityLabel);
                            final EditBackgroundBinding binding20 = editBackgroundFragment.binding;
                            KotlinIntrinsics.checkNotNull(binding20);
                            binding20.valueSlider.setValue(backgroundOpacity);
                        }
                        else {
                            final EditBackgroundBinding binding21 = editBackgroundFragment.binding;
                            KotlinIntrinsics.checkNotNull(binding21);
                            final String blurLabel = editBackgroundFragment.getString(R.string.edit_background_label_blur);
                            binding21.valueLabel.setText(blurLabel);
                            final EditBackgroundBinding binding22 = editBackgroundFragment.binding;
                            KotlinIntrinsics.checkNotNull(binding22);
                            binding22.valueSlider.setValue(blurRadius);
                        }
                    }
                }
                // Save completion runs only when saved is true. It notifies the host activity if
                // it implements BackgroundEditorHost, writes back a state copy with this branch's
                // mask, and bumps the remove-background counter. It also bumps the shared save
                // count when the premium check returns false. Case 9 repeats these steps for the
                // main editor.
                final boolean finished = state2.saved;
                final String resultImagePath = state2.resultPath;
                if (finished) {
                    final FragmentActivity k = editBackgroundFragment.getActivity();
                    BackgroundEditorHost backgroundEditorHost;
                    if (k instanceof BackgroundEditorHost) {
                        backgroundEditorHost = (BackgroundEditorHost) k;
                    }
                    else {
                        backgroundEditorHost = null;
                    }
                    if (backgroundEditorHost != null) {
                        backgroundEditorHost.onImageSaved(resultImagePath, null, null);
                    }
                    final EditBackgroundViewModel viewModel4 = editBackgroundFragment.getViewModel();
                    MutableStateFlow stateFlow;
                    Object current;
                    do {
                        stateFlow = viewModel4.state;
                    } while (!stateFlow.compareAndSet(current = stateFlow.getValue(), EditBackgroundState.copy$default((EditBackgroundState) current, null, null, 0, null, 0.0f, 0.0f, null, null, false, null, null, 1791)));
                    // The counter is read through PreferenceStore.getInt plus one and written to
                    // the "snap_edit" preferences with apply, which updates memory at once and
                    // disk asynchronously. Example: a stored 4 becomes 5.
                    final int n3 = PreferenceStore.getInt(PreferenceStore.getContext(), "SAVED_REMOVE_BG_IMAGE_COUNT") + 1;
                    PreferenceStore.getContext().getSharedPreferences("snap_edit", 0).edit().putInt("SAVED_REMOVE_BG_IMAGE_COUNT", n3).apply();
                    final FragmentActivity k2 = editBackgroundFragment.getActivity();
                    BackgroundEditorHost backgroundEditorHost2;
                    if (k2 instanceof BackgroundEditorHost) {
                        backgroundEditorHost2 = (BackgroundEditorHost) k2;
                    }
                    else {
                        backgroundEditorHost2 = null;
                    }
                    Boolean value4;
                    if (backgroundEditorHost2 != null) {
                        // isPremium is a nullable Boolean; with no host it stays null, and that
                        // null goes to the check below. When the check returns false,
                        // PreferenceStore's save count rises by one.
                        value4 = backgroundEditorHost2.isPremium;
                    }
                    else {
                        value4 = null;
                    }
                    if (!com.bumptech.glide.e_2.f0(value4)) {
                        PreferenceStore.setSaveCount(PreferenceStore.getSaveCount() + 1);
                    }
                }
                // Loading block: a non-null loading launches ShowBlockCoroutine with its message
                // resource; a null loading launches HideBlockCoroutine. launched only records
                // which branch ran. Both coroutines are tied to the view lifecycle owner rather
                // than the fragment itself.
                final ErrorResource progressResId = state2.loading;
                EmptyResponse launched;
                if (progressResId != null) {
                    final Integer messageRes = progressResId.stringRes;
                    // A zero resource id means there is no message to show
                    final Integer shownMessageRes = messageRes.intValue() != 0 ? messageRes : null;
                    KotlinIntrinsics.launchWhenStarted(editBackgroundFragment.getViewLifecycleOwner(), new ShowBlockCoroutine(shownMessageRes, editBackgroundFragment, null));
                    launched = unit;
                }
                else {
                    launched = null;
                }
                if (launched == null) {
                    KotlinIntrinsics.launchWhenStarted(editBackgroundFragment.getViewLifecycleOwner(), new HideBlockCoroutine(editBackgroundFragment, null));
                }
                final EditBackgroundBinding binding23 = editBackgroundFragment.binding;
                KotlinIntrinsics.checkNotNull(binding23);
                // The object layer transform is reapplied on every emission, with a fresh
                // TransformInfo when the state has none. Undo and redo controls are refreshed
                // last, after all editor changes of this emission.
                final SnapLayerImageView objectLayerView = ((EditBackgroundView) binding23.editorView).getObjectLayerView();
                final TransformInfo objectTransform = state2.objectTransform;
                objectLayerView.setTransformInfo(objectTransform == null ? new TransformInfo() : objectTransform);
                editBackgroundFragment.updateUndoRedoState();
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
            // Main remove-background editor: the original and mask bitmaps are pushed only when
            // present and the brush mode on every emission. The action button is enabled exactly
            // when an original bitmap exists. Example: a state with a mask but no original sets
            // the mask yet leaves the button disabled.
            case 9: {
                final MainEditorUiModel uiModel3 = (MainEditorUiModel) p1;
                final Continuation2 completion10 = (Continuation2) p2;
                final RemoveBackgroundMainEditorFragment removeBackgroundMainEditorFragment = (RemoveBackgroundMainEditorFragment) arguments;
                final Bitmap initialBitmap = uiModel3.originalBitmap;
                if (initialBitmap != null) {
                    final EditBackgroundBinding binding24 = removeBackgroundMainEditorFragment.binding;
                    KotlinIntrinsics.checkNotNull(binding24);
                    ((RemoveBackgroundEditorView) binding24.editorView).setInitialImageBitmap(initialBitmap);
                }
                final Bitmap maskBitmap = uiModel3.maskBitmap;
                if (maskBitmap != null) {
                    final EditBackgroundBinding binding25 = removeBackgroundMainEditorFragment.binding;
                    KotlinIntrinsics.checkNotNull(binding25);
                    ((RemoveBackgroundEditorView) binding25.editorView).setMaskBitmap(maskBitmap);
                }
                final EditBackgroundBinding binding26 = removeBackgroundMainEditorFragment.binding;
                KotlinIntrinsics.checkNotNull(binding26);
                ((RemoveBackgroundEditorView) binding26.editorView).setBrushMode(uiModel3.brushMode);
                final boolean hasImage = uiModel3.originalBitmap != null;
                final EditBackgroundBinding binding27 = removeBackgroundMainEditorFragment.binding;
                KotlinIntrinsics.checkNotNull(binding27);
                binding27.actionButton.setEnabled(hasImage);
                // Save completion mirrors case 5. It notifies the host, writes back a state copy
                // with this model's mask, and increments SAVED_REMOVE_BG_IMAGE_COUNT in
                // "snap_edit". It increments the shared save count when the premium check returns
                // false.
                if (uiModel3.saved) {
                    final FragmentActivity k3 = removeBackgroundMainEditorFragment.getActivity();
                    BackgroundEditorHost backgroundEditorHost3;
                    if (k3 instanceof BackgroundEditorHost) {
                        backgroundEditorHost3 = (BackgroundEditorHost) k3;
                    }
                    else {
                        backgroundEditorHost3 = null;
                    }
                    if (backgroundEditorHost3 != null) {
                        backgroundEditorHost3.onImageSaved(uiModel3.resultPath, null, null);
                    }
                    final MainEditorViewModel mainViewModel = removeBackgroundMainEditorFragment.getMainViewModel();
                    MutableStateFlow stateFlow;
                    Object current;
                    do {
                        stateFlow = mainViewModel.state;
                    } while (!stateFlow.compareAndSet(current = stateFlow.getValue(), MainEditorUiModel.copy$default((MainEditorUiModel) current, null, null, null, null, null, null, null, false, 127)));
                    final int n4 = PreferenceStore.getInt(PreferenceStore.getContext(), "SAVED_REMOVE_BG_IMAGE_COUNT") + 1;
                    PreferenceStore.getContext().getSharedPreferences("snap_edit", 0).edit().putInt("SAVED_REMOVE_BG_IMAGE_COUNT", n4).apply();
                    final FragmentActivity k4 = removeBackgroundMainEditorFragment.getActivity();
                    BackgroundEditorHost backgroundEditorHost4;
                    if (k4 instanceof BackgroundEditorHost) {
                        backgroundEditorHost4 = (BackgroundEditorHost) k4;
                    }
                    else {
                        backgroundEditorHost4 = null;
                    }
                    Boolean value5;
                    if (backgroundEditorHost4 != null) {
                        value5 = backgroundEditorHost4.isPremium;
                    }
                    else {
                        value5 = null;
                    }
                    if (!com.bumptech.glide.e_2.f0(value5)) {
                        PreferenceStore.setSaveCount(PreferenceStore.getSaveCount() + 1);
                    }
                }
                return unit;
            }
            // Cases 10 and 11 share updateUi2. Case 10 targets RestorationActivity; case 11,
            // reached through the default branch, targets RestorationImageFragment.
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
     * Restoration screens: caseIndex 10 updates RestorationActivity, and any other value updates
     * RestorationImageFragment's before and after slider. Each path returns the unit value or
     * throws when a required binding is missing.
     */
    public final Object updateUi2(RestorationUiModel state) {
        final EmptyResponse unit = EmptyResponse.INSTANCE;
        final int caseIndex = this.caseIndex;
        final Object arguments = this.receiver;
        switch (caseIndex) {
            case 10: {
                final RestorationActivity restorationActivity = (RestorationActivity) arguments;
                final RestorationBinding proressContainer = restorationActivity.binding;
                // A null binding on entry skips everything and reaches the
                // throwUninitializedProperty call at the end of this case.
                if (proressContainer != null) {
                    final View blockView = (LinearLayout) proressContainer.blockView;
                    // The block view shows while loading or on error. The two-step flags reduce to
                    // this: visibility is 1 when progressLoading is non-null or hasError is true,
                    // which maps to VISIBLE (0); otherwise GONE (8). Example: no loading and
                    // hasError true give 1, so the block stays visible.
                    final boolean b = state.progressLoading != null;
                    final boolean hasError = state.hasError;
                    int visibility;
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
                    // The retry button is visible only when hasError is true, regardless of
                    // loading.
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
                    // A stringRes of 0 is treated as no message, so showLoading receives an empty
                    // string; any other id is resolved with getString.
                    if (progressLoading != null) {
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
                    // Image saved: shows the saved-image title dialog, then writes back a state
                    // copy with this branch's mask through the compareAndSet loop.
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
                    // Video saved: for non-premium users the shared save count rises by one.
                    // SAVED_RESTORATION_IMAGE_COUNT in "snap_edit" is incremented; a missing key
                    // reads as 0, so the first save stores 1. The saved-video dialog is shown and
                    // a state copy is written back with its own mask.
                    if (state.showVideoSavedMessage) {
                        if (!restorationActivity.isPremium) {
                            PreferenceStore.setSaveCount(PreferenceStore.getSaveCount() + 1);
                        }
                        final int n = AppContextUtils.appContext().getSharedPreferences("snap_edit", 0).getInt("SAVED_RESTORATION_IMAGE_COUNT", 0) + 1;
                        AppContextUtils.appContext().getSharedPreferences("snap_edit", 0).edit().putInt("SAVED_RESTORATION_IMAGE_COUNT", n).apply();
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
                    // The IMAGE tab calls showImageResult. Any other tab adds
                    // RestorationVideoFragment into media_container only when no fragment with
                    // that tag exists, so repeated emissions do not recreate it.
                    // commitAllowingStateLoss lets the transaction run even after the activity has
                    // saved its state, but the change may then be lost on restore.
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
                    // The button of the active tab is disabled and the other is enabled. Example:
                    // tab IMAGE disables btnImage and enables btnVideo.
                    boolean isImageTab;
                    if (tab == image) {
                        isImageTab = true;
                    }
                    else {
                        isImageTab = false;
                    }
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
            // Image fragment: the slider's before image comes from editBitmapFilePath and its
            // after image from outputFilePath, each only when non-null. A null binding here throws
            // IllegalArgumentException rather than the uninitialised-property error used in the
            // activity branches.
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
     * Anime result screens: caseIndex 2 updates AnimeResultFragment's image and history buttons.
     * Any other value updates AnimeResultActivity's loading, saved dialogs, tab, tooltip, close
     * and rate-limit handling.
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
                // The shown image is the current image path, with a null image or path treated as
                // empty. An empty path shows originalPath and hides btnCompare. A non-empty path
                // is shown with btnCompare visible, so compare appears only when a result path
                // exists.
                final AnimeImageState animeImageState = state.currentImage;
                if (animeImageState != null) {
                    imageShow = animeImageState.path;
                }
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
                // Undo and redo are visible only when the history list holds more than one image.
                // Undo is enabled when the current image sits after the first entry, redo when it
                // sits before the last. Example: images [a, b, c] with current b give index 1, so
                // undo is enabled (1 > 0) and redo is enabled (1 < 2). With current c, redo is
                // disabled because 2 < 2 fails.
                final View btnUndo = (ImageButton) animeResultFragment.getBinding().btnUndo;
                final List animeImageList = state.images;
                int visibility;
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
                final AnimeResultActivity animeResultActivity = (AnimeResultActivity) arguments;
                final AnimeResultBinding binding = animeResultActivity.binding;
                if (binding == null) {
                    KotlinIntrinsics.throwUninitializedProperty("binding");
                    throw null;
                }
                final View blockView = binding.blockView;
                // The block view shows while loading or on error, the same rule as the restoration
                // screen, written here as a single conditional.
                final boolean isLoading = state.loading != null;
                final boolean hasError = state.hasError;
                blockView.setVisibility(!isLoading && !hasError ? 8 : 0);
                final AnimeResultBinding binding2 = animeResultActivity.binding;
                if (binding2 == null) {
                    KotlinIntrinsics.throwUninitializedProperty("binding");
                    throw null;
                }
                final View btnRetry = binding2.btnRetry;
                btnRetry.setVisibility(hasError ? 0 : 8);
                final ErrorResource loading = state.loading;
                if (loading != null) {
                    final String message = animeResultActivity.getString(loading.stringRes);
                    animeResultActivity.showLoading(message != null ? message : "");
                }
                else {
                    animeResultActivity.hideLoading();
                }
                // Both saved messages follow the restoration pattern: a dialog, then a state copy
                // written back with each branch's own mask. The video path also raises the shared
                // save count for non-premium users. It also increments SAVED_ANIME_IMAGE_COUNT in
                // "snap_edit", starting from 0 when the key is absent.
                if (state.showImageSaved) {
                    final FragmentManager fragmentManager = animeResultActivity.getSupportFragmentManager();
                    final String title = animeResultActivity.getString(R.string.popup_saved_image_title);
                    SharedHelpers.showTitleDialog(fragmentManager, title);
                    final VelriRelViewModel viewModel = animeResultActivity.getViewModel();
                    MutableStateFlow stateFlow;
                    Object current;
                    do {
                        stateFlow = viewModel.state;
                    } while (!stateFlow.compareAndSet(current = stateFlow.getValue(), AnimeResultUiModel.copy$default((AnimeResultUiModel) current, null, null, null, null, null, false, false, null, false, false, false, null, 4063)));
                }
                if (state.showVideoSaved) {
                    if (!animeResultActivity.isPremium) {
                        PreferenceStore.setSaveCount(PreferenceStore.getSaveCount() + 1);
                    }
                    final int savedCount = AppContextUtils.appContext().getSharedPreferences("snap_edit", 0).getInt("SAVED_ANIME_IMAGE_COUNT", 0) + 1;
                    AppContextUtils.appContext().getSharedPreferences("snap_edit", 0).edit().putInt("SAVED_ANIME_IMAGE_COUNT", savedCount).apply();
                    final FragmentManager fragmentManager = animeResultActivity.getSupportFragmentManager();
                    final String title = animeResultActivity.getString(R.string.popup_saved_video_title);
                    SharedHelpers.showTitleDialog(fragmentManager, title);
                    final VelriRelViewModel viewModel = animeResultActivity.getViewModel();
                    MutableStateFlow stateFlow;
                    Object current;
                    do {
                        stateFlow = viewModel.state;
                    } while (!stateFlow.compareAndSet(current = stateFlow.getValue(), AnimeResultUiModel.copy$default((AnimeResultUiModel) current, null, null, null, null, null, false, false, null, false, false, false, null, 4031)));
                }
                // Tab handling mirrors the restoration screen. VideoResultFragment is added under
                // the tag "AnimeVideoResultFragment" only when no fragment with that tag exists,
                // and the active tab's button is disabled.
                final AnimeResultType image = AnimeResultType.IMAGE;
                final AnimeResultType tab = state.tab;
                if (tab == image) {
                    animeResultActivity.showImageResult();
                }
                else if (animeResultActivity.getSupportFragmentManager().findFragmentByTag("AnimeVideoResultFragment") == null) {
                    final FragmentManager fragmentManager = animeResultActivity.getSupportFragmentManager();
                    final FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.replace(R.id.media_container, new VideoResultFragment(), "AnimeVideoResultFragment");
                    transaction.commitAllowingStateLoss();
                }
                boolean isImageTab;
                if (tab == image) {
                    isImageTab = true;
                }
                else {
                    isImageTab = false;
                }
                final AnimeResultBinding binding3 = animeResultActivity.binding;
                if (binding3 == null) {
                    KotlinIntrinsics.throwUninitializedProperty("binding");
                    throw null;
                }
                binding3.btnImage.setEnabled(!isImageTab);
                final AnimeResultBinding binding4 = animeResultActivity.binding;
                if (binding4 == null) {
                    KotlinIntrinsics.throwUninitializedProperty("binding");
                    throw null;
                }
                ((TextView) binding4.btnVideo).setEnabled(isImageTab);
                // Refresh tooltip: shown at the anchor view with type ANIME_REFRESH. Then
                // IS_ANIME_REFRESH_TOOLTIP_SHOWED is stored as true in "snap_edit" and a state
                // copy is written back with this branch's mask.
                if (state.showRefreshTooltip) {
                    final AnimeResultBinding binding5 = animeResultActivity.binding;
                    if (binding5 == null) {
                        KotlinIntrinsics.throwUninitializedProperty("binding");
                        throw null;
                    }
                    final View anchor = binding5.anchor;
                    TooltipPopup.show(anchor, TooltipType.ANIME_REFRESH, 80, null);
                    final VelriRelViewModel viewModel = animeResultActivity.getViewModel();
                    AppContextUtils.appContext().getSharedPreferences("snap_edit", 0).edit().putBoolean("IS_ANIME_REFRESH_TOOLTIP_SHOWED", true).apply();
                    MutableStateFlow stateFlow;
                    Object current;
                    do {
                        stateFlow = viewModel.state;
                    } while (!stateFlow.compareAndSet(current = stateFlow.getValue(), AnimeResultUiModel.copy$default((AnimeResultUiModel) current, null, null, null, null, null, false, false, null, false, false, false, null, 3839)));
                }
                // Close request: returns RESULT_OK (-1) with extra_close true to the caller and
                // finishes. finish does not stop this method, so the rate-limit block below still
                // runs for the same state.
                if (state.close) {
                    final Intent value = new Intent();
                    value.putExtra("extra_close", true);
                    animeResultActivity.setResult(-1, value);
                    animeResultActivity.finish();
                }
                // Rate limit: the remaining seconds are formatted as minutes and seconds and
                // inserted into the message. Example: 125 seconds give 125 / 60 = 2 and 125 % 60 =
                // 5, so "2m5s". The span then runs from where that text starts in the formatted
                // body to that start plus its length.
                final Long rateLimitSeconds = state.rateLimitSeconds;
                if (rateLimitSeconds != null) {
                    final Object[] formatArgs = new Object[1];
                    final long seconds = rateLimitSeconds;
                    final long secondsPerMinute = 60;
                    final String duration = seconds / secondsPerMinute + "m" + seconds % secondsPerMinute + "s";
                    formatArgs[0] = duration;
                    final SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                    final String body = animeResultActivity.getString(R.string.popup_error_rate_limit_body, formatArgs);
                    spannableStringBuilder.append(body);
                    // Make the remaining wait time bold inside the message
                    final int start = body.indexOf(duration);
                    final int end = duration.length() + start;
                    spannableStringBuilder.setSpan(new StyleSpan(1), start, end, 33);
                    final SpannedString errorMessage = new SpannedString(spannableStringBuilder);
                    // The error dialog gets the title, the styled message, the server-outage icon
                    // and AnimeRateLimitListener as its primary action, with no secondary action.
                    // It is not cancelable, so back presses and outside taps do not dismiss it.
                    final String title = animeResultActivity.getString(R.string.popup_error_rate_limit_title);
                    final AnimeRateLimitListener animeRateLimitListener = new AnimeRateLimitListener(animeResultActivity, 2);
                    final Integer iconRes = R.drawable.ic_server_outage;
                    final ErrorDialogFragment errorDialog = new ErrorDialogFragment();
                    errorDialog.title = title;
                    errorDialog.message = errorMessage;
                    errorDialog.title = title;
                    errorDialog.primaryCallback = animeRateLimitListener;
                    errorDialog.secondaryCallback = null;
                    errorDialog.setCancelable(false);
                    errorDialog.iconRes = iconRes;
                    errorDialog.messageGravity = 17;
                    errorDialog.buttonText = null;
                    // After the dialog is shown, a state copy with this branch's mask is written
                    // back through the compareAndSet loop.
                    errorDialog.show(animeResultActivity.getSupportFragmentManager(), null);
                    final VelriRelViewModel viewModel = animeResultActivity.getViewModel();
                    MutableStateFlow stateFlow;
                    Object current;
                    do {
                        stateFlow = viewModel.state;
                    } while (!stateFlow.compareAndSet(current = stateFlow.getValue(), AnimeResultUiModel.copy$default((AnimeResultUiModel) current, null, null, null, null, null, false, false, null, false, false, false, null, 2047)));
                }
                return unit;
            }
        }
    }

    /**
     * Error routing: cases 4 and 6 show only ErrorStateWithRetry errors, and only through a host
     * activity implementing BackgroundEditorHost; any other error state is dropped. The retry
     * action gets variant 8 for the crop fragment or 9 for the background fragment, plus the
     * fragment and the error. Cases 7, 8 and any other index pass the state to applyUiState.
     */
    public final EmptyResponse handleError2(ErrorState state) {
        final EmptyResponse unit = EmptyResponse.INSTANCE;
        final int caseIndex = this.caseIndex;
        // host stays null unless the activity passes the instanceof check. A null from getActivity
        // fails that check too, so a fragment with no activity shows nothing.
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
                    if (host != null) {
                        final ErrorStateWithRetry errorWithRetry = (ErrorStateWithRetry) state;
                        final ErrorMessage message = errorWithRetry.type;
                        final ErrorRetryAction retry = new ErrorRetryAction(8, cropImageFragment, state);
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
                        final ErrorRetryAction retry = new ErrorRetryAction(9, editBackgroundFragment, state);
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
        // Case 0 and any unlisted index fall to PickImageViewModel. Indexes 5 and 6 share
        // EditBackgroundFragment, and 7 to 9 share RemoveBackgroundMainEditorFragment, matching
        // the receiver casts in invoke.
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
     * The method name reported for the reference agrees with ownerClass and signature for each
     * index. It is handleError for 4, 6, 7 and 8; updateUi for 1 to 3, 5 and 9 to 11; and
     * onSubscriptionStatus for 0 and any other value.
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
     * These are JVM method descriptors: the parameter type sits between L and the semicolon, and V
     * marks a void return. The cases are listed in descending order, yet the grouping agrees with
     * functionName for every index.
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
