/*
 * Serializable wrapper for a list of ErrorMessage entries, decoded under its SerialName.
 */
package model.error

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.rensatec.component.dm.dortevan.data.model.ResponseErrorMessages")
internal data class ResponseErrorMessages(
    val messages: List<ErrorMessage>
)
