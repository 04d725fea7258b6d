package core

import action.ActionKey

/** [dispatcher.dispatch] for the controllers' reactions. */
object EventDispatcher {
    fun dispatch(componentId: String, action: ActionKey<*>, data: Any?) = dispatcher.dispatch(componentId, action, data)
}
