/*
 * Handles a signature as a primitive string. Decoding strips every space and colon, so "AB:CD EF"
 * becomes "ABCDEF". Encoding writes the value unchanged, so a round trip does not restore the
 * removed characters.
 */
package signature

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object SignatureSerializer: KSerializer<String> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("Signature", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): String {
        return decoder.decodeString().filter { !listOf(' ', ':').contains(it) }
    }

    override fun serialize(encoder: Encoder, value: String) {
        encoder.encodeString(value)
    }
}
