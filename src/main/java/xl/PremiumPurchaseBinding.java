/*
 * bind wraps the popup's inflated root, and the private constructor looks up its close button,
 * backdrop pager, texts and subscribe button once, keeping them as final fields.
 */
package xl;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import ixvelio.app.remove.R;

/** Views of layout dialog_fragment_premium_purchase, the premium purchase popup. */
public final class PremiumPurchaseBinding {
    public final FrameLayout root;
    public final ImageButton ibClose;
    public final ViewPager2 backdropPager;
    public final TextView freeTrialTitle;
    public final TextView tvDiscountPrice;
    public final TextView tvSubscriptionName;
    public final TextView tvPurchaseGuideline;
    public final Button btnSubscribe;
    public final TextView tvSeeAllPlans;
    public final TextView tvSubscriptionAction;
    public final TextView tvTermAndPolicy;

    private PremiumPurchaseBinding(View root) {
        // The root must be a FrameLayout, or the cast throws ClassCastException before any lookup
        // runs.
        this.root = (FrameLayout) root;
        // findViewById returns null for an id missing from the inflated layout, so a mismatch
        // shows up as a null field rather than an error here.
        ibClose = root.findViewById(R.id.ibClose);
        backdropPager = root.findViewById(R.id.backdropPager);
        freeTrialTitle = root.findViewById(R.id.freeTrialTitle);
        tvDiscountPrice = root.findViewById(R.id.tvDiscountPrice);
        tvSubscriptionName = root.findViewById(R.id.tvSubscriptionName);
        tvPurchaseGuideline = root.findViewById(R.id.tvPurchaseGuideline);
        btnSubscribe = root.findViewById(R.id.btnSubscribe);
        tvSeeAllPlans = root.findViewById(R.id.tvSeeAllPlans);
        tvSubscriptionAction = root.findViewById(R.id.tvSubscriptionAction);
        tvTermAndPolicy = root.findViewById(R.id.tvTermAndPolicy);
    }

    /**
     * Each call builds a new binding and repeats all the lookups.
     */
    public static PremiumPurchaseBinding bind(View root) {
        return new PremiumPurchaseBinding(root);
    }
}
