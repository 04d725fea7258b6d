package dispatcher

import action.ActionKey
import app.cells.host.ModalRequests

/** Sends [action] of the component [componentId], with [input], to the pages that react to it. */
fun dispatch(componentId: String, action: ActionKey<*>, input: Any?) =
    ModalRequests.forComponent(componentId).withAction(action).apply { payload = input }.send()
