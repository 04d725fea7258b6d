/*
 * A serializable accessibility model under a fixed serial name. Only description is required; the
 * icon resources default to null when omitted.
 */
package login.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.rensatec.component.ui.login.model.Accessibility")
data class Accessibility(
    val description: ResourceType,
    val rightIcon: ResourceType? = null,
    val passwordIconShow: ResourceType? = null,
    val passwordIconHide: ResourceType? = null
)
