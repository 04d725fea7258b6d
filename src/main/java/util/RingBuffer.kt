/*
 * Array with a head index whose get wraps any index, so get(-1) reads the last slot.
 */
package util

class RingBuffer<T> constructor(val values: Array<T>) {
    var head: Int = 0

    operator fun get(index: Int): T {
        val index = index % this.values.size
        return this.values[if (index >= 0) index else index + this.values.size]
    }
}
