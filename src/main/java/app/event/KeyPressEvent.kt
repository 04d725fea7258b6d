/*
 * Serializes a key press into a positional JSON array for the messaging layer.
 */
package app.event

import app.events2.BaseMessage
import app.message.json.TrustState
import org.json.JSONArray

class KeyPressEvent(
  val keyCode: Int?,
  val timestamp: Long?,
  val duration: Long,
  val repeatCount: Int,
  val key: String?,
  val modifiers: Int,
) : BaseMessage() {
  val type = EventType.KEY_PRESS
  val isTrusted = TrustState.UNDEFINED
  val location = EventLocation.UNKNOWN

  /**
   * Positions are fixed: consumers read entries by index, so the order of these fourteen puts must
   * not change. type, isTrusted and location go out as enum ordinals, so reordering those enums
   * changes the output.
   */
  override fun toJSONArray(): JSONArray {
    return JSONArray().apply {
      put(keyCode.clearNull())
      put(timestamp.clearNull())
      put(duration)
      put(type.ordinal)
      put(isTrusted.ordinal)
      put(modifiers)
      put(repeatCount)
      put(key.clearNull())
      put(-1)
      put(false)
      put(false)
      put(false)
      put(false)
      put(location.ordinal)
    }
  }
}
