/*
 * Acts as a zero-argument function whose caseIndex picks one of many unrelated jobs for the target
 * it was built with. Cases 0 to 5, 8, 9 and 11 build and return an object: a worker, Epoxy
 * controllers already wired to their callbacks, premium popup state, or a helper. Cases 6, 7, 10,
 * 12, 13, 14 and any other index run a side effect through runAction and return
 * EmptyResponse.INSTANCE. Each case casts target to its own type, so the index and the target's
 * type must agree at construction or a ClassCastException follows. For example,
 * EditorMainBottomNavigationView passes itself with index 1 to lazily get its menu controller.
 */
package ixvelio.app.remove.screen.photoeditor.filter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.flow.MutableStateFlow;

import analytics.AnalyticsTracker;

import app.lambda.SwitchLambda;
import app.support.StreamBridge;

import kotlin.collections.CollectionsKt;
import collections.EmptyList;

import common.CommonHelpers;

import app.remove.jobs.AccessGate;

import base.EmptyResponse;

import dispatch.SwitchCallback;

import functions.BrushChangeCallback;
import functions.ViewInflater;

import kotlin.jvm.internal.Lambda;

import popupconfig.PremiumPopupConfig;
import popupconfig.PremiumPopupConfigItem;

import app.premium.purchase.PremiumPopupItem;
import app.premium.purchase.PremiumPopupState;
import app.premium.purchase.PremiumPurchaseDialogFragment;

import helper.RemoteConfigHelper;
import remoteconfig.RemoteConfigStore;

import ixvelio.app.remove.screen.photoeditor.navigation.EditorMainBottomNavigationView;
import ixvelio.app.remove.screen.photoeditor.navigation.EditorNavigationEpoxyController;
import ixvelio.app.remove.screen.photoeditor.stickers.StickerMenuView;
import ixvelio.app.remove.screen.photoeditor.stickers.StickerTabEpoxyController;
import ixvelio.app.remove.screen.photoeditor.stickers.pager.StickerItemEpoxyController;
import ixvelio.app.remove.screen.photoeditor.stickers.pager.StickerItemsFragment;
import ixvelio.app.remove.screen.photoeditor.text.input.TextColorActionHandler;
import ixvelio.app.remove.screen.photoeditor.text.input.TextColorEpoxyController;
import ixvelio.app.remove.screen.photoeditor.text.input.TextEditorFragment;
import ixvelio.app.remove.screen.photoeditor.text.pager.TextItemEpoxyController;
import ixvelio.app.remove.screen.photoeditor.text.pager.TextItemListFragment;
import ixvelio.app.remove.screen.picker.PickerContext;
import ixvelio.app.remove.screen.premium.PremiumPlanActivity;
import ixvelio.app.remove.screen.profilephoto.ProfilePhotoActivity;
import ixvelio.app.remove.screen.profilephoto.ProfilePhotoActivityHandler;
import ixvelio.app.remove.screen.profilephoto.ProfilePhotoColorEpoxyController;
import ixvelio.app.remove.screen.removebg.customview.EditBackgroundView;
import ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundFragment;
import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment;
import ixvelio.app.remove.screen.restore.RestorationActivity;
import ixvelio.app.remove.screen.restyle.RestyleActivity;
import ixvelio.app.remove.screen.skywizard.SkyWizardActivity;
import ixvelio.app.remove.screen.skywizard.SkyWizardState;
import ixvelio.app.remove.screen.skywizard.SkyWizardViewModel;
import ixvelio.app.remove.util.ExternalAppHelper;

/**
 * Shared function object; caseIndex selects which value is built or which action is run for target.
 */
public final class EditorActionFunction extends Lambda<Object> implements BrushChangeCallback {
    /**
     * Read by both invoke and runAction. Any value outside 0 to 14, including negatives, reaches
     * the default branch, which treats target as a SkyWizardActivity.
     */
    public final int caseIndex;
    /**
     * Cast to a different type in each case and never null-checked, so a null target fails at the
     * first dereference, for example requireContext in case 8.
     */
    public final Object target;

    public EditorActionFunction(Object target, int caseIndex) {
        // An arity of 0 matches invoke, which takes no arguments.
        super(0);
        this.caseIndex = caseIndex;
        this.target = target;
    }

