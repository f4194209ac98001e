package app.di

import onboarding.OnboardingViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/** The onboarding walkthrough's view model, resolved by OnboardingScreen. */
val onboardingModule = module {
    viewModel { OnboardingViewModel() }
}
