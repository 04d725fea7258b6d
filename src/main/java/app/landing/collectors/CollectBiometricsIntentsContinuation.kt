/*
 * Maps each biometrics event to a pending-navigation action on the landing view model: an error
 * cancels the navigation being held, and a success resumes it. The collect call suspends for as
 * long as the handler's flow keeps emitting.
 */
package app.landing.collectors

import app.intent.BiometricsIntentHandler
import com.rensatec.glomohybrid.landing.presentation.LandingAction
import com.rensatec.glomohybrid.landing.presentation.LandingActivity

suspend fun LandingActivity.`collectBiometricsIntents`() {
    biometricsIntentHandler.value.eventFlow.collect { event ->
        when (event) {
            BiometricsIntentHandler.BiometricsEvent.Error -> {
                this@collectBiometricsIntents.viewModel.reduce(LandingAction.CancelPendingNavigation)
            }
            BiometricsIntentHandler.BiometricsEvent.Success -> {
                this@collectBiometricsIntents.viewModel.reduce(LandingAction.ResumePendingNavigation)
            }
        }
    }
}
