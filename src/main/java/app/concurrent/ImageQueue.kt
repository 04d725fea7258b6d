package app.concurrent

import java.util.concurrent.LinkedBlockingQueue

/** Takes each item that a queue hands on. */
interface ImageQueueCallback {
    fun accept(obj: Any)
}

/**
 * A bounded queue of frames with its own worker thread: while started, the thread hands each item
 * to the callback in order; items offered to a full queue are refused.
 */
class ImageQueue<T : Any>(
    private val callback: ImageQueueCallback,
    capacity: Int,
    private val threadName: String
) {
    private val queue = LinkedBlockingQueue<T>(capacity)
    @Volatile private var worker: Thread? = null

    fun offer(item: T): Boolean = queue.offer(item)

    fun poll(): T? = queue.poll()

    fun clear() = queue.clear()

    @Synchronized
    fun start() {
        if (worker != null) return
        worker = Thread({
            try {
                while (!Thread.currentThread().isInterrupted) callback.accept(queue.take())
            } catch (ex: InterruptedException) {
                // Stopped.
            }
        }, threadName).also { it.start() }
    }

    @Synchronized
    fun stop() {
        worker?.interrupt()
        worker = null
    }
}
