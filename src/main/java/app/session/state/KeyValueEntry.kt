/*
 * Wraps a value under the fixed key user-is-logged, where equality and hash use both and a null
 * value hashes as 0.
 */
package app.session.state

class KeyValueEntry<T>(val value: T) {

    val key: String = "user-is-logged"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is KeyValueEntry<*>) return false
        return key == other.key && value == other.value
    }

    override fun hashCode(): Int = key.hashCode() * 31 + (value?.hashCode() ?: 0)

    override fun toString(): String = "Entry(key=$key, value=$value)"
}
