package landing.access

import kotlinx.serialization.Serializable

/**
 * Idle is the only subtype and the default for LandingAccessButton.type.
 */
@Serializable
internal sealed class ButtonType {
    data object Idle : ButtonType()
}
