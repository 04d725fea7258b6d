/*
 * Turns taps on the network-error half modal into login view-model events. A back or primary tap
 * reloads the remembered biometrics, a secondary tap loads the remembered credentials, and any
 * other event is ignored.
 */
package com.rensatec.glomohybrid.login.presentation.view

import selvenex.SelveNexEvent
import kotlinx.coroutines.flow.FlowCollector

class BiometricsErrorCollector(
    private val activity: LoginActivity,
) : FlowCollector<SelveNexEvent> {

    override suspend fun emit(value: SelveNexEvent) {
        if (value is SelveNexEvent.BackTapped || value == SelveNexEvent.PrimaryTapped) {
            activity.viewModel
                .onEvent(LoginEvent.LoadUserRememberedBiometrics)
        } else if (value is SelveNexEvent.SecondaryTapped) {
            activity.viewModel
                .onEvent(LoginEvent.LoadUserRememberedCredentials)
        }
    }
}
