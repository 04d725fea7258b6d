/*
 * Card data serialized under a fixed name that differs from its Kotlin package path.
 */
package landing.sections.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Input without image still decodes, because its default value makes the field optional.
 */
@Serializable
@SerialName("com.rensatec.glomohybrid.landing.domain.sections.model.LandingECommerceCardModel")
public data class LandingECommerceCardModel(
    public val id: String,
    public val pan: String,
    public val image: String? = null
)
