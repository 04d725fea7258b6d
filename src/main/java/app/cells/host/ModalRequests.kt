package app.cells.host

import action.ActionKey
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Sends a component's or a modal's action, with its payload, to every publisher added (the Cells
 * host): `ModalRequests.forComponent(id).withAction(key).send()`.
 */
object ModalRequests {

    private val publishers = CopyOnWriteArrayList<AnalyticsDefinition>()

    /** One action of the component [componentId]; nothing goes out until [send]. */
    class Request(val componentId: String) {
        var actionName: String? = null
        var value: Any? = null

        /** Runs once the request has gone out. */
        var callback: Runnable? = null

        var payload: Any?
            get() = value
            set(data) {
                value = data
            }

        fun withAction(action: ActionKey<*>): Request = apply { actionName = action.id }
        fun action(action: ActionKey<*>): Request = withAction(action)
        fun withKey(action: ActionKey<*>): Request = withAction(action)
        fun withEvent(action: ActionKey<*>): Request = withAction(action)

        /** Publishes the action; a request with no action sends nothing. */
        fun send() {
            val name = actionName ?: return
            for (publisher in publishers) {
                publisher.publish(componentId, name, value)
            }
            callback?.run()
        }
    }

    @JvmStatic
    fun add(publisher: AnalyticsDefinition) {
        publishers.addIfAbsent(publisher)
    }

    @JvmStatic
    fun forComponent(componentId: String): Request = Request(componentId)

    @JvmStatic
    fun forModal(modalId: String): Request = Request(modalId)

    @JvmStatic
    fun forId(id: String): Request = Request(id)
}
