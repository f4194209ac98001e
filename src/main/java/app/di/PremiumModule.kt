package app.di

import app.dialog.TierViewModel
import app.remove.jobs.BitmapProcessor
import ixvelio.app.remove.repository.SubscriptionRepository
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import standin.billing.StandInBillingClient
import zm.PremiumViewModel

/** Premium: billing, the subscription state and the view models of the premium and tier screens. */
val premiumModule = module {
    // Google Play's billing service is not on this machine: the app's billing client is the stand-in
    // in stubs/java (standin.billing), which lists the products and answers every purchase unpaid.
    single { SubscriptionRepository(androidContext()) { listener -> StandInBillingClient(androidContext(), listener) } }
    // The image store every feature reads its input from (the picker writes it).
    single { BitmapProcessor(androidContext()) }
    viewModel { PremiumViewModel(androidContext(), get(), get(), get()) }
    viewModel { TierViewModel(androidContext(), get(), get(), get()) }
}
