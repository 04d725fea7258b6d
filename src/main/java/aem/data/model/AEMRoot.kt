/*
 * Holds the root object's ":items" entry, decoded into rootItems under the renamed key.
 */
package aem.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.rensatec.component.dm.aem.data.model.AEMRoot")
data class AEMRoot(
    @SerialName(":items")
    val rootItems: AEMRootItems?,
)
