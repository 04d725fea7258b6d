/*
 * Wraps a String as an Origin; two Raw objects are equal when their strings are equal, and the
 * hash is the string's hash.
 */
package app.message.info


class Raw(val value: String) : Origin() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Raw) return false

        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    override fun toString(): String {
        return "Raw(value=$value)"
    }


}
