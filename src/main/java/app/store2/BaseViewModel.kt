/*
 * Runs flag, action and event traffic as coroutines on the main dispatcher, with each path using
 * its own channel. Actions share one channel per id: fire sends a (spec, value) pair, and
 * actionFlow exposes that channel with the spec stripped.
 */
package app.store2

import text.style.MainDispatcherHolder
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

@Suppress("UNCHECKED_CAST")
abstract class BaseViewModel<T : Any>(
    deserializer: SerializerHolder<out T>
) : CoroutineScope {

    override val coroutineContext: CoroutineContext get() = MainDispatcherHolder.mainDispatcher

    protected var model: T? = null
    private val flagChannels = mutableMapOf<String, Channel<FlagValue>>()
    // Keyed by action id; each channel carries (spec, value) pairs.
    private val actionChannels = mutableMapOf<String, Channel<Any>>()
    val events = Channel<T>()
    private val history = mutableListOf<Any>()

    /** The flags this view model takes, by name. */
    val flagKeys: Set<String> get() = flagChannels.keys

    fun setFlag(flag: String, value: FlagValue) {
        launch {
            // Sends only if a channel is already registered for this flag name; values for unknown
            // names are dropped.
            flagChannels[flag]?.send(value)
        }
    }

    fun <V> actionFlow(spec: ActionSpec<V>): MappedFlow {
        // Uses the same lookup as fire, so a flow and any fires for one id meet on one channel.
        val channel = actionChannels.getOrPut(spec.id) { Channel() }
        return MappedFlow(channel.receiveAsFlow())
    }

    fun <V> fire(actionSpec: ActionSpec<V>, value: V) {
        launch {
            val channel = actionChannels.getOrPut(actionSpec.id) { Channel() }
            channel as Channel<Pair<ActionSpec<V>, V>>
            channel.send(actionSpec to value)
        }
    }

    fun updateModel(value: T) {
        // Set at once, before the event is sent.
        model = value
        launch {
            events.send(value)
        }
    }
}
