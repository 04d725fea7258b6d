/*
 * Turns token and push callbacks into flows. tokens and pushes each launch a coroutine on a
 * main-thread scope, which sends into a rendezvous channel until a collector of the matching flow
 * receives it.
 */
package push.firebase.impl

import app.push.PushSource
import com.rensatec.push.model.Push
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.launch

object FirebasePushSource : PushSource, CoroutineScope {
    private val scope = MainScope()
    private val tokenChannel = Channel<String>()
    private val pushChannel = Channel<Push>()

    /**
     * consumeAsFlow allows only one collection, and a second collector throws.
     */
    override fun tokenUpdates() = tokenChannel.consumeAsFlow()
    override fun pushMessages() = pushChannel.consumeAsFlow()
    override val coroutineContext: CoroutineContext get() = scope.coroutineContext

    fun tokens(token: String) {
        launch { tokenChannel.send(token) }
    }

    fun pushes(push: Push) {
        launch { pushChannel.send(push) }
    }
}
