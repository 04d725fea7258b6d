/*
 * Holds optional primary and secondary buttons and an accessing-biometrics message, each null when
 * missing from serialized input.
 */
package login.model

import app.settings.Label
import kotlinx.serialization.Serializable

@Serializable
data class BiometricState(
    val primaryButton: Button? = null,
    val secondaryButton: Button? = null,
    val accessingBiometricsMessage: Label? = null
)
