package app.channel.reaction

import action.ActionKey
import app.cells.host.ModalRequests

/** Sends [action] with [input] from the component [componentId] to the pages that listen for it. */
fun <T> dispatch(componentId: String, action: ActionKey<T>, input: T?) {
    val request = ModalRequests.forComponent(componentId).withAction(action)
    request.value = input
    request.send()
}

/** Sends [channelName] with [payload] from the component that this id names. */
@JvmName("dispatchFrom")
fun <T> String.dispatch(channelName: ActionKey<T>, payload: T?) = dispatch(this, channelName, payload)
