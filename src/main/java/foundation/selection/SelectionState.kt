/*
 * Stateless value: every instance equals every other, hashes to 0 and prints the same fixed
 * empty-selection text.
 */
package foundation.selection

internal class SelectionState {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is SelectionState
    }

    override fun hashCode(): Int = 0

    override fun toString(): String = "Selection(start=null, end=null, handlesCrossed=false)"
}
