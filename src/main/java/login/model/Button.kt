/*
 * Serializable button carrying one required Label, with no default value.
 */
package login.model

import app.settings.Label
import kotlinx.serialization.Serializable

@Serializable
data class Button(
    val label: Label
)
