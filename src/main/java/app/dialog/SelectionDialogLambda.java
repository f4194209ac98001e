/*
 * Initializer behind two of TierSheet's lazies: kind 0 inflates download_image_selection_dialog
 * and builds its binding, and kind 1 returns the session id argument. The binding is built only
 * after every required child view has been found. The lookups are nested so that each runs only if
 * the previous one succeeded, and id always holds the id being looked up. That way the exception
 * at the end names the first missing view.
 */
package app.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.databinding.DownloadImageSelectionDialogBinding;
import app.support.ViewBindingHelper;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import ixvelio.app.remove.R;

public final class SelectionDialogLambda extends Lambda implements Function0 {
    /**
     * TierSheet uses 0 for the binding and 1 for the session id; any value other than 0 behaves
     * like 1.
     */
    public final int kind;

    public final TierSheet owner;

    public SelectionDialogLambda(TierSheet owner, int kind) {
        super(0);
        this.owner = owner;
        this.kind = kind;
    }

    /**
     * Falls back to an empty string when the fragment has no arguments or the ARG_SESSION_ID key
     * is absent, so the session id is never null.
     */
    private final Object getSessionId() {
        Bundle arguments = this.owner.getArguments();
        String sessionId = arguments != null ? arguments.getString("ARG_SESSION_ID") : null;
        if (sessionId == null) {
            return "";
        }
        return sessionId;
    }

    private final Object getBinding() {
        // Inflated with no parent and attachToRoot false. This unattached root is what TierSheet's
        // onCreateView hands to the fragment.
        View root = this.owner.getLayoutInflater().inflate(R.layout.download_image_selection_dialog, null, false);
        int id = R.id.divider;
        // id is reassigned before each lookup and left unchanged after a failed one, which lets
        // the code after the nest report the right view.
        View divider = ViewBindingHelper.findChildViewById(id, root);

        if (divider != null) {
            id = R.id.divider2;
            View divider2 = ViewBindingHelper.findChildViewById(id, root);

            if (divider2 != null) {
                id = R.id.ibClose;
                ImageButton ibClose = (ImageButton) ViewBindingHelper.findChildViewById(id, root);

                if (ibClose != null) {
                    id = R.id.ivBestIcon;
                    ImageView ivBestIcon = (ImageView) ViewBindingHelper.findChildViewById(id, root);

                    if (ivBestIcon != null) {
                        id = R.id.ivIcon;
                        ImageView ivIcon = (ImageView) ViewBindingHelper.findChildViewById(id, root);

                        if (ivIcon != null) {
                            id = R.id.ivProBadge;
                            ImageView ivProBadge = (ImageView) ViewBindingHelper.findChildViewById(id, root);

                            if (ivProBadge != null) {
                                id = R.id.textBestQuality;
                                TextView textBestQuality = (TextView) ViewBindingHelper.findChildViewById(id, root);

                                if (textBestQuality != null) {
                                    id = R.id.textDescriptionBest;
                                    TextView textDescriptionBest = (TextView) ViewBindingHelper.findChildViewById(id, root);

                                    if (textDescriptionBest != null) {
                                        id = R.id.textDescriptionHigh;
                                        TextView textDescriptionHigh = (TextView) ViewBindingHelper.findChildViewById(id, root);

                                        if (textDescriptionHigh != null) {
                                            id = R.id.textHighQuality;
                                            TextView textHighQuality = (TextView) ViewBindingHelper.findChildViewById(id, root);

                                            if (textHighQuality != null) {
                                                id = R.id.tvSale;
                                                TextView tvSale = (TextView) ViewBindingHelper.findChildViewById(id, root);

                                                if (tvSale != null) {
                                                    id = R.id.tvSelectQuality;
                                                    TextView tvSelectQuality = (TextView) ViewBindingHelper.findChildViewById(id, root);

                                                    if (tvSelectQuality != null) {
                                                        id = R.id.vBestQuality;
                                                        ConstraintLayout vBestQuality = (ConstraintLayout) ViewBindingHelper.findChildViewById(id, root);

                                                        if (vBestQuality != null) {
                                                            id = R.id.vHighQuality;
                                                            ConstraintLayout vHighQuality = (ConstraintLayout) ViewBindingHelper.findChildViewById(id, root);

                                                            if (vHighQuality != null) {
                                                                // The root must be a ConstraintLayout or the cast
                                                                // fails. The binding keeps the root, both dividers,
                                                                // ibClose, tvSale and the two quality containers.
                                                                // The icon and text views are only required to
                                                                // exist.
                                                                return new DownloadImageSelectionDialogBinding((ConstraintLayout) root, divider, divider2, ibClose, tvSale, vBestQuality, vHighQuality);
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

        // Reached only after a lookup returned null. For example, if ivProBadge is missing, id
        // still holds R.id.ivProBadge and the message ends with its id/ivProBadge resource name.
        String resourceName = root.getResources().getResourceName(id);

        // The exception leaves the lazy uninitialized. The next getBinding() call retries the
        // inflation and fails the same way if the view is still missing.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    // 0 inflates the sheet's binding, any other kind reads the session id argument
    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return this.getBinding();
            default:
                return this.getSessionId();
        }
    }
}
