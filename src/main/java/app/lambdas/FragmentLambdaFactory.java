/*
 * Builds a fragment's view binding on each call: the index picks a layout, which is inflated with
 * the fragment's own LayoutInflater. The binding is then made from the root view, cast to its
 * layout's root type, and the child views looked up by id. An instance keeps just the fragment and
 * the index, so it can be handed over as a no-argument function and called later. Each call
 * inflates a new view tree, and an index with no case throws.
 */
package app.lambdas;

import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.bindings.ActionSheetBinding;
import app.bindings.ErrorDialogBinding;
import app.bindings.ImagePreviewBinding;
import app.bindings.LoadingBinding;
import app.databinding.TierSelectDialogBinding;
import app.bindings.PermissionBinding;
import databinding.BasePopupBinding;
import databinding.LoadingDialogBinding;
import databinding.SaveResultBinding;
import ixvelio.app.remove.R;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Inflates a fragment's view binding, chosen by index, with the fragment's layout inflater. The
 * dialogs' bindings are here; each feature fragment's comes into the build with its screen.
 */
public final class FragmentLambdaFactory extends Lambda implements Function0 {
    /**
     * The fragment's getLayoutInflater is read on every invoke, so the fragment must be able to
     * supply one at that time, usually once it is attached to its host.
     */
    public final Fragment fragment;
    /**
     * Handled values are sparse: 15 to 20, 22, 24 and 27. Others, such as 21 or 25, reach the
     * default case.
     */
    public final int index;

    public FragmentLambdaFactory(Fragment fragment, int index) {
        // Kotlin's Lambda takes the arity, and 0 matches Function0's no-argument invoke.
        super(0);
        this.fragment = fragment;
        this.index = index;
    }

    /**
     * Returns Object, so the caller casts the result to the binding class that its index produces.
     */
    @Override
    public Object invoke() {
        // The inflater is read before the switch, so even an unknown index asks the fragment for
        // it before throwing.
        LayoutInflater inflater = fragment.getLayoutInflater();
        switch (index) {
            case 15: {
                // A null parent with attachToRoot false returns the root detached, and the
                // layout's own root layout params are not applied; whatever shows the dialog adds
                // the view later.
                View root = inflater.inflate(R.layout.dialog_base_popup, null, false);
                // The cast must match the layout's root element or a ClassCastException follows.
                // findViewById returns null for an id that is not in the tree, and that null is
                // passed into the binding as is.
                return new BasePopupBinding((android.widget.LinearLayout) root, root.findViewById(R.id.titleView),
                        root.findViewById(R.id.messageView), root.findViewById(R.id.positiveButton),
                        root.findViewById(R.id.positiveText), root.findViewById(R.id.negativeButton),
                        root.findViewById(R.id.negativeText));
            }
            case 16: {
                View root = inflater.inflate(R.layout.dialog_action_sheet, null, false);
                return new ActionSheetBinding((androidx.constraintlayout.widget.ConstraintLayout) root,
                        root.findViewById(R.id.btnNegative), root.findViewById(R.id.btnPositive));
            }
            case 17: {
                View root = inflater.inflate(R.layout.bottom_sheet_image_preview, null, false);
                return new ImagePreviewBinding((android.widget.ScrollView) root, root.findViewById(R.id.ivSelectedImage),
                        root.findViewById(R.id.btnSelect), root.findViewById(R.id.btnUpgrade), root.findViewById(R.id.btnClose));
            }
            case 18: {
                View root = inflater.inflate(R.layout.dialog_error_connection, null, false);
                return new ErrorDialogBinding((androidx.constraintlayout.widget.ConstraintLayout) root,
                        root.findViewById(R.id.ivIcon), root.findViewById(R.id.tvTitle), root.findViewById(R.id.tvBody),
                        root.findViewById(R.id.btnAction));
            }
            case 19: {
                View root = inflater.inflate(R.layout.dialog_loading, null, false);
                return new LoadingBinding((androidx.constraintlayout.widget.ConstraintLayout) root,
                        root.findViewById(R.id.ivLoading), root.findViewById(R.id.vContent));
            }
            case 20: {
                View root = inflater.inflate(R.layout.dialog_permission, null, false);
                return new PermissionBinding((androidx.constraintlayout.widget.ConstraintLayout) root,
                        root.findViewById(R.id.btnCancel), root.findViewById(R.id.btnGoSetting));
            }
            case 22: {
                View root = inflater.inflate(R.layout.dialog_save_result, null, false);
                // The thirteen child views are passed in the order of SaveResultBinding's
                // constructor parameters, so adding or moving a view in that constructor means
                // changing this list to match.
                return new SaveResultBinding((android.widget.LinearLayout) root, root.findViewById(R.id.contentContainer),
                        root.findViewById(R.id.statusBar), root.findViewById(R.id.contentLayout),
                        root.findViewById(R.id.closeButton), root.findViewById(R.id.homeButton),
                        root.findViewById(R.id.imgResult), root.findViewById(R.id.outputInfoText),
                        root.findViewById(R.id.shareButton), root.findViewById(R.id.unlockPro),
                        root.findViewById(R.id.servicesList), root.findViewById(R.id.viewDivider),
                        root.findViewById(R.id.doneButton), root.findViewById(R.id.adView));
            }
            case 24: {
                View root = inflater.inflate(R.layout.dialog_tier_select, null, false);
                return new TierSelectDialogBinding((androidx.constraintlayout.widget.ConstraintLayout) root,
                        root.findViewById(R.id.vStandard), root.findViewById(R.id.vPro), root.findViewById(R.id.tvSale));
            }
            case 27: {
                View root = inflater.inflate(R.layout.loading_dialog, null, false);
                return new LoadingDialogBinding((androidx.constraintlayout.widget.ConstraintLayout) root,
                        root.findViewById(R.id.title));
            }
            default:
                // The message carries the index, so for example 21 gives "no binding at 21".
                throw new IllegalArgumentException("no binding at " + index);
        }
    }
}
