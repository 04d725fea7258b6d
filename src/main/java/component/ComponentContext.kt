package component

import action.ActionKey
import app.cells.host.ModalRequests
import com.rensatec.cells.component.kit.featureflag.FlagState
import consumer.ValueConsumer
import io.reactivex.rxjava3.functions.Consumer
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * A component of a screen or of the app, known by its [id]. It takes named parameters from its
 * configuration and reports its actions, each under an [ActionKey], to its listeners.
 */
abstract class ComponentContext {

    abstract val id: String

    /** Receives the actions of a component. */
    interface Listener {
        fun <T> onAction(id: String, action: ActionKey<T>, data: T)
    }

    interface ActionListener : Listener

    val listeners: MutableList<Listener> = CopyOnWriteArrayList()

    private val parameters = ConcurrentHashMap<String, (Any?) -> Unit>()

    /** Reports [action] with its [data] to every listener, in the order they were added. */
    fun <T> dispatch(action: ActionKey<T>, data: T) = dispatch(id, action, data)

    /**
     * Reports [action] as coming from the component [componentId]: to the listeners, then to the
     * pages, which react to their components' actions (the Cells host takes it through [ModalRequests]).
     */
    fun <T> dispatch(componentId: String, action: ActionKey<T>, data: T) {
        listeners.forEach { it.onAction(componentId, action, data) }
        ModalRequests.forComponent(componentId).withAction(action).apply { value = data }.send()
    }

    fun <T> emit(action: ActionKey<T>, data: T) = dispatch(action, data)
    fun <T> notifyResult(action: ActionKey<T>, data: T) = dispatch(action, data)
    fun <T> dispatchAction(action: ActionKey<T>, data: T) = dispatch(action, data)
    fun <T> fire(action: ActionKey<T>, data: T) = dispatch(action, data)
    fun <T> publish(action: ActionKey<T>, data: T) = dispatch(action, data)
    fun <T> f(action: ActionKey<T>, value: T) = dispatch(action, value)

    /** Has [setter] take the parameter [name] whenever the parameters are set. */
    @Suppress("UNCHECKED_CAST")
    fun <T> registerParameter(setter: (T) -> Unit, name: String) {
        parameters[name] = { value -> setter(value as T) }
    }

    fun <T> inject(setter: (T) -> Unit, name: String) = registerParameter(setter, name)

    /** Has [consumer] take the parameter [name] whenever the parameters are set. */
    fun bindProperty(consumer: ValueConsumer, name: String) = registerParameter<Any?>(consumer::accept, name)

    fun bindProperty(consumer: Consumer<Any>, name: String) = registerParameter<Any>(consumer::accept, name)

    /**
     * Hands each registered parameter the value of the same name, then calls [onConfigured].
     * Parameters that nothing registered are ignored.
     */
    open fun setParams(params: Map<String, Any?>) {
        params.forEach { (name, value) -> parameters[name]?.invoke(value) }
        onConfigured()
    }

    /** The states of the component's feature flags, by flag id, as its page sets them. */
    val flagStates: MutableMap<String, FlagState> = ConcurrentHashMap()

    fun setFlagState(name: String, state: FlagState) {
        flagStates[name] = state
    }

    /** Called once the parameters are set. */
    open fun onConfigured() {}

    /** Releases what the component holds; called when its host goes. */
    open fun dispose() {}
}
