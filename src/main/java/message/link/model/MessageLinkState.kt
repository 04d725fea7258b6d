/*
 * Serializable message-link state where label and button are required, while an omitted icon or
 * background deserializes as null.
 */
package message.link.model

import app.settings.ImageId
import app.settings.Label
import kotlinx.serialization.Serializable

@Serializable
data class MessageLinkState(
  val icon: ImageId? = null,
  val label: Label,
  val background: MessageLinkBackground? = null,
  val button: MessageLinkButton
)
