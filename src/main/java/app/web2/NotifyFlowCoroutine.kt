package app.web2

import app.channels.SharedFlows
import app.navigate.WebNavigateDispatcher

suspend fun WebNavigateDispatcher.notifyFlow() {
    // Emits the shared boolean flag before signalling readyFlow, so collectors of readyFlow see
    // the flag already set.
    SharedFlows.booleanStateFlow.value.emit(true)
    readyFlow.emit(Unit)
}
