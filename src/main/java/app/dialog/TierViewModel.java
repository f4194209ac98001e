/*
 * SubscriptionViewModel used by TierSheet and TierSelectDialog. It hands its four dependencies to
 * the superclass and then calls refreshSubscription() once for each new instance.
 */
package app.dialog;

import android.content.Context;

import app.network.ApiService;
import app.remove.jobs.BitmapProcessor;
import app.subscription.ui.SubscriptionViewModel;
import ixvelio.app.remove.repository.SubscriptionRepository;

public final class TierViewModel extends SubscriptionViewModel {

    public TierViewModel(
            Context context,
            ApiService apiService,
            BitmapProcessor backgroundRemovalManager,
            SubscriptionRepository subscriptionRepository
    ) {
        super(context, apiService, backgroundRemovalManager, subscriptionRepository);
        refreshSubscription();
    }
}