    /**
     * Runs only the side-effect cases and is reached from invoke for those indexes only. Calling
     * it directly with a building index such as 0 falls into default and casts target to
     * SkyWizardActivity.
     */
    public final void runAction() {
        int caseIndex = this.caseIndex;
        Object obj = this.target;
        switch (caseIndex) {
            case 6: {
                // Opens the system app-details settings screen for this app's own package.
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                PickerContext pickerContext = (PickerContext) obj;
                // Builds a URI with the scheme "package" and the package name as its
                // scheme-specific part.
                intent.setData(Uri.fromParts("package", pickerContext.activity.getPackageName(), null));
                pickerContext.activity.startActivity(intent);
                return;
            }
            case 7: {
                // Sources whose callers expect a result back from the plan screen.
                Iterable sources = (Iterable) StreamBridge.listOfElements(new String[]{"select_tier_popup", "select_enhance_download_popup", "select_enhance_quality", "image_enhance_more_face_detected", "select_editor_popup", "home_service_use_case_pro_icon"});
                PremiumPlanActivity premiumPlanActivity = (PremiumPlanActivity) obj;
                // Only these sources get the original intent data handed back as the result
                if (CollectionsKt.contains(sources, premiumPlanActivity.getIntent().getStringExtra("source"))) {
                    Intent intent = new Intent();
                    intent.putExtra("source", premiumPlanActivity.getIntent().getStringExtra("source"));
                    Bundle extras = premiumPlanActivity.getIntent().getExtras();
                    if (extras != null) {
                        // Copies every incoming extra, so the result carries the caller's extras
                        // as well as the source set just above.
                        intent.putExtras(extras);
                    }
                    intent.setData(premiumPlanActivity.getIntent().getData());
                    // -1 is Activity.RESULT_OK. It is set before finish so that the caller
                    // receives it.
                    premiumPlanActivity.setResult(-1, intent);
                    premiumPlanActivity.finish();
                }
                return;
            }
            case 10: {
                EditBackgroundView editBackgroundView = (EditBackgroundView) obj;
                // The listener is optional. With none set, the current transform is not read and
                // nothing happens.
                kotlin.jvm.functions.Function1 transformListener = editBackgroundView.getBackgroundTransformListener();
                if (transformListener != null) {
                    transformListener.invoke(EditBackgroundView.getTransform(editBackgroundView));
                    return;
                }
                return;
            }
            case 12: {
                // getActivity returns null once the fragment is detached. In that case the tap
                // does nothing.
                Activity hostActivity = ((RemoveBackgroundMainEditorFragment) obj).getActivity();
                if (hostActivity != null) {
                    hostActivity.finish();
                    return;
                }
                return;
            }
            case 13:
                ((RestorationActivity) obj).finish();
                return;
            case 14: {
                Bundle bundle = CommonHelpers.bundleOf("session_id", "");
                // Logs that the back popup was confirmed before leaving the restyle screen.
                AnalyticsTracker.getInstance().client.logEvent(null, "POPUP_BACK_CLICK_OK", bundle, false);
                ((RestyleActivity) obj).finish();
                return;
            }
            default: {
                // Any index not matched above, including 15, lands here and runs the sky editor
                // revert.
                SkyWizardViewModel viewModel = ((SkyWizardActivity) obj).getViewModel();
                // Clearing both history stacks stops the revert from being undone or redone.
                viewModel.undoStack.clear();
                viewModel.redoStack.clear();
                MutableStateFlow uiState;
                Object value;
                // Retry until the reset state is stored without a concurrent change in between
                do {
                    uiState = viewModel.uiState;
                } while (!uiState.compareAndSet(value = uiState.getValue(), SkyWizardState.copy$default((SkyWizardState) value, null, null, null, 0, null, 100.0f, 0.0f, null, null, null, false, false, 3919)));
                // Logged only after the reset state has been stored.
                AnalyticsTracker.getInstance().client.logEvent(null, "SKY_EDITOR_REVERT_CLICK_REVERT", new Bundle(), false);
                return;
            }
        }
    }

