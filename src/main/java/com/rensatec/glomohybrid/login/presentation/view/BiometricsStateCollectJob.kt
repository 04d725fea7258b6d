/*
 * Reads the view model's biometricsState channel as a flow and hands each state to a
 * BiometricsStateCollector, so each state is consumed only once.
 */
package com.rensatec.glomohybrid.login.presentation.view

import kotlinx.coroutines.flow.receiveAsFlow

class BiometricsStateCollectJob(
    private val activity: LoginActivity
) {
    suspend operator fun invoke() {
        activity.viewModel.biometricsState.receiveAsFlow().collect(
            BiometricsStateCollector(
                activity
            )
        )
    }
}
