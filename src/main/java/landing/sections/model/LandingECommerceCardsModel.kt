package landing.sections.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name identifies this section in polymorphic JSON; items may be empty, and
 * sectionPriority is taken as given without range checks.
 */
@Serializable
@SerialName("com.rensatec.glomohybrid.landing.domain.sections.model.LandingECommerceCardsModel")
public data class LandingECommerceCardsModel(
    public val items: List<LandingECommerceCardModel>,
    override val sectionPriority: Int
) : LandingSection {
    // Declared outside the constructor so it is serialized but left out of equals, hashCode and toString
    override val id: String = "e-commerce-module"
}
