/*
 * Forwards plugin failures to a post-message dispatcher. fail repackages the result's plugin name,
 * origin, action and payload into a PostMessage and sends it, while send does nothing.
 */
package plugin.bridge

import app.plugin.PluginMessage
import app.plugin.ResultCallback2
import app.plugin2.PostMessageTarget
import com.rensatec.plugin.kit.messenger.PostMessage
import dispatch.PostMessageDispatcher
import messaging.PluginResult
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

class MessageForwarder(target: PostMessageDispatcher) : ResultCallback2,
    CoroutineScope {

    /**
     * The dispatcher is held through its PostMessageTarget type, and only its send method is used.
     */
    private val target: PostMessageTarget = target

    private val scope = MainScope()

    /**
     * Delegates to the MainScope created above.
     */
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    override fun send(id: String, result: PluginMessage) {

    }

    override fun fail(message: PluginResult) {
        val postMessage = PostMessage(message.pluginName,message.origin,message.action,message.payload)
        target.send(postMessage)
    }
}
