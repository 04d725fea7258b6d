package event

import java.util.concurrent.atomic.AtomicBoolean

/** Content that is to be handled once, such as a navigation: the first read takes it. */
open class ConsumableEvent<out T>(private val content: T) {

    private val handled = AtomicBoolean(false)

    /** The content on the first call, null after that. */
    fun consume(): T? = if (handled.compareAndSet(false, true)) content else null

    fun getContentIfNotHandled(): T? = consume()
}
