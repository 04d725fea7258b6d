/*
 * Serializable holder for two string lists, wrapped as the data field of NfcDocumentInfo.
 */
package nfc2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.zenratro.communication.endpoints.torrinor.openapiv2.document.nfc.NfcData")
data class NfcData(
    val nfcKeys: List<String>,
    val pinValues: List<String>,
)
