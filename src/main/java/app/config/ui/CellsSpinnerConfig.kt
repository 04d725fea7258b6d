/*
 * Wraps a spinner config map with non-null values. Equality, hashing and toString all come from
 * the map, so two configs with equal entries are equal.
 */
package app.config.ui

class CellsSpinnerConfig(
    val map: Map<String, Any>
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CellsSpinnerConfig) return false

        if (map != other.map) return false

        return true
    }

    override fun hashCode(): Int {
        return map.hashCode()
    }

    override fun toString(): String {
        return "CellsSpinnerConfig(map=$map)"
    }


}
