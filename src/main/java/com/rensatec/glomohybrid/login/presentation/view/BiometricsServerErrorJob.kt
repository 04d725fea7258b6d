/*
 * Shows the network-error half modal after a biometrics server failure and sends its taps to
 * BiometricsErrorCollector. invoke fills a new SelveNexManager's state with a title, a message,
 * icons and two button labels read from SelveNexFactory.resources. It then binds the manager to
 * the activity and suspends while it collects the event source, until that flow ends or the
 * coroutine is cancelled.
 */
package com.rensatec.glomohybrid.login.presentation.view

import com.rensatec.glomoconfig.R
import selvenex.SelveNexEvent
import selvenex.SelveNexManager
import app.inject.SelveNexFactory
import selvenex.model.ButtonConfig
import selvenex.model.SelveNexState
import selvenex.model.SelveNexType

class BiometricsServerErrorJob(
    private val activity: LoginActivity,
) {
    suspend operator fun invoke(){
        SelveNexManager().apply {
            updateState(
                SelveNexState(
                    type = SelveNexType.DEFAULT,
                    title = SelveNexFactory.resources.getResourceString(R.string.half_modal_network_error_title),
                    bodyTitle = "",
                    actionIcon = R.drawable.ic_close_cross,
                    image = R.drawable.ic_warning_80,
                    message = SelveNexFactory.resources.getResourceString(R.string.half_modal_network_error_message),
                    primaryButtonText = ButtonConfig(
                        SelveNexFactory.resources.getResourceString(R.string.half_modal_network_error_positive_button)
                    ),
                    secondaryButtonText = ButtonConfig(
                        SelveNexFactory.resources.getResourceString(R.string.half_modal_network_error_secondary_button)
                    )
                )
            )
            // If bindActivity or any later link in this chain is null, nothing is collected and
            // invoke returns at once. Each event gets a fresh collector.
            bindActivity(activity)?.stateHolder?.eventSource?.collect { BiometricsErrorCollector(activity).emit(it as SelveNexEvent) }
        }
    }
}
