package zip

import action.ActionKey
import com.rensatec.glomohybrid.base.PageTransition
import component.BaseComponent
import component.ComponentContext

/**
 * The login page's "component-zip-actions": it collects the actions that the page's components
 * report and tells, once, whether the app is ready to go on. An error action fails it at once; it
 * completes when every success action and the app-ready action have arrived.
 */
class ZipActions(private val cachedRuns: Int = 0) : BaseComponent(), ComponentContext.Listener {

    override val id: String = ID

    /** The actions to wait for, as the screen registers them. */
    val actionList: MutableList<ZipAction> = mutableListOf()

    /** The actions that run once the zip completes, by id. */
    val listObserver: MutableList<Observer> = mutableListOf()

    private val received = linkedMapOf<String, Any?>()
    private var finished = false

    /** Waits for the action [ids]; it matches a list of ids when they are the same. */
    class Observer(val ids: List<String>) {
        fun matches(ids: List<String>): Boolean = this.ids == ids
    }

    /** Has [action] run once the zip completes. */
    fun registerForExecution(action: ActionKey<*>) {
        listObserver += Observer(listOf(action.id))
    }

    /** Reports [action] with its [data] as having happened. */
    fun send(action: ActionKey<*>, data: Any?) = receive(action.id, data)

    /** Asks for [route] to be opened with [transition], carrying [data]. */
    fun openView(transition: PageTransition, route: String, data: Any?) {
        dispatch(openViewEvent, OpenView(route, transition, data))
    }

    override fun <T> onAction(id: String, action: ActionKey<T>, data: T) = receive(action.id, data)

    fun receive(actionId: String, data: Any?) {
        if (finished) {
            if (cachedRuns > 0) dispatch(zipCached, data)
            return
        }
        if (actionList.filterIsInstance<ZipAction.ErrorActions>().any { actionId in it.ids }) {
            finished = true
            dispatch(zipFailed, actionId)
            return
        }
        received[actionId] = data
        val waited = actionList.filter { it !is ZipAction.ErrorActions }.flatMap { it.ids }
        if (waited.isNotEmpty() && waited.all { it in received }) {
            finished = true
            listObserver.forEach { observer -> observer.ids.forEach { received.putIfAbsent(it, null) } }
            dispatch(zipCompleted, received.toMap())
        }
    }

    /** A route to open, with its transition and payload. */
    data class OpenView(val route: String, val transition: PageTransition, val data: Any?)

    companion object {
        const val ID = "component-zip-actions"
        val zipCompleted = ActionKey<Map<*, *>?>("zip-completed")
        val zipFailed = ActionKey<String?>("zip-failed")
        val zipCached = ActionKey<Any?>("zip-cached")
        val openViewEvent = ActionKey<OpenView>("open-view")
    }
}
