/*
 * Serializable wrapper around the ChallengeData of a selfie challenge, printed under the
 * SelfieChallengeResponsePayload name by toString.
 */
package selfie.challenge

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@SerialName("com.zenratro.communication.endpoints.torrinor.openapiv2.selfie.challenge.SelfieChallengeResponsePayload")
@Serializable
data class Challenge(val data: ChallengeData) {
    override fun toString(): String = "SelfieChallengeResponsePayload(data=$data)"
}
