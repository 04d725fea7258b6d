/*
 * Signals readiness by emitting true on a shared boolean flow, then Unit on the dispatcher's ready
 * flow.
 */
package app.web2

import app.channels.SharedFlows
import app.navigate.WebNavigateDispatcher

internal suspend fun WebNavigateDispatcher.notifyFlow() {
    SharedFlows.booleanStateFlow.emit(true)
    readyFlow.emit(Unit)
}
