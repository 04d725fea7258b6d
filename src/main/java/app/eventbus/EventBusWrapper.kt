/*
 * Wraps a greenrobot EventBus, posting SDK events and guarding register and unregister against
 * repeat calls.
 */
package app.eventbus

import event.SdkEvent
import org.greenrobot.eventbus.EventBus

class EventBusWrapper(private val eventBus: EventBus) : EventBusGateway {

    fun post(event: SdkEvent) {
        eventBus.post(event)
    }

    /**
     * EventBus throws on a second register of the same subscriber, so this check skips it.
     */
    fun register(subscriber: Any) {
        if (!eventBus.isRegistered(subscriber)) {
            eventBus.register(subscriber)
        }
    }

    fun unregister(subscriber: Any) {
        if (!eventBus.isRegistered(subscriber)) {
            return
        }

        eventBus.unregister(subscriber)
    }
}
