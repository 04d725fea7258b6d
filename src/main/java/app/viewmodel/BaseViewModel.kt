package app.viewmodel

import android.app.Application
import android.os.Looper
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import action.ActionKey
import app.cells.host.ModalRequests
import component.ComponentContext
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The view model of a native component: its state as live data by key, and its actions reported
 * to its listeners as a component's are.
 */
abstract class BaseViewModel(application: Application) : AndroidViewModel(application) {

    open val id: String get() = javaClass.name

    /** The id that its screen registers it under (CellsViewModelProviders.of: its view's id); the pages react to it. */
    var componentId: String? = null

    val listeners: MutableList<ComponentContext.Listener> = CopyOnWriteArrayList()

    private val values = ConcurrentHashMap<String, MutableLiveData<*>>()

    /** The live data under [key], made on first use. */
    @Suppress("UNCHECKED_CAST")
    fun <T> liveData(key: String): MutableLiveData<T> =
        values.getOrPut(key) { MutableLiveData<T>() } as MutableLiveData<T>

    /** Sets the value under [key]; from another thread it reaches the observers on the main one. */
    fun <T> setValue(key: String, value: T) {
        val data = liveData<T>(key)
        if (Looper.myLooper() == Looper.getMainLooper()) data.value = value else data.postValue(value)
    }

    /** Sets each of [values] as the value under its key, as a component's parameters are set. */
    fun update(values: Map<String, Any?>) {
        values.forEach { (key, value) -> setValue(key, value) }
    }

    /**
     * Reports [action] with its [data] to every listener, then, as a component's actions go, to the
     * pages under its [componentId] (the Cells host takes it through [ModalRequests]).
     */
    fun <T> fire(action: ActionKey<T>, data: T) {
        listeners.forEach { it.onAction(id, action, data) }
        componentId?.let { ModalRequests.forComponent(it).withAction(action).apply { value = data }.send() }
    }
}
