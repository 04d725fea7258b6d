/*
 * Wraps an Int as an Origin; equality compares the Int, and hashCode returns it unchanged, so
 * Res(5) hashes to 5.
 */
package app.message.info


class Res(val value: Int) : Origin() {


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Res) return false

        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        return value
    }

    override fun toString(): String {
        return "Res(value=$value"
    }

}
