/*
 * Pairs BackgroundColor-typed text with a visibility flag that defaults to true when omitted.
 */
package login.model

import app.settings.BackgroundColor
import kotlinx.serialization.Serializable

@Serializable
data class ButtonLink(
    val text: BackgroundColor,
    val visibility: Boolean = true
)
