package app.ui.messagelink

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The message link's state (collected by its view) and its button's taps ([events]).
 */
class MessageLinkViewModel {

    val state = Channel<MessageLinkState>(Channel.CONFLATED)

    private val taps = MutableSharedFlow<String>(extraBufferCapacity = 1)

    val events: Flow<String> = taps

    fun fire(event: String) {
        taps.tryEmit(event)
    }

    companion object {
        const val messageLinkClick = "message-link-click"
    }
}
