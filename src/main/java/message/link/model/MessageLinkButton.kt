/*
 * Serializable message-link button whose id and label have no defaults, so both must be supplied.
 */
package message.link.model

import app.settings.Label
import kotlinx.serialization.Serializable

@Serializable
data class MessageLinkButton(
  val id: String,
  val label: Label
)
