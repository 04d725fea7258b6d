/*
 * Decodes the outermost JSON object; its ":items" key fills main, which may be null.
 */
package aem.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.rensatec.component.dm.aem.data.model.AEMResponse")
data class AEMResponse(
    @SerialName(":items")
    val main: AEMResponseItems?,
)
