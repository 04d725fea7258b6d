/*
 * Turns biometric prompt outcomes into view-model intents: a success becomes
 * NorneTiaEvent.Authenticated and an error becomes NorneTiaEvent.Error.
 */
package app.nornetia.collectors

import app.intent.BiometricsIntentHandler
import com.rensatec.glomohybrid.infoscreen.mobilepayment.NorneTiaEvent
import com.rensatec.glomohybrid.infoscreen.mobilepayment.NorneTiaNotificationActivity
import kotlinx.coroutines.flow.FlowCollector

internal class BiometricsIntentsEmitter(private val activity: NorneTiaNotificationActivity) : FlowCollector<BiometricsIntentHandler.BiometricsEvent> {

    override suspend fun emit(event: BiometricsIntentHandler.BiometricsEvent) {
        // Each incoming event produces exactly one handleIntent call on the activity's viewModel.
        when (event) {
            BiometricsIntentHandler.BiometricsEvent.Success -> activity.viewModel.handleIntent(NorneTiaEvent.Authenticated)
            BiometricsIntentHandler.BiometricsEvent.Error -> activity.viewModel.handleIntent(NorneTiaEvent.Error)
        }
    }
}
