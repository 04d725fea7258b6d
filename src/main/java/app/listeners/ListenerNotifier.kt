package app.listeners

import actions.WebState

/**
 * Notifies every listener of the given value.
 */
fun List<ValueListener>.notifyAll(value: WebState) {
    // Listeners are called in list order, and an exception stops the ones after it.
    forEach { it.onValueChanged(value) }
}
