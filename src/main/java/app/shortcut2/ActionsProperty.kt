/*
 * Read-only delegate that turns a nullable list of maps into Action objects, building a fresh list
 * on every read; a null list reads as empty.
 */
package app.shortcut2

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class ActionsProperty<T>(val maps: List<Map<String, Any?>>?) : ReadOnlyProperty<T, List<Action>> {
    fun getActions(property: KProperty<*>): List<Action> {
        return maps?.map { Action(it) } ?: listOf()
    }

    override fun getValue(thisRef: T, property: KProperty<*>): List<Action> {
        return getActions(property)
    }
}
