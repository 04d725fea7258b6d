/*
 * Turns biometric prompt results into a stream of success and error events. In init it looks up
 * the cached prompt for the instance id and attaches a listener. The listener sends each final
 * result through a channel that is exposed as eventFlow.
 */
package app.intent

import app.cells.host.CacheRegistry
import biometric.AuthenticationResult
import biometric.BiometricAuthPrompt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.launch
import component.ComponentContext
import action.ActionKey
import kotlin.coroutines.CoroutineContext

class BiometricsIntentHandler(instanceId: Int) : CoroutineScope {

    private val scope = MainScope()

    override val coroutineContext: CoroutineContext get() = scope.coroutineContext

    sealed class BiometricsEvent {
        object Success : BiometricsEvent()
        object Error : BiometricsEvent()
    }

    /**
     * Created without a capacity, so it is a rendezvous channel: each send waits in its coroutine
     * until a collector of eventFlow takes the event.
     */
    private val events = Channel<BiometricsEvent>()
    /**
     * consumeAsFlow allows this flow to be collected only once.
     */
    val eventFlow = events.consumeAsFlow()

    init {
        // Retrieve the prompt from cache
        val prompt = CacheRegistry[instanceId, "biometrics"] as BiometricAuthPrompt?

        prompt?.listeners?.add(object : ComponentContext.Listener {
            override fun <T> onAction(id: String, action: ActionKey<T>, data: T) {
                val result = (data as? AuthenticationResult) ?: return

                when (result) {
                    AuthenticationResult.Success -> {
                        // Sent from a launched coroutine because send suspends and onAction
                        // cannot.
                        launch { events.send(BiometricsEvent.Success) }
                    }
                    // A failed attempt emits nothing, so only Success and Error reach eventFlow.
                    AuthenticationResult.Failed -> { /* Wait */ }
                    is AuthenticationResult.Error -> {
                        launch { events.send(BiometricsEvent.Error) }
                    }
                }
            }
        })
    }
}
