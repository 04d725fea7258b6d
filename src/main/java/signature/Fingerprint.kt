/*
 * Serializable pair of an algorithm name, stored under the JSON key mdAlgorithm, and a value
 * handled by SignatureSerializer.
 */
package signature

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.rensatec.ethermobilesdk.securesharing.model.Fingerprint")
data class Fingerprint(
    @SerialName("mdAlgorithm")
    val algorithm: String,
    @Serializable(with = SignatureSerializer::class)
    val value: String
)
