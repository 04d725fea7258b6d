/*
 * Serializable list of Fingerprint entries, written under the JSON key fingerprintList and
 * carrying a fixed serial name.
 */
package signature

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.rensatec.ethermobilesdk.securesharing.model.SharedConfiguration")
data class SharedConfiguration(
    @SerialName("fingerprintList")
    val fingerprints : List<Fingerprint>
)
