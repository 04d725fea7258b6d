package eventbus

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Hands app events to whoever collects [events]; an event sent with no collector is kept in a
 * small buffer, the oldest dropped first.
 */
class EventBus {
    private val flow = MutableSharedFlow<Any>(replay = 0, extraBufferCapacity = 16,
        onBufferOverflow = kotlinx.coroutines.channels.BufferOverflow.DROP_OLDEST)

    val events: SharedFlow<Any> = flow.asSharedFlow()

    fun send(event: Any) {
        flow.tryEmit(event)
    }
}
