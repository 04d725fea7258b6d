/*
 * Koin qualifier identified by a string: two instances are equal and hash alike exactly when their
 * values match, and printing shows the bare value.
 */
package qualifier

import org.koin.core.qualifier.Qualifier

class StringQualifier(override val value: String) : Qualifier {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StringQualifier) {
            return false
        }
        if (value != other.value) return false
        return true
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    override fun toString(): String = value
}
