/*
 * Runs the background-editing screen around a cut-out object layer, with a background list,
 * slider, preview, undo and redo. onCreate starts loading the file named by the navigation
 * arguments into the view model. onCreateView builds the binding from the inflated layout, and
 * onViewCreated wires buttons, list, slider and layer view before launching three collector tasks.
 * The binding exists only between onCreateView and onDestroyView, so code run from collectors must
 * check it. All activity-result launchers are registered in the constructor.
 */
package ixvelio.app.remove.screen.removebg.editbackground;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import analytics.AnalyticsTracker;
import app.subscription.ui.CallbackReference;

import com.airbnb.epoxy.EpoxyRecyclerView;
import kotlin.LazyKt;
import com.google.android.material.slider.Slider;
import com.google.android.material.tabs.TabLayout;

import androidx.activity.result.contract.ActivityResultContracts;

import databinding.EditBackgroundBinding;

import app.support.StreamBridge;
import app.support.ViewBindingHelper;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import core.SafeLazy;

import app.tools.sheet.SliderCallback;
import app.tools.sheet.ViewTouchListener;

import navargs.NavigationArgsLazy;

import app.dialog.FragmentArgsProvider;
import app.dialog.ViewModelProviderLambda;

import jvm.ActivityUtils;
import kotlin.jvm.internal.Reflection;

import ixvelio.app.remove.R;
import ixvelio.app.remove.customview.ScrollCenterLayoutManager;
import ixvelio.app.remove.customview.layer.SnapLayerImageView;
import ixvelio.app.remove.screen.photoeditor.filter.EditorActionFunction;
import ixvelio.app.remove.screen.removebg.customview.EditBackgroundView;

import intrinsics.KotlinIntrinsics;

public final class EditBackgroundFragment extends androidx.fragment.app.z_2 {
    /** The companion-app helper the magic-cut banner opens the app with (the same lazy value). */
    public Lazy externalAppHelper;
    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null outside that window.
     */
    public EditBackgroundBinding binding;
    /**
     * Created on the first getValue with no thread synchronisation (LazyThreadSafetyMode.NONE), so
     * it must be read from one thread only.
     */
    public final Lazy viewModel$delegate;
    /**
     * Decoded on first use, which is the read in onCreate.
     */
    public final NavigationArgsLazy navArgs$delegate;
    public final BackgroundSelectionController backgroundSelectionController;
    public final ActivityResultLauncher<Intent> imagePickerLauncher;
    public final ActivityResultLauncher<Intent> secondLauncher;
    public final SafeLazy stateLazy$delegate;

