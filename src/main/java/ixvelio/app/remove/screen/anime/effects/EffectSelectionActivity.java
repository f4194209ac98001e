/*
 * Hosts the effect selection screen. onCreate inflates the layout, checks each required view, and
 * attaches a category Epoxy list whose clicks select a category in EffectSelectionViewModel. It
 * then writes the photo-selected intent extra into the view model state and starts a flow
 * collector. onResume loads an IronSource banner into the ad container when AccessGate allows ads,
 * and onPause destroys that banner.
 */
package ixvelio.app.remove.screen.anime.effects;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.lambda.NoArgLambda;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import app.remove.jobs.AccessGate;

import app.ads.IronSourceAds;

import app.subscription.ui.BackgroundEditorHost;
import app.subscription.ui.ViewModelInitializer;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.gms.internal.ads.c20;
import com.google.android.gms.internal.measurement.m3_2;
import com.ironsource.mediationsdk.IronSourceBannerLayout;

import databinding.AnimeEffectBinding;
import databinding.ManualToolsBinding;

import events.LoadEvent;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import kotlinx.coroutines.flow.MutableStateFlow;

import intrinsics.KotlinIntrinsics;

import ixvelio.app.remove.R;
import ixvelio.app.remove.customview.ScrollCenterLayoutManager;

public final class EffectSelectionActivity extends BackgroundEditorHost {

    public static final int stable = 0;

    public AnimeEffectBinding binding;

    public ManualToolsBinding tutorialBinding;

    public IronSourceBannerLayout bannerLayout;

    /**
     * The view model is created on the first getValue call without synchronization, so it must
     * only be reached from one thread.
     */
    public final Lazy viewModelDelegate = m3_2.L(LazyThreadSafetyMode.NONE, new ViewModelInitializer(this, 1));

    public final ui.k_2 controllerDelegate = new ui.k_2(NoArgLambda.v);

    public final void loadEffects(LoadEvent event) {
        EffectSelectionViewModel viewModel = this.getViewModel();
        viewModel.getClass();
        lh.i0_2.i0(ij.j_2.P(viewModel), null, 0, new StylesLoader(viewModel, null), 3);
    }

    @Override
    @androidx.annotation.NonNull
    public final EffectSelectionViewModel getViewModel() {
        return (EffectSelectionViewModel) viewModelDelegate.getValue();
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        Bundle bundle = new Bundle();
        fd.a_2.a().a.b(null, "ANIME_STYLE_PICKER_CLICK_BACK", bundle, false);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        View root = this.getLayoutInflater().inflate(R.layout.activity_anime_style_selection, null, false);
        // i holds the id being looked up, so the exception at the end can name whichever view was
        // missing.
        int i = R.id.adView;
        FrameLayout adView = (FrameLayout) lh.g_2.i(i, root);
        if (adView != null) {
            i = R.id.category_list;
            EpoxyRecyclerView categoryList = (EpoxyRecyclerView) lh.g_2.i(i, root);
            if (categoryList != null) {
                i = R.id.guide_view_stub;
                ViewStub guideViewStub = (ViewStub) lh.g_2.i(i, root);
                if (guideViewStub != null) {
                    i = R.id.imgBack;
                    ImageView backButton = (ImageView) lh.g_2.i(i, root);
                    if (backButton != null) {
                        i = R.id.vHeader;
                        ConstraintLayout header = (ConstraintLayout) lh.g_2.i(i, root);
                        if (header != null) {
                            i = R.id.view_pager;
                            ViewPager2 viewPager2 = (ViewPager2) lh.g_2.i(i, root);
                            if (viewPager2 != null) {
                                // All six lookups succeeded; the root serves as both the binding
                                // root and the content view.
                                ConstraintLayout rootLayout = (ConstraintLayout) root;
                                AnimeEffectBinding binding = new AnimeEffectBinding(rootLayout, adView, categoryList, guideViewStub, backButton, header, viewPager2);
                                this.binding = binding;
                                setContentView(rootLayout);
                                AnimeEffectBinding binding2 = this.binding;
                                if (binding2 == null) {
                                    KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }

                                ImageView backButton2 = (ImageView) binding2.backButton;
                                backButton2.setOnClickListener(new ActivityClickListener(this, 0));
                                AnimeEffectBinding binding3 = this.binding;
                                if (binding3 == null) {
                                    KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                EpoxyRecyclerView categoryList2 = (EpoxyRecyclerView) binding3.categoryList;
                                categoryList2.setLayoutManager(new ScrollCenterLayoutManager(this));
                                ((CategoryEpoxyController) this.controllerDelegate.getValue()).setCallback(new CategoryCallback(this));
                                // The controller received its callback on the previous line before
                                // being attached, so items from the first build already route
                                // clicks to the view model.
                                categoryList2.setController((CategoryEpoxyController) this.controllerDelegate.getValue());
                                EffectSelectionViewModel viewModel = this.getViewModel();
                                Intent intent = this.getIntent();

                                // Defaults to false when the intent has no such extra.
                                boolean isPhotoSelected = intent.getBooleanExtra(
                                        "extra_is_photo_selected",
                                        false
                                );
                                MutableStateFlow state = viewModel.state;
                                EffectSelectionState updatedState;
                                EffectSelectionState currentState;
                                // Compare-and-set loop; mask 447 replaces only the photo-selected flag
                                do {
                                    // If another writer replaces the state between this read and
                                    // compareAndSet, the loop reads and copies again, so no
                                    // concurrent update is lost.
                                    currentState = (EffectSelectionState) state.getValue();
                                    updatedState = EffectSelectionState.copy(
                                            currentState,
                                            null,
                                            null,
                                            null,
                                            false,
                                            false,
                                            false,
                                            isPhotoSelected,
                                            false,
                                            false,
                                            447
                                    );
                                } while (!state.compareAndSet(currentState, updatedState));
                                // The collector starts after the photo flag is stored, so the
                                // first state it reads already carries that flag.
                                KotlinIntrinsics.launchInActivity(this, new EffectSelectionFlowCollector(this, null));

                                Bundle bundle2 = new Bundle();
                                fd.a_2.a().a.b(null, "ANIME_STYLE_PICKER_LAUNCH", bundle2, false);
                                return;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; i holds that view's id.
        String missingId = root.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Destroying the banner on pause and loading a new one on resume gives each visible period
        // its own banner.
        IronSourceBannerLayout layout = this.bannerLayout;
        if (layout != null) {
            IronSourceAds.INSTANCE.getClass();
            IronSourceAds.destroyBanner(layout);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        AccessGate accessGate = AccessGate.INSTANCE;
        // When ads are disabled nothing is loaded and bannerLayout keeps its previous value.
        if (AccessGate.isAdsEnabled()) {
            IronSourceBannerLayout newBanner = IronSourceAds.INSTANCE.loadBanner(this, "Banner_AnimeEffect", new c20(this, 1));
            if (newBanner != null) {
                AnimeEffectBinding binding = this.binding;
                if (binding == null) {
                    KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                FrameLayout adContainer = (FrameLayout) binding.adContainer;
                // Existing children are removed first, so only one banner sits in the container.
                adContainer.removeAllViews();
                AnimeEffectBinding binding2 = this.binding;
                if (binding2 == null) {
                    KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                FrameLayout adContainer2 = (FrameLayout) binding2.adContainer;
                adContainer2.addView(newBanner);
            } else {
                newBanner = null;
            }
            // This is null after a failed load, which makes onPause skip destroyBanner.
            this.bannerLayout = newBanner;
        }
    }
}
