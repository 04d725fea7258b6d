/*
 * Serializable holder for a host string, written under a fixed serial class name.
 */
package app.aem2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.rensatec.component.dm.aem.model.AEMConfiguration")
data class AEMConfiguration(
    val host: String
)
