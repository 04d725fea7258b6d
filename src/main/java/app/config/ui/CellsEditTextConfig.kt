/*
 * Wraps an edit text config map; equality, hashing and toString all come from the map.
 */
package app.config.ui

class CellsEditTextConfig(
    val map: Map<String, Any?>
) {
    /**
     * Returns null when inputType is missing or is not a String, because the safe cast yields null
     * instead of throwing.
     */
    fun getInputType():String? {
        return map["inputType"] as? String
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CellsEditTextConfig) return false

        if (map != other.map) return false

        return true
    }

    override fun hashCode(): Int {
        return map.hashCode()
    }

    override fun toString(): String {
        return "CellsEditTextConfig(map=$map)"
    }


}
