/*
 * Observable Boolean delegate that calls the controller's onFlagChanged after every assignment,
 * even when the new value equals the old one.
 */
package app.shortcut2

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class FlagObserver(value: Boolean, val controller: ShortcutController) : ObservableProperty<Boolean>(value) {
    override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
        controller.onFlagChanged()
    }
}
