/*
 * Serializable sealed button state, with Idle as its only declared subtype.
 */
package landing.access

import kotlinx.serialization.Serializable

@Serializable
sealed class ButtonType {
    data object Idle : ButtonType()
}
