/*
 * Serializable holder with one optional active field, which decodes to null when absent.
 */
package payload

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.zenratro.communication.endpoints.torrinor.openapiv2.configuration.payload.States")
data class ButtonStates(
    val active: Active? = null
) {
    /**
     * Prints as States, matching the serial name rather than the class name.
     */
    override fun toString(): String = "States(active=$active)"
}
