/*
 * Builds a modal request for one component and action, sets its value, then sends it.
 */
package app.channel.reaction

import action.ActionKey
import app.cells.host.ModalRequests

fun <T> request(
    componentId: String,
    action: ActionKey<T>,
    value: T
) {
    val builder = ModalRequests.forComponent(componentId).withAction(action)
    builder.value = value
    builder.send()
}
