/*
 * Serializable step progress holding current and total step counts plus a label, all required when
 * decoding.
 */
package landing.access

import app.settings.Label
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.rensatec.component.ui.landing.access.model.ProgressParameters")
data class ProgressParameters(
    val currentStep: Int,
    val totalSteps: Int,
    val progressText: Label
)
