package landing.sections.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
@param isActive flag to know if is active | if not present, null will apply
@param isActiveByDefault flag to know if is active by default | if not present, false will apply
@param hasCards flag to know if there are cards | if not present, false will apply

 */
@Serializable
@SerialName("com.rensatec.glomohybrid.landing.domain.sections.model.LandingECommerceSettingsModel")
data class LandingECommerceSettingsModel(
    val isActive:Boolean? = null,
    val isActiveByDefault: Boolean = false,
    val hasCards: Boolean = false
)
