/*
 * Serializable link with an id, a label and a drawable that defaults to a no-argument ResourceRef.
 */
package landing.access

import app.settings.Label
import app.settings.ResourceRef
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.rensatec.component.ui.landing.access.model.LandingAccessLink")
data class LandingAccessLink(
    val id: String,
    val label: Label,
    val drawable: ResourceRef = ResourceRef(),
) {
    /**
     * The label-only form fixes the id to a constant string and uses a default ResourceRef.
     */
    constructor(label: Label) : this(
        "landing-access-change-user",
        label,
        ResourceRef()
    )
}
