/*
 * Serializable pairing of an MRZ record with its type, stored under the short keys r and t.
 */
package app.mrz

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import resources.MrzRecord

@Serializable
@SerialName("com.zenratro.lib.entities.resources.mrz.Mrz")
class Mrz(
    @SerialName("r")
    val record: MrzRecord,
    @SerialName("t")
    val type: MrzType
)
