/*
 * Middle link: the "root" JSON key, matched by property name, decodes into AEMRoot.
 */
package aem.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.rensatec.component.dm.aem.data.model.AEMResponseItems")
data class AEMResponseItems(
    val root: AEMRoot?,
)
