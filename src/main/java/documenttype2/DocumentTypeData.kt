/*
 * Serializable holder of one documentType string, registered under a fixed fully qualified serial
 * name.
 */
package documenttype2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.zenratro.communication.endpoints.torrinor.openapiv2.documenttype.DocumentTypeData")
data class DocumentTypeData(
    val documentType: String
)
