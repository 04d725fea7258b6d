/*
 * Serializable response wrapper whose single data field holds the NfcData keys and pins.
 */
package nfc2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.zenratro.communication.endpoints.torrinor.openapiv2.document.nfc.NfcKeysAndPinsResponsePayload")
data class NfcDocumentInfo(val data: NfcData)
