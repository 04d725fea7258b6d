/*
 * Ends the chain AEMResponse.main.root.rootItems.content, with every step nullable; the
 * "contentfragmentlist" JSON key decodes into content.
 */
package aem.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.rensatec.component.dm.aem.data.model.AEMRootItems")
data class AEMRootItems(
    @SerialName("contentfragmentlist")
    val content: AEMContent?,
)
