/*
 * Click listener shared by several screens: kind picks a handler, and target and argument are cast
 * to the types that handler needs before it runs. Most kinds forward to a static helper on an
 * Epoxy controller, passing the clicked view along, or to a select method on a menu view. Kind 1
 * handles a spotlight effect click in EffectSelectionActivity, kind 7 passes a premium plan to a
 * callable, and any kind not matched by 0 through 8 retries after an error in the
 * remove-background editor.
 */
package ixvelio.app.remove.screen.anime.effects;

import android.os.Bundle;
import android.view.View;

import analytics.AnalyticsTracker;
import functions.ViewInflater;
import errors.ErrorState;
import errors.ErrorStateWithRetry;
import intrinsics.KotlinIntrinsics;
import ixvelio.app.remove.data.Effect;
import ixvelio.app.remove.screen.home.service.HomeServiceEpoxyController;
import ixvelio.app.remove.screen.home.service.model.HomeServiceUseCaseItem;
import ixvelio.app.remove.screen.photoeditor.adjustment.AdjustItem;
import ixvelio.app.remove.screen.photoeditor.adjustment.AdjustMenuView;
import ixvelio.app.remove.screen.photoeditor.crop.CropMenuView;
import ixvelio.app.remove.screen.photoeditor.crop.CropMenuItem;
import ixvelio.app.remove.screen.photoeditor.navigation.EditorNavigationEpoxyController;
import ixvelio.app.remove.screen.photoeditor.navigation.EditorNavigationItem;
import ixvelio.app.remove.screen.removebg.crop.RatioEpoxyController;
import ixvelio.app.remove.screen.removebg.crop.RatioItem;
import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment;
import ui.BackgroundSelection;
import billing.PremiumPlan;

public final class DispatchingClickListener implements android.view.View.OnClickListener {
    public final int kind;
    /**
     * Receiver of the action. Its required type depends on kind, and a mismatch fails with
     * ClassCastException at click time, not at construction.
     */
    public final Object target;
    /**
     * Data for the action, such as a Category, Effect, menu item, PremiumPlan or ErrorState, cast
     * according to kind.
     */
    public final Object argument;

    public DispatchingClickListener(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        Object obj = this.argument;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                CategoryEpoxyController.handleCategoryClick((CategoryEpoxyController) obj2, (Category) obj, view);
                return;
            case 1:
                int i2 = EffectSelectionActivity.stable;
                EffectSelectionActivity effectSelectionActivity = (EffectSelectionActivity) obj2;
                KotlinIntrinsics.checkNotNullParameter(effectSelectionActivity, "this$0");
                Effect effect = (Effect) obj;
                // The effect is selected before the spotlight is hidden; both steps go through the
                // activity's view model.
                effectSelectionActivity.getViewModel().selectEffect(effect);
                effectSelectionActivity.getViewModel().hideSpotlight();
                String styleId = effect.getStyleId();

                // A missing style id is logged as an empty string, so the style_id pair always
                // carries a value.
                if(styleId == null) {
                    styleId = "";
                }

                BackgroundSelection backgroundSelection = new BackgroundSelection("style_id", styleId);
                // The style_id pair becomes the event parameters through e_2.v.
                Bundle bundle = com.bumptech.glide.e_2.v(backgroundSelection);
                AnalyticsTracker.getInstance().client.logEvent(null, "TUTORIAL_VIEW_ANIME_STYLE_PICKER_CLICK_SPOTLIGHT", bundle, false);
                return;
            case 2:
                EffectsEpoxyController.handleEffectClick((EffectsEpoxyController) obj2, (Effect) obj, view);
                return;
            case 3:
                HomeServiceEpoxyController.buildModels$lambda$3$lambda$2$lambda$1((HomeServiceEpoxyController) obj2, (HomeServiceUseCaseItem) obj, view);
                return;
            case 4:
                ((AdjustMenuView) obj2).select((AdjustItem) obj);
                return;
            case 5:
                ((CropMenuView) obj2).select((CropMenuItem) obj);
                return;
            case 6:
                EditorNavigationEpoxyController.buildModels$lambda$2$lambda$0((EditorNavigationEpoxyController) obj2, (EditorNavigationItem) obj, view);
                return;
            // Kind 7 null-checks the callable and the plan, then calls the callable with the
            // chosen plan.
            case 7:
                int i3 = premiumplans.PlanAdapter.stable;
                ViewInflater viewInflater = (ViewInflater) obj2;
                PremiumPlan premiumPlan2 = (PremiumPlan) obj;
                KotlinIntrinsics.checkNotNullParameter(viewInflater, "$onSelected");
                KotlinIntrinsics.checkNotNullParameter(premiumPlan2, "$product");
                viewInflater.invoke(premiumPlan2);
                return;
            case 8:
                RatioEpoxyController.buildModels$lambda$1$lambda$0((RatioEpoxyController) obj2, (RatioItem) obj, view);
                return;
            // Any unmatched kind expects a RemoveBackgroundMainEditorFragment target and an
            // ErrorState that is an ErrorStateWithRetry, and replays its retryEvent through the
            // fragment; any other ErrorState throws ClassCastException.
            default:
                RemoveBackgroundMainEditorFragment removeBackgroundMainEditorFragment = (RemoveBackgroundMainEditorFragment) obj2;
                KotlinIntrinsics.checkNotNullParameter(removeBackgroundMainEditorFragment, "this$0");
                ErrorState errorState = (ErrorState) obj;
                KotlinIntrinsics.checkNotNullParameter(errorState, "$errorState");
                removeBackgroundMainEditorFragment.handleEvent(((ErrorStateWithRetry) errorState).retryEvent);
        }
    }
}
