/*
 * Serializable field validation: regex, error-message resource and flag; @Required demands
 * validateOnType in input despite its default.
 */
package login.model

import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.rensatec.component.ui.login.model.Validations")
data class Validations(
    val regex: String,
    @Required
    val validateOnType: Boolean = false,
    val errorMessage: ResourceType
)
