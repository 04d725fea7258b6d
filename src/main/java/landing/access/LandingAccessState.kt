/*
 * Two serializable states for landing access: Loading carries only a button, and Ready carries the
 * full configuration.
 */
package landing.access

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed class LandingAccessState {

    @Serializable
    @SerialName("com.rensatec.component.ui.landing.access.model.LandingAccessState.Loading")
    data class Loading(
        val button: LandingAccessButton
    ) : LandingAccessState()

    @Serializable
    @SerialName("com.rensatec.component.ui.landing.access.model.LandingAccessState.Ready")
    data class Ready(
        val landingAccessConfiguration: LandingAccessConfiguration
    ) : LandingAccessState()
}
