/*
 * Builds a positional JSON array for an element event: element id, timestamp, duration, type,
 * trust state, index, tag, element value and a closing -1. Trust state is set to UNDEFINED in the
 * initializer, so its slot always holds that ordinal.
 */
package app.message.json

import app.events2.BaseMessage
import org.json.JSONArray

class ElementEvent(
    private val elementId: Int?,
    private val timestamp: Long?,
    private val duration: Long,
    private val type: MessageType,
    private val index: Int,
    private val tag: Int?,
    private val elementValue: String
) : BaseMessage() {
    private val isTrusted: TrustState

    init {
        isTrusted = TrustState.UNDEFINED
    }

    override fun toJSONArray(): JSONArray {
        val result: JSONArray = JSONArray()
        result.put(this.clearNull(this.elementId))
        result.put(this.clearNull(this.timestamp))
        result.put(this.duration)
        // Enum ordinals are written, so reordering the MessageType or TrustState constants changes
        // the encoded numbers.
        result.put(this.type.ordinal)
        result.put(this.isTrusted.ordinal)
        result.put(index)
        result.put(this.clearNull(this.tag))
        result.put(this.elementValue)
        result.put(-1)
        return result
    }
}
