/*
 * Single callback class whose behaviour depends on caseIndex, with target cast to a different type
 * in each case. invoke is the entry point. Case 0 applies a picked hex color to the text editor,
 * case 1 forwards a text style item to a list fragment's onItemClick, and case 3 records a chosen
 * plan in a PlanAdapter. Cases 2 and 4 pass a PurchaseState to onPurchaseStateChanged, and any
 * other index compares a ProfilePhotoState's selection with target. Every case except that last
 * one returns the EmptyResponse instance.
 */
package ixvelio.app.remove.screen.photoeditor.text.input;

import android.graphics.Color;
import android.view.View;
import android.widget.EditText;

import androidx.constraintlayout.widget.Group;

import app.helper.AppContextUtils;
import app.helper.SharedHelpers;

import billing.PremiumPlan;

import base.EmptyResponse;

import databinding.PremiumPlanBinding;

import functions.ViewInflater;


import java.text.SimpleDateFormat;
import java.util.Date;

import runtime.LambdaBase;

import intrinsics.KotlinIntrinsics;

import premiumplans.PlanAdapter;
import premiumplans.PremiumActivityJob;
import premiumplans.PremiumClickListener;
import zm.PremiumViewModel;
import premiumplans.PurchaseState;
import premiumplans.PurchaseStatus;

import app.premium.purchase.PremiumPurchaseDialogFragment;
import purchasedialog.WhenMappings;

import ixvelio.app.remove.R;
import ixvelio.app.remove.IxveLioApplication;
import ixvelio.app.remove.customview.layer.editor.TextStyleBuilder;
import ixvelio.app.remove.screen.photoeditor.text.pager.TextItemListFragment;
import ixvelio.app.remove.screen.premium.PremiumPlanActivity;
import ixvelio.app.remove.screen.profilephoto.PhotoSelection;
import ixvelio.app.remove.screen.profilephoto.ProfilePhotoState;

// One shared single-argument callback; caseIndex selects which body runs on target.
public final class TextColorActionHandler extends LambdaBase implements ViewInflater {
    /**
     * Fixed at construction; 0 to 4 have their own branches in invoke, and any other value takes
     * the profile-photo comparison.
     */
    public final int caseIndex;
    /**
     * Depending on caseIndex this is a TextEditorFragment, TextItemListFragment,
     * PremiumPlanActivity, PlanAdapter, PremiumPurchaseDialogFragment or PhotoSelection; a
     * mismatched type throws ClassCastException at the cast.
     */
    public final Object target;

    public TextColorActionHandler(Object target, int caseIndex) {
        super(1);
        this.caseIndex = caseIndex;
        this.target = target;
    }