    public EditBackgroundFragment() {
        this.viewModel$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelProviderLambda(this, new FragmentArgsProvider(11, this), 9));
        this.navArgs$delegate = new NavigationArgsLazy(Reflection.getOrCreateKotlinClass(EditBackgroundFragmentArgs.class), new FragmentArgsProvider(10, this));
        this.backgroundSelectionController = new BackgroundSelectionController();
        // Both pickers use the same callback class; the second argument, 0 or 1, is the only thing
        // that tells their results apart.
        this.imagePickerLauncher = S(new ImagePickResultCallback(this, 0), new ActivityResultContracts.StartActivityForResult());
        this.secondLauncher = this.S(new ImagePickResultCallback(this, 1), new ActivityResultContracts.StartActivityForResult());
        this.stateLazy$delegate = new SafeLazy(new EditorActionFunction(this, 11));
        // Both fields refer to the same SafeLazy object.
        this.externalAppHelper = this.stateLazy$delegate;
        // Back from the premium screen the tier dialog sent the user to: a save that is no longer
        // locked goes on.
        this.premiumLauncher = S(result -> {
            // Only an unlocked state leads to reprocess; while the gate is still locked, nothing
            // happens.
            if (!app.remove.jobs.AccessGate.isLocked()) {
                getViewModel().reprocess();
            }
        }, new ActivityResultContracts.StartActivityForResult());
    }

    /** The premium screen, opened by the tier dialog's standard answer (PremiumPopupCallback type 0). */
    public final ActivityResultLauncher<Intent> premiumLauncher;

    /** registerForActivityResult as the constructor calls it (callback first). */
    public final ActivityResultLauncher<Intent> S(ActivityResultCallback callback, androidx.activity.result.contract.ActivityResultContract contract) {
        // Swaps the argument order into registerForActivityResult(contract, callback). Like the
        // launchers, any call must happen during construction.
        return registerForActivityResult(contract, callback);
    }

    /** Shows a state of the view model (CollectStateFlowTask). */
    public final void updateUi(Object state) {
        new CallbackReference(this, 5).invoke(state, null);
    }

    /** The history changed size (CollectErrorFlowTask): undo and redo follow it. */
    public final void handleError(Object historyCount) {
        // The argument is ignored and both stacks are read again from the view model. The check
        // skips emissions that arrive while no view exists, which would otherwise fail inside
        // updateUndoRedoState.
        if (this.binding != null) {
            updateUndoRedoState();
        }
    }

    /** An event of the view model (CollectSecondaryFlowTask): a failure shows its error with a retry. */
    public final void updateAnimeUi(Object event) {
        new CallbackReference(this, 6).invoke(event, null);
    }

    public final EditBackgroundViewModel getViewModel() {
        // Every call goes through the lazy delegate, which builds the view model on first access
        // and returns that same instance afterwards.
        return (EditBackgroundViewModel) this.viewModel$delegate.getValue();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EditBackgroundViewModel viewModel = getViewModel();
        // Reading the arguments here forces them to be decoded, so a bad editFilePath fails in
        // onCreate rather than later.
        String editFilePath = ((EditBackgroundFragmentArgs) this.navArgs$delegate.getValue()).getEditFilePath();
        // Loading runs in the view model's scope, not the view's, so it survives view recreation
        // and starts once per onCreate.
        StreamBridge.produceIn(ActivityUtils.viewModelScope(viewModel), null, 0, new LoadEditedImageTask(viewModel, editFilePath, null), 3);
        Bundle eventParams = new Bundle();
        // The launch event is logged with an empty parameter bundle.
        AnalyticsTracker.getAnalytics().a.b(null, "REMOVEBG_EDITBG_LAUNCH", eventParams, false);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        View it = inflater.inflate(R.layout.fragment_edit_background, container, false);
        // Each lookup sets id before searching. When a view is missing, the chain falls through
        // with id naming that view: a layout without a slider reaches the throw with id =
        // R.id.slider.
        int id = R.id.back;
        ImageButton back = (ImageButton) ViewBindingHelper.findChildViewById(id, it);
        if (back != null) {
            id = R.id.blockView;
            View blockView = ViewBindingHelper.findChildViewById(id, it);
            if (blockView != null) {
                id = R.id.bottom_layout;
                ConstraintLayout bottomLayout = (ConstraintLayout) ViewBindingHelper.findChildViewById(id, it);
                if (bottomLayout != null) {
                    id = R.id.btn_refresh;
                    TextView btnRefresh = (TextView) ViewBindingHelper.findChildViewById(id, it);
                    if (btnRefresh != null) {
                        id = R.id.close_magic_cut_banner;
                        ImageView closeMagicCutBanner = (ImageView) ViewBindingHelper.findChildViewById(id, it);
                        if (closeMagicCutBanner != null) {
                            id = R.id.magic_cut_banner;
                            ConstraintLayout magicCutBanner = (ConstraintLayout) ViewBindingHelper.findChildViewById(id, it);
                            if (magicCutBanner != null) {
                                id = R.id.magic_cut_intro_des;
                                TextView magicCutIntroDes = (TextView) ViewBindingHelper.findChildViewById(id, it);
                                if (magicCutIntroDes != null) {
                                    id = R.id.magic_cut_intro_title;
                                    TextView magicCutIntroTitle = (TextView) ViewBindingHelper.findChildViewById(id, it);
                                    if (magicCutIntroTitle != null) {
                                        id = R.id.magic_cut_logo;
                                        ImageView magicCutLogo = (ImageView) ViewBindingHelper.findChildViewById(id, it);
                                        if (magicCutLogo != null) {
                                            id = R.id.preview;
                                            ImageButton preview = (ImageButton) ViewBindingHelper.findChildViewById(id, it);
                                            if (preview != null) {
                                                id = R.id.redo;
                                                ImageButton redo = (ImageButton) ViewBindingHelper.findChildViewById(id, it);
                                                if (redo != null) {
                                                    id = R.id.rv_background;
                                                    EpoxyRecyclerView rvBackground = (EpoxyRecyclerView) ViewBindingHelper.findChildViewById(id, it);
                                                    if (rvBackground != null) {
                                                        id = R.id.save;
                                                        TextView save = (TextView) ViewBindingHelper.findChildViewById(id, it);
                                                        if (save != null) {
                                                            id = R.id.slider;
                                                            Slider slider = (Slider) ViewBindingHelper.findChildViewById(id, it);
                                                            if (slider != null) {
                                                                id = R.id.slider_title;
                                                                TextView sliderTitle = (TextView) ViewBindingHelper.findChildViewById(id, it);
                                                                if (sliderTitle != null) {
                                                                    id = R.id.tab_layout;
                                                                    TabLayout tabLayout = (TabLayout) ViewBindingHelper.findChildViewById(id, it);
                                                                    if (tabLayout != null) {
                                                                        id = R.id.toolbar;
                                                                        Toolbar toolbar = (Toolbar) ViewBindingHelper.findChildViewById(id, it);
                                                                        if (toolbar != null) {
                                                                            id = R.id.undo;
                                                                            ImageButton undo = (ImageButton) ViewBindingHelper.findChildViewById(id, it);
                                                                            if (undo != null) {
                                                                                id = R.id.vSnapPad;
                                                                                EditBackgroundView vSnapPad = (EditBackgroundView) ViewBindingHelper.findChildViewById(id, it);
                                                                                if (vSnapPad != null) {
                                                                                    ConstraintLayout root = (ConstraintLayout) it;
                                                                                    this.binding = new EditBackgroundBinding(root, back, blockView, closeMagicCutBanner, magicCutBanner, magicCutIntroDes, magicCutIntroTitle, magicCutLogo, preview, redo, rvBackground, save, slider, sliderTitle, tabLayout, undo, vSnapPad);
                                                                                    return root;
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
            }
        }

        // Reached only when a lookup returned null; the message carries the resource name of the
        // first missing id.
        String message = it.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + message);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding releases the view hierarchy while the fragment lives on; code that
        // can run after this must check binding, as handleError does.
        this.binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // One EditBackgroundClickListener class serves six controls, told apart only by the number
        // passed with this fragment: 0 back, 1 save, 2 banner, 3 banner close, 4 undo, 5 redo.
        this.binding.back.setOnClickListener(new EditBackgroundClickListener(this, 0));
        this.binding.save.setOnClickListener(new EditBackgroundClickListener(this, 1));
        this.backgroundSelectionController.setCallbacks(new UploadClickHandler(this));
        EpoxyRecyclerView recyclerView = (EpoxyRecyclerView) this.binding.rvBackground;
        recyclerView.setLayoutManager(new ScrollCenterLayoutManager(this.U()));
        recyclerView.setController(this.backgroundSelectionController);
        this.binding.slider.addOnChangeListener(new app.tools.sheet.SliderListener(this, 4));
        this.binding.slider.addOnSliderTouchListener(new SliderCallback(this, 3));
        // The preview takes a touch listener, so it receives raw touch events rather than
        // completed clicks.
        this.binding.preview.setOnTouchListener(new ViewTouchListener(this, 5));
        this.binding.undo.setOnClickListener(new EditBackgroundClickListener(this, 4));
        this.binding.redo.setOnClickListener(new EditBackgroundClickListener(this, 5));
        // Runs once before any collector starts, so the buttons match whatever history the view
        // model already holds, for example after the view is recreated.
        this.updateUndoRedoState();
        SnapLayerImageView objectLayerView = ((EditBackgroundView) this.binding.vSnapPad).getObjectLayerView();
        // The layer listener receives the layer view as well as the fragment.
        objectLayerView.setListener(new EditBackgroundLayerListener(this, objectLayerView));
        ((EditBackgroundView) this.binding.vSnapPad).setBackgroundTransformListener(new EditBackgroundLambda(this, 1));
        ((ConstraintLayout) this.binding.magicCutBanner).setOnClickListener(new EditBackgroundClickListener(this, 2));
        this.binding.closeMagicCutBanner.setOnClickListener(new EditBackgroundClickListener(this, 3));
        // The collectors start only after every listener is attached, so whatever they deliver
        // reaches a fully wired view.
        KotlinIntrinsics.launchOnLifecycle(this, new CollectStateFlowTask(this, null));
        KotlinIntrinsics.launchOnLifecycle(this, new CollectErrorFlowTask(this, null));
        KotlinIntrinsics.launchOnLifecycle(this, new CollectSecondaryFlowTask(this, null));
        EditBackgroundControlsKt.bindControls(this);
    }

    public final void updateUndoRedoState() {
        // Undo needs at least two entries in undoStack and stays disabled with one; any entry in
        // redoStack enables redo. binding is used without a check, so callers must make sure the
        // view exists.
        this.binding.undo.setEnabled(getViewModel().undoStack.size() > 1);
        this.binding.redo.setEnabled(!getViewModel().redoStack.isEmpty());
    }
}
