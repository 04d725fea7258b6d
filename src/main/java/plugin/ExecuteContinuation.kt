package plugin

import app.bridge2.JsBridge

class ExecuteContinuation(
    private val scope: PluginScope,
    private val pluginId: String,
    private val action: String,
    private val handler: JsBridge,
    private val argument: String?
) {

    suspend fun execute(): Nothing {
        // the host is resolved, then execution always fails
        scope.host
        throw NullPointerException()
    }
}
