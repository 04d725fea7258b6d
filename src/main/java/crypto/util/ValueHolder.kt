/*
 * Mutable holder of a nullable value with a count and a timestamp, exposed as plain Java fields.
 */
package crypto.util

class ValueHolder<T> {
    @JvmField
    var count: Int = 0

    @JvmField
    var value: T? = null

    @JvmField
    var timestamp: Long = 0L
}