    /**
     * Reached from invoke for caseIndex 2 and 4. Only caseIndex 2 uses the PremiumPlanActivity
     * branches; 4, or any other index, takes the dialog branch.
     */
    public final void onPurchaseStateChanged(PurchaseState purchaseState) {
        int caseIndex = this.caseIndex;
        Object target = this.target;
        switch (caseIndex) {
            case 2:
                // Branches on the raw ordinal: 0 and 1 each update the plan screen, and any other
                // ordinal breaks out and leaves the screen unchanged.
                int ordinal = purchaseState.status.ordinal();
                if (ordinal != 0) {
                    if (ordinal == 1) {
                        // Ordinal 1 swaps the plan picker for the purchased view. It hides
                        // groupPlan, the guideline, the subscribe button, the subscription action
                        // and the divider, and shows groupPurchased.
                        PremiumPlanActivity activity = (PremiumPlanActivity) target;
                        PremiumPlanBinding binding = activity.binding;
                        // Every step re-reads activity.binding and ends in an exception if it is
                        // null, so the activity's binding must be assigned before purchase states
                        // arrive.
                        if (binding == null) {
                            KotlinIntrinsics.throwUninitialized("binding");
                            throw null;
                        }
                        Group groupPlan = binding.groupPlan;
                        KotlinIntrinsics.checkNotNullExpressionValue(groupPlan, "groupPlan");
                        // 8 is View.GONE; the groupPurchased step below uses 0, View.VISIBLE.
                        groupPlan.setVisibility(8);

                        PremiumPlanBinding binding2 = activity.binding;
                        if (binding2 == null) {
                            KotlinIntrinsics.throwUninitialized("binding");
                            throw null;
                        }
                        View tvPurchaseGuideline = binding2.tvPurchaseGuideline;
                        KotlinIntrinsics.checkNotNullExpressionValue(tvPurchaseGuideline, "tvPurchaseGuideline");
                        tvPurchaseGuideline.setVisibility(8);

                        PremiumPlanBinding binding3 = activity.binding;
                        if (binding3 == null) {
                            KotlinIntrinsics.throwUninitialized("binding");
                            throw null;
                        }
                        View btnSubscribe = binding3.btnSubscribe;
                        KotlinIntrinsics.checkNotNullExpressionValue(btnSubscribe, "btnSubscribe");
                        btnSubscribe.setVisibility(8);

                        PremiumPlanBinding binding4 = activity.binding;
                        if (binding4 == null) {
                            KotlinIntrinsics.throwUninitialized("binding");
                            throw null;
                        }
                        Group groupPurchased = binding4.groupPurchased;
                        KotlinIntrinsics.checkNotNullExpressionValue(groupPurchased, "groupPurchased");
                        groupPurchased.setVisibility(0);

                        PremiumPlanBinding binding5 = activity.binding;
                        if (binding5 == null) {
                            KotlinIntrinsics.throwUninitialized("binding");
                            throw null;
                        }
                        // Lifetime purchases get a fixed title; otherwise planTitle is formatted
                        // into the current-subscription string.
                        String title = purchaseState.isLifetime ? activity.getString(R.string.premium_plan_lifetime_title) : activity.getString(R.string.premium_plan_current_subscription, purchaseState.planTitle);
                        binding5.tvCurrentPlan.setText(title);

                        PremiumPlanBinding binding6 = activity.binding;
                        if (binding6 == null) {
                            KotlinIntrinsics.throwUninitialized("binding");
                            throw null;
                        }
                        View tvSubscriptionAction = binding6.tvSubscriptionAction;
                        KotlinIntrinsics.checkNotNullExpressionValue(tvSubscriptionAction, "tvSubscriptionAction");
                        tvSubscriptionAction.setVisibility(8);

                        PremiumPlanBinding binding7 = activity.binding;
                        if (binding7 == null) {
                            KotlinIntrinsics.throwUninitialized("binding");
                            throw null;
                        }
                        IxveLioApplication app = IxveLioApplication.instance;
                        Object[] formatArgs = new Object[1];
                        // The expiry is read as epoch milliseconds from shared preferences, with 0
                        // when the key is absent. It is formatted in the default locale and time
                        // zone as abbreviated month, two-digit day and four-digit year.
                        SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd, yyyy");
                        long expiredAt = AppContextUtils.getContext().getSharedPreferences("snap_edit", 0).getLong("SUBSCRIPTION_EXPIRED_AT", 0L);
                        Date date = new Date(expiredAt);
                        String formattedDate = dateFormat.format(date);
                        formatArgs[0] = formattedDate;
                        KotlinIntrinsics.checkNotNullExpressionValue(formattedDate, "format(...)");
                        String string = activity.getString(R.string.premium_plan_next_billing_date, formatArgs);
                        binding7.tvNextBillingDate.setText(string);

                        PremiumPlanBinding binding8 = activity.binding;
                        if (binding8 == null) {
                            KotlinIntrinsics.throwUninitialized("binding");
                            throw null;
                        }
                        View tvDivider = binding8.tvDivider;
                        KotlinIntrinsics.checkNotNullExpressionValue(tvDivider, "tvDivider");
                        tvDivider.setVisibility(8);

                        PremiumPlanBinding binding9 = activity.binding;
                        if (binding9 == null) {
                            KotlinIntrinsics.throwUninitialized("binding");
                            throw null;
                        }
                        PremiumClickListener listener = new PremiumClickListener(activity, 3);
                        binding9.tvSubscriptionAction.setOnClickListener(listener);

                        return;
                    }
                } else {
                    // Ordinal 0 reloads the plans and turns the subscription action into a
                    // restore-purchase entry wired to PremiumClickListener index 4. It then
                    // launches PremiumActivityJob through launchInLifecycle on the activity.
                    PremiumPlanActivity activity = (PremiumPlanActivity) target;
                    PremiumViewModel viewModel = activity.getViewModel();
                    viewModel.getClass();
                    viewModel.loadPlans();

                    PremiumPlanBinding binding10 = activity.binding;
                    if (binding10 == null) {
                        KotlinIntrinsics.throwUninitialized("binding");
                        throw null;
                    }
                    binding10.tvSubscriptionAction.setText(R.string.premium_plan_restore_purchase);

                    PremiumPlanBinding binding11 = activity.binding;
                    if (binding11 == null) {
                        KotlinIntrinsics.throwUninitialized("binding");
                        throw null;
                    }
                    PremiumClickListener listener = new PremiumClickListener(activity, 4);
                    binding11.tvSubscriptionAction.setOnClickListener(listener);

                    KotlinIntrinsics.launchInLifecycle(activity, new PremiumActivityJob(activity, null));
                    return;
                }
                break;

            default:
                PurchaseStatus status = purchaseState.status;
                // The status is first mapped through WhenMappings, so case 1 refers to the mapped
                // value, not the ordinal; only that value closes the dialog.
                switch (WhenMappings.$SwitchMap$premiumplans$PurchaseStatus[status.ordinal()]) {
                    case 1:
                        ((PremiumPurchaseDialogFragment) target).close();
                        break;
                    default:
                        break;
                }
                return;
        }
    }

