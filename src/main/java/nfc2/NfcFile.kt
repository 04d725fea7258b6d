/*
 * Serializable named file with string content, carried in NfcDocumentData uploads.
 */
package nfc2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.zenratro.communication.endpoints.torrinor.openapiv2.document.nfc.NfcFile")
data class NfcFile(
    val fileName: String,
    val content: String,
) {
    /**
     * Secondary constructor fixes fileName to "face", taking only the content.
     */
    constructor(content: String) : this("face", content)
}
