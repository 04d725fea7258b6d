/*
 * Serializable response that wraps a single DocumentTypeData in its data field, under a fixed
 * serial name.
 */
package documenttype2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.zenratro.communication.endpoints.torrinor.openapiv2.documenttype.DocumentTypeResponsePayload")
data class DocumentTypeResponsePayload(
    val data: DocumentTypeData
)
