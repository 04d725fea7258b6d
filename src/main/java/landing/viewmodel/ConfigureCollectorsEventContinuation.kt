/*
 * Sends each section from the actions handler's flow to the effect channel as a section-removal
 * effect, until the flow completes.
 */
package landing.viewmodel

import tu.LandingViewModel
import com.rensatec.glomohybrid.landing.presentation.LandingEffect

internal suspend fun LandingViewModel.configureCollectorsEvent() {
    actionsHandler.sectionFlow.collect { section ->
        effectChannel.send(LandingEffect.RemoveSection(section = section))
    }
}
