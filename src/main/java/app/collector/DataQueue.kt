/*
 * A thread-safe FIFO queue of messages that can be capped at a maximum size.
 */
package app.collector

import app.events2.BaseMessage
import java.util.LinkedList

/**
 * The default maxSize of 0 leaves the queue unbounded.
 */
class DataQueue @JvmOverloads constructor(
    maxSize: Int = 0
) {
    @get:Synchronized
    var maxSize = maxSize
        @Synchronized
        set(value) {
            field = value
            // Lowering the limit trims right away; for example, setting 2 on a queue of 5 drops
            // the 3 oldest elements.
            trim()
        }

    @get:Synchronized
    val elements = LinkedList<BaseMessage>()

    @Synchronized
    fun clear() {
        elements.clear()
    }

    @Synchronized
    fun add(element: BaseMessage) {
        elements.add(element)
        trim()
    }

    @Synchronized
    fun size(): Int {
        return elements.size
    }

    @Synchronized
    fun isEmpty(): Boolean {
        return size() == 0
    }

    // A maxSize of 0 means the queue is unbounded; otherwise the oldest elements are dropped
    fun trim() {
        while (maxSize != 0 && size() > maxSize) {
            // remove() takes from the head, which holds the oldest element.
            elements.remove()
        }
    }
}