    /**
     * Picks the branch by caseIndex. Building cases return a new object on each call, so a caller
     * that needs a single instance wraps this function in a lazy holder.
     */
    @Override
    public final Object invoke() {
        // Used as the fallback when a configured list is null in cases 8 and 9.
        List emptyList = EmptyList.INSTANCE;
        // Every side-effect case returns this same instance.
        EmptyResponse emptyResponse = EmptyResponse.INSTANCE;
        List sureToCast;
        Object obj = this.target;
        switch (this.caseIndex) {
            case 0:
                // Builds the worker from the view model's stored context.
                return new FilterWorker(((FilterViewModel) obj).context);
            case 1: {
                EditorNavigationEpoxyController editorNavigationEpoxyController = new EditorNavigationEpoxyController();
                // Wraps the navigation view as the callback that receives taps on tools in the
                // bar.
                editorNavigationEpoxyController.setCallbacks(new SwitchCallback((EditorMainBottomNavigationView) obj, 26));
                return editorNavigationEpoxyController;
            }
            case 2: {
                StickerTabEpoxyController stickerTabEpoxyController = new StickerTabEpoxyController();
                StickerMenuView stickerMenuView = (StickerMenuView) obj;
                stickerTabEpoxyController.setCallbacks(new SwitchLambda(stickerMenuView, 16));
                return stickerTabEpoxyController;
            }
            case 3: {
                StickerItemEpoxyController stickerItemEpoxyController = new StickerItemEpoxyController();
                stickerItemEpoxyController.setCallbacks(new SwitchCallback((StickerItemsFragment) obj, 28));
                return stickerItemEpoxyController;
            }
            case 4: {
                TextColorEpoxyController textColorEpoxyController = new TextColorEpoxyController();
                TextEditorFragment textEditorFragment = (TextEditorFragment) obj;
                // A fixed palette of 20 hex colours shown in this order. The text editor fragment
                // itself is set as the callback below.
                textColorEpoxyController.setColors(StreamBridge.listOfElements(new String[]{"#000000", "#FFFFFF", "#967BB6", "#9B4F96", "#DA70D6",
                        "#FFC0CB", "#FFDAB9", "#FF7F50", "#FFA07A", "#FFD700", "#FFFF00", "#7FFF00", "#00FF00",
                        "#008000", "#008080", "#0000FF", "#4B0082", "#DDA0DD", "#FF0000", "#5E17EB"}));
                textColorEpoxyController.setCallbacks(textEditorFragment);
                return textColorEpoxyController;
            }
            case 5: {
                TextItemEpoxyController textItemEpoxyController = new TextItemEpoxyController();
                // Item taps in the text list are routed to the list fragment through the handler.
                textItemEpoxyController.setCallbacks(new TextColorActionHandler((TextItemListFragment) obj, 1));
                return textItemEpoxyController;
            }
            case 6:
                runAction();
                return emptyResponse;
            case 7:
                runAction();
                return emptyResponse;
            case 8: {
                Context requireContext = ((PremiumPurchaseDialogFragment) obj).requireContext();
                AccessGate accessGate = AccessGate.INSTANCE;
                // Reads the premium popup JSON from remote config. A null parse result falls back
                // to a default-constructed config.
                PremiumPopupConfig premiumPopupConfig = RemoteConfigHelper.parseJson(PremiumPopupConfig.class, RemoteConfigStore.INSTANCE.getInstance().getString("PREMIUM_POPUP_CONFIG"));
                if (premiumPopupConfig == null) {
                    premiumPopupConfig = new PremiumPopupConfig();
                }
                // A config with a null list yields a state with no items instead of failing.
                List<PremiumPopupConfigItem> list = premiumPopupConfig.getList();
                if (list == null) {
                    list = emptyList;
                }
                Iterable<PremiumPopupConfigItem> iterable = list;
                // Sized from the source list. collectionSizeOrDefault uses 10 only when the
                // iterable is not a Collection.
                sureToCast = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                for (PremiumPopupConfigItem premiumPopupConfigItem : iterable) {
                    String id = premiumPopupConfigItem.getId();
                    // A label from the icon is used first. If it is null, the item's fallback text
                    // is used, and if that is also null, an empty string. For example, an item
                    // with no resolvable icon and fallback text "Pro" gets the label "Pro".
                    String label = com.bumptech.glide.e_2.O(requireContext, premiumPopupConfigItem.getIcon());
                    if (label == null) {
                        label = premiumPopupConfigItem.getFallbackText();
                        if (label == null) {
                            label = "";
                        }
                    }
                    // Keeps the config order. Three configured items give three PremiumPopupItem
                    // entries in the same order.
                    sureToCast.add(new PremiumPopupItem(id, label));
                }
                return new PremiumPopupState(sureToCast);
            }
            case 9: {
                ProfilePhotoColorEpoxyController profilePhotoColorEpoxyController = new ProfilePhotoColorEpoxyController();
                ProfilePhotoActivity profilePhotoActivity = (ProfilePhotoActivity) obj;
                AccessGate accessGate2 = AccessGate.INSTANCE;
                // A null colour list falls back to empty, so the picker shows nothing.
                List<String> list2 = AccessGate.getColorConfig().getColors();
                if (list2 == null) {
                    list2 = emptyList;
                }
                profilePhotoColorEpoxyController.setColors(list2);
                profilePhotoColorEpoxyController.setCallbacks(new ProfilePhotoActivityHandler(profilePhotoActivity, 0));
                // The first configured colour is preselected and applied to the photo card. An
                // empty list leaves no selection and the card unchanged. A string that
                // Color.parseColor cannot read makes it throw IllegalArgumentException.
                String str = (String) CollectionsKt.firstOrNull(profilePhotoColorEpoxyController.getColors());
                if (str != null) {
                    profilePhotoColorEpoxyController.setSelectedItem(str);
                    profilePhotoActivity.getBinding().photoCard.setCardBackgroundColor(Color.parseColor(str));
                }
                return profilePhotoColorEpoxyController;
            }
            case 10:
                runAction();
                return emptyResponse;
            case 11:
                // Builds the helper from the fragment's context. requireContext throws if the
                // fragment is not attached.
                return new ExternalAppHelper(((EditBackgroundFragment) obj).requireContext());
            case 12:
                runAction();
                return emptyResponse;
            case 13:
                runAction();
                return emptyResponse;
            case 14:
                runAction();
                return emptyResponse;
            default:
                runAction();
                return emptyResponse;
        }
    }
}
