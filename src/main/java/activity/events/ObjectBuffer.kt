package activity.events

import java.util.LinkedList

class ObjectBuffer {
    @JvmField
    val elements: LinkedList<Any> = LinkedList()
    @JvmField
    var maxSize: Int = 0

    @Synchronized
    fun clear() {
        elements.clear()
    }

    @Synchronized
    fun removeElement(element: Any) {
        elements.remove(element)
    }

    // Drops the oldest elements while the buffer holds more than maxSize; 0 means no limit
    @Synchronized
    fun evictOverflow() {
        // The size read and the removal both run under the lock.
        while (maxSize != 0 && synchronized(this) { elements.size } > maxSize) {
            // remove() takes the head, which is the oldest element.
            elements.remove()
        }
    }

}
