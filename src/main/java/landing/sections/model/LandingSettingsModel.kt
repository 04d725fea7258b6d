/*
 * Landing settings; an absent eCommerce entry falls back to the default e-commerce settings.
 */
package landing.sections.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.rensatec.glomohybrid.landing.domain.sections.model.LandingSettingsModel")
data class LandingSettingsModel(
    val eCommerce: LandingECommerceSettingsModel = LandingECommerceSettingsModel(),
)
