/*
 * Serializable upload payload of string-keyed text entries and optional NfcFile attachments.
 */
package nfc2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.zenratro.communication.endpoints.torrinor.openapiv2.document.nfc.NfcDataRequestPayLoad")
data class NfcDocumentData(
    val nfcText: Map<String, String>,
    val nfcFiles: List<NfcFile>? = null
)
