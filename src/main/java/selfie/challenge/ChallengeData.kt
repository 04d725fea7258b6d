/*
 * Serializable payload holding the challenge string, carried inside Challenge under a fixed serial
 * name.
 */
package selfie.challenge

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@SerialName("com.zenratro.communication.endpoints.torrinor.openapiv2.selfie.challenge.ChallengeData")
@Serializable
data class ChallengeData(val challenge: String)
