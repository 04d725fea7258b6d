/*
 * Maps biometric states coming back from the view model into login events. A server error instead
 * opens the error modal and reports analytics, and states not listed here are dropped.
 */
package com.rensatec.glomohybrid.login.presentation.view

import cookies.AnalyticsEvent
import androidx.lifecycle.lifecycleScope
import biometrics.BiometricState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class BiometricsStateCollector(
    private val activity: LoginActivity
) : FlowCollector<BiometricState> {
    override suspend fun emit(value: BiometricState) {
        if (value == BiometricState.BiometricsErrorState) {
            activity.viewModel
                .onEvent(LoginEvent.BiometricsLoginError)
        } else if (value == BiometricState.BiometricsRetryEndErrorState ||
            value == BiometricState.BiometricsFriendlyFraudErrorState
        ) {
            // Retry-end errors and friendly fraud errors both fall back to the remembered
            // credentials flow.
            activity.viewModel
                .onEvent(LoginEvent.LoadUserRememberedCredentials)
        } else if (value == BiometricState.BiometricsServerErrorState) {
            // The modal job suspends while it collects taps, so it runs in its own lifecycleScope
            // coroutine. emit returns right away, and the analytics event is sent without waiting
            // for the modal.
            activity.lifecycleScope.launch {
                BiometricsServerErrorJob(
                    activity
                )()
            }
            login.viewmodel.LoginGlobalViewModel.sendLoginAnalytics(AnalyticsEvent.LOGIN_UNAVAILABLE_FIDO_SERVICE_ERROR)
        } else if (value == BiometricState.AccessingBiometricsState) {
            activity.viewModel
                .onEvent(LoginEvent.AccessingBiometrics)
        }
    }
}