    @Override
    public final Object invoke(Object obj) {
        EmptyResponse unit = EmptyResponse.INSTANCE;
        int caseIndex = this.caseIndex;
        Object target = this.target;
        switch (caseIndex) {
            case 0:
                // Case 0 receives the hex without a leading '#', so "FF0000" becomes "#FF0000".
                // That string is stored as the controller's selection and parsed for the edit
                // text. A malformed value makes Color.parseColor throw after the selection has
                // already been stored.
                String colorHex = (String) obj;
                KotlinIntrinsics.checkNotNullParameter(colorHex, "colorHex");
                String color = "#" + colorHex;
                TextEditorFragment fragment = (TextEditorFragment) target;
                SharedHelpers companion = TextEditorFragment.Companion;
                // Updating selectedItem makes the swatch with the identical string the selected
                // one on the next model build.
                TextColorEpoxyController controller = (TextColorEpoxyController) fragment.controller$delegate.getValue();
                controller.setSelectedItem(color);
                ((EditText) fragment.getBinding().editText).setTextColor(Color.parseColor(color));
                return unit;

            case 1:
                TextStyleBuilder builder = (TextStyleBuilder) obj;
                KotlinIntrinsics.checkNotNullParameter(builder, "item");
                // Case 1: when onItemClick is null, the item is dropped without any effect.
                ViewInflater function = ((TextItemListFragment) target).onItemClick;
                if (function != null) {
                    function.invoke(builder);
                }
                return unit;

            case 2:
                onPurchaseStateChanged((PurchaseState) obj);
                return unit;

            case 3:
                PremiumPlan product = (PremiumPlan) obj;
                KotlinIntrinsics.checkNotNullParameter(product, "product");
                PlanAdapter adapter = (PlanAdapter) target;
                // Case 3 replaces the adapter's selection and redraws the whole list before
                // selectionCallback is told, with TRUE as its second argument.
                adapter.selectedPlan = product;
                adapter.notifyDataSetChanged();
                adapter.selectionCallback.invoke(product, Boolean.TRUE);
                return unit;

            case 4:
                onPurchaseStateChanged((PurchaseState) obj);
                return unit;

            default:
                ProfilePhotoState profilePhotoState = (ProfilePhotoState) obj;
                KotlinIntrinsics.checkNotNullParameter(profilePhotoState, "it");
                PhotoSelection selection = (PhotoSelection) target;
                // The default case returns a Boolean rather than the unit: true when the state's
                // selection equals target, so this variant serves as a predicate.
                return KotlinIntrinsics.areEqual(profilePhotoState.selection, selection);
        }
    }
}
