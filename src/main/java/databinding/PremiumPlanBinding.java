/*
 * Holds the views of the premium plan screen, looked up by id once when the binding is built, so
 * each field points at the same widget for the binding's whole life. inflate creates the layout
 * with no parent and leaves it unattached, so the caller must set root as content or add it to a
 * container before anything shows.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import ixvelio.app.remove.R;

/**
 * Views of layout activity_premium_plan. The prompt and the subscribe button are reached under two
 * names each (promptText is tvPurchaseGuideline, subscribeButton is btnSubscribe).
 */
public final class PremiumPlanBinding {
    public final ConstraintLayout root;
    public final ImageButton ibClose;
    public final RecyclerView rvPlans;
    public final ProgressBar progress;
    public final Group groupPlan;
    public final Group groupPurchased;
    public final TextView tvPurchaseGuideline;
    public final TextView promptText;
    public final Button btnSubscribe;
    public final Button subscribeButton;
    public final TextView tvCurrentPlan;
    public final TextView tvNextBillingDate;
    public final TextView tvSubscriptionAction;
    public final TextView tvDivider;
    public final TextView tvTermAndPolicy;

    public PremiumPlanBinding(View root) {
        // The cast throws ClassCastException if the layout's top view is not a ConstraintLayout,
        // and findViewById returns null for an id the layout lacks, which leaves that field null.
        this.root = (ConstraintLayout) root;
        ibClose = root.findViewById(R.id.ibClose);
        rvPlans = root.findViewById(R.id.rvPlans);
        progress = root.findViewById(R.id.progress);
        groupPlan = root.findViewById(R.id.groupPlan);
        groupPurchased = root.findViewById(R.id.groupPurchased);
        tvPurchaseGuideline = root.findViewById(R.id.tvPurchaseGuideline);
        // This is copied from the field rather than looked up a second time, so both names hold
        // the very same view object.
        promptText = tvPurchaseGuideline;
        btnSubscribe = root.findViewById(R.id.btnSubscribe);
        subscribeButton = btnSubscribe;
        tvCurrentPlan = root.findViewById(R.id.tvCurrentPlan);
        tvNextBillingDate = root.findViewById(R.id.tvNextBillingDate);
        tvSubscriptionAction = root.findViewById(R.id.tvSubscriptionAction);
        tvDivider = root.findViewById(R.id.tvDivider);
        tvTermAndPolicy = root.findViewById(R.id.tvTermAndPolicy);
    }

    public static PremiumPlanBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root's own layout_ attributes from the XML are not resolved
        // against any container, and false keeps the view detached.
        return new PremiumPlanBinding(inflater.inflate(R.layout.activity_premium_plan, null, false));
    }
}
