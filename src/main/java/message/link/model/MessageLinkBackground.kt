/*
 * Serializable message-link background pairing a color and a drawable, each defaulting to
 * ResourceRef() when omitted.
 */
package message.link.model

import app.settings.ResourceRef
import kotlinx.serialization.Serializable

@Serializable
data class MessageLinkBackground(
  val color: ResourceRef = ResourceRef(),
  val drawable: ResourceRef = ResourceRef()
)
