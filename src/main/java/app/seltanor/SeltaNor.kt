package app.seltanor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import entities.Region

/**
 * A class encapsulating the data coded in a BIDI code.
 *
 * @property type Type of BIDI code
 * @property isEncrypted Whether the content of the code is encrypted or not
 * @property region Region of the code
 */
@Serializable
@SerialName("com.zenratro.lib.entities.resources.seltanor.SeltaNor")
data class SeltaNor(
    @SerialName("t") val type: BidiType,
    @SerialName("e") val isEncrypted: Boolean,
    @SerialName("r") val region: Region
)
