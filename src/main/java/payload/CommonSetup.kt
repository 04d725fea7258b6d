/*
 * Holds optional loading settings as a plain class, so it has no generated equals or copy.
 */
package payload

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.zenratro.communication.endpoints.torrinor.openapiv2.configuration.payload.CommonSetup")
class CommonSetup(val loading: payload.Loading? = null)
